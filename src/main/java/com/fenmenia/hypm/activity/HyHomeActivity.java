/*
 * Hosts the app's web front end in a bridge-enabled web view and connects that page to native
 * features. onCreate prepares the download folder, the views and the web view. initWebView loads
 * the home page with the stored token and user info, routes phone and attachment links to native
 * code, and starts a two-minute to-do count poll and a one-shot cache clear. The back key uses the
 * atHomePage flag, which onPageFinished keeps current. onActivityResult returns chooser, scan and
 * photo results to the page, and downloads are kept to names that resolve inside
 * AppConfig.downloadDir.
 */
package com.fenmenia.hypm.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.fenmenia.hypm.AppConfig;
import com.fenmenia.hypm.R;
import com.fenmenia.hypm.bean.VideoInfo;
import com.fenmenia.hypm.bridge.CacheCleaner;
import com.fenmenia.hypm.bridge.InspectUtils;
import com.fenmenia.hypm.bridge.JsBridge;
import com.fenmenia.hypm.bridge.JsTestBridge;
import com.fenmenia.hypm.database.model.InsPointResult;
import com.fenmenia.hypm.gloabal.ROApplication;
import com.fenmenia.hypm.service.ActivityRegistry;
import com.fenmenia.hypm.service.ForegroundService;
import com.fenmenia.hypm.support.BadgeUtils;
import com.fenmenia.hypm.support.DirUtils;
import com.fenmenia.hypm.support.FileNameResolver;
import com.fenmenia.hypm.support.FileUtils;
import com.fenmenia.hypm.support.OkHttpManager;
import com.fenmenia.hypm.support.PermissionUtil;
import com.fenmenia.hypm.support.PrefsUtil;
import com.fenmenia.hypm.support.ToastUtil;
import com.fenmenia.hypm.support.VersionUpdater;
import com.fenmenia.hypm.photo.ResultCodes;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import runtime.permission.request.PermissionCallback;
import runtime.permission.request.PermissionHelper;

import wendu.dsbridge.DWebView;

/**
 * Implements the click listener for the retry button and the permission-result callback used by
 * the requestPermissions calls below; onCreate registers the live instance in ActivityRegistry
 * under this class.
 */
public class HyHomeActivity extends Activity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Created in onCreate, then destroyed and set to null in onDestroy. onPause, onResume and
     * onKeyDown dereference it without a null check, so they rely on it existing between those two
     * points.
     */
    public DWebView webView;
    /**
     * Parent of the web view; hidden while a full-screen custom view is shown and made visible
     * again in onHideCustomView.
     */
    private FrameLayout webContainer;
    private TextView errorView;
    private TextView retryButton;
    private ImageButton backButton;
    private ImageButton closeButton;
    private TextView titleText;
    private ProgressBar progressBar;
    private WebSettings webSettings;
    /**
     * Overlay that is hidden on every page start and on both entering and leaving full screen.
     */
    RelativeLayout loadingLayout;
    private Context appContext;
    private final String logTag = "HyHomeActivity";
    //全屏时视频加载视图
    private View fullscreenView;
    /**
     * Receives the view the page hands over in onShowCustomView; it is brought to the front while
     * the web container is hidden.
     */
    private FrameLayout fullscreenContainer;
    /**
     * Set true by onPageFinished when the finished URL starts with the home URL, false for any
     * other page; onKeyDown reads it to decide what the back key does.
     */
    private boolean atHomePage = false;
    private boolean pageLoading = false;
    private ProgressDialog downloadDialog;
    private Dialog loadingDialog;
    /**
     * Makes the first finished page, and only that one, dismiss the loading dialog that initViews
     * shows.
     */
    private boolean firstLoad = true;
    private int pendingCount = 0;
    /**
     * Dsbridge object created in configureWebSettings; onActivityResult uses it to send scan and
     * upload results back to the page through commonReturn.
     */
    private com.fenmenia.hypm.bridge.JsBridge bridge;
    private int status = 0;
    /**
     * Last URL reported by onPageFinished; onPause and onResume log it.
     */
    private String currentUrl = "";
    private String backUrl = "";
    List<InsPointResult> insPointResults = null;
    /**
     * Fourteen-digit timestamp pattern (year through second, no separators) in the device locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    private List<VideoInfo> videoInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up its views with findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hyhome);
        Log.e(logTag, "step into onCreate");
        // The web view is built in code rather than inflated; initWebView adds it to webContainer
        // after its settings are applied.
        webView = new DWebView(this);
        // Exposes JsTestBridge to page script under the dsbridge namespace "echo".
        webView.addJavascriptObject(new JsTestBridge(),"echo");

        // Android 4.2 之前默认允许通过 file:// 去访问 file:// 下资源，
        // 而 Android 4.2 及其以上版本则默认禁止通过 file:// 去访问 file:// 下资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            //通过反射调用 setAllowUniversalAccessFromFileURLs 方法
            try {
                // Looked up by reflection so that a settings class without this method only logs
                // NoSuchMethodException instead of failing onCreate.
                Method method = webView.getSettings()
                        .getClass()
                        .getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    // Passing false stops pages loaded from file URLs from reading content from
                    // any other origin.
                    method.invoke(webView.getSettings(), false);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }

        com.jaeger.library.StatusBarUtil.setTransparent(this);
        // The activity itself, used later as the context for badge updates, cache clearing and
        // file URIs.
        appContext = HyHomeActivity.this;

        //动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks for the three network permissions in one request with request code 1.
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.INTERNET);
            permissionList.add(Manifest.permission.ACCESS_NETWORK_STATE);
            permissionList.add(Manifest.permission.ACCESS_WIFI_STATE);
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        }
        //解决7.0以上系统文件有访问权限的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        //附件存放路径
        AppConfig.downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "hypm/";
        // The download folder is created here only if storage permission is already held; the path
        // in AppConfig.downloadDir is set either way, and download calls still validate names
        // against it.
        if (PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            DirUtils.createDir(AppConfig.downloadDir);
        }

        // initViews must run first because initWebView adds the web view to webContainer, and the
        // client callbacks use the title, buttons, progress bar and loading dialog that initViews
        // sets up.
        initViews();    //初始化视图
        initWebView();

        //检查版本更新
        VersionUpdater.checkUpdate(this);
        VersionUpdater.uploadLoginInfo(this);

        // Lets other components reach this running instance through the registry keyed by its
        // class.
        ActivityRegistry.activities.put(HyHomeActivity.class, this);
        // Starts ForegroundService each time the activity is created.
        startService(new Intent(this, ForegroundService.class));
        InspectUtils.showOfflineAlert(this);
    }

    /**
     * Copies the stored token, user code and user info into AppConfig, configures and attaches the
     * web view, loads the home page, installs the page and chrome clients and the download
     * listener, then starts the to-do poll and the delayed cache clear.
     */
    private void initWebView() {
        AppConfig.userToken = PrefsUtil.getStringPref(ROApplication.appContext, "access_token", "");
        AppConfig.userName = PrefsUtil.getStringPref(ROApplication.appContext, "user_code", "");
        AppConfig.userInfo = PrefsUtil.getStringPref(ROApplication.appContext, "userInfo", "");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Allows remote debugging of page content on Android 4.4 and later.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Settings are applied, and cookies and storage are wiped by clearWebData, before the
        // first loadUrl, so the first page starts with no cookies and gets its identity from the
        // URL.
        configureWebSettings();
        //添加布局中
        webContainer.addView(webView);
        // The user info is URL-encoded so that characters such as & or = in it cannot split the
        // query; for example a & inside it becomes %26. The token is appended as stored. Because
        // the query comes after #/home, it is part of the fragment and only the page script reads
        // it.
        webView.loadUrl("https://app-pm.property-portal.example/#/home" + "?token=" + AppConfig.userToken + "&userInfo=" + Uri.encode(AppConfig.userInfo));
        Log.d("test1", "https://app-pm.property-portal.example/#/home");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                Log.d(logTag, "onPageStarted " + url);

                if (url.contains("yth2app.partner-one.example")) {
                    loadingLayout.setVisibility(View.GONE);
                } else if (url.contains("yth.partner-two.example")) {
                    loadingLayout.setVisibility(View.GONE);
                } else if (url.contains("yth2app.partner-two.example")) {
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    loadingLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView webview, String url) {
                super.onPageFinished(webview, url);
                Log.d(logTag, "onPageFinished " + url);
                // Recorded after every finished load, including redirects inside the page.
                currentUrl = url;
                // A prefix match, so the home URL with the token query counts as home, and so does
                // any fragment route that begins with the same text.
                if (url.startsWith("https://app-pm.property-portal.example/#/home")) {
                    backButton.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    titleText.setText("首页");
                    atHomePage = true;
                } else {
                    atHomePage = false;
                }
                // The flag is set false here but is never set to true.
                pageLoading = false;
                // Clearing firstLoad before dismissing keeps later page loads from touching the
                // dialog again.
                if (firstLoad) {
                    firstLoad = false;
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Load errors are only logged; the error and retry views are not shown from here.
                Log.e(logTag, "html receive an error!");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                //ssl 证书错误时不加载页面内容
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.d(logTag, "onPageStarted url_back set to null");
                Log.d(logTag, "shouldOverrideUrlLoading: " + url);
                if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("tel:")) {
                    return false;
                }

                Log.e(logTag, "url startwith :http/https/tel");
                return interceptUrl(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // Saved from the activity when a full-screen view is shown.
            private int originalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            // Callback of the view currently shown full screen; onHideCustomView calls it to tell
            // the page the view was closed.
            private IX5WebChromeClient.CustomViewCallback customViewCallback;

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
                AlertDialog.Builder builder = new AlertDialog.Builder(HyHomeActivity.this);
                builder.setTitle("温馨提示");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        jsResult.confirm();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult jsResult) {
                AlertDialog.Builder builder = new AlertDialog.Builder(HyHomeActivity.this);
                builder.setTitle("警告");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                jsResult.confirm();
                            }
                        });
                builder.setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                jsResult.cancel();
                            }
                        });
                builder.create().show();
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Grants location to every requesting origin without retaining the decision (third
                // argument false), so the prompt callback runs again on the next request.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                progressBar.setProgress(newProgress);
                // The bar hides only at exactly 100 and is shown for any other value, so each new
                // load makes it reappear.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Maps two page titles to fixed headings and otherwise shows the page title as it
                // is.
                if (title.contains("商城接口返回")) {
                    titleText.setText("无权限");
                } else if (title.contains("找不到网页")) {
                    titleText.setText("首页");
                } else {
                    titleText.setText(title);
                }
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onShowCustomView(View paramView, IX5WebChromeClient.CustomViewCallback paramCustomViewCallback) {

                // Only one full-screen view at a time: a second request while one is shown is
                // refused by calling that request's callback at once.
                if (fullscreenView != null) {//视频正在播放
                    paramCustomViewCallback.onCustomViewHidden(); //停止
                } else {
                    // Keeps the view and its callback for onHideCustomView, hides the normal page,
                    // shows the view full screen in landscape and sets the window full-screen
                    // flag.
                    fullscreenView = paramView;
                    customViewCallback = paramCustomViewCallback;
                    originalOrientation = HyHomeActivity.this.getRequestedOrientation();
                    webContainer.setVisibility(View.GONE);
                    fullscreenContainer.addView(fullscreenView);
                    fullscreenContainer.setVisibility(View.VISIBLE);
                    fullscreenContainer.bringToFront();

                    loadingLayout.setVisibility(View.GONE);

                    HyHomeActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }

            @Override
            public void onHideCustomView() {
                // The page container is restored first, even when no custom view is held.
                webContainer.setVisibility(View.VISIBLE);
                if (fullscreenView == null)
                    return;

                fullscreenContainer.removeView(fullscreenView);
                fullscreenView = null;
                fullscreenContainer.setVisibility(View.GONE);
                // Any exception from the page's callback is swallowed so the window flags below
                // are still reset.
                try {
                    customViewCallback.onCustomViewHidden();
                } catch (Exception ignored) {
                }

                HyHomeActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                loadingLayout.setVisibility(View.GONE);
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                // Clears only the full-screen bit in the window attributes, leaving the other
                // flags as they were.
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }

            @Override
            public void onCloseWindow(WebView webView) {
                Log.d(logTag, "关闭窗口了");
                super.onCloseWindow(webView);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Logs the message object the engine passes for the new window, then leaves
                // creation to the default behaviour.
                Log.d(logTag, "打开新窗口了" + resultMsg.obj.toString());
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    HyHomeActivity.this.filePathCallback = filePathCallback;
                    try {
                        Intent intent = fileChooserParams.createIntent();
                        startActivityForResult(intent, 100);
                    } catch (Exception e) {
                        HyHomeActivity.this.filePathCallback = null;
                        filePathCallback.onReceiveValue(null);
                    }
                }
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType, String capture) {
                fileCallback = uploadMsgs;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), 101);
            }
        });

        //观察/监听下载链接
        webView.setDownloadListener(new DownloadHandler());

        //循环获取待办事项
        startTodoTimer();
        //清理缓存
        scheduleCacheClear();
    }

    /**
     * 发送清理缓存消息
     */
    private void scheduleCacheClear() {
        // One-shot: the message is handled by messageHandler one second later, which then calls
        // CacheCleaner.clear.
        messageHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 周期型调用获取待办消息数目
     */
    private void startTodoTimer() {
        // Runs refreshTodoCount on the Timer's own thread, first immediately and then every 120000
        // ms (1000 × 60 × 2).
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                refreshTodoCount();
            }
        };

        todoTimer.schedule(task, 0, 1000 * 60 * 2);
    }

    /**
     * A field initializer, so it exists before onCreate calls startTodoTimer; onDestroy cancels
     * it, and a cancelled Timer cannot take new tasks.
     */
    private Timer todoTimer = new Timer();
    /**
     * Created with no Looper argument, so it binds to the thread that builds the activity, the
     * main thread. Every message, whatever its what value, triggers a cache clear.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 清理缓存
            CacheCleaner.clear(appContext);
        }
    };

    /**
     * Looks up the layout views, attaches this activity as click listener and shows the loading
     * dialog that onPageFinished dismisses on the first load. Back and close buttons get the
     * listener too, but onClick acts only on the retry id.
     */
    private void initViews() {
        webContainer = findViewById(R.id.realwebview);
        errorView = findViewById(R.id.error_view);
        retryButton = findViewById(R.id.retry_button);
        backButton = findViewById(R.id.back_button);
        closeButton = findViewById(R.id.close_button);
        titleText = findViewById(R.id.title_text);
        progressBar = findViewById(R.id.progress_bar);

        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        fullscreenContainer = findViewById(R.id.fullscreen_video_container);
        loadingLayout = findViewById(R.id.loading_container);

        showLoadingDialog("加载中");
    }

    /**
     * 拦截拨打电话以及附件下载地址
     */
    private boolean interceptUrl(String url) {
        // Matching is done on a lower-cased copy so path and extension checks ignore case, while
        // the original URL is what gets opened.
        String urlLowerCase = url.toLowerCase();
        if (urlLowerCase.contains("/ncapprove/download/file/")) {
            //类似加载附件
            com.blankj.utilcode.util.LogUtils.i("test1", "拦截" + urlLowerCase);
            String ext = "";
            // Order matters where one extension is a prefix of another: .docx is tested before
            // .doc, .xlsx before .xls, .pptx before .ppt and .tiff before .tif. For example a URL
            // ending in report.docx gives docx and not doc. If nothing matches, ext stays empty.
            if (urlLowerCase.contains(".docx"))
                ext = "docx";
            else if (urlLowerCase.contains(".doc"))
                ext = "doc";
            else if (urlLowerCase.contains(".xlsx"))
                ext = "xlsx";
            else if (urlLowerCase.contains(".xls"))
                ext = "xls";
            else if (urlLowerCase.contains(".pptx"))
                ext = "pptx";
            else if (urlLowerCase.contains(".ppt"))
                ext = "ppt";
            else if (urlLowerCase.contains(".pdf"))
                ext = "pdf";
            else if (urlLowerCase.contains(".jpg"))
                ext = "jpg";
            else if (urlLowerCase.contains(".jpeg"))
                ext = "jpeg";
            else if (urlLowerCase.contains(".bmp"))
                ext = "bmp";
            else if (urlLowerCase.contains(".tiff"))
                ext = "tiff";
            else if (urlLowerCase.contains(".tif"))
                ext = "tif";
            else if (urlLowerCase.contains(".png"))
                ext = "png";
            // Passes the original-case URL and a null file, so openAttachment hands the URL to
            // JsBridge.openFile.
            openAttachment(url, ext, null);
            return true;
        } else if (url.startsWith("tel:")) {
            // Strips the scheme, so tel:123456 dials 123456.
            callPhone(url.substring("tel:".length()));
            return true;
        }

        return false;
    }

    /**
     * Reads the token fresh from preferences on every call and sends it as a header. A body whose
     * success is true sets the app badge to its result value; for example
     * {"success":true,"result":5} gives 5. success false, a parse error or a network error all set
     * the badge to 0.
     */
    private void refreshTodoCount() {
        final String token = PrefsUtil.getStringPref(ROApplication.appContext, "access_token", "");
        String url = "https://app-pm.property-portal.example/estate/app/getTodoCount";

        OkHttpManager.newGetBuilder().addHeader("x-access-token", token).url(url).build().execute(
                new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(logTag, "get todo_count http response:" + response);
                        int count = 0;
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getBoolean("success")) {
                                count = obj.getInt("result");
                            } else {
                                Log.e(logTag, "");
                            }
                            BadgeUtils.setBadgeCount(appContext, count);
                        } catch (Exception e) {
                            BadgeUtils.setBadgeCount(appContext, 0);
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(logTag, "get todo_count http nerror:" + "https://app-pm.property-portal.example/estate/app/getTodoCount");
                        BadgeUtils.setBadgeCount(appContext, 0);
                        e.printStackTrace();
                    }
                }
        );
    }

    private void configureWebSettings() {
        // Enables script, DOM storage and databases, lets the page open windows and access files,
        // and sets the zoom and viewport behaviour, then registers both native interfaces.
        webSettings = webView.getSettings();

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Web database files live in the app cache directory, so clearing the cache can remove
        // them.
        webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置缓存存储限额8M
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);

        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 不允许混合内容
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //配置地理位置
        webSettings.setDatabaseEnabled(true);        // 启用数据库
        webSettings.setGeolocationEnabled(true);    // 启用地理定位
        // Location permission data is stored in a subfolder of the app cache directory.
        String dir = this.getCacheDir() + "/baidudata";        //设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(dir);

        // 通过支持的手势自动触发缩放
        webSettings.setSupportZoom(true);
        // 让用户可以使用它的内置缩放机制
        webSettings.setBuiltInZoomControls(true);
        // 支持自由度高的缩放功能
        webSettings.setUseWideViewPort(true);
        // 缩放至适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);

        // 对应  h5 js 调用
        webView.addJavascriptInterface(new RoJsPlugin(), "rojsplugin");

        //dsbridge -- js调用
        bridge = new com.fenmenia.hypm.bridge.JsBridge(HyHomeActivity.this);
        // An empty namespace makes the bridge's methods callable from the page without a prefix.
        webView.addJavascriptObject(bridge,"");

        // Runs before initWebView calls loadUrl, so each creation of this activity starts the page
        // with no cookies, storage, history or cache.
        clearWebData(this);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.retry_button) {
            Log.e(logTag, "click retry button");
            //再重新设置url
            webView.reload();
            Log.e(logTag, "webview reload");
            errorView.setVisibility(View.INVISIBLE);
            retryButton.setVisibility(View.INVISIBLE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 分享图片
     */
    private void shareImage(File f, String shareTitle) {
        Uri imageUri = FileUtils.getUriForFile(this, f);
        if (imageUri == null) {
            Log.e(logTag, "share image file open failed!");
            return;
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(shareIntent, shareTitle));
    }

    @Override
    protected void onDestroy() {
        Log.e(logTag, "step into onDestroy");
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();

        WebStorage.getInstance().deleteAllData();

        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);

            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                // removeAllViews on the parent removes every child of that container, not only the
                // web view.
                parent.removeAllViews();
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        if (todoTimer != null) {
            todoTimer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (atHomePage) {
                onBackPressed();
                // Returning false after onBackPressed reports the key as unhandled even though the
                // home intent has already started.
                return false;
            } else {
                webView.goBack();
                Log.e(logTag, "回退了..");
                return true;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && !atHomePage && !webView.canGoBack()) {
            // Loads the home route without the token and user-info query used at startup.
            webView.loadUrl("https://app-pm.property-portal.example/#/home");

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pending callback for the legacy image chooser, answered and cleared under request code 101.
     */
    private ValueCallback fileCallback;
    /**
     * Pending callback for the modern file chooser, set by onShowFileChooser and cleared under
     * request code 100.
     */
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    protected void onPause() {
        // Pauses the web view and its timers while the activity is hidden; onResume resumes them
        // in the opposite order.
        super.onPause();
        Log.e(logTag, "step == webView getUrl url: " + webView.getUrl());
        Log.e(logTag, "step == webView url_loading url: " + currentUrl);
        webView.onPause();
        webView.pauseTimers();
        Log.e(logTag, "step into onPause");

        // Refreshes the badge each time the activity leaves the foreground, in addition to the
        // two-minute poll.
        refreshTodoCount();
    }

    @Override
    protected void onResume() {
        Log.e(logTag, "step into onResume");
        super.onResume();
        webView.resumeTimers();
        webView.onResume();

        Log.e(logTag, "step == onResume webView getUrl url2: " + webView.getUrl());
        Log.e(logTag, "step == onResume webView url_loading url2: " + currentUrl);
        // If another screen stored a different token while this one was hidden, for example after
        // a new login, the home page is reloaded with the new token; TextUtils.equals handles null
        // on either side.
        final String token = PrefsUtil.getStringPref(ROApplication.appContext, "access_token", "");

        if (!TextUtils.equals(token, AppConfig.userToken)) {
            AppConfig.userToken = token;
            webView.loadUrl("https://app-pm.property-portal.example/#/home" + "?token=" + AppConfig.userToken + "&userInfo=" + Uri.encode(AppConfig.userInfo));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(logTag, "step into onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(logTag, "step into onStop");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(logTag, "step into onActivityResult");

        // A successful scan sends the barcode text and format from the intent extras; a cancel
        // sends empty strings with a cancel tip. Either way the page gets an answer through
        // commonReturn.
        if (requestCode == ResultCodes.LOGIN_REQUEST) {
            JSONObject obj = new JSONObject();
            String tip = "";
            if (resultCode == Activity.RESULT_OK) {
                String contents = intent.getStringExtra("codedContent");
                String format = intent.getStringExtra("format");
                try {
                    obj.put("barcode", contents);
                    obj.put("format", format);
                    tip = "二维码获取成功";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    obj.put("barcode", "");
                    obj.put("format", "");
                    tip = "取消扫描";
                } catch (JSONException e) {
                    tip = "取消扫描";
                    e.printStackTrace();
                }
            }

            bridge.commonReturn(obj, tip);
            return;
        } else if (requestCode == 101) {
            // Nothing is delivered when no legacy chooser is waiting.
            if (fileCallback == null) return;

            // Null is sent when the chooser was cancelled or returned no intent.
            Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
            fileCallback.onReceiveValue(result);
            fileCallback = null;
            return;
        } else if (requestCode == 100 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // parseResult returns null when the chooser was cancelled, which the page reads as no
            // selection.
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);

            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        } else if (resultCode == AppConfig.loginCode) {
            // This result code makes the current page load again.
            webView.reload();
        } else if (resultCode == ResultCodes.CAMERA_RESULT
                ) {
            // These result codes are only logged and nothing goes back to the page.
            Log.d(logTag, "resultCode STORAGE_IMAGE: " + resultCode);

        } else if (resultCode == ResultCodes.ALBUM_RESULT
                ) {
            Log.d(logTag, "resultCode STORAGE_IMAGE: " + resultCode);

        } else if (resultCode == ResultCodes.PREVIEW_RESULT
                ) {
            Log.d(logTag, "resultCode STORAGE_VideoJsCall2: " + resultCode);

        } else if (resultCode == ResultCodes.PICKER_REQUEST
                ) {
            Log.d(logTag, "resultCode CALL: " + resultCode);

        } else if (resultCode == ResultCodes.PICKER_RESULT
                ) {
            Log.d(logTag, "resultCode LOCATION: " + resultCode);

        } else if (resultCode == ResultCodes.PERMISSION_REQUEST
                ) {
            Log.d(logTag, "resultCode INSTALL_PACKAGE: " + resultCode);

        } else if (requestCode == ResultCodes.UPLOAD_START
                ) {
            // On success, the photo at the media directory's temporary image name is watermarked
            // by the bridge, then the watermarked file is uploaded as a multipart form with the
            // token header and the AppConfig file type, path and source.
            Log.e(logTag, "requestCode==REQUEST_PERMISSION_CAMERA");
            JSONObject obj = new JSONObject();
            if (resultCode == Activity.RESULT_OK) {
                Uri cameraUri = FileUtils.getUriForFile(this, AppConfig.mediaDir + AppConfig.TMP_IMAGE_NAME);
                String waterPath = bridge.saveWatermarkPhoto(webView, cameraUri, AppConfig.projName);
                // An empty path from saveWatermarkPhoto skips the upload, and the page receives
                // nothing.
                if(!StringUtils.isEmpty(waterPath)){
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("X-Access-Token", AppConfig.userToken);
                    File photoFile = new File(waterPath);
                    OkHttpManager.newPostFormBuilder().
                            url("https://app-pm.property-portal.example/estate/pms/file/upload")
                            .headers(params)
                            .addFile("file", photoFile.getName(), photoFile)
                            .addParams("fileType", String.valueOf(AppConfig.fileType))
                            .addParams("path", AppConfig.uploadPath)
                            .addParams("source", String.valueOf(AppConfig.watermarkSource))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.d("test1", e.toString());
                                }
                                @Override
                                public void onResponse(String response, int id) {
                                    // The local watermarked file is deleted only when a response
                                    // arrives; after a network error it remains on disk.
                                    photoFile.delete();
                                    Log.d("test1", response);
                                    try {
                                        JSONObject obj2 = new JSONObject(response);
                                        // Only code 200 is answered. The response gets a filepath
                                        // built from the download URL and result.id, so an id of
                                        // 42 gives a path ending in /download/42, and the page
                                        // receives the whole object.
                                        if (obj2.getInt("code") == 200) {
                                            obj2.put("filepath", "https://app-pm.property-portal.example/estate/pms/file/download/" + obj2.getJSONObject("result").getInt("id"));
                                            bridge.commonReturn(obj2, "拍照成功");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }

            } else {
                Log.e("test1", "取消拍照");
            }
        } else if (requestCode == ResultCodes.UPLOAD_FAILED
                ) {
            Log.e(logTag, "requestCode==REQUEST_PERMISSION_AUDIO_REC");
            JSONObject obj = new JSONObject();
            if (resultCode == Activity.RESULT_OK) {
                String audioPath = "";
                if (StringUtils.isSpace(audioPath)) {
                    Log.d("test1", "取消录制");
                    return;
                }

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("X-Access-Token", AppConfig.userToken);
                File file = new File(audioPath);
                // Same upload and reply as the photo branch, with a different success tip and
                // without deleting the local file.
                OkHttpManager.newPostFormBuilder().
                        url("https://app-pm.property-portal.example/estate/pms/file/upload")
                        .headers(params)
                        .addFile("file", file.getName(), file)
                        .addParams("fileType", String.valueOf(AppConfig.fileType))
                        .addParams("path", AppConfig.uploadPath)
                        .addParams("source", String.valueOf(AppConfig.watermarkSource))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.d("test1", e.toString());
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                Log.d("test1", response);
                                try {
                                    JSONObject obj2 = new JSONObject(response);
                                    if (obj2.getInt("code") == 200) {
                                        obj2.put("filepath", "https://app-pm.property-portal.example/estate/pms/file/download/" + obj2.getJSONObject("result").getInt("id"));
                                        bridge.commonReturn(obj2, "音频录制成功");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            } else if (resultCode == RESULT_CANCELED) {
                Log.d("test1", "取消录音");
            }
        }
    }

    /**
     * Without mounted external storage it shows a long, centred toast and drops the download;
     * otherwise it hands the URL to FileOpenTask.
     */
    private class DownloadHandler implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Toast tempToast = Toast.makeText(HyHomeActivity.this, "需要SD卡。", android.widget.Toast.LENGTH_LONG);
                tempToast.setGravity(Gravity.CENTER, 0, 0);
                tempToast.show();
                return;
            }
            new FileOpenTask().execute(url);
        }
    }

    /**
     * Builds the open request off the main thread: the extension comes from the URL and a new
     * JsBridge receives JSON with url, isOpen true, ext and empty knowledgeId and localPath. It
     * returns null, and the other overrides only call super.
     */
    private class FileOpenTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urlString) {
            String downloaderUrl = urlString[0];
            String ext = FileUtils.getExtension(downloaderUrl);
            com.fenmenia.hypm.bridge.JsBridge jsBridge = new com.fenmenia.hypm.bridge.JsBridge(HyHomeActivity.this);
            JSONObject msg = new JSONObject();
            Log.e(logTag, "DownloaderTask:" + "url:" + downloaderUrl);
            try {
                msg.put("url", downloaderUrl);
                msg.put("knowledgeId", "");
                msg.put("isOpen", true);
                msg.put("localPath", "");
                msg.put("ext", ext);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jsBridge.openFile(msg.toString(), null);

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Opens a local file in another app through ACTION_VIEW with the MIME type and content URI
     * from FileUtils. If no app can handle it, a toast asks the user to install one.
     */
    protected void openFile(File f) {
        Log.e(logTag, "open file " + f.getAbsolutePath());
        try {
            Intent i = new Intent();
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            i.setAction(android.content.Intent.ACTION_VIEW);
            final String type = FileUtils.getMimeType(f);
            Log.e(logTag, "open file getMIMEType " + type);
            i.setDataAndType(FileUtils.getUriForFile(appContext, f), type);
            // setFlags replaces all earlier flags, so the intent is started with
            // FLAG_ACTIVITY_CLEAR_TOP alone.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);


        } catch (ActivityNotFoundException anfe) {
            ToastUtil.showToast("附件不能打开，请下载相关软件！");
            anfe.printStackTrace();
        }
    }


    /**
     * Without CALL_PHONE it asks for the permission first and dials only in onGranted. A permanent
     * denial opens the app's permission settings with a toast, and a plain denial shows a toast.
     * With the permission held it dials at once. Dialing uses ACTION_VIEW on a tel: URI, and any
     * failure to start it shows a not-supported toast.
     */
    public void callPhone(String tel) {
        if (!PermissionUtil.hasPermission(this, Manifest.permission.CALL_PHONE)) {
            PermissionHelper.with(this)
                    .permission(Manifest.permission.CALL_PHONE)
                    .request(new PermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean permanentlyDenied) {
                            if (permanentlyDenied) {
                                PermissionHelper.openPermissionSettings(HyHomeActivity.this, permissions);
                                ToastUtil.showToast("请先授予应用拨打电话的权限");
                            } else {
                                ToastUtil.showToast("未授予应用拨打电话的权限");
                            }
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + tel));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showToast("抱歉，当前设备不支持拨号功能！");
                                Log.e(logTag, "抱歉，当前设备不支持拨号功能！");
                            }
                        }

                    });
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + tel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("抱歉，当前设备不支持拨号功能！");
                Log.e(logTag, "抱歉，当前设备不支持拨号功能！");
            }
        }
    }

    /**
     * With a null file the URL goes to JsBridge.openFile as JSON with url, isOpen true, ext and
     * empty knowledgeId and localPath; a non-null file is opened directly by openFile. If storage
     * permission is missing, both read and write are requested first, and a denial that is not
     * permanent does nothing.
     */
    public void openAttachment(final String url, final String ext, final File f) {
        if (!PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionHelper.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(new PermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean permanentlyDenied) {
                            if (permanentlyDenied) {
                                ToastUtil.showToast("请先授予应用访问文件存储的权限");
                                PermissionHelper.openPermissionSettings(HyHomeActivity.this, permissions);
                            }
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (f == null) {
                                JsBridge jsBridge = new JsBridge(HyHomeActivity.this);
                                JSONObject msg = new JSONObject();
                                try {
                                    msg.put("url", url);
                                    msg.put("knowledgeId", "");
                                    msg.put("isOpen", true);
                                    msg.put("localPath", "");
                                    msg.put("ext", ext);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                jsBridge.openFile(msg.toString(), null);
                            } else {
                                openFile(f);
                            }
                        }

                    });
        } else {
            if (f == null) {
                JsBridge jsBridge = new JsBridge(HyHomeActivity.this);
                JSONObject msg = new JSONObject();
                try {
                    msg.put("url", url);
                    msg.put("knowledgeId", "");
                    msg.put("isOpen", true);
                    msg.put("localPath", "");
                    msg.put("ext", ext);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                jsBridge.openFile(msg.toString(), null);
            } else {
                openFile(f);
            }
        }
    }

    /**
     * Object registered as rojsplugin; page script calls these methods by name with string
     * arguments.
     */
    public class RoJsPlugin {
        @JavascriptInterface
        public void setbackurl(String backUrl) {
            Log.d(logTag, "setbackurl url_back set to :" + HyHomeActivity.this.backUrl);
        }

        @JavascriptInterface
        public void downloadattach(String attachUrl, String attachName) {
            downloadAttachment(attachUrl, attachName);
        }

        @JavascriptInterface
        public void sharecard(String shareImgUrl) {
            downloadAndShareImage(shareImgUrl, "分享一下");
        }

        @JavascriptInterface
        public void showattach(String atta_url, String ext) {
            // Without write permission it requests read permission under code 1 and continues at
            // once; openAttachment then does its own permission check.
            if (!PermissionUtil.hasPermission(HyHomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(HyHomeActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }

            Log.e(logTag, "showattach " + " atta_url：" + atta_url + ",ext:" + ext);
            openAttachment(atta_url, ext, null);
        }
    }

    /**
     * 下载附件
     *
     * @param attachUrl  下载地址
     * @param attachName 附件名
     */
    protected void downloadAttachment(String attachUrl, String attachName) {
        // Names that do not resolve to a file inside the download folder are refused before any
        // dialog or request is made.
        if (!isInsideDownloadDir(attachName)) {
            Log.e(logTag, "downloadAttachment invalid filename:" + attachName);
            return;
        }
        downloadDialog = new ProgressDialog(HyHomeActivity.this);
        // Horizontal progress dialog that back can cancel; the download keeps running after it is
        // cancelled.
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // 设置ProgressDialog 提示信息
        downloadDialog.setMessage("正在打开");
        // 设置ProgressDialog 是否可以按退回按键取消
        downloadDialog.setCancelable(true);

        downloadDialog.show();

        String sdcardState = Environment.getExternalStorageState();
        Date dt = new Date(System.currentTimeMillis());
        String operTime = dateFormat.format(dt);

        Log.e(logTag, "downLoadResourceOAWithName:" + attachUrl + ",, filename:" + attachName);
        // Saves the response body into AppConfig.downloadDir under attachName; the dialog closes
        // on success or error.
        OkHttpManager.newGetBuilder().url(attachUrl).build().execute(new FileCallBack(AppConfig.downloadDir, attachName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e.getMessage());
                downloadDialog.dismiss();
            }

            @Override
            public void onResponse(File file, int id) {
                Log.e(logTag, file.getAbsolutePath());
                downloadDialog.dismiss();
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                downloadDialog.setMax(100);
                // progress runs from 0 to 1, so 0.375 becomes 37 out of the fixed maximum of 100.
                downloadDialog.setProgress((int) (progress * 100));
            }
        });
    }

    /**
     * 下载图片并分享
     *
     * @param shareImgUrl 图片下载链接
     * @param shareTitle  分享选择窗口标题
     */
    protected void downloadAndShareImage(String shareImgUrl, final String shareTitle) {
        // The file name comes from the URL and passes the same check as attachments before
        // anything is downloaded.
        final String imgName = FileNameResolver.resolveFileName(shareImgUrl);
        Log.e(logTag, "shareImg downLoadImage:" + shareImgUrl + ",, filename:" + imgName);
        if (!isInsideDownloadDir(imgName)) {
            Log.e(logTag, "shareImg invalid filename:" + imgName);
            return;
        }
        OkHttpManager.newGetBuilder().url(shareImgUrl).build().execute(new FileCallBack(AppConfig.downloadDir, imgName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(File file, int id) {
                Log.e(logTag, file.getAbsolutePath());
                // The share chooser opens only after the image has been saved; a download error is
                // only logged.
                shareImage(file, shareTitle);
            }
        });
    }

    /**
     * Accepts a name only if it resolves strictly below the download folder. Both paths are made
     * canonical, so ".." steps and symbolic links are resolved before comparing. For example a.pdf
     * is accepted, ../a.pdf resolves above the folder and is rejected, and "." resolves to the
     * folder itself and fails because the prefix demands a trailing separator. Null, empty names
     * and I/O errors during resolution all return false.
     */
    private boolean isInsideDownloadDir(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return false;
        }
        try {
            File base = new File(AppConfig.downloadDir).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void showLoadingDialog(String message) {
        // The dialog is created once and reused; later calls only change its text and show it
        // again.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.CustomDialog);
            loadingDialog.setContentView(R.layout.loading_dialog);
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        ((TextView) loadingDialog.findViewById(R.id.loading_text)).setText(message);
        loadingDialog.show();
    }

    /**
     * Removes all cookies and web storage, and clears history and cache when the web view exists.
     * createInstance is called before CookieManager is used, as the older cookie API requires.
     */
    public void clearWebData(Context mContext) {
        CookieSyncManager.createInstance(mContext);
        CookieManager.getInstance().removeAllCookie();

        WebStorage.getInstance().deleteAllData();

        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
        }
    }
}
