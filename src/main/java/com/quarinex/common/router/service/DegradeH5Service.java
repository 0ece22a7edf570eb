/*
 * When the router calls onLost for a postcard, opens that postcard's path as a URL in
 * BaseH5Activity.
 */
package com.quarinex.common.router.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quarinex.common.h5.BaseH5Activity;
import com.quarinex.component.router.EnterH5Model;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.service.DegradeService;

public class DegradeH5Service implements DegradeService {

    @Override
    public void onLost(Context context, Postcard postcard) {
        EnterH5Model model = new EnterH5Model();
        // The route path itself is passed on as the page URL, with no change.
        model.setUrl(postcard.getPath());
        Intent intent = new Intent(context, BaseH5Activity.class);
        intent.putExtras(model.toBundle());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application context. Without it, startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void init(Context context) {
    }
}
