/*
 * Exercises the router's key table through Robolectric shadows. build(key) with a Bundle and a
 * request code starts the mapped activity for a result. skip() hands back the target object
 * instead of starting anything. An unknown key goes to BaseH5Activity, which loads the key itself
 * as its URL, or with skip() yields null. Intents started from an activity are read from that
 * activity's shadow; intents started from the application are read from the application's shadow.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarinex.common.h5.BaseH5Activity;
import com.quarinex.login.activity.ChooseStoresActivity;
import com.quarinex.main.main.fragment.MainTestFragment;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Route keys open their screens with their extras, skip() hands back new instances, and an
 * unknown key falls back to the web page.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void tableKeyOpensItsActivityWithExtrasForResult() {
        // A bare activity serves as the caller, so the started intent and request code can be read
        // back from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("po_code", "PO1");
        // Request code 7 must come back unchanged as the started intent's requestCode.
        Router.getInstance().build("cmd_choose_stores").with(bundle).navigation(from, 7);

        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(ChooseStoresActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
        assertEquals("PO1", started.intent.getStringExtra("po_code"));
    }

    @Test
    public void skipReturnsANewInstanceEachTime() {
        // The "test" key maps to MainTestFragment; two skip() calls must give two different
        // objects, so nothing is cached between calls.
        Object first = Router.getInstance().build("test").skip().navigation(AppHost.app());
        Object second = Router.getInstance().build("test").skip().navigation(AppHost.app());
        assertTrue(first instanceof MainTestFragment);
        assertNotSame(first, second);
    }

    @Test
    public void unknownKeyOpensTheWebPageWithTheKeyAsItsUrl() {
        Router.getInstance().build("no_such_route").navigation(AppHost.app());
        // Navigating from the application context records the intent on the application's shadow,
        // not on an activity's.
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(BaseH5Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("no_such_route", started.getStringExtra("key_web_url"));

        // Starting the page with that intent shows that the extra is actually loaded into its
        // WebView.
        BaseH5Activity page = Robolectric.buildActivity(BaseH5Activity.class, started).setup().get();
        assertEquals("no_such_route", shadowOf(webViewOf(page)).getLastLoadedUrl());
    }

    @Test
    public void unknownKeyWithSkipReturnsNullAndOpensNothing() {
        assertNull(Router.getInstance().build("no_such_route").skip().navigation(AppHost.app()));
        // Besides returning null, an unknown key with skip() starts no activity at all.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    private static android.webkit.WebView webViewOf(Activity activity) {
        // This assumes the page's WebView is the first child of the content view; any other layout
        // makes the cast fail.
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        return (android.webkit.WebView) content.getChildAt(0);
    }
}
