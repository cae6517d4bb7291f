/*
 * Sends INSTALL_REFERRER broadcasts through the application context and idles the main looper so
 * the receivers declared in the manifest run. It then reads back what the CampaignTrackingReceiver
 * and FirebaseAnalytics stubs recorded. The referrer must be passed on whole. The analytics event
 * must carry each key of the referrer with its value, plus a click time. A second, empty referrer
 * must add no event.
 */
package com.pelnetec.paywizp.rummypaywizp.Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The install-referrer broadcast, delivered through the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class MultipleInstallBroadcastReceiverTest {

    @Test
    public void referrerReachesCampaignTrackingAndAnalytics() {
        // Built to hit the parsing edge cases: an empty value (utm_term=), a value followed by a
        // second '=' (winter=old), and a key with no '=' at all (anid).
        String referrer = "utm_source=mail&utm_medium=link&utm_term=&utm_campaign=winter=old&anid";
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer);
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();

        // referrers is a static list that may already hold entries from earlier broadcasts, so
        // only its last entry is checked, not its size.
        assertEquals(referrer, CampaignTrackingReceiver.referrers.get(CampaignTrackingReceiver.referrers.size() - 1));
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(context).events;
        assertEquals(1, events.size());
        assertEquals("post_score", events.get(0).name);
        Bundle params = events.get(0).params;
        assertEquals(referrer, params.getString("referrer"));
        assertEquals("mail", params.getString("utm_source"));
        assertEquals("link", params.getString("utm_medium"));
        // no value: skipped; a second '=' cuts the value
        assertEquals("", params.getString("utm_term"));
        assertEquals("winter", params.getString("utm_campaign"));
        // A key without '=' still appears, mapped to an empty string.
        assertEquals("", params.getString("anid"));
        // The click time is only required to be positive.
        assertTrue(params.getLong("click_time") > 0);

        // an empty referrer still reaches the campaign receiver but logs no event
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
    }
}
