/*
 * Drives the store receipt screens of the WMS app under Robolectric against the AppHost test
 * server, then checks the app's local tables and the requests the server recorded. Each test
 * starts from a fresh login in setUp. Most tests first run download() to fill the carton and SKU
 * tables for one dispatch order, then open a receipt tile through tap() and receive() and drive
 * its scan fields and buttons. The shared fields move with the screens: home() rebinds main to the
 * newly opened home, and carton() clears the session cache before each lookup so it reads what the
 * screens wrote.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.quarinex.component.util.AppInfoUtils;
import com.quarinex.router.Router;
import com.quarinex.wms.R;
import com.quarinex.wms.app.WMSApplication;
import com.quarinex.wms.model.gen.DaoSession;
import com.quarinex.wms.model.gen.DispatchDiffModelDao;
import com.quarinex.wms.model.gen.SkuModelDao;
import com.quarinex.wms.model.gen.StoreCartonModelDao;
import com.quarinex.wms.model.offline.DispatchDiffModel;
import com.quarinex.wms.model.offline.SkuModel;
import com.quarinex.wms.model.offline.StoreCartonModel;
import com.quarinex.wms.ui.activity.offline.store.StoreDispatchOrderActivity;
import com.quarinex.wms.ui.activity.offline.store.StoreReceiptDiffActivity;
import com.quarinex.wms.ui.activity.offline.store.StoreReceiptMainActivity;
import com.quarinex.wms.ui.activity.offline.store.StoreReceiptPartsActivity;
import com.quarinex.wms.ui.activity.offline.store.StoreReceiptPartsDetailActivity;
import com.quarinex.wms.ui.activity.offline.store.StoreReceiptWholeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Store receipt from the WMS login's home: dispatch download, whole-carton and
 * loose-parts receipt with their difference reports, and the upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TargetSdk28Toast.class, StartedIntentsShadow.class})
public class StoreReceiptTest {

    // Typed into the download screen, and stamped on the cartons that store() inserts directly so
    // they share the dispatch order of the downloaded ones.
    private static final String DISPATCH = "TK20240301001";

    // Supplies the running app, the fake server and the run-until helpers that every wait below
    // goes through.
    @Rule
    public final AppHost host = new AppHost();
    // tap() looks tiles up in this screen, so it has to be replaced whenever the app opens a new
    // home (see home()).
    private StoreReceiptMainActivity main;
    private DaoSession session;

    @Before
    public void setUp() throws Exception {
        Wms.reset();
        main = Wms.login(host, "zhangsan", "123456");
        // Taken from the application after login, so the tests read and insert rows in the same
        // session the screens use.
        session = WMSApplication.getInstances().getDaoSession();
    }

    /** Downloads class 食品 of the dispatch order, rough (whole cartons) then detailed (loose parts). */
    private void download() throws Exception {
        tap("派车单下载");
        Activity download = host.runUntilFront(StoreDispatchOrderActivity.class, 5000);
        WmsScreens.enter(host, download.findViewById(R.id.dispathNumberEditText), DISPATCH);
        Spinner classes = download.findViewById(R.id.typeSpinner);
        // The class spinner fills from the server; selecting index 1 before it holds its four
        // entries would not pick the class the helper means.
        host.runUntil(a -> classes.getCount() == 4, 5000);
        classes.setSelection(1);
        // Rough download first, then detailed; the toast is reset before each click so the wait
        // only matches the success toast of this click, not the one left by the previous one.
        for (int button : new int[]{R.id.btnCrudeDownLoad, R.id.btnDetailDownLoad}) {
            ShadowToast.reset();
            download.findViewById(button).performClick();
            host.runUntil(a -> "派车单信息下载成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        }
        download.finish();
        host.runUntilFront(StoreReceiptMainActivity.class, 5000);
    }

    /** The store receipt home the difference screen goes back to (a new one under Robolectric). */
    private void home(Activity diff) throws Exception {
        // Waits for a home that is not the difference screen itself and rebinds main to it, since
        // the earlier home no longer holds the visible tiles.
        main = (StoreReceiptMainActivity) host.runUntil(a -> a != diff && a instanceof StoreReceiptMainActivity, 5000);
    }

    // Finds the label with the tile text and climbs to the view whose parent is the RecyclerView,
    // so the click goes to the row's item view rather than the label; a label outside any
    // RecyclerView ends in a cast failure once the climb leaves the view tree.
    private void tap(String tile) throws Exception {
        View label = WmsScreens.text(main, tile);
        while (!(label.getParent() instanceof RecyclerView)) {
            label = (View) label.getParent();
        }
        WmsScreens.click(host, label);
    }

    /** Opens a receipt tile for the downloaded class and returns its screen. */
    private <T extends Activity> T receive(String tile, Class<T> screen) throws Exception {
        tap(tile);
        Wms.tapRows(host, 0);
        Wms.confirm(host);
        return host.runUntilFront(screen, 5000);
    }

    private StoreCartonModel carton(String cartonNo) {
        // Drops cached entities so the query returns the row as the app last wrote it; unique()
        // gives null when no carton matches and fails when more than one does.
        session.clear();
        return session.getStoreCartonModelDao().queryBuilder().where(StoreCartonModelDao.Properties.CartonNo.eq(cartonNo)).unique();
    }

    // Inserts a carton whose createTime is in seconds, secondsAgo before now (store("OLD01", 8 *
    // 24 * 3600) sets it 691200 s back), plus one SKU for it whose sysNo comes from the carton
    // number's hash.
    private void store(String cartonNo, long secondsAgo) {
        StoreCartonModel carton = new StoreCartonModel();
        carton.setCartonNo(cartonNo);
        carton.setDispatchNo(DISPATCH);
        carton.setCreateTime(System.currentTimeMillis() / 1000 - secondsAgo);
        session.getStoreCartonModelDao().insert(carton);
        SkuModel sku = new SkuModel();
        sku.setSysNo(cartonNo.hashCode());
        sku.setCartonNo(cartonNo);
        session.getSkuModelDao().insert(sku);
    }

    // The home shows the user name, warehouse code and app version; after one carton eight days
    // old and one an hour old are stored, reopening the home keeps only the newer carton and a
    // single SKU.
    @Test
    public void theHomeShowsTheUserAndDeletesWhatIsAWeekOld() throws Exception {
        assertTrue(AppHost.texts(main).containsAll(Arrays.asList("张三", "WH01", AppInfoUtils.getAppVersionName(main))));
        store("OLD01", 8 * 24 * 3600);
        store("NEW01", 3600);
        // Routing to the entry opens a fresh home, and the next line waits for that new instance
        // before the tables are read.
        Router.getInstance().build("kwms_entry").navigation(AppHost.app());
        host.runUntil(a -> a != main && a instanceof StoreReceiptMainActivity, 5000);
        assertEquals(null, carton("OLD01"));
        assertEquals(1, session.getSkuModelDao().count());
        assertEquals("NEW01", session.getStoreCartonModelDao().loadAll().get(0).getCartonNo());
    }

    // Sorted by number, the first carton carries isZ 0 and download type 1 while TK001C03 carries
    // isZ 1 and type 2; the three cartons hold four SKUs between them.
    @Test
    public void downloadStoresTheCartonsAndSkusOfTheClass() throws Exception {
        download();
        List<StoreCartonModel> cartons = session.getStoreCartonModelDao().queryBuilder().orderAsc(StoreCartonModelDao.Properties.CartonNo).list();
        assertEquals(3, cartons.size());
        assertEquals(0, cartons.get(0).getIsZ());
        assertEquals(1, cartons.get(0).getDownLoadType());
        assertEquals("TK001C03", cartons.get(2).getCartonNo());
        assertEquals(1, cartons.get(2).getIsZ());
        assertEquals(2, cartons.get(2).getDownLoadType());
        assertEquals(4, session.getSkuModelDao().count());
        // The follow-up call each download makes after its toast may still be on its way.
        host.runUntil(a -> host.server.received("/api/pda/ibdShop/getDispatchInfoBySkuClass").size() == 4, 5000);
        assertEquals(4, host.server.received("/api/pda/ibdShop/getDispatchInfoBySkuClass").size());
    }

    // Scanning a whole carton flags it and moves the counter to 1 of 3; a repeat scan and an
    // unknown code only raise toasts. Submitting through the difference screen writes three
    // difference rows for what was not scanned (TK001C02Z short by 20 sorts first, TK001C03 last)
    // and flags TK001C02Z as checked too.
    @Test
    public void wholeCartonsAreCheckedByScanAndTheRestReportedAsDifferences() throws Exception {
        download();
        StoreReceiptWholeActivity whole = receive("箱码粗收货", StoreReceiptWholeActivity.class);
        EditText scan = whole.findViewById(R.id.boxNoEditText);
        WmsScreens.enter(host, scan, "TK001C01Z");
        assertEquals("已验收信息：1/3", ((TextView) whole.findViewById(R.id.acceptNumTv)).getText().toString());
        assertEquals(1, carton("TK001C01Z").getWholeCheckFlag());
        WmsScreens.enter(host, scan, "TK001C01Z");
        assertEquals("该箱码已验收", ShadowToast.getTextOfLatestToast());
        WmsScreens.enter(host, scan, "NOSUCHBOX");
        assertEquals("此整件箱码不存在", ShadowToast.getTextOfLatestToast());

        // Submit, confirm the prompt, then close the difference screen from its middle button,
        // which leads back to a new home.
        whole.findViewById(R.id.middleButton).performClick();
        Wms.confirm(host);
        Activity diff = host.runUntilFront(StoreReceiptDiffActivity.class, 5000);
        diff.findViewById(R.id.middleButton).performClick();
        home(diff);
        List<DispatchDiffModel> diffs = session.getDispatchDiffModelDao().queryBuilder().orderAsc(DispatchDiffModelDao.Properties.SkuCode).list();
        assertEquals(3, diffs.size());
        assertEquals("TK001C02Z", diffs.get(0).getCartonNo());
        assertEquals("20", diffs.get(0).getQtyException());
        assertEquals("TK001C03", diffs.get(2).getCartonNo());
        assertEquals(1, carton("TK001C02Z").getWholeCheckFlag());
    }

    // A carton stored under the same dispatch but outside the downloaded class is refused like an
    // unknown code: the counter stays at 0 of 3 and its check flag stays 0.
    @Test
    public void aCartonOfAnotherClassIsNotReceivedWithThisOne() throws Exception {
        download();
        store("TK009C01Z", 60);
        StoreReceiptWholeActivity whole = receive("箱码粗收货", StoreReceiptWholeActivity.class);
        WmsScreens.enter(host, whole.findViewById(R.id.boxNoEditText), "TK009C01Z");
        assertEquals("此整件箱码不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("已验收信息：0/3", ((TextView) whole.findViewById(R.id.acceptNumTv)).getText().toString());
        assertEquals(0, carton("TK009C01Z").getWholeCheckFlag());
    }

    // In carton TK001C03, 6 pieces of barcode 20003 are refused as more than shipped and 5 are
    // accepted, so 5 were shipped. Entering 2 pieces of barcode 20004 stores a product count of 2,
    // and the single difference row reports SKU20004 short by 1, so 3 were shipped. Closing the
    // difference screen finishes the detail screen, returns to the parts screen and flags the
    // carton's parts as checked.
    @Test
    public void loosePartsAreCountedBySkuAndAShortfallIsReported() throws Exception {
        download();
        StoreReceiptPartsActivity parts = receive("散件明细收货", StoreReceiptPartsActivity.class);
        WmsScreens.enter(host, parts.findViewById(R.id.boxNoEditText), "TK001C03");
        StoreReceiptPartsDetailActivity detail = host.runUntilFront(StoreReceiptPartsDetailActivity.class, 5000);
        EditText barcode = detail.findViewById(R.id.boxNoEditText);

        WmsScreens.enter(host, barcode, "6900000020003");
        EditText count = quantity(detail, "6900000020003");
        WmsScreens.enter(host, count, "6");
        assertEquals("验收数量大于发货数量，请核实", ShadowToast.getTextOfLatestToast());
        WmsScreens.enter(host, count, "5");
        assertEquals("已验收信息：1/2", ((TextView) detail.findViewById(R.id.acceptNumTv)).getText().toString());

        WmsScreens.enter(host, barcode, "6900000020004");
        WmsScreens.enter(host, quantity(detail, "6900000020004"), "2");
        SkuModel counted = session.getSkuModelDao().queryBuilder().where(SkuModelDao.Properties.BarCode.eq("6900000020004")).unique();
        assertEquals(2, counted.getProductNum());

        detail.findViewById(R.id.middleButton).performClick();
        Wms.confirm(host);
        Activity diff = host.runUntilFront(StoreReceiptDiffActivity.class, 5000);
        diff.findViewById(R.id.middleButton).performClick();
        host.runUntilFront(StoreReceiptPartsActivity.class, 5000);
        assertTrue(detail.isFinishing());
        List<DispatchDiffModel> diffs = session.getDispatchDiffModelDao().loadAll();
        assertEquals(1, diffs.size());
        assertEquals("SKU20004", diffs.get(0).getSkuCode());
        assertEquals("1", diffs.get(0).getQtyException());
        assertEquals(1, carton("TK001C03").getPartsCheckFlag());
    }

    // The quantity field is looked up in the direct parent of the barcode's text, so it only
    // exists once that barcode has been scanned into a row.
    private EditText quantity(Activity detail, String barcode) {
        return ((View) WmsScreens.text(detail, barcode).getParent()).findViewById(R.id.productNum);
    }

    // One carton is received whole and the upload is then run for the same dispatch: the server
    // state holds its receipt line (box TK001C01Z, 24 goods) and the difference for TK001C02Z,
    // gets one status update, and all three local tables end empty.
    @Test
    public void uploadSendsReceivedLinesDifferencesAndStatusThenDeletesTheRows() throws Exception {
        download();
        StoreReceiptWholeActivity whole = receive("箱码粗收货", StoreReceiptWholeActivity.class);
        WmsScreens.enter(host, whole.findViewById(R.id.boxNoEditText), "TK001C01Z");
        whole.findViewById(R.id.middleButton).performClick();
        Wms.confirm(host);
        Activity diff = host.runUntilFront(StoreReceiptDiffActivity.class, 5000);
        diff.findViewById(R.id.middleButton).performClick();
        home(diff);

        // Cleared so the wait below can only match the toast of this upload; it is given 10 s
        // instead of 5.
        ShadowToast.reset();
        tap("派车单上传");
        Wms.tapRows(host, 0);
        Wms.confirm(host);
        host.runUntil(a -> "该派车单收货记录全部上传成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        JsonArray receipts = host.server.state().getAsJsonArray("wms_receipts");
        assertTrue(receipts.toString().contains("\"boxCode\":\"TK001C01Z\""));
        assertTrue(receipts.toString().contains("\"goodsQty\":24"));
        assertTrue(host.server.state().getAsJsonArray("wms_dispatch_exceptions").toString().contains("TK001C02Z"));
        assertEquals(1, host.server.received("/api/pda/ibdShop/updateDispatchStatusBySkuClass").size());
        assertEquals(0, session.getStoreCartonModelDao().count());
        assertEquals(0, session.getSkuModelDao().count());
        assertEquals(0, session.getDispatchDiffModelDao().count());
    }
}
