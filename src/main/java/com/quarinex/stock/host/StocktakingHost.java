package com.quarinex.stock.host;

import com.quarinex.common.net.host.ServerUrl;

/**
 * Describe:盘点地址
 */

public class StocktakingHost extends ServerUrl {
    // 获取任务池名称
    public static final String URL_LOADINVENTORYDATAURL = AppUrlHost.APP_HOST + "loadInventoryDataUrl.do";
    /**
     * 占用任务池任务
     */
    public static final String URL_OCCUPYTASK = AppUrlHost.APP_HOST + "occupyTask.do";
    /**
     * 上传盘点数据
     */
    public static final String URL_UPLOADINVENTORYDATA = AppUrlHost.APP_HOST + "uploadInventoryData.do";
    /**
     * 任务池获取货位货号
     */
    public static final String URL_OCCUPYTASKSHELFSTATUS = AppUrlHost.APP_HOST + "occupyTaskShelfStatus.do";
    /**
     * 期末盘点上传数据
     */
    public static final String URL_UPLOAD_PERIOD_DATA = AppUrlHost.APP_HOST + "uploadPeroidData.do";
    /**
     * 期末盘点拉取任务
     */
    public static final String URL_OCCUPY_PERIOD_TASK = AppUrlHost.APP_HOST + "pdaPeriodTask.do";
    /**
     * 用户登录
     */
    public static final String URL_LOGIN = AppUrlHost.APP_HOST + "login.do";
}
