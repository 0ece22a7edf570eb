/*
 * Gives the shared cashier its platform-specific settings: request and H5 page URLs, a platform
 * id, an auth account, int values for a button background, an icon and a text colour, an extra pay
 * type, and a hook for Alipay URLs loaded in a WebView.
 */
package com.quarinex.component.function.cashier;

import android.app.Activity;
import android.webkit.WebView;

public interface IKWModuleCashier {

    ICashierAuthAccount getCashierAuthAccount();

    /**
     * 支付成功通知
     */
    String getPaySuccessNoticeUrl();

    /**
     * 获取红包信息
     */
    String getRedPacketInfoUrl();

    /**
     * 获取支付流程的平台类型
     */
    int getPlatformId();

    /**
     * 获取订单详情的H5页面
     */
    String getQueryOrderDetailsUrl();

    /**
     * 获取订单收货码的H5页面
     */
    String getQueryUrl();

    /**
     * 获取支付引导分享成功页面的H5页面
     */
    String getShareBtnAfterPayUrl();

    /**
     * 获取cms的测试请求url
     */
    String getCmsUrl();

    /**
     * 获取支付请求url
     */
    String getPayUrl();

    /**
     * The hook receives the activity and the WebView together with the URL, so an implementation
     * can act on the page or start another screen.
     */
    boolean kwInterruptUrlWithAlipay(Activity activity, WebView view, String url);

    /**
     * 确定按钮背景
     */
    int getConfirmBgDrawable();

    /**
     * 选中状态的图标
     */
    int getSelectIconDrawable();

    /**
     * 应付总额
     */
    int getSumTextColor();

    /**
     * 获取扩展支付方式
     */
    IKWExtraCashierPayType getKwExtraCashierPayType();

    /**
     * 获取发送验证码的链接
     */
    String getBxhGetVerificationCodeUrl();
}
