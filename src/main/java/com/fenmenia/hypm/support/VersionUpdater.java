/*
 * Handles app version checks, APK download and a login-info upload, all as JSON POSTs carrying an
 * X-Access-Token header. checkUpdate sends appDevice 1 and compares the server's major, minor and
 * revise numbers with the installed versionName. When the server version is newer it shows a
 * dialog whose only button starts downloadApk, which streams the APK into AppConfig.storageDir
 * behind a progress dialog and hands it to DirUtils.installApk. requestVersion sends the same
 * request but leaves the reply to the caller, and uploadLoginInfo posts device and account details
 * whose reply is only logged.
 */
package com.fenmenia.hypm.support;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fenmenia.hypm.AppConfig;
import com.fenmenia.hypm.bean.VersionBean;
import com.fenmenia.hypm.callback.JsonResponseCallback;
import com.fenmenia.hypm.gloabal.GlobalConstants;
import com.fenmenia.hypm.gloabal.ROApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpdater  {

    public static void checkUpdate(Activity activity) {
        try {
            JSONObject params = new JSONObject();
            params.put("appDevice", 1);
            // Without a stored access token, no request is sent at all.
            String token = PrefsUtil.getStringPref(ROApplication.appContext, "access_token", "");
            if (StringUtils.isEmpty(token))
                return;

            OkHttpManager.getInstance();
            OkHttpManager.newPostStringBuilder()
                    .url("https://api.property.example/estate/app/getVersion")
                    .addHeader("X-Access-Token", token)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(params.toString())
                    .build()
                    .execute(new JsonResponseCallback<VersionBean>() {
                        @Override
                        public void onResponse(final VersionBean response, int id) {

                            // A response without data ends the check silently.
                            if (response.getData() == null)
                                return;
                            final VersionBean.Data result = response.getData();
                            PackageManager packageManager = activity.getPackageManager();
                            try {
                                String version = packageManager.getPackageInfo(activity.getPackageName(), 0).versionName;
                                // versionName must hold at least three dot-separated integers; for
                                // "2.3.10" this yields 2, 3 and 10.
                                int local_big = Integer.parseInt(version.split("\\.")[0]);
                                int local_mid = Integer.parseInt(version.split("\\.")[1]);

                                int local_small = Integer.parseInt(version.split("\\.")[2]);

                                int server_big = result.getAppMajorVersion();
                                int server_mid = result.getAppMinorVersion();
                                int server_small = result.getAppReviseVersion();
                                // Compares major, then minor, then revise: with local 2.3.10,
                                // server 2.4.0 prompts because 4 > 3, while server 2.3.10 or 2.3.9
                                // does not.
                                if (server_big > local_big || (server_big == local_big && server_mid > local_mid) ||
                                        (server_big == local_big && server_mid == local_mid && server_small > local_small)) {
                                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                                    builder.setTitle("版本升级");
                                    // The dialog is not cancelable and has only a positive button,
                                    // so it closes only by starting the download.
                                    builder.setCancelable(false);
                                    builder.setMessage(result.getAppDesc());
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Passes the same server data on, so the downloaded
                                            // file name reflects the server version.
                                            downloadApk(activity, result);
                                        }
                                    });
                                    androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                // If the package lookup fails, the stack trace is printed and no
                                // dialog appears.
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the same request as checkUpdate but does not check the token, so an empty one is still
     * sent, and the callback decides what to do with the reply.
     */
    public static void requestVersion(JsonResponseCallback<VersionBean> callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("appDevice", 1);
            String token = PrefsUtil.getStringPref(ROApplication.appContext, "access_token", "");
            OkHttpManager.getInstance();
            OkHttpManager.newPostStringBuilder()
                    .url("https://api.property.example/estate/app/getVersion")
                    .addHeader("X-Access-Token", token)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(params.toString())
                    .build()
                    .execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void downloadApk(Activity activity, VersionBean.Data result) {

        // The name is built as major-revise-minor, so major 2, minor 4 and revise 1 give
        // "2-1-4.apk".
        String fileName =result.getAppMajorVersion()+"-"+result.getAppReviseVersion()+"-"+result.getAppMinorVersion()+".apk";
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载更新");
        // The user cannot dismiss the progress dialog; only the success and error callbacks close
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        LogUtils.i("test1",result.getAppDownloadUrl());
        OkHttpManager.newGetBuilder()
                .url(result.getAppDownloadUrl())
                .build()
                .execute(new FileCallBack(AppConfig.storageDir, fileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is scaled as a 0 to 1 fraction against a max of 100, so 0.37
                        // shows as 37.
                        progressDialog.setMax(100);
                        progressDialog.setProgress((int) (100 * progress));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // The downloaded file goes to the installer before the dialog is
                        // dismissed.
                        DirUtils.installApk(response, activity);

                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("test1",e.getMessage());
                        progressDialog.dismiss();
                        // On failure, the dialog closes and a network-failure toast is shown; no
                        // retry is attempted.
                        ToastUtil.showToast("下载失败，请检查网络");
                    }
                });
    }


    /**
     * Sends account, device and version details. The account comes from the v_user_code
     * preference, and the header uses AppConfig.userToken rather than the stored access_token,
     * with no empty-token check.
     */
    public static void uploadLoginInfo(Context context) {

        String userAccount = PrefsUtil.getStringPref(context, "v_user_code", "");
        JSONObject params = new JSONObject();
        try {

            // getIPAddress(true) asks for an IPv4 address.
            params.put("sourceIp", NetworkUtils.getIPAddress(true));
            params.put("appVersion", DirUtils.getAppVersionName(ROApplication.appContext));
            params.put("osVersion", DirUtils.getOsName()+DirUtils.getOsVersion());
            params.put("mobileVendor", DirUtils.getMobileVendor());
            params.put("mobileModel", DirUtils.getMobileModel());
            params.put("userAccount", userAccount);
            params.put("userState", 1);
            params.put("createTime", TimeUtils.getNowString());
            params.put("deviceId", DirUtils.getDeviceId());
            // isSpace is true for null or whitespace-only text, so such a push token is sent as an
            // empty string.
            if (StringUtils.isSpace(AppConfig.pushToken)){
                params.put("pushToken", "");
            }else
            params.put("pushToken", AppConfig.pushToken);

            Log.e("uploadLoginInfo", params.toString());
            OkHttpUtils.postString()
                    .url("https://api.property.example/estate/app/infoUpload")
                    .addHeader("X-Access-Token", AppConfig.userToken)
                    .content(params.toString())
                    .mediaType(GlobalConstants.jsonType)
                    .build()
                    .execute(new StringCallback() {
                        // Both outcomes are only logged; failures are neither retried nor shown to
                        // the user.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("uploadLoginInfo", "用户信息同步错误!");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("uploadLoginInfo", "用户信息同步成功!");

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
