/*
 * Declares what an AI module implementation must provide to the host app: opening AI sub-modules
 * and routes, fixed-text speech and speech recognition, the little-butler tip dialog and its
 * checks, and fetching stored addresses. Callers hold this type rather than a concrete class, and
 * every behaviour lives in the implementation.
 */
package com.quarinex.component.function.ai;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.function.ai.event.ButlerDialogEvent;
import com.quarinex.component.function.ai.response.KWAIAddressInfo;
import com.quarinex.component.function.net.IKWApiClient;

/**
 * The searchSpirit delegate methods come in through the parent interface, so one implementation
 * object serves both contracts.
 */
public interface IKWModuleAI extends IKWSearchSpiritDelegate{

    /** 跳转到指定的模块
     * @param subCode 指定module
     * @param router 路由器参数
     */
    void kwStartAIModule(Context context, String subCode, String router);

    /**
     * Implementations decide which activity counts as home; nothing here fixes the check.
     */
    boolean kwIsHomeActivity(Activity activity);

    /**
     * 给AI提供生命周期的上下文环境，安排好当前运行中的service或者是页面。
     */
    Application kwGetContext();

    /**
     * AI 固定语音的情况.比如点击语音按钮的TTS。
     */
    void kwStartSpeaking(Context context, String text);

    /**
     * 停止 AI 固定语音的情况.比如点击语音按钮的TTS。
     */
    void kwStopSpeaking(Context context);

    /**
     * 使用AI识别功能,直接请求需要请求权限
     */
    void kwStartAIRecognizer(Context context,KWAIReconizerCallback callback);

    /**
     * 停止AI录音
     */
    void kwStopAIRecognizer(Context context);


    //======================小管家适配接口=========================
    /**
     * 触发小管家随机出现的弹窗
     */
    void kwaiButlerOpenShakeTipDialog(KidBaseActivity activity,ButlerDialogEvent event);

    /**
     * 是否需要开启摇一摇
     */
    boolean kwaiNeedOpenButlerTip(int status);

    /**
     * 是否在灰度测试中
     */
    boolean kwaiButlerInGrayscaleTest();

    /**
     * 是否是我要找小管家入口
     */
    boolean kwIWantButler(Activity activity);

    /**
     * 获取持久化的地址列表
     */
    boolean kwaiFetchAddressInfo(IKWApiClient.Callback<KWAIAddressInfo> callback);

    /**
     * AI路由器
     */
    void kwaiRouter(Context context, String url);
}
