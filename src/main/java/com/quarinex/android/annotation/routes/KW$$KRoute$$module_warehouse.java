/*
 * Maps the 22 warehouse keys to their activity classes. loadInto creates the map lazily and puts
 * every entry, and kwFindValueByCmd looks a key up in it. Lookups before loadInto throw
 * NullPointerException, and any key not put here returns null. Repeated loadInto calls reuse one
 * map and rewrite the same pairs.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.component.function.router.IKWCmdValue;
import com.quarinex.router.facade.template.IRouteRoot;
import com.quarinex.warehouse.activity.BuHuoChukuActivity;
import com.quarinex.warehouse.activity.DiaoBoChuKuDetailsActivity;
import com.quarinex.warehouse.activity.DiaoBoChuKuEditActivity;
import com.quarinex.warehouse.activity.DiaoBoChuKuListActivity;
import com.quarinex.warehouse.activity.HouCangHomeActivity;
import com.quarinex.warehouse.activity.LocationStockQueryActivity;
import com.quarinex.warehouse.activity.PODetailsActivity;
import com.quarinex.warehouse.activity.POListActivity;
import com.quarinex.warehouse.activity.ProductStockQueryActivity;
import com.quarinex.warehouse.activity.SubmitGoodsIn992Acitivty;
import com.quarinex.warehouse.activity.SubmitGoodsIn993Acitivty;
import com.quarinex.warehouse.activity.SubmitGoodsInAcitivty;
import com.quarinex.warehouse.activity.SubmitLocationMove992Acitivty;
import com.quarinex.warehouse.activity.SubmitLocationMoveFrom991Acitivty;
import com.quarinex.warehouse.activity.SubmitLocationMoveOtherAcitivty;
import com.quarinex.warehouse.activity.SubmitPOAcceptInActivity;
import com.quarinex.warehouse.activity.SubmitTransferInActivity;
import com.quarinex.warehouse.activity.SupplierChuKuDetailsActivity;
import com.quarinex.warehouse.activity.SupplierChuKuEditActivity;
import com.quarinex.warehouse.activity.SupplierChuKuListActivity;
import com.quarinex.warehouse.activity.TransferInDetailsActivity;
import com.quarinex.warehouse.activity.TransferInListsActivity;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_warehouse implements IRouteRoot, IKWCmdValue {
    /**
     * This field is null until the first loadInto call, and its keys are all lower case.
     */
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        // The null check makes later calls refill the existing map instead of replacing it.
        if (this.routes == null) {
            this.routes = new HashMap();
        }

        this.routes.put("buhuochuku", BuHuoChukuActivity.class);
        this.routes.put("diaobochukudetails", DiaoBoChuKuDetailsActivity.class);
        this.routes.put("diaobochukuedit", DiaoBoChuKuEditActivity.class);
        this.routes.put("diaobochukulist", DiaoBoChuKuListActivity.class);
        this.routes.put("houcang_home", HouCangHomeActivity.class);
        this.routes.put("locationstockquery", LocationStockQueryActivity.class);
        this.routes.put("podetails", PODetailsActivity.class);
        this.routes.put("polists", POListActivity.class);
        // "stockquery" maps to ProductStockQueryActivity, which is a different class from the one
        // under "locationstockquery".
        this.routes.put("stockquery", ProductStockQueryActivity.class);
        // The three goods-in keys differ only by their numeric suffix, and each leads to its own
        // class; the plain key has no suffix.
        this.routes.put("submitgoodsin", SubmitGoodsInAcitivty.class);
        this.routes.put("submitgoodsin992", SubmitGoodsIn992Acitivty.class);
        this.routes.put("submitgoodsin993", SubmitGoodsIn993Acitivty.class);
        // The key "submitlocationmove991" leads to SubmitLocationMoveFrom991Acitivty, whose name
        // has "From" while the key does not, so the two cannot be derived from each other.
        this.routes.put("submitlocationmove991", SubmitLocationMoveFrom991Acitivty.class);
        this.routes.put("submitlocationmove992", SubmitLocationMove992Acitivty.class);
        // Class names here spell "Acitivty", and these references must keep that spelling to
        // compile.
        this.routes.put("submitlocationmoveother", SubmitLocationMoveOtherAcitivty.class);
        this.routes.put("submitpoacceptin", SubmitPOAcceptInActivity.class);
        this.routes.put("submittransferin", SubmitTransferInActivity.class);
        this.routes.put("supplierchukudetails", SupplierChuKuDetailsActivity.class);
        this.routes.put("supplierchukuedit", SupplierChuKuEditActivity.class);
        this.routes.put("supplierchukulist", SupplierChuKuListActivity.class);
        this.routes.put("transferindetails", TransferInDetailsActivity.class);
        this.routes.put("transferinlists", TransferInListsActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        // Matching is case-sensitive; "POLists" returns null while "polists" finds POListActivity.
        return this.routes.get(cmd);
    }
}
