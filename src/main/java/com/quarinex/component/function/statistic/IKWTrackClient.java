/*
 * Declares the tracking client: app start, page resume, pause and click events, direct reports to
 * the server, report points attached to intents, and inserting and flushing records. It also
 * covers typed TrackModule and exposure reports, and gathering the contact list, installed app
 * list and own phone number through an Activity.
 */
package com.quarinex.component.function.statistic;

import android.app.Activity;
import android.content.Intent;

public interface IKWTrackClient {

    ReportPoint getReportPoint(String name);

    void trackAppStart(String pageid, String businesstype, String chansource);

    void trackPageOnResume(String pageid, String businesstype, String chansource, String curpageurl);

    void trackPageOnClick(String clickid, String clickparam);

    void trackPageOnPause();

    void reportClickToServer(String pageid, String businesstype, String chansource, String clickid, String param, String curpageurl);

    void reportStartToServer(String pageid, String businesstype, String chansource, String curpageurl);

    void wrapIntent(Intent intent, ReportPoint reportPoint);

    void flush();

    void kwInsertTrackRecord(String data);

    /**
     * type says whether reportData describes a START, PAGE or CLICK event.
     */
    void reportMd(TrackModule.MaiDianType type, TrackModule reportData);

    void reportExpose(ExposeModule exposeModule);


    /**
     * 收集联系人列表
     */
    void kwGatherContactList(Activity activity);

    /**
     * 收集已安装应用列表
     */
    void kwGatherAppList(Activity activity);

    /**
     * 收集本机号码信息
     */
    void kwGatherSelfPhone(Activity activity);

}
