/*
 * Process-wide startup and shared state. onCreate publishes the application as a static context
 * with a main-thread handler, initialises the DBFlow database, and installs a cookie-persisting
 * OkHttp client into OkHttpUtils. The X5 web engine, Umeng and push start only once the stored
 * privacy-agreement flag is true. getOkHttpClient later builds a second client with timeouts that
 * reuses whichever cookie jar OkHttpUtils holds at that moment, so it shares the persistent
 * cookies only when called after onCreate. notifyHandler lets other threads ask the main thread to
 * register the notification channel.
 */
package com.fenmenia.hypm.gloabal;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.huantansheng.easyphotos.b_2;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.fenmenia.hypm.AppConfig;
import com.fenmenia.hypm.crash.CrashHandler;
import com.fenmenia.hypm.push.PushInit;
import com.fenmenia.hypm.support.X5Initializer;
import com.fenmenia.hypm.widget.PersistentCookieStore;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ROApplication extends Application {

    /**
     * Static so code without a Context can reach the application.
     */
    private static ROApplication instance;

    public static OkHttpClient okHttpClient;
    /**
     * Used by the client getOkHttpClient builds; that method sets its level on every call.
     */
    public static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    /**
     * Builds the shared client on first call, with the cookie jar of the client it replaces, and
     * installs it into OkHttpUtils, so later calls return the same instance. The null check is not
     * synchronized, so two threads calling first at once can each build a client.
     */
    public static OkHttpClient getOkHttpClient(){
        // Runs on every call, not only the first, so the shared interceptor is reset to
        // header-level logging even if a caller changed it.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        if(okHttpClient==null){
            // Connect and read timeouts are 10 000 ms each; the cookie jar is taken from
            // OkHttpUtils's current client, which after onCreate is the persistent one.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new LoggerInterceptor("OKHTTP"))
                    .cookieJar(OkHttpUtils.getOkHttpClient().cookieJar())
                    .build();
            // From here on OkHttpUtils sends requests through this client instead of the one
            // onCreate installed.
            OkHttpUtils.initClient(okHttpClient);
        }
        return okHttpClient;
    }

    /**
     * Returns the running application, which onCreate assigns.
     */
    public static ROApplication getInstance(){
        if(instance==null){
            instance = new ROApplication();
        }
        return instance;
    }

    /**
     * appContext and mainHandler are assigned at the start of onCreate, so they are null before
     * the application is created; mainHandler binds to the main looper because onCreate runs on
     * the main thread.
     */
    public static Context appContext;
    public static Handler mainHandler;
    private NotificationManager notificationManager;

    private int importance = NotificationManager.IMPORTANCE_LOW;
    private String channelId = "xdzc_hypm_channel_id";
    private String channelName = "xdzc_hypm_notification_name";
    NotificationChannel notificationChannel = null;
    private int lockscreenVisibility = Notification.VISIBILITY_PUBLIC;


    //umeng
    public void initUmeng(){
        // Logging is switched on before the privacy check, so it applies even when the rest of
        // initialisation is skipped.
        UMConfigure.setLogEnabled(true);

        // Repeats the agreement check from onCreate, so a direct call cannot start push before the
        // user agrees; the flag defaults to false when never stored.
        if (!SPUtils.getInstance().getBoolean(AppConfig.AGREE_PRIVACY_KEY, false)){
            return;
        }

        UMUtils.isMainProgress(this);
        // Push registration runs on a new background thread so it does not block the caller, and
        // it relies on appContext already being set by onCreate.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PushInit pushInit = new PushInit();
                pushInit.init(appContext);
            }
        }).start();
    }

    /**
     * On Android 8.0 (API 26) and above this registers a high-importance channel with red lights,
     * badges and public lock-screen visibility, under the same id ForegroundService uses; below
     * API 26 no channel is registered.
     */
    public void createNotificationChannel(String notifyStr){
        Notification.Builder builder = new Notification.Builder(this);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知

            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(this).setChannelId(channelId);
        }

    }
    public static Handler notifyHandler;
    @Override
    public void onCreate() {

        super.onCreate();

        // These statics are assigned before any other setup, so code started below, such as the
        // push thread, can use them.
        instance = this;
        appContext = this;
        mainHandler = new Handler();

        Log.e("ROApplication", "step ROApplication: oncreate");
        // DBFlow must be initialised before any database access elsewhere in the app.
        FlowConfig flowConfig = new FlowConfig.Builder(this).build();
        FlowManager.init(flowConfig);

        if (SPUtils.getInstance().getBoolean(AppConfig.AGREE_PRIVACY_KEY, false)){
            X5Initializer.initX5(this);
            initUmeng();
        }

        b_2.e(this);


        // The no-argument Handler binds to the current thread's looper, which here is the main
        // one.
        notifyHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                Log.e("OkHttpUtils", "handleMessage");
                // Codes 2000 and 2001 are handled the same way and any other code is ignored;
                // msg.obj must be non-null because toString is called on it.
                switch (msg.what){
                    case 2000:
                        String notifyStr = msg.obj.toString();
                        notificationManager =
                                (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                        createNotificationChannel(notifyStr);
                        break;
                    case 2001:
                        String notifyStr2 = msg.obj.toString();
                        notificationManager =
                                (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                        createNotificationChannel(notifyStr2);
                        break;
                }
            }
        };
        CrashHandler crashHandler = CrashHandler.getInstance();
        //注册crashHandler
        crashHandler.init(getApplicationContext());

        // Session cookies are kept in the persistent store, so they outlive a restart.
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(getApplicationContext()));
        // This local interceptor shadows the static field, so the level set by getOkHttpClient
        // does not affect it.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // The same interceptor is added at application and network level, so each request's
        // headers are logged twice: once as the app built them and once as sent on the wire. No
        // timeouts are set here, so OkHttp's defaults apply.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(loggingInterceptor)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }
}
