/*
 * Gives JavaScript in the app's WebView access to native features through DSBridge: barcode
 * scanning, dialing, photo, video and audio capture, album picking, sharing, downloading and
 * opening files, status bar color, the version check, logout and exit. Async methods store their
 * CompletionHandler in the single shared callback field, and the commonReturn and
 * commonReturnError helpers complete whichever handler was stored last, so a newer call replaces
 * the handler of an earlier one. Screens started with startActivityForResult report back to the
 * host activity under ResultCodes request codes, not to this class. Capture settings travel
 * through static AppConfig fields and a fixed temporary image file in AppConfig.mediaDir, which
 * saveWatermarkPhoto later reads and deletes.
 */
package com.fenmenia.hypm.bridge;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.jaeger.library.StatusBarUtil;
import com.tencent.smtt.sdk.WebView;
import com.fenmenia.hypm.AppConfig;
import com.fenmenia.hypm.activity.AudioRecordActivity;
import com.fenmenia.hypm.activity.LoginActivity;
import com.fenmenia.hypm.bean.OpenFileBean;
import com.fenmenia.hypm.bean.VersionBean;
import com.fenmenia.hypm.callback.JsonResponseCallback;
import com.fenmenia.hypm.gloabal.ROApplication;
import com.fenmenia.hypm.support.DateUtil;
import com.fenmenia.hypm.support.DirUtils;
import com.fenmenia.hypm.support.FileNameResolver;
import com.fenmenia.hypm.support.FileUtils;
import com.fenmenia.hypm.support.OkHttpManager;
import com.fenmenia.hypm.support.PermissionUtil;
import com.fenmenia.hypm.support.PhotoWatermarker;
import com.fenmenia.hypm.support.PrefsUtil;
import com.fenmenia.hypm.support.ShareUtils;
import com.fenmenia.hypm.support.ToastUtil;
import com.fenmenia.hypm.support.VersionUpdater;
import com.fenmenia.hypm.photo.GlideImageLoader;
import com.fenmenia.hypm.photo.PhotoOptions;
import com.fenmenia.hypm.photo.ResultCodes;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.zhy.http.okhttp.callback.FileCallBack;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.List;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * Every intent, permission prompt and dialog here goes through the one activity passed to the
 * constructor, so that activity receives all results.
 */
public class JsBridge {
    Activity activity;
    private boolean flag = false;
    /**
     * File provider authority given only to the EasyPhotos album and camera builders; the direct
     * capture intents build theirs from the package name.
     */
    String authority = "com.fenmenia.hypm.fileprovider";
    private static final String TAG = "b";



    /**
     * The activity must stay alive while bridge calls run, since permission callbacks and
     * downloads use it later.
     */
    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void testNoArgAsyn(Object msg, final CompletionHandler<String> handler) {
        // Echo method for bridge testing that answers at once with a fixed string and ignores msg.
        handler.complete("testNoArgAsyn   called [ asyn call]");
    }

    @JavascriptInterface
    public void testAsyn(Object msg, CompletionHandler<String> handler) {
        // Appends a marker to whatever JavaScript passed, so the round trip of an async argument
        // can be checked.
        handler.complete(msg + " [ asyn call]");
    }

    @JavascriptInterface
    public String testSyn(Object msg) {
        // Synchronous echo whose result goes straight back as the return value of the JavaScript
        // call, with no handler involved.
        return msg + "［syn call］";
    }

    @JavascriptInterface
    public String testNoArgSyn(Object msg) throws JSONException {
        // Ignores msg and returns a fixed string; the declared JSONException is never thrown.
        return "testNoArgSyn called [ syn call]";
    }

    /**
     * 公用返回结果，字符串
     *
     * @param msgString
     */
    @JavascriptInterface
    public void commonReturn(String msgString) {
        // Does nothing when no async call has stored a handler yet, so callers that never set
        // callback get no reply.
        if (callback != null) {
            JSONObject resultJson = new JSONObject();
            try {
                resultJson.put("code", "0");
                resultJson.put("msg", msgString);
                callback.complete(resultJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 公用返回结果，带data的json
     *
     * @param msgString
     */
    @JavascriptInterface
    public void commonReturn(JSONObject dataJson, String msgString) {
        // Same reply as the string form, with dataJson nested under "data" and the full reply
        // logged first.
        if (callback != null) {
            JSONObject resultJson = new JSONObject();
            try {
                resultJson.put("code", "0");
                resultJson.put("msg", msgString);
                resultJson.put("data", dataJson);
                Log.e(TAG, "json callback:" + resultJson.toString());
                callback.complete(resultJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 公用返回结果，data带数组
     *
     * @param dataArray
     * @param msgString
     */
    @JavascriptInterface
    public void commonReturn(JSONArray dataArray, String msgString) {
        // Array variant of the reply, for results such as several picked items, placed under
        // "data".
        if (callback != null) {
            JSONObject resultJson = new JSONObject();
            try {
                resultJson.put("code", "0");
                resultJson.put("msg", msgString);
                resultJson.put("data", dataArray);
                callback.complete(resultJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 公用返回错误，-1
     */
    @JavascriptInterface
    public void commonReturnError(String msg) {
        // Error replies use the keys "ret" and "message" rather than "code" and "msg", so the page
        // must check both shapes to tell them apart.
        if (callback != null) {
            JSONObject resultJson = new JSONObject();
            try {
                resultJson.put("ret", "-1");
                resultJson.put("message", msg);
                callback.complete(resultJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * //  唯一回调
     */
    CompletionHandler<Object> callback;


    /**
     * 获取扫码结果
     *
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void getBarCode(Object msg, final CompletionHandler<Object> handler) {
        // The handler is kept for a later reply after the scanner screen closes.
        callback = handler;
        ZxingConfig config = new ZxingConfig();
        config.setFullScreenScan(true);// 是否全屏扫描
        config.setPlayBeep(true);// 是否扫描成功后bi~的声音
        config.setShake(true);// 是否扫描成功后震动
        config.setShowAlbum(false);// 是否显示相册
        final Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("zxingConfig", config);
        // Storage permission is checked here, while the request below asks for the camera; the
        // launch runs either way once a grant callback fires.
        if (!PermissionUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            XXPermissions.with(activity)
                    .permission(Manifest.permission.CAMERA)
                    .request(new OnPermission() {

                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // startActivityWithPermission checks the camera permission again and
                            // starts the scanner under ResultCodes.LOGIN_REQUEST only if it is
                            // granted.
                            startActivityWithPermission(Manifest.permission.CAMERA, intent, ResultCodes.LOGIN_REQUEST);
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // When quick is false nothing is shown and the page gets no reply.
                            if (quick) {
                                ToastUtil.showToast("请先授予应用使用摄像头的权限");
                                XXPermissions.gotoPermissionSettings(activity, denied);
                            }
                        }
                    });
        } else {
            startActivityWithPermission(Manifest.permission.CAMERA, intent, ResultCodes.LOGIN_REQUEST);
        }

    }

    /**
     * Expects msg as JSON with a "phone" key, for example {"phone":"10086"}.
     */
    @JavascriptInterface
    public void call(final Object msg) {
        if (!PermissionUtil.hasPermission(activity, Manifest.permission.CALL_PHONE)) {
            XXPermissions.with(activity).permission(Manifest.permission.CALL_PHONE).request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean isAll) {
                    dialPhone(msg);
                }
                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    if (quick) {
                        XXPermissions.gotoPermissionSettings(activity, denied);
                        ToastUtil.showToast("请先授予应用拨打电话的权限");
                    } else {
                        ToastUtil.showToast("未授予应用拨打电话的权限");
                    }
                }
            });
            // Returns here so the dialer opens only from the grant callback, never before the
            // prompt is answered.
            return;
        }
        dialPhone(msg);
    }


    /**
     * Asks for storage and camera permission together; on grant the capture starts from the
     * callback.
     */
    public void openCameraWithPermission() {
        if (!PermissionUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            XXPermissions.with(activity)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.CAMERA)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            openCamera();
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            if (quick) {
                                ToastUtil.showToast("请先授予应用访问文件存储的权限");
                                XXPermissions.gotoPermissionSettings(activity, denied);
                            }
                        }
                    });
        } else {
            openCamera();
        }
    }

    /**
     * Writes the capture to the fixed temporary file, so each new photo replaces the last one.
     */
    public void openCamera() {
        String dirPath = getStorageDir();
        DirUtils.createDir(dirPath);
        // The old file is removed first, so a cancelled capture leaves no earlier image at the
        // same path to be taken for a new result.
        FileUtils.deleteFile(dirPath + AppConfig.TMP_IMAGE_NAME);
        File file = new File(dirPath, AppConfig.TMP_IMAGE_NAME);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri photoOutputUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoOutputUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        activity.startActivityForResult(intent, ResultCodes.UPLOAD_START);
    }

    /**
     * When per is not granted this only shows the system prompt with request code 1 and returns
     * without starting the intent, so the caller has to try again after the grant.
     */
    public void startActivityWithPermission(String per, Intent intent, Integer requestCode) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{per}, 1);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * 退出应用
     *
     * @param msg
     */
    @JavascriptInterface
    public void exit(Object msg) {
        // Finishes every activity and then ends the process, so the JavaScript call never gets a
        // reply.
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
        System.exit(0);
    }

    /**
     * 拨打电话
     *
     * @param msg
     */
    public void dialPhone(Object msg) {
        // A missing "phone" key or a msg that is not JSON only prints the stack trace; no error
        // reply is sent.
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());
            String phone = jsonObject.getString("phone");
            // ACTION_DIAL opens the dialer with the number filled in and places no call by itself.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)));
            // Replies through the shared callback, so it answers whichever async call stored a
            // handler last.
            commonReturn("拨打成功");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getLocation(Object msg) {

    }

    /**
     * 设置状态栏颜色
     *
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void setStatusBarColor(Object msg, final CompletionHandler<Object> handler) {
        // Expects {"bgColor":..., "textColor":...}; both keys must be present, or the
        // JSONException path runs and no reply is sent.
        callback = handler;
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());
            //传过来的色值
            String bgColor = jsonObject.getString("bgColor");
            String textColor = jsonObject.getString("textColor");
            // parseColor accepts forms like "#RRGGBB" or "#AARRGGBB"; other text throws
            // IllegalArgumentException, which the catch below does not handle.
            final int color = Color.parseColor(bgColor);
            //切换到主线程执行
            activity.runOnUiThread(new TimerTask() {
                @Override
                public void run() {
                    StatusBarUtil.setColor(activity, color, 0);
                }
            });
            // The reply goes out at once, without waiting for the posted color change to run.
            commonReturn("设置成功");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     *
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void share(Object msg, final CompletionHandler<Object> handler) {
        // Expects {"img": ...}; the value and a target file are handed to ShareUtils.
        callback = handler;
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());
            String img = jsonObject.getString("img");
            // The millisecond timestamp gives a new name in the app's own Downloads folder on each
            // call, for example 1700000000000.jpg.
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), TimeUtils.getNowMills() + ".jpg");
            ShareUtils.with(activity).shareImage(
                    img
                    , file
            );
            // The reply is sent as soon as ShareUtils returns, whatever the outcome of the share.
            commonReturn("分享成功");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 录视频
     *
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void videoRecord(Object msg, final CompletionHandler<Object> handler) {
        // Requires the keys "path", "fileType", "accessToken" and "source"; if any is missing the
        // recorder is not started and callback is left unchanged.
        try {

            // 启动视频录制程序
            JSONObject jsonObject = new JSONObject(msg.toString());
            String path = jsonObject.getString("path");
            int fileType = jsonObject.getInt("fileType");
            String accessToken = jsonObject.getString("accessToken");
            int source = jsonObject.getInt("source");
            callback = handler;
            // The video goes under the shared media directory, which is created first if needed.
            String dirPath = getStorageDir();
            DirUtils.createDir(dirPath);

            // The name is the prefix, a 14-digit yyyyMMddHHmmss stamp and the suffix, for example
            // "ins" + stamp + ".mp4". Two calls within the same second get the same name.
            String fileName = buildFileName(".mp4", "ins");
            File file = new File(dirPath, fileName);
            // The FileProvider handling below follows the same rule as in openCamera.
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri photoOutputUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoOutputUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }

            // These values go out as extras on the capture intent; the access token stays in the app,
            // since whichever camera app answers the intent reads them.
            intent.putExtra("path", path);
            intent.putExtra("fileType", fileType);
            intent.putExtra("source", source);
            // The result arrives with ResultCodes.UPLOAD_START, the same code the photo captures
            // use.
            activity.startActivityForResult(intent, ResultCodes.UPLOAD_START);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The suffix comes first in the parameter list but last in the result, so arguments must be
     * passed as (suffix, prefix).
     */
    private String buildFileName(String suffix, String prefix) {
        String timeStamp = DateUtil.formatNow("yyyyMMddHHmmss");
        return prefix + timeStamp + suffix;
    }

    /**
     * Every capture and watermark path is built from this directory, and callers append file names
     * by plain string joining, so it must end with a separator.
     */
    String getStorageDir() {
        return AppConfig.mediaDir;
    }

    /**
     * 给照片加水印并保存，失败时返回空字符串
     */
    public String saveWatermarkPhoto(WebView view, Uri uri, String content) {
        // timeStamp names the output file, while time is the text drawn onto the photo, such as
        // "2020/01/02 03:04".
        String timeStamp = DateUtil.formatNow("yyyyMMddHHmmss");
        String time = DateUtil.formatNow("yyyy/MM/dd HH:mm");
        String dirPath = getStorageDir();
        // Joined without a separator, which relies on the storage directory ending in one.
        String filePath = dirPath + "pm_water_" + timeStamp + ".jpg";
        // The returned instance is discarded; the call runs before the static addWatermark and
        // saveBitmap calls that follow.
        PhotoWatermarker.getInstance(activity);
        Bitmap bitmap = PhotoWatermarker.addWatermark(uri, "", time, "", content);
        // A null bitmap, or one that could not be written, gives an empty path to the caller. The
        // temporary capture file is deleted in both cases.
        if (bitmap != null && PhotoWatermarker.saveBitmap(filePath, bitmap)) {
            Log.e(TAG, "file_path:" + filePath);
        } else {
            filePath = "";
        }
        // Only the fixed temporary capture file is removed; the uri passed in is left as it is.
        FileUtils.deleteFile(dirPath + AppConfig.TMP_IMAGE_NAME);
        return filePath;
    }


    /**
     * 获取版本信息
     */
    @JavascriptInterface
    public void getVersion(Object msg, final CompletionHandler<Object> handler) {
        // Two things happen in order: the local version name is returned at once, then a server
        // check runs that may show an update dialog.
        callback = handler;
        JSONObject resultJson = new JSONObject();
        final PackageManager packageManager = activity.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            resultJson.put("version", packageInfo.versionName);
            // If getPackageInfo fails, an error reply goes out instead, but the server check below
            // still runs.
            commonReturn(resultJson, "获取版本成功");
        } catch (Exception e) {
            e.printStackTrace();
            commonReturnError("获取版本号失败");
        }
        // The reply was already sent, so this check reports only through toasts and the dialog,
        // never to JavaScript.
        VersionUpdater.requestVersion(new JsonResponseCallback<VersionBean>() {
            @Override
            public void onResponse(VersionBean response, int id) {
                // A reply without data stops here with a toast and no comparison.
                if (response.getData() == null) {
                    ToastUtil.showToast("未查询到版本信息");
                    return;
                }
                final VersionBean.Data data = response.getData();
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
                    //获取本地的版本号
                    String[] localVersions = packageInfo.versionName.split("\\.");
                    // The local versionName must have at least three dot-separated integer parts,
                    // such as "1.2.3"; only NameNotFoundException is caught here, so other forms
                    // throw.
                    int localMajor = Integer.parseInt(localVersions[0]);
                    int localMinor = Integer.parseInt(localVersions[1]);
                    int localRevise = Integer.parseInt(localVersions[2]);
                    //获取远程更新的版本号
                    int appMajorVersion = data.getAppMajorVersion();
                    int appMinorVersion = data.getAppMinorVersion();
                    int appReviseVersion = data.getAppReviseVersion();
                    boolean isUpdate = false;
                    // Compares major, then minor, then revision; local 1.2.3 against remote 1.3.0
                    // updates because minor 3 > 2, and against remote 1.2.3 it does not.
                    if (appMajorVersion > localMajor
                            || (appMajorVersion == localMajor && appMinorVersion > localMinor)
                            || (appMajorVersion == localMajor && appMinorVersion == localMinor && appReviseVersion > localRevise)) {
                        isUpdate = true;
                    }
                    if (isUpdate) {
                        // The dialog cannot be cancelled and has only a confirm button, so the
                        // user can leave it only by starting the download.
                        AlertDialog.Builder ad = new AlertDialog.Builder(activity);
                        ad.setTitle("版本升级");
                        ad.setCancelable(false);
                        ad.setMessage(data.getAppDesc());
                        ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                VersionUpdater.downloadApk(activity, data);
                            }
                        });
                        ad.create().show();
                    } else {
                        ToastUtil.showToast("当前已是最新版本");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 从相册中选取单张
     *
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void albumSingle(Object msg, final CompletionHandler<Object> handler) {
        // Opens the EasyPhotos album with its default count; the pick returns to the activity
        // under ResultCodes.CAMERA_REQUEST.
        callback = handler;
        EasyPhotos.createAlbum(activity, true, false, GlideImageLoader.getInstance())
                .setFileProviderAuthority(authority)
                .start(ResultCodes.CAMERA_REQUEST);
    }

    @JavascriptInterface
    public void getPhotos(Object msg, final CompletionHandler<Object> handler) {
        // Expects JSON that Gson maps to PhotoOptions, with a label of "album" or "camera", a mode
        // and an image path.
        callback = handler;
        try {
            // A null label or mode throws a NullPointerException, which the catch-all below turns
            // into a toast and an error reply.
            PhotoOptions photoOptions = new Gson().fromJson(msg.toString(), PhotoOptions.class);
            String photoType = photoOptions.getLabel();
            Integer mode = photoOptions.getMode();
            // The image path is stored globally before the label is checked, so it is set even
            // when the label is rejected.
            AppConfig.imagePath = photoOptions.getImagePath();

            if (photoType.equals("album")) {
                Log.i("getPhotos--获取相册",new Gson().toJson(photoOptions));
                // Mode 1 keeps the album's default count; any other value, for example 9, is
                // passed to setCount as the number of photos allowed.
                if (1 == mode) {
                    EasyPhotos.createAlbum(activity, true, false, GlideImageLoader.getInstance())
                            .setFileProviderAuthority(authority)
                            .start(ResultCodes.CAMERA_REQUEST);
                } else {
                    EasyPhotos.createAlbum(activity, true, false, GlideImageLoader.getInstance())
                            .setCount(mode)
                            .setFileProviderAuthority(authority)
                            .start(ResultCodes.CAMERA_REQUEST);
                }
            } else if (photoType.equals("camera")) {
                EasyPhotos.createCamera(activity, true)
                        .setFileProviderAuthority(authority)
                        .start(ResultCodes.CAMERA_REQUEST);
            } else {
                // Labels other than "album" and "camera" get an error reply and open nothing.
                commonReturnError("错误的获取照片类型");
            }

        } catch (Exception e) {
            // Logs the failure, shows a toast and sends an error reply to the page.
            Log.i("getPhotos:error", e.toString());
            Toast.makeText(activity, "拍照或图库调用失败,参数错误", Toast.LENGTH_SHORT).show();
            commonReturnError("拍照或图库调用失败,参数错误");
        }
    }

    /**
     * 退出登录，清除本地保存的用户信息
     *
     * @param msg
     */
    @JavascriptInterface
    public synchronized void loginOut(Object msg) {
        // synchronized keeps two logout calls from changing the stored login values at the same
        // time.
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());
            int logoutType = jsonObject.getInt("type");
            LogUtils.i("test1", msg.toString());
            // Type 0 clears the login values, including user_code and v_user_code, and opens the
            // login screen with the logout flag.
            if (logoutType == 0) {
                PrefsUtil.putStringPref(ROApplication.appContext, "user_code", "");
                PrefsUtil.putStringPref(ROApplication.appContext, "user_id", "");
                PrefsUtil.putStringPref(ROApplication.appContext, "v_user_code", "");
                PrefsUtil.putStringPref(ROApplication.appContext, "access_token", "");
                PrefsUtil.putUserIntPref(ROApplication.appContext, "autologin_flag", 0);
                //跳转登录页面的时候带一个参数
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra(AppConfig.LOGOUT_KEY, true);
                activity.startActivity(intent);
                activity.finish();
            } else if (logoutType == 2){
                PrefsUtil.putStringPref(ROApplication.appContext, "user_code", "");
                PrefsUtil.putStringPref(ROApplication.appContext, "v_user_code", "");
                PrefsUtil.putStringPref(ROApplication.appContext, "user_id", "");
                PrefsUtil.putStringPref(ROApplication.appContext, "access_token", "");
                PrefsUtil.putUserIntPref(ROApplication.appContext, "autologin_flag", 0);
                PrefsUtil.putStringPref(ROApplication.appContext, "pwd", "");
                activity.finish();
            } else {
                // Any other type clears only the token, user id and auto-login flag, so the stored
                // user codes stay for the login screen.
                PrefsUtil.putStringPref(ROApplication.appContext, "access_token", "");
                PrefsUtil.putUserIntPref(ROApplication.appContext, "autologin_flag", 0);
                PrefsUtil.putStringPref(ROApplication.appContext, "user_id", "");
                //跳转登录页面的时候带一个参数
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra(AppConfig.LOGOUT_KEY, true);
                activity.startActivity(intent);
                activity.finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure and answers whichever handler an earlier async call
        // stored, since this method takes none.
        commonReturn("返回成功");
    }

    /**
     * 打开文件
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void openFile(Object msg, final CompletionHandler<Object> handler){
        // Expects JSON that maps to OpenFileBean with a url, an optional ext and an isOpen flag.
        callback = handler;
        LogUtils.iTag(TAG,"test1::::3333333:"+msg.toString());
        Gson gson = new Gson();
        OpenFileBean openFileBean = gson.fromJson(msg.toString(), OpenFileBean.class);
        // Without an ext, the extension is taken from the url.
        if (openFileBean.getExt() == null) {
            String ext = FileUtils.getExtension(openFileBean.getUrl());
            openFileBean.setExt(ext);
        }
        // The name comes from the server's reply headers, so it is resolved off the calling thread.
        new Thread(() -> {
            // The downloaded file is saved under this name in AppConfig.downloadDir.
            String fileName = FileNameResolver.resolveFileName(openFileBean.getUrl());
            OkHttpManager.newGetBuilder().url(openFileBean.getUrl()).build().execute(new FileCallBack(AppConfig.downloadDir, fileName) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed download is only logged; the page gets no reply.
                    LogUtils.iTag(TAG, "openFile download failed:" + e);
                }

                @Override
                public void onResponse(File file, int id) {
                    // When isOpen is false the file is only kept in the download folder.
                    if (!openFileBean.isIsOpen()) {
                        return;
                    }
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // Other apps get a content Uri with a read grant and a MIME type from the
                        // file, so the system can pick a viewer.
                        i.setDataAndType(FileUtils.getUriForFile(activity, file), FileUtils.getMimeType(file));
                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(i);
                    } catch (ActivityNotFoundException anfe) {
                        ToastUtil.showToast("附件不能打开，请下载相关软件！");
                    }
                }
            });
        }).start();
    }

    @JavascriptInterface
    public void openPage(Object msg){
    }

    /**
     * 从相机上选取
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void takePhoto1(Object msg, final CompletionHandler<Object> handler) {
        // Skips the permission checks and JSON options of takePhoto and opens the EasyPhotos
        // camera directly.
        callback = handler;
        EasyPhotos.createCamera(activity, true)
                .setFileProviderAuthority(authority)
                .start(ResultCodes.CAMERA_REQUEST);
    }

    @JavascriptInterface
    public void takePhoto(final Object msg, final CompletionHandler<Object> handler) {
        // Asks for storage and camera together; with storage already granted, capture starts at
        // once.
        if (!PermissionUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            XXPermissions.with(activity)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.CAMERA)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            takePhotoWithConfig(msg, handler);
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // Runs the default noPermission handling before the toast.
                            OnPermission.super.noPermission(denied, quick);
                            // When quick is false the call ends here without capture or reply.
                            if (quick) {
                                ToastUtil.showToast("请先授予应用访问文件存储的权限");
                                XXPermissions.gotoPermissionSettings(activity, denied);
                            }
                        }
                    });
        } else {
            takePhotoWithConfig(msg, handler);
        }
    }

    /**
     * Each key is optional; only the keys present overwrite the AppConfig fields, so absent ones
     * keep values set by an earlier call.
     */
    public void takePhotoWithConfig(final Object msg, final CompletionHandler<Object> handler) {
        // 启动摄像程序 拍照
        //  {"projName": "项目名称",
        //    "fileType": "对应接口文档中类型", [选填]
        //    "path": "图片存放的企业云文件ID（projName无效时，才会判断是否有Path这个参数未传则存到默认路径该下）", [选填]
        //    "accessToken": "当前用户的accessToken",[选填]
        //    "source": "0:不加水印  1:加水印"
        //  }
        Log.e(TAG, "takePhoto called");
        // A msg that is not valid JSON sets projName to "NaN" and still goes on to the camera.
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());
            if (jsonObject.has("projName")) {
                AppConfig.projName = jsonObject.getString("projName");
            }
            if (jsonObject.has("path")) {
                AppConfig.uploadPath = jsonObject.getString("path");
            }
            if (jsonObject.has("fileType")) {
                AppConfig.fileType = jsonObject.getInt("fileType");
            }
            if (jsonObject.has("accessToken")) {
                AppConfig.userToken = jsonObject.getString("accessToken");
            }
            if (jsonObject.has("source")) {
                AppConfig.watermarkSource = jsonObject.getInt("source");
            }
        } catch (JSONException e) {
            AppConfig.projName = "NaN";

            Log.e(TAG, "printStackTrace:" + e.toString());
            e.printStackTrace();
        }
        // The handler is stored only after the options are applied, so a later reply goes to this
        // call.
        callback = handler;
        String dirPath = getStorageDir();
        DirUtils.createDir(dirPath);
        // Same temp-file steps as openCamera; the watermark step later reads this file and deletes
        // it.
        FileUtils.deleteFile(dirPath + AppConfig.TMP_IMAGE_NAME);
        File file = new File(dirPath, AppConfig.TMP_IMAGE_NAME);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri photoOutputUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoOutputUri);
        }
        else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        activity.startActivityForResult(intent, ResultCodes.UPLOAD_START);
    }

    @JavascriptInterface
    public void audioRecord(Object msg, final CompletionHandler<Object> handler) {
        // 录音    {"path": "音频存放的企业云位置", "fileType": "对应接口文档中类型","accessToken": "当前用户的accessToken",
        //    "source": "1:表示加水印,0不用加"}

        try {
            // All four keys must be present, or the JSONException path runs and the recorder does
            // not start.
            JSONObject jsonObject = new JSONObject(msg.toString());
            String path = jsonObject.getString("path");
            int fileType = jsonObject.getInt("fileType");
            String accessToken = jsonObject.getString("accessToken");
            int source = jsonObject.getInt("source");
            // The values parsed above do not go to the recorder; only the handler is kept.
            callback = handler;

            String dirPath = getStorageDir();
            DirUtils.createDir(dirPath);
            // The recorder screen returns under ResultCodes.UPLOAD_FAILED, so the result handler
            // has to tell it apart by that code.
            activity.startActivityForResult(new Intent(activity, AudioRecordActivity.class), ResultCodes.UPLOAD_FAILED);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Demonstrates streaming: progress values go out while the JavaScript call stays open, then a
     * final result ends it.
     */
    @JavascriptInterface
    public void callProgress(Object msg, final CompletionHandler<Integer> handler) {
        //定时器
        new CountDownTimer(11000, 1000) {
            // Counts down from 10, dropping by one on each tick about once a second.
            int i = 10;

            @Override
            public void onFinish() {
                // complete ends the call; after it, further progress values cannot reach the page.
                handler.complete(0);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick sends 10, the next 9, and so on; setProgressData does not end the
                // call.
                handler.setProgressData(i--);
            }

        }.start();

    }

}
