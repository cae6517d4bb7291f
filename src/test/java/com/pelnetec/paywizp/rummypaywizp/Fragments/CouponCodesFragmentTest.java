/*
 * Opens the coupon code list for user 1 and requires exactly three rows. The percent coupon
 * WELCOME20 must show its title, a percent value and a maximum, and the flat coupon FLAT50 a fixed
 * value.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static com.pelnetec.paywizp.rummypaywizp.AccountTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CouponCodesFragmentTest {

    @Test
    public void listsTheCouponCodes() throws Exception {
        signIn("1", "demo");
        RecyclerView list = shown(fromDrawer(8, 0)).getView().findViewById(R.id.couponCodeRecyclerView);
        waitFor(() -> list.getChildCount() == 3);
        List<String> codes = column(list, R.id.txtCouponCode);
        int percent = codes.indexOf("WELCOME20"), flat = codes.indexOf("FLAT50");
        assertEquals(asList("Twenty percent", "20 %", "200"), asList(column(list, R.id.txtCouponCodeTitle).get(percent),
                column(list, R.id.txtPoints).get(percent), column(list, R.id.txtMaxPoints).get(percent)));
        assertEquals("50 Fixed", column(list, R.id.txtPoints).get(flat));
        // The expiry is compared with today plus 30 days, written as day, full English month and
        // year, so the test holds on any run date and any default locale.
        assertEquals(LocalDate.now().plusDays(30).format(DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale.ENGLISH)),
                column(list, R.id.txtValidTill).get(flat));
    }
}
