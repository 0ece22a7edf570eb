/*
 * Runs a URL through an ordered list of IUrlInterceptor handlers and stops at the first one that
 * claims it. When none claims it, an optional default handler gets the URL instead. Handlers run
 * in the order Builder.addInterceptor added them. After each call with a non-empty URL, it logs a
 * click event through KWInternal's track client when the URL's source parameter is shop. Because
 * the chain itself implements IUrlInterceptor, a built chain can be nested inside another chain.
 */
package com.quarinex.component.interceptor;

import android.text.TextUtils;

import com.quarinex.component.function.statistic.TrackModule;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拦截器处理链，按顺序执行
 */
public class UrlInterceptor implements IUrlInterceptor {

    /**
     * This is the same list object the Builder filled, not a copy, so interceptors added to the
     * Builder after build() also join this chain.
     */
    private List<IUrlInterceptor> interceptors;

    private UrlInterceptor(Builder builder) {
        this.interceptors = builder.interceptors;
    }

    @Override
    public boolean intercept(IContextProvider iProvider, String url, String direction, IUrlInterceptor defInterceptor) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean ret = false;
        for (IUrlInterceptor interceptor : interceptors) {
            // Each handler gets null as its default, so only this chain decides when the fallback
            // runs.
            ret = interceptor.intercept(iProvider, url, direction, null);
            if (ret) {
                break;
            }
        }
        // 如果链式解析没有拦截，则走默认策略
        if (!ret && defInterceptor != null) {
            ret = defInterceptor.intercept(iProvider, url, direction, null);
        }
        reportEvent(url);
        return ret;
    }

    private void reportEvent(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String skuiId = Utils.getUriParamValue(url, "skuid");
        String storId = Utils.getUriParamValue(url, "storeid");
        String type = Utils.getUriParamValue(url, "type");
        String sence = Utils.getUriParamValue(url, "sence");
        String source = Utils.getUriParamValue(url, "source");
        try {
            // Only URLs whose source parameter equals shop are reported; any other value,
            // including a missing one, sends nothing.
            if (TextUtils.equals("shop", source)) {
                JSONObject param = new JSONObject();
                param.put("skuid", skuiId);
                param.put("storeid", storId);
                param.put("type", type);
                param.put("sence", sence);
                TrackModule module = new TrackModule.Builder()
                        .bussinessType("001")
                        .pageId("090101")
                        .clickId("200415")
                        .chansource(param.toString()).build();
                KWInternal.getInstance().getTrackClient().reportMd(TrackModule.MaiDianType.CLICK, module);
            }
        } catch (JSONException e) {

        }
    }

    /**
     * 拦截器链式构造器
     */
    public static class Builder {

        private List<IUrlInterceptor> interceptors = new ArrayList<>();

        public Builder addInterceptor(IUrlInterceptor interceptor) {
            if (interceptors != null) {
                interceptors.add(interceptor);
            } else {
                throw new IllegalStateException("interceptors == null");
            }
            return this;
        }

        public UrlInterceptor build() {
            return new UrlInterceptor(this);
        }
    }
}
