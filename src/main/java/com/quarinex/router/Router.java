/*
 * Resolves route keys to classes through module route tables that it loads by reflection when the
 * class is first used. A Postcard carries the key and extras into navigation(). navigation()
 * either starts an activity or instantiates the target. Misses are reported to the callback or,
 * when there is no callback, to the degrade service that KWRouter installed.
 */
package com.quarinex.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quarinex.component.function.router.IKWCmdValue;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.NavCallback;
import com.quarinex.router.facade.service.DegradeService;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks route keys up in the module tables and opens or returns their targets.
 */
public class Router {

    /**
     * The table class name is this prefix plus a module name from MODULES.
     */
    private static final String TABLE_PREFIX = "com.quarinex.android.annotation.routes.KW$$KRoute$$module_";
    private static final String[] MODULES = {"main", "login", "stocktaking", "warehouse", "kwms",
            "barcode_statistics", "manual_edit_inventory"};

    /**
     * Created when the class is loaded, so the tables are loaded before the first getInstance()
     * returns.
     */
    private static final Router instance = new Router();

    private final List<IKWCmdValue> tables = new ArrayList<>();
    private DegradeService degradeService;

    private Router() {
        for (String module : MODULES) {
            try {
                // The table class must have a no-argument constructor and implement both
                // IRouteRoot and IKWCmdValue. Any failure, whether the class is missing or a cast
                // fails, is logged and that module is left out.
                Object table = Class.forName(TABLE_PREFIX + module).newInstance();
                ((IRouteRoot) table).loadInto();
                tables.add((IKWCmdValue) table);
            } catch (Exception e) {
                // A module left out of this build has no table.
                LogUtils.d("route table " + module, e);
            }
        }
    }

    public static Router getInstance() {
        return instance;
    }

    /**
     * Package-private, so only KWRouter's builder in this package sets it.
     */
    void setDegradeService(DegradeService degradeService) {
        this.degradeService = degradeService;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /**
     * Tables are searched in MODULES order, and the first non-null class wins. A key listed by two
     * modules resolves to the earlier module.
     */
    private Class find(String path) {
        for (IKWCmdValue table : tables) {
            Class clazz = table.kwFindValueByCmd(path);
            if (clazz != null) {
                return clazz;
            }
        }
        return null;
    }

    /**
     * Starts a found activity (for a result when requestCode >= 0 and the context is an
     * activity), or returns a new instance of any other target, or of any target with skip().
     * Returns null when the key is in no table.
     */
    public Object navigation(Context context, Postcard postcard, int requestCode, NavCallback callback) {
        // A null path is treated the same as an unknown key.
        Class clazz = postcard.getPath() == null ? null : find(postcard.getPath());
        if (clazz == null) {
            // When a callback is given, it alone hears of the miss and the degrade service is not
            // called. Without a callback, a skip() postcard is not reported anywhere.
            if (callback != null) {
                callback.onLost(postcard);
            } else if (!postcard.isSkip() && degradeService != null) {
                degradeService.onLost(context, postcard);
            }
            return null;
        }
        if (callback != null) {
            callback.onFound(postcard);
        }
        // An activity whose postcard has skip() set falls through and is instantiated rather than
        // started.
        if (Activity.class.isAssignableFrom(clazz) && !postcard.isSkip()) {
            Intent intent = new Intent(context, clazz);
            intent.putExtras(postcard.getExtras());
            // A result is asked for only from an activity context with requestCode 0 or more. The
            // Postcard calls that pass -1 always start normally.
            if (context instanceof Activity && requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
                // not an activity, such as the application.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            if (callback != null) {
                callback.onArrival(postcard);
            }
            // For a started activity, the postcard itself is returned, not an instance.
            return postcard;
        }
        try {
            // The target needs an accessible no-argument constructor, otherwise the catch returns
            // null.
            Object instance = clazz.newInstance();
            // Only support-library fragments receive the extras as arguments. Other objects are
            // returned without them.
            if (instance instanceof android.support.v4.app.Fragment) {
                ((android.support.v4.app.Fragment) instance).setArguments(postcard.getExtras());
            }
            return instance;
        } catch (Exception e) {
            LogUtils.d("route " + postcard.getPath(), e);
            return null;
        }
    }
}
