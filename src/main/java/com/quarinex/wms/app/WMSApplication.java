/*
 * A process-wide holder, not an Android Application subclass, that wires up shared services on
 * first use. These are the app context, one reusable toast, the HTTP client, the database,
 * UmHelper, the image loader and the speech engine. getInstances creates the single instance
 * lazily and runs onCreate on it, so callers get an initialised object. getDaoSession and
 * getSpeechSynthesizer only return useful values after that has run.
 */
package com.quarinex.wms.app;

import android.content.Context;
import android.widget.Toast;

import com.quarinex.common.app.AppContextWrapper;
import com.quarinex.wms.db.DbManager;
import com.quarinex.wms.model.gen.DaoSession;
import com.quarinex.basic.network.client.KRetrofitConfig;
import com.quarinex.wms.net.client.KRetrofitFactory;
import com.quarinex.wms.net.utils.HeaderAuthorizationInterceptor;
import com.quarinex.wms.tts.SpeechSynthesizerUtil;
import com.quarinex.wms.tts.control.MySyntherizer;
import com.quarinex.wms.utils.UmHelper;
import com.quarinex.wms.utils.KWToastUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class WMSApplication {

    private Context sContext;

    private DbManager dbManager;

    public static WMSApplication instances;

    //语音合成器
    private MySyntherizer speechSynthesizer;

    public Context getAppContext() {
        return sContext;
    }

    /**
     * Lazy singleton: the first call constructs the object and initialises it, and later calls
     * return the same object. Constructing it with new directly skips onCreate and leaves every
     * field null.
     */
    public static WMSApplication getInstances() {
        if (instances == null) {
            instances = new WMSApplication();
            instances.onCreate();
        }
        return instances;
    }

    public MySyntherizer getSpeechSynthesizer() {
        return speechSynthesizer;
    }

    /**
     * The context is fetched first because each later step uses it. The shared toast is replaced
     * every time onCreate runs.
     */
    public void onCreate() {
        sContext = AppContextWrapper.getInstance().getContext();
        // The one toast KWToastUtil shows its messages in.
        KWToastUtil.myToast = Toast.makeText(sContext, "", Toast.LENGTH_SHORT);
        initHttpClient();
        //初始化数据库
        setDatabase();

        //初始化友盟SDK
        UmHelper.init(sContext);

        //初始化图片加载器
        initImageLoader();

        //语音播报引擎
        speechSynthesizer = new SpeechSynthesizerUtil().initTTS(getAppContext());
    }

    private void setDatabase() {
        dbManager = DbManager.getInstance(getAppContext());
    }

    /**
     * Relies on onCreate having set dbManager; getInstances guarantees that.
     */
    public DaoSession getDaoSession() {
        return dbManager.getDaoSession();
    }

    /**
     * 初始化网络客户端
     */
    private void initHttpClient() {
        // Requests go to a fixed base URL and failed connections are not retried. Connect, read
        // and write timeouts are each 15, in KRetrofitConfig's unit, and every request passes
        // through HeaderAuthorizationInterceptor.
        KRetrofitConfig config = new KRetrofitConfig.Builder()
                .baseUrl("https://wms.example/")
                .retryOnConnectionFailure(false)
                .setConnectTimeout(15)
                .setReadTimeout(15)
                .setWriteTimeout(15)
                .addInterceptor(new HeaderAuthorizationInterceptor())
                .build();
        KRetrofitFactory.init(config);
    }

    private void initImageLoader(){
        // Decode threads run at NORM_PRIORITY - 2 (5 - 2 = 3), and memory keeps one size per
        // image. Disk cache files are named by the MD5 of the image URI, the cache is capped at 50
        // * 1024 * 1024 = 52,428,800 bytes, and queued loads run newest first (LIFO).
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this
                .getAppContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }
}
