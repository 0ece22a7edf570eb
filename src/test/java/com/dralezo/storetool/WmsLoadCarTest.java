/*
 * Tests the two move-warehouse screens end to end against the server's warehouse data. The
 * load-car screen refuses already-loaded and unknown LPNs, takes free ones, deletes one through a
 * confirm dialog and completes the car. The sign-in screen refuses an unknown car, lists a
 * completed car's LPNs and signs it. Both tests log in with a single right, open the screen from
 * its home tile and finally read the resulting load car back through loadCar.
 */
package com.dralezo.storetool;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.activity.inner.MoveWhLoadCarActivity;
import com.quarinex.wms.ui.activity.inner.MoveWhSignInActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.dralezo.storetool.WmsScreens.click;
import static com.dralezo.storetool.WmsScreens.enter;
import static com.dralezo.storetool.WmsScreens.toast;
import static com.dralezo.storetool.WmsScreens.warehouse;
import static com.dralezo.storetool.WmsSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Move-warehouse: loading LPNs on a load car, and signing a completed one in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp", shadows = TargetSdk28Toast.class)
public class WmsLoadCarTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void loadCarTakesFreeLpnsDeletesOneAndCompletes() throws Exception {
        Activity home = WmsScreens.home(host, "pda_move_wh_load_car");
        MoveWhLoadCarActivity load = WmsScreens.tile(host, home, "搬仓装车", MoveWhLoadCarActivity.class);
        // Scanning starts only once the car number ZC0002 has been shown.
        host.runUntil(a -> "ZC0002".equals(text(load, R.id.tvZcNo)), 5000);
        enter(host, load, R.id.edtScan, "LPN0009");
        assertTrue(toast(host, "容器号已装车"));
        enter(host, load, R.id.edtScan, "LPN0404");
        assertTrue(toast(host, "容器号不存在"));
        enter(host, load, R.id.edtScan, "LPN0001");
        enter(host, load, R.id.edtScan, "LPN0002");
        // The count label changes only after the server answers, so the test polls for it; the two
        // refused scans must not have been counted.
        host.runUntil(a -> "2".equals(text(load, R.id.tvLpnCount)), 5000);

        // Deleting goes through a confirm dialog, so the count drops only after Wms.confirm.
        click(host, WmsScreens.inRow(load, "LPN0002", R.id.tvDelete));
        Wms.confirm(host);
        host.runUntil(a -> "1".equals(text(load, R.id.tvLpnCount)), 5000);
        assertTrue(!AppHost.texts(load).contains("LPN0002"));
        // Completing also asks for confirmation; on success the screen finishes itself.
        click(host, load, R.id.middleButton);
        Wms.confirm(host);
        assertTrue(toast(host, "装车成功"));
        assertTrue(load.isFinishing());

        // Only LPN0001 is left on the completed car, so the delete reached the server and did not
        // just change the list.
        JsonObject car = loadCar("ZC0002");
        assertEquals("completed", car.get("status").getAsString());
        assertEquals(1, car.getAsJsonArray("lpns").size());
        assertEquals("LPN0001", car.getAsJsonArray("lpns").get(0).getAsString());
    }

    @Test
    public void signInShowsTheLpnsOfACompletedCarAndSignsIt() throws Exception {
        Activity home = WmsScreens.home(host, "pda_move_wh_sign_in");
        MoveWhSignInActivity sign = WmsScreens.tile(host, home, "搬仓签收", MoveWhSignInActivity.class);
        enter(host, sign, R.id.edtScan, "ZC0009");
        assertTrue(toast(host, "装车单不存在"));
        enter(host, sign, R.id.edtScan, "ZC0001");
        host.runUntil(a -> AppHost.texts(a).contains("LPN0009"), 5000);
        // The count is read after the list shows, so it reflects the car's single LPN.
        assertEquals("1", text(sign, R.id.tvLpnCount));
        click(host, sign, R.id.middleButton);
        assertTrue(toast(host, "搬仓签收成功"));
        assertTrue(sign.isFinishing());
        // The car's status moves to signed, and the logged-in account is stored as signUser.
        assertEquals("signed", loadCar("ZC0001").get("status").getAsString());
        assertEquals("zhangsan", loadCar("ZC0001").get("signUser").getAsString());
    }

    private JsonObject loadCar(String loadCarNo) {
        // Scans the loadCars array in order and returns the first car with that number.
        for (JsonElement e : warehouse(host).getAsJsonArray("loadCars")) {
            if (loadCarNo.equals(e.getAsJsonObject().get("loadCarNo").getAsString())) return e.getAsJsonObject();
        }
        // An unknown number fails the test with that number, instead of failing later on a null.
        throw new AssertionError("no load car " + loadCarNo);
    }
}
