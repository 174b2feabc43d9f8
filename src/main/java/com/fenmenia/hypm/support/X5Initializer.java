/*
 * Starts the X5 web engine: it allows core downloads over mobile data, registers a listener that
 * logs download, install and progress events, and calls initX5Environment with a logging callback.
 * AppConfig.x5Initialized is set as soon as that call returns, not from any callback.
 */
package com.fenmenia.hypm.support;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.fenmenia.hypm.AppConfig;

public class X5Initializer {

    public static void initX5(final Context context) {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("test1", "是否使用X5内核" + b);
            }

            @Override
            public void onCoreInitFinished() {
                Log.d("test1", "内核加载完毕");
            }
        };
        //初始化内核，下载失败时重新初始化

        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.d("test1", "是否下载成功:" + i);

                // Any download result other than 200 starts initialization again with fresh
                // logging callbacks, so each failed result starts another round.
                if (i != 200) {
                    QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
                        @Override
                        public void onCoreInitFinished() {
                            Log.d("test1", "内核加载完毕");
                        }

                        @Override
                        public void onViewInitFinished(boolean b) {
                            Log.d("test1", "是否使用X5内核" + b);
                        }
                    });
                }
            }

            @Override
            public void onInstallFinish(int i) {
                Log.d("test1", "是否安装成功:" + i);

            }
            @Override
            public void onDownloadProgress(int i) {
                Log.d("test1", "加载内核进度:" + i );
            }
        });
        QbSdk.initX5Environment(context, cb);

        AppConfig.x5Initialized = true;
    }
}
