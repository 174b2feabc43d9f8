/*
 * Installs a process-wide handler for uncaught exceptions that records a timestamp and the stored
 * user code, prints the stack trace, then passes the crash on. init() must run before any crash
 * for this to take effect. It remembers whatever default handler was set before and registers the
 * single, eagerly created instance in its place. On a crash, uncaughtException() makes sure the
 * root and log directories exist and fills deviceInfo. It then hands off to the earlier handler,
 * or ends the process itself when there was none.
 */
package com.fenmenia.hypm.crash;

import android.content.Context;
import android.os.Process;

import com.fenmenia.hypm.gloabal.GlobalConstants;
import com.fenmenia.hypm.gloabal.ROApplication;
import com.fenmenia.hypm.support.DirUtils;
import com.fenmenia.hypm.support.PrefsUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * UncaughtException处理类
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {


    /**
     * Created when the class loads, so getInstance() never returns null.
     */
    private static CrashHandler instance = new CrashHandler();
    private Context appContext;
    private HashMap<String, String> deviceInfo;
    private StringBuffer logBuffer;
    /**
     * This is the default handler that was in place before init(). When it is null,
     * uncaughtException() kills the process itself.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;


    private CrashHandler() {
    }


    ////////////////////
    // private methods
    ////////////////////

    // collect crash infomations
    private void collectCrashInfo(Throwable ex) throws IOException {
        // create dirs
        DirUtils.createDir(GlobalConstants.rootDir);
        DirUtils.createDir(GlobalConstants.logDir);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis()));
        // A fresh map is built on every call, so values from an earlier crash are replaced rather
        // than merged.
        deviceInfo = new HashMap<>();
        // Falls back to an empty account when no user code has been stored.
        String user = PrefsUtil.getStringPref(ROApplication.appContext, "user_code", "");
        deviceInfo.put("account", user);
        deviceInfo.put("createtime", time);
    }


    ///////////////////////////////////
    // instance methods
    ///////////////////////////////////

    /**
     * use CrashHandler instance
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * init CrashHandler
     */
    public void init(Context context) {
        // 获取系统默认的UncaughtException处理器
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler must be read before this call. Otherwise defaultHandler would point
        // at this object, and the handoff in uncaughtException() would call itself endlessly.
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.appContext = context.getApplicationContext();
        this.logBuffer = new StringBuffer();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // An IOException while collecting is only printed, so the crash still reaches the handoff
        // below.
        try {
            collectCrashInfo(e);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        // print crash info
        e.printStackTrace();

        // Delegating lets the earlier handler apply its own crash behaviour. Without one, the
        // process is killed so it does not keep running in a broken state.
        if (defaultHandler != null) {
            // allow system to handle crash info
            defaultHandler.uncaughtException(thread, e);
        } else {
            // kill app processs
            Process.killProcess(Process.myPid());
        }
    }
}
