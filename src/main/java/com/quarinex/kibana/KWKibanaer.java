/*
 * Front end for reporting. Each report call either goes straight to a KWKibanaWorker or first runs
 * IKWKibanaFilter checks as an RxJava chain, calling the worker only if a value survives the
 * filters. The Builder supplies settings. The constructor builds the endpoint host from "prism"
 * plus the domain suffix, and it picks KWKibanaFilter only for one exact host and
 * KWKibanaFilter4Retailo2o otherwise. Filter work is subscribed on the io scheduler and the worker
 * is called on the Android main thread. Any error in a chain, such as a missing filter config, is
 * swallowed, and nothing is reported.
 */
package com.quarinex.kibana;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.quarinex.component.function.kibana.IKWKibanaer;
import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.component.function.net.KidException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.util.Map;

import okhttp3.Response;

public class KWKibanaer implements IKWKibanaer {

    /**
     * Status threshold. kwReportResponse reports any response at or above 400 without consulting
     * the host or error-code filters.
     */
    private final int HTTP_CODE_400 = 400;

    private IKWKibanaer kwKibanaWorker;
    private IKWKibanaFilter kwKibanaFilter;

    private String kibanaDomain;

    private KWKibanaer(Builder builder) {
        // The suffix is joined with no separator, so it must carry its leading dot. The Builder
        // default ".shop-b.example" yields "prism.shop-b.example", the one host that selects
        // KWKibanaFilter.
        kibanaDomain = "prism".concat(builder.kibanaDomain);
        kwKibanaWorker = new KWKibanaWorker(builder.context, builder.debug, builder.appname, builder.deviceid, kibanaDomain, builder.paramsFilter);
        if (TextUtils.equals(kibanaDomain, "prism.shop-b.example")) kwKibanaFilter = new KWKibanaFilter(kibanaDomain);
        else kwKibanaFilter = new KWKibanaFilter4Retailo2o(kibanaDomain);
    }

    /**
     * With KWKibanaFilter4Retailo2o, the filtered report methods emit nothing until this has been
     * called, because their chains error on a null config.
     */
    @Override
    public void kwSetFilterConfig(String json) {
        kwKibanaFilter.kwSetConfigJson(json);
    }

    /**
     * Forwarded to the worker with no switch or filter check. The launch-time, first-time and
     * crash methods below do the same.
     */
    @Override
    public void kwReportKibanaException(KWKibanaException kibanaException) {
        kwKibanaWorker.kwReportKibanaException(kibanaException);
    }

    /**
     * Reports a business error only when the switch is on, the URL is not blacklisted, and the
     * response code is not in the segment's list. Each step passes a Boolean on, and an empty or
     * failing stream reports nothing. For example, with the switch true, the host filter false and
     * the code filter true, the last filter drops the value and the worker is never called.
     */
    @SuppressLint("CheckResult")
    @Override
    public void kwReportBusError(final String method, final String url, final Map<String, String> params,
                                 final Map<String, String> headers, final String response) {
        kwKibanaFilter.kwSwitchOn().filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean aBoolean) {
                return aBoolean;
            }
        }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) {
                return kwKibanaFilter.kwHostFilter(url);
            }
        }).filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean aBoolean) {
                return !aBoolean;
            }
        }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) {
                return kwKibanaFilter.kwErrorCodeFilter(url, response);
            }
        }).filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean aBoolean) {
                return !aBoolean;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean pass) {
                        kwKibanaWorker.kwReportBusError(method, url, params, headers, response);
                    }
                }, new Consumer<Throwable>() {
                    // Errors, such as a request to the endpoint host or a segment with no config
                    // entry, end the chain here with no report.
                    @Override
                    public void accept(Throwable ignore) {
                    }
                });
    }

    /**
     * Request failures pass only the on/off switch. No response body is involved, so the host and
     * error-code filters are not applied.
     */
    @SuppressLint("CheckResult")
    @Override
    public void kwReportRequestError(final String method, final String url, final Map<String, String> params,
                                     final Map<String, String> headers, final Exception e) {
        kwKibanaFilter.kwSwitchOn().filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean aBoolean) {
                return aBoolean;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean pass) {
                        kwKibanaWorker.kwReportRequestError(method, url, params, headers, e);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable ignore) {
                    }
                });
    }

    /**
     * Responses from the endpoint host end in an error and are dropped. A status of 400 or more is
     * reported at once, and other responses go through the host and error-code filters as in
     * kwReportBusError. For example, a 500 from a blacklisted host is still reported, while a 200
     * from it is not.
     */
    @SuppressLint("CheckResult")
    @Override
    public void kwReportResponse(final Response response, final String resp) {
        kwKibanaFilter.kwSwitchOn()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) {
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        final String url = response.request().url().toString();
                        int code = response.code();
                        // The endpoint host check comes first, so the reporter's own uploads are
                        // never reported even when they fail with a status of 400 or more.
                        if (!TextUtils.isEmpty(url) && TextUtils.equals(kibanaDomain, new URL(url).getHost()))
                            return Observable.error(new KidException());
                        else if (code >= HTTP_CODE_400) return Observable.just(true);
                        else return kwKibanaFilter.kwHostFilter(url)
                                .filter(new Predicate<Boolean>() {
                                    @Override
                                    public boolean test(Boolean aBoolean) {
                                        return !aBoolean;
                                    }
                                })
                                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                    @Override
                                    public ObservableSource<Boolean> apply(Boolean ignore) {
                                        return kwKibanaFilter.kwErrorCodeFilter(url, resp);
                                    }
                                })
                                .filter(new Predicate<Boolean>() {
                                    @Override
                                    public boolean test(Boolean aBoolean) {
                                        return !aBoolean;
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean pass) {
                        // Goes through the unfiltered entry point, because every check has already
                        // run in the chain above.
                        kwSelfReportResponse(response, resp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable ignore) {
                    }
                });
    }

    /**
     * Skips every filter and the switch, handing the response straight to the worker.
     */
    @Override
    public void kwSelfReportResponse(Response response, String resp) {
        kwKibanaWorker.kwReportResponse(response, resp);
    }

    @Override
    public void kwReportKibanaLaunchTime(long launchTime) {
        kwKibanaWorker.kwReportKibanaLaunchTime(launchTime);
    }

    /**
     * Gated only by the reqDomain list and not by kwSwitchOn, so timing is still reported when the
     * switch is off.
     */
    @SuppressLint("CheckResult")
    @Override
    public void kwReportKibanaRequestTime(final long reqTime, final String url, final String host, final Map<String, String> headers, final int statusCode) {
        kwKibanaFilter.kwReqDomainFilter(url)
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) {
                        return aBoolean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean pass) {
                        kwKibanaWorker.kwReportKibanaRequestTime(reqTime, url, host, headers, statusCode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable ignore) {
                    }
                });
    }

    @Override
    public void kwReportKibanaFirstTime(long firstTime) {
        kwKibanaWorker.kwReportKibanaFirstTime(firstTime);
    }

    @Override
    public void kwReportJavaCrash(Throwable throwable) {
        kwKibanaWorker.kwReportJavaCrash(throwable);
    }

    @Override
    public void kwReportWebCrash(int line, String msg, CharSequence source) {
        kwKibanaWorker.kwReportWebCrash(line, msg, source);
    }

    /**
     * Collects settings for KWKibanaer. Only appname is required; the others may stay unset.
     */
    public static class Builder {

        private Context context;

        private boolean debug;
        private String kibanaDomain, appname, deviceid;
        private KWKibanaWorker.KWReportParamsFilter paramsFilter;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setAppname(String appname) {
            this.appname = appname;
            return this;
        }

        public Builder setDeviceid(String deviceid) {
            this.deviceid = deviceid;
            return this;
        }

        public Builder setReportParamsFilter(KWKibanaWorker.KWReportParamsFilter filter) {
            this.paramsFilter = filter;
            return this;
        }

        public String getKibanaDomain() {
            return kibanaDomain;
        }

        /**
         * @param domain domain suffix appended to "prism"; a default is used when empty
         */
        public Builder setKibanaDomain(String domain) {
            this.kibanaDomain = domain;
            return this;
        }

        /**
         * Throws KidException when appname is null or empty. An empty domain is replaced by the
         * default suffix and written back into this builder, so getKibanaDomain returns that
         * suffix afterwards.
         */
        public IKWKibanaer build() {
            if (TextUtils.isEmpty(appname))
                throw new KidException("appname == null");
            if (TextUtils.isEmpty(kibanaDomain))
                kibanaDomain = ".shop-b.example";
            return new KWKibanaer(this);
        }
    }
}
