/*
 * Shows the splash layout and records a received-traffic reading and the start time. After 300 ms
 * it opens LoginActivity with LOGOUT_KEY set to true, so the login screen does not auto-submit. It
 * then finishes itself without transition animations.
 */
package com.fenmenia.hypm.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.fenmenia.hypm.AppConfig;
import com.fenmenia.hypm.R;
import com.fenmenia.hypm.gloabal.ROApplication;
import com.fenmenia.hypm.support.PrefsUtil;

import java.util.TimerTask;

public class SplashActivity extends Activity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    private  long rxBytesAtStart=0;
    private  long startTime= 0;


    /**
     * Starts LoginActivity with LOGOUT_KEY true, clears the window enter transition on API 21 and
     * above, and finishes with no animation.
     */
    private void navigateToLogin() {

        PrefsUtil.getStringPref(ROApplication.appContext, "access_token", "");
        PrefsUtil.getStringPref(ROApplication.appContext, "v_user_code", "");
        PrefsUtil.getStringPref(ROApplication.appContext, "", "");

        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(AppConfig.LOGOUT_KEY, true);
        startActivity(intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(null);
        }
        overridePendingTransition(0, 0);
        finish();

    }

    private void initData() {
    }

    /**
     * Returns device-wide received bytes divided by 1024, or 0 when per-app counting reports
     * UNSUPPORTED. For example, 3,145,728 total bytes gives 3072.
     */
    private long getTrafficBytes(){
        long uidRxBytes = TrafficStats.getUidRxBytes(getApplicationInfo().uid);
        if(uidRxBytes == TrafficStats.UNSUPPORTED){
            return 0;
        }
        return  TrafficStats.getTotalRxBytes()/1024;
    }

    private void startSplashTimer() {

        rxBytesAtStart = getTrafficBytes();
        startTime = System.currentTimeMillis();

        // TimerTask is a Runnable, so the Handler runs the navigation on the main thread after 300
        // ms.
        new Handler().postDelayed(new TimerTask() {
            @Override
            public void run() {

                navigateToLogin();
            }
        }, 300);

    }

    @Override
    public void finish() {

        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "step into onCreate");
        this.setContentView(R.layout.activity_splash);
        //设置状态栏颜色
        com.jaeger.library.StatusBarUtil.setColor(this, getResources().getColor(R.color.principal_color),0);
        initData();

        //Navigate to the login screen after a short delay
        startSplashTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "step into onPause");
    }

    @Override
    protected void onResume() {

        Log.e(TAG, "step into onResume");
        super.onResume();
    }

    @Override
    protected void onStart() {

        super.onStart();
        Log.e(TAG, "step into onStart");
    }

    @Override
    protected void onStop() {

        super.onStop();
        Log.e(TAG, "step into onStop");
    }
}
