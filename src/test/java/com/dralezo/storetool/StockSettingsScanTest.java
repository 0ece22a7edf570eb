/*
 * Checks the settings screen and the scanner's round trip into the count screen. Settings is
 * reached from the entry menu through StockPackage.openEntry. Its checkbox writes the
 * soft-keyboard preference straight away. Key presses on the screen add scan key codes, stored as
 * a JSON array under SCAN_KEY_CODE, and a duplicate code is refused with a toast. The scan tests
 * open the area count and start the capture screen from the scan icon. They then either hand its
 * result back by hand, or deny the camera and check that the scanner never comes up.
 */
package com.dralezo.storetool;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.stock.R;
import com.quarinex.stock.activity.Count1Activity;
import com.quarinex.stock.activity.CountCaptureActivity;
import com.quarinex.stock.activity.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings (soft keyboard switch, scan keys) and scan (the typed-code scanner's result goes
 * into the count screen's input).
 */
@RunWith(RobolectricTestRunner.class)
public class StockSettingsScanTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void settingsSwitchTheSoftKeyboardAndKeepThePressedScanKeys() throws Exception {
        StockMenuTest.item(StockPackage.openEntry(host), "设置").performClick();
        SettingsActivity settings = host.runUntilFront(SettingsActivity.class, 5000);
        CheckBox keyboard = settings.findViewById(R.id.cbSoftKeyBoardEnable);
        // The box starts checked. After the click, the preference is read with a default of true,
        // so a value that was never written would fail the check.
        assertTrue(keyboard.isChecked());
        keyboard.performClick();
        assertFalse(PreferencesUtils.getBoolean("ENABLE_SOFT_KEYBOARD", true));

        // Pressing 139 a second time is refused, so each code is stored once, in press order.
        press(settings, 139);
        press(settings, 140);
        press(settings, 139);
        assertEquals("按键139已存在", ShadowToast.getTextOfLatestToast());
        ListView keys = settings.findViewById(R.id.rv_content);
        host.runUntil(a -> "[139,140]".equals(PreferencesUtils.getString("SCAN_KEY_CODE")), 5000);
        // Row 1 is the second key pressed.
        assertEquals("扫描键：140", ((TextView) row(keys, 1).findViewById(R.id.tv_keycode)).getText().toString());

        // Deleting row 0 removes 139. Afterwards the list and the stored array both hold only 140.
        row(keys, 0).findViewById(R.id.tv_delete).performClick();
        host.runUntil(a -> "[140]".equals(PreferencesUtils.getString("SCAN_KEY_CODE")), 5000);
        assertEquals(1, keys.getAdapter().getCount());
        assertEquals("[140]", PreferencesUtils.getString("SCAN_KEY_CODE"));
    }

    @Test
    public void scannedCodeComesBackIntoTheCountInput() throws Exception {
        Count1Activity count = (Count1Activity) CountScreens.open(host, "区域盘点");
        EditText input = count.findViewById(R.id.et_code);
        // This hint shows the screen is ready for an area code.
        host.runUntil(a -> "请扫描或输入区域码".contentEquals(input.getHint()), 5000);

        count.findViewById(R.id.iv_scan).performClick();
        CountCaptureActivity scan = host.runUntilFront(CountCaptureActivity.class, 5000);
        // The capture screen's code field is found by walking its view tree for the first
        // EditText.
        EditText code = firstEditText(scan.getWindow().getDecorView());
        code.setText("100001");
        ArrayList<View> confirm = new ArrayList<>();
        scan.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        // The button is found by its 确定 label. Clicking it sets a result and finishes the capture
        // screen.
        confirm.get(0).performClick();
        assertTrue(scan.isFinishing());
        // Hands the capture screen's result code and intent to the count screen, as
        // onActivityResult would receive them. The capture intent identifies the request.
        shadowOf(count).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());

        // The first code must be the current area's: accepted, the input now asks for goods.
        host.runUntil(a -> "请扫描或输入商品条码".contentEquals(input.getHint()), 5000);
        assertEquals("请扫描或输入商品条码", input.getHint().toString());
        // The accepted code is cleared from the input.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void scannerStaysShutWithoutTheCamera() throws Exception {
        Count1Activity count = (Count1Activity) CountScreens.open(host, "区域盘点");
        // The camera is denied, then the RxPermissions fragment is told that the request came back
        // denied.
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.CAMERA);
        count.findViewById(R.id.iv_scan).performClick();
        Fragment asking = count.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        asking.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        host.step();
        // After one looper step the count screen is still in front, so no capture screen was
        // started.
        assertSame(count, host.front());
    }

    private void press(Activity activity, int keyCode) throws Exception {
        // Sends the key straight to the activity's onKeyDown, then runs one looper step so that
        // the toasts and list updates it posts take effect.
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        host.step();
    }

    /** The row as the list shows it. */
    private static View row(ListView list, int position) {
        // Builds a fresh row view from the adapter instead of reading laid-out children, so no
        // layout pass is needed. Passing null for the convert view means no view is reused.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree has
     * none. A view that is neither an EditText nor a ViewGroup ends the loop at once.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
