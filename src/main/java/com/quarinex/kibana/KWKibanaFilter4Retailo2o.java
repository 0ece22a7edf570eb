/*
 * Decides, from a monitor config held as a JSONObject, whether a request should be kept out of
 * error and timing reports. kwSetConfigJson parses the config and must run before any filter
 * stream is subscribed, falling back to a built-in config when its input is empty. Until then
 * mConfigJson is null and every filter stream ends in error. Each filter turns a URL into a key,
 * either host plus first path segment or the first segment alone, and looks it up in a list or
 * map. These are read from the config lazily through deferred observables, so a later config is
 * seen by every later subscription.
 */
package com.quarinex.kibana;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.util.KWLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class KWKibanaFilter4Retailo2o implements IKWKibanaFilter {

    /**
     * Host of the reporting endpoint. kwHostFilter turns a URL on this host into an error, so the
     * stream ends without emitting a value.
     */
    private String kibanaDomain;
    /**
     * The "monitor" object of the last config that parsed. It is null before the first success,
     * and a failed parse leaves the previous value in place.
     */
    private JSONObject mConfigJson;

    public KWKibanaFilter4Retailo2o(String kibanaDomain) {
        this.kibanaDomain = kibanaDomain;
    }

    /**
     * Deferred so that mConfigJson is read at subscription time rather than when this method is
     * called. A null config or a missing "blackDomain" becomes onError. getString on a JSON array
     * yields the array's JSON text, which kwHostFilter parses again with Gson.
     */
    private Observable<String> kwDomainBlackList() {
        return Observable.defer(new Callable<ObservableSource<String>>() {
            @Override
            public ObservableSource<String> call() throws Exception {
                return Observable.just(mConfigJson.getString("blackDomain"));
            }
        });
    }

    /**
     * The same lazy read for "domainConfig", which maps a first path segment to its codekey and
     * codes entry.
     */
    private Observable<JSONObject> kwDomainMapped() {
        return Observable.defer(new Callable<ObservableSource<JSONObject>>() {
            @Override
            public ObservableSource<JSONObject> call() throws Exception {
                return Observable.just(mConfigJson.getJSONObject("domainConfig"));
            }
        });
    }

    @Override
    public void kwSetConfigJson(String json) {
        try {
            // A null or empty argument selects the built-in config. Its monitor object sets the
            // switch, the blacklist and the per-segment code lists, but it has no "reqDomain"
            // entry.
            String newJson = TextUtils.isEmpty(json) ? "{\"data\" : {\"monitor\" : {\"android_valid\":\"1\",\"blackDomain\":[\"track.shop-a.example\",\"track.shop-b.example\",\"cms.shop-a.example\",\"cms.shop-b.example\",\"prism.shop-b.example\",\"verifycode.shop-a.example\"], \"domainConfig\":{\"user\":{\"codekey\":\"errno\", \"codes\":[\"0\", \"1024\", \"1028\", \"3520\",\"3358\",\"3501\",\"3339\",\"3345\",\"3541\",\"3341\"]},\"vc\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"102\",\"3337\",\"3349\",\"3358\",\"3520\"]},\"order\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"265\",\"273\",\"8193\"]},\"buy\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\",\"273\",\"21517\",\"21518\",\"8193\"]},\"recvaddr\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\",\"3490\",\"3488\"]},\"einvoice\":{\"codekey\":\"errno\", \"codes\":[\"0\"]},\"orderprocess\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"265\",\"273\"]},\"cart\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\"]},\"storeapp\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1\",\"2\",\"1024\"]},\"pay\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1\",\"1024\"]},\"activity\":{\"codekey\":\"code\", \"codes\":[\"1001\",\"0\"]},\"address\":{\"codekey\":\"errno\", \"codes\":[\"0\"]},\"item\": {\"codekey\": \"errcode\",\"codes\": [\"0\", \"3\",\"1345\"]},\"cmt\": {\"codekey\": \"code\",\"codes\": [\"1001\"]},\"attention\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"1024\"]},\"popmanage\": {\"codekey\": \"code\",\"codes\": [\"1001\"]},\"coc\": {\"codekey\": \"code\",\"codes\": [\"1001\"]},\"crm\": {\"codekey\": \"errno\",\"codes\": [\"0\"]},\"coupon\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"1024\",\"30741\",\"30736\"]},\"kapi\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"3\",\"6\",\"8\",\"9\"]},\"recommend\":{\"codekey\":\"errno\",\"codes\":[\"0\"]},\"category2\":{\"codekey\":\"errcode\",\"codes\":[\"0\"]},\"ase\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"promotion\":{\"codekey\":\"errno\",\"codes\":[\"0\"]},\"msg\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"priceapi\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"userinfo\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"tfcontent\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"ses\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"appart\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"api.appc\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"appdyn\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\",\"200402\"]},\"ask\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"subscriber\":{\"codekey\":\"code\",\"codes\":[\"0\",\"1\"]},\"appdata\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"cmt\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"yuyue\":{\"codekey\":\"code\",\"codes\":[\"1\",\"40004\",\"40001\",\"30024\",\"30009\",\"30002\",\"100001\"]},\"album\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"gravity\":{\"codekey\":\"code\",\"codes\":[\"1\",\"1024\"]},\"kcsp\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"ktalk\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"msgbox\":{\"codekey\":\"code\",\"codes\":[\"0\",\"100001\",\"3000501\",\"3000503\"]},\"rkhy\":{\"codekey\":\"code\",\"codes\":[\"10000\",\"1024\"]},\"links\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"meeting\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"ims\":{\"codekey\":\"code\",\"codes\":[\"0\"]}}}}}" : json;
            // Gson maps the wrapper, and the string form of data.monitor is parsed again as an
            // org.json object. A missing data or monitor object throws and lands in the catch.
            CcsConfigRespModel model = new Gson().fromJson(newJson, CcsConfigRespModel.class);
            mConfigJson = new JSONObject(model.getData().getMonitor().toString());
        } catch (Exception e) {
            // Failures are only logged; mConfigJson keeps whatever it held before.
            KWLogUtils.e(e.getMessage(), e);
        }
    }

    /**
     * Emits true only when android_valid reads as the string "1". The value is read at
     * subscription and errors if no config was set.
     */
    @Override
    public Observable<Boolean> kwSwitchOn() {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() throws Exception {
                return Observable.just(TextUtils.equals("1", mConfigJson.getString("android_valid")));
            }
        });
    }

    @Override
    public Observable<Boolean> kwHostFilter(String url) {
        return Observable.just(url)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String url) throws Exception {
                        String host = new URL(url).getHost();
                        // The throw turns the stream into an error, so traffic to the reporting
                        // endpoint never reaches the blacklist lookup.
                        if (TextUtils.equals(host, kibanaDomain)) throw new KidException();
                        return KWUtils.kwSplitDomainAndPath(url);
                    }
                })
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(final String domainAndPath) {
                        return kwDomainBlackList()
                                .map(new Function<String, Boolean>() {
                                    @Override
                                    public Boolean apply(String json) {
                                        List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
                                        }.getType());
                                        // Each entry is compared to the whole host/segment key as
                                        // a plain string.
                                        return list.contains(domainAndPath);
                                    }
                                });
                    }
                });
    }

    /**
     * Emits true when the response's code, read under the key configured for the URL's first path
     * segment, is in that segment's list. KWKibanaer reports only on false, so the listed codes
     * are the ones that suppress a report. With the built-in config, "/user/login" maps to "user"
     * with codekey "errno". A body of {"errno":0} gives "0", which is listed, so the result is
     * true.
     */
    @Override
    public Observable<Boolean> kwErrorCodeFilter(String url, final String response) {// 业务接口通过错误码过滤

        return Observable.just(url)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String url) {
                        // A path with no segment followed by another slash yields null here, which
                        // map rejects with an error.
                        return KWUtils.kwSplitFirstPath(url);
                    }
                })
                .flatMap(new Function<String, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(final String firstPath) {
                        return kwDomainMapped().map(new Function<JSONObject, JSONObject>() {
                            @Override
                            public JSONObject apply(JSONObject object) throws Exception {
                                // A segment with no entry in domainConfig throws here, so its
                                // responses emit nothing and are never reported through this
                                // filter.
                                return object.getJSONObject(firstPath);
                            }
                        });
                    }
                }).map(new Function<JSONObject, Boolean>() {
                    @Override
                    public Boolean apply(JSONObject object) throws Exception {
                        String codeKey = object.getString("codekey");
                        String codes = object.getString("codes");
                        List<String> errors = new Gson().fromJson(codes,
                                new TypeToken<List<String>>() {
                                }.getType());
                        JSONObject respJson = new JSONObject(response);
                        // Throws when the body is not JSON or lacks the key. A numeric code is
                        // turned into its text form before the comparison.
                        String errCode = respJson.getString(codeKey);
                        return errors.contains(errCode);
                    }
                });
    }

    /**
     * Emits true when the URL's first path segment is listed under "reqDomain", and KWKibanaer
     * reports request timing only on true.
     */
    @Override
    public Observable<Boolean> kwReqDomainFilter(String url) {
        return Observable.just(url)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String url) {
                        return KWUtils.kwSplitFirstPath(url);
                    }
                })
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(final String firstPath) {
                        return kwReqDomain()
                                .map(new Function<String, Boolean>() {
                                    @Override
                                    public Boolean apply(String json) {
                                        List<String> list = new Gson().fromJson(json,
                                                new TypeToken<List<String>>() {
                                                }.getType());
                                        return list.contains(firstPath);
                                    }
                                });
                    }
                });
    }

    /**
     * Errors when "reqDomain" is absent, as it is in the built-in config, which drops the timing
     * report.
     */
    private Observable<String> kwReqDomain() {
        return Observable.defer(new Callable<ObservableSource<String>>() {
            @Override
            public ObservableSource<String> call() throws Exception {
                return Observable.just(mConfigJson.getString("reqDomain"));
            }
        });
    }
}
