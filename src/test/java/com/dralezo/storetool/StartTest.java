/*
 * Launches the app through the host rule and follows the splash screen. With the server up, the ad
 * image is requested once and shown with a skip layout and a seconds counter, then LoginActivity
 * comes to the front and the splash finishes. With the server shut down before launch, login still
 * opens and the ad view stays GONE.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quarinex.login.activity.LoginActivity;
import com.quarinex.main.splash.activity.SplashActivity;
import com.quarinex.main.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The Application boots from the manifest, the splash shows the served ad with its
 * countdown, then the login screen opens; without the server the login screen opens all the same.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void splashShowsTheServedAdAndItsCountdownThenLogin() throws Exception {
        Activity splash = host.launch();
        assertTrue(splash instanceof SplashActivity);
        // Both views must be visible before checking, since the ad and the skip layout appear only
        // after the image request is answered.
        host.runUntil(a -> a.findViewById(R.id.iv_ad) != null
                && a.findViewById(R.id.layout_skip).getVisibility() == View.VISIBLE, 15000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_ad).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layout_skip).getVisibility());
        // The counter shows a single digit from 0 to 5 followed by S, for example 3S.
        assertTrue(((TextView) splash.findViewById(R.id.tv_second)).getText().toString().matches("[0-5]S"));
        assertEquals("guide", splash.findViewById(R.id.iv_ad).getTag());
        // The ad image is fetched exactly once per launch.
        assertEquals(1, host.server.received("/cms/img/splash_ad.png").size());

        assertNotNull(host.runUntilFront(LoginActivity.class, 15000));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loginOpensWhenTheAdRequestFails() throws Exception {
        // Shut down before launch, so the ad request fails from the first try.
        host.server.shutdown();
        Activity splash = host.launch();
        assertNotNull(host.runUntilFront(LoginActivity.class, 15000));
        assertEquals(View.GONE, splash.findViewById(R.id.iv_ad).getVisibility());
    }
}
