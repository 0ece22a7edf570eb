/*
 * Builds a TrackModule from page, view, business and optional click fields and sends it to the
 * track client held by KWInternal. View reports go as PAGE and click reports as CLICK. Both
 * methods return without reporting when KWInternal or its track client is null.
 */
package com.quarinex.component.util;

import android.support.annotation.NonNull;

import com.quarinex.component.function.statistic.TrackModule;
import com.quarinex.component.internal.KWInternal;

public class KWReportClient {
    public static void kwSetTrackParamAndReportViewMd(@NonNull String pageId, @NonNull String businessType, @NonNull String viewId, String viewParam){
        // Returns without reporting if either object is missing. KWInternal.getInstance() is read
        // again for the report itself.
        if(KWInternal.getInstance()==null||KWInternal.getInstance().getTrackClient()==null)return;
        TrackModule module=new TrackModule.Builder()
                .pageId(pageId)
                .viewId(viewId)
                .viewParam(viewParam)
                .bussinessType(businessType)
                .build();
        KWInternal.getInstance().getTrackClient().reportMd(TrackModule.MaiDianType.PAGE, module);
    }

    public static void kwSetTrackParamAndReportClickMd(@NonNull String pageId, @NonNull String businessType, @NonNull String viewId, String viewParam, @NonNull String clickId, String clickParam){
        if(KWInternal.getInstance()==null||KWInternal.getInstance().getTrackClient()==null)return;
        // Click reports carry the view fields as well as the click id and click parameter.
        TrackModule module=new TrackModule.Builder()
                .pageId(pageId)
                .viewId(viewId)
                .viewParam(viewParam)
                .clickId(clickId)
                .clickParam(clickParam)
                .bussinessType(businessType)
                .build();
        KWInternal.getInstance().getTrackClient().reportMd(TrackModule.MaiDianType.CLICK, module);
    }
}
