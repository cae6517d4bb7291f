/*
 * Drives the dashboard's add-cash tab in Robolectric against the local web services. It checks
 * that a bad coupon or OTP is refused, that an unpaid SDK leaves the balance alone, and that a
 * paid one credits 500 through either gateway. Setup stores the user in preferences, opens the
 * tab, starts the OTP countdown and waits for the send toast, so every test begins with a code
 * already recorded for the phone. Each test then goes through pay(), which fills the form and
 * returns the result screen started on the application. Balances are read from
 * get_user_real_chips.php through chips(), not from the screen.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlera.cashfreesdk.CFPaymentService;
import com.paytm.pgsdk.PaytmPGService;
import com.pelnetec.paywizp.rummypaywizp.AccountTestSupport;
import com.pelnetec.paywizp.rummypaywizp.NewDashboardActivity;
import com.pelnetec.paywizp.rummypaywizp.PaymentSuccessActivity;
import com.pelnetec.paywizp.rummypaywizp.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** Add cash from the dashboard's tab to the stand-in's payment SDK and add_cash.php. */
@RunWith(RobolectricTestRunner.class)
public class AddCashFragmentTest {
    /**
     * The dashboard built in setup; after the tab is opened, its content frame holds the add-cash
     * screen.
     */
    private NewDashboardActivity host;
    /**
     * The content frame, not the whole activity, so every id the tests look up resolves inside the
     * add-cash screen.
     */
    private View view;

    /**
     * Stores the same preference file that AccountTestSupport.signIn writes, plus the mobile
     * number that sentOtp later looks up. The dashboard therefore reads user 1 as soon as it is
     * created.
     */
    @Before
    public void openAddCash() throws Exception {
        // The server has to be listening before the activity is built, because the screen's
        // requests start during setup().
        StandInServer.ensureStarted();
        RuntimeEnvironment.getApplication().getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE).edit()
                .putString("USERID", "1").putString("MOBILENO", "9000000001").putString("EMAILID", "demo@player.test").commit();
        host = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        // The click only queues the fragment change; the idle that follows runs it, so
        // content_frame holds the add-cash views before they are looked up.
        host.findViewById(R.id.addCashLinear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        view = host.findViewById(R.id.content_frame);
        final RecyclerView coupons = view.findViewById(R.id.couponCodeRecyclerView);
        final RadioButton paytm = view.findViewById(R.id.paytmRadio);
        // The coupon list's adapter and the checked default radio are both awaited, so no test
        // acts on a half-filled screen.
        waitFor(() -> coupons.getAdapter() != null && paytm.isChecked());
        // the OTP button counts down once the user's name has loaded (get_user.php)
        final Button otp = view.findViewById(R.id.cashbuttoncode);
        // While the button is enabled, each poll clicks it again; the "&& false" keeps the
        // condition false after the click, so polling goes on. Clicks made before the user's name
        // has loaded start nothing. The loop ends only once the countdown has disabled the button.
        waitFor(() -> !otp.isEnabled() || otp.performClick() && false);
        // Read straight after the button is disabled, before the countdown has ticked, so the
        // first value is shown.
        assertEquals("60 s", otp.getText().toString());
        // Waiting for this toast means the SMS with the code has been recorded before pay() reads
        // it through sentOtp.
        waitFor(() -> "OTP send successful.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The paid flags are switched through static calls on the two SDK classes, so they are reset
     * after every test whatever the test set.
     */
    @After
    public void unpay() {
        PaytmPGService.setPaid(false);
        CFPaymentService.setPaid(false);
    }

    @Test
    public void wrongCouponOrOtpIsRefused() throws Exception {
        // pay returns null at once for a coupon starting with "NOPE", because no payment screen is
        // expected.
        pay("NOPE10");
        // The refusal text is the message of check_coupon_code.php for an unknown coupon.
        waitFor(() -> "Invalid coupon code".equals(ShadowToast.getTextOfLatestToast()));
        // the OTP is checked with the SMS gateway (the stand-in sent a random 6 digits)
        pay("", "123456");
        // An empty coupon together with a code that was not sent also makes pay return null, so
        // only the toast shows the refusal.
        waitFor(() -> "OTP verify fail.".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was started on the application, so no payment result screen opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void couponDoesNotSkipTheOtp() throws Exception {
        String before = chips();
        // Paid is switched on so that only the OTP check can stop this payment. The OTP passed
        // below is the sent code plus one, wrapped to six digits: "123456" gives "123457" and
        // "999999" gives "000000".
        PaytmPGService.setPaid(true);
        // a valid coupon with a mistyped OTP
        pay("WELCOME20", String.format("%06d", (Integer.parseInt(AccountTestSupport.sentOtp("9000000001")) + 1) % 1000000));
        waitFor(() -> "OTP verify fail.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Compared as strings: any credit would change the value returned by
        // get_user_real_chips.php.
        assertEquals(before, chips());
    }

    @Test
    public void unpaidByDefault() throws Exception {
        String before = chips();
        // A valid coupon and the real code get past both checks, so this reaches the result
        // screen, where the SDK's default unpaid state shows.
        PaymentSuccessActivity result = pay("WELCOME20");
        assertEquals("TXN_FAILURE", ((TextView) result.findViewById(R.id.txt_status)).getText().toString());
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        // A failed payment adds nothing, so the balance string is exactly as before.
        assertEquals(before, chips());
    }

    @Test
    public void paidAddsTheCash() throws Exception {
        // Parsed as a number, so the sum below can be compared within a tolerance instead of as
        // formatted text.
        double before = Double.parseDouble(chips());
        PaytmPGService.setPaid(true);
        // the coupon comes from the offers list
        view.findViewById(R.id.btnOffers).performClick();
        final RecyclerView offers = view.findViewById(R.id.couponCodeRecyclerView);
        // Waits until the first offer row has been bound, because the list fills only after its
        // reply arrives.
        waitFor(() -> offers.findViewHolderForAdapterPosition(0) != null);
        offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnApply).performClick();
        // Applying an offer hides the list and copies its code into the promo field.
        assertEquals(View.GONE, offers.getVisibility());
        assertEquals("WELCOME20", ((EditText) view.findViewById(R.id.txt_promocode)).getText().toString());
        // Passing null keeps the coupon the offer filled in instead of typing one.
        PaymentSuccessActivity result = pay(null);
        assertEquals("TXN_SUCCESS", ((TextView) result.findViewById(R.id.txt_status)).getText().toString());
        assertEquals("500.00", ((TextView) result.findViewById(R.id.txt_txnAmount)).getText().toString());
        waitFor(() -> "Payment added successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Only the 500 paid reaches real chips; add_cash.php puts a coupon's value into the bonus
        // balance instead.
        assertEquals(before + 500, Double.parseDouble(chips()), 0.001);
    }

    @Test
    public void cashfreePaysToo() throws Exception {
        double before = Double.parseDouble(chips());
        // This test pays through CFPaymentService; the radio below switches the screen from its
        // default gateway.
        CFPaymentService.setPaid(true);
        ((RadioButton) view.findViewById(R.id.cashFreeRadio)).setChecked(true);
        PaymentSuccessActivity result = pay("FLAT50");
        // This gateway reports plain "SUCCESS" where the other one reports "TXN_SUCCESS".
        assertEquals("SUCCESS", ((TextView) result.findViewById(R.id.txt_status)).getText().toString());
        waitFor(() -> "Payment added successfully".equals(ShadowToast.getTextOfLatestToast()));
        // FLAT50 adds nothing to real chips here either; only the paid amount does.
        assertEquals(before + 500, Double.parseDouble(chips()), 0.001);
    }

    private PaymentSuccessActivity pay(String coupon) throws Exception {
        // Uses the code that was actually sent, so only the coupon decides the outcome.
        return pay(coupon, AccountTestSupport.sentOtp("9000000001"));
    }

    /** Picks 500, types the OTP and the coupon (null: as chosen), presses Add Cash; returns the payment result screen if one opens. */
    private PaymentSuccessActivity pay(String coupon, String otp) throws Exception {
        // The 500 shortcut fills the amount field, and the next line checks that it did.
        view.findViewById(R.id.btn_five_h).performClick();
        assertEquals("500", ((EditText) view.findViewById(R.id.amount)).getText().toString());
        ((EditText) view.findViewById(R.id.phonecode)).setText(otp);
        // With null the promo field is left as it is, for example after an offer has been applied.
        if (coupon != null) ((EditText) view.findViewById(R.id.txt_promocode)).setText(coupon);
        view.findViewById(R.id.add_cash).performClick();
        // Because && binds tighter than ||, the test returns null for a NOPE or empty coupon, or
        // for any OTP other than the sent one. These are the cases the screen refuses before a
        // payment starts. For example, pay("", "123456") returns here, while pay(null, sent code)
        // goes on to wait for the result screen.
        if (coupon != null && (coupon.isEmpty() || coupon.startsWith("NOPE")) || !otp.equals(AccountTestSupport.sentOtp("9000000001"))) return null;
        // the checksum's Retrofit callback runs on OkHttp's thread off a device: the start is the application's
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the value is kept the first
        // time it is non-null.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(PaymentSuccessActivity.class.getName(), started[0].getComponent().getClassName());
        // Built with the started intent, so its extras reach the result screen.
        return Robolectric.buildActivity(PaymentSuccessActivity.class, started[0]).setup().get();
    }

    private static String chips() throws Exception {
        // The server's own figure, unaffected by what any screen displays.
        return new JSONObject(AccountTestSupport.get("get_user_real_chips.php?user_id=1")).getString("points");
    }

    /**
     * Unlike AccountTestSupport.waitFor, it checks the condition before the first sleep and gives
     * up after 200 rounds of 25 ms, roughly 5 s plus idle time. A failure is reported as an
     * assertion "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 200);
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
