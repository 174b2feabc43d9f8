/*
 * Checks the app's boot and first screen. It verifies that the manifest's application class is the
 * ROApplication singleton and installed CrashHandler as the default uncaught handler. It also
 * checks that a cookie saved through OkHttpUtils' client can be read back by a new
 * PersistentCookieStore. Finally, after 300 ms of looper time, the launcher splash must start
 * LoginActivity with LOGOUT_KEY set and be finishing.
 */
package com.fenmenia.hypm;

import android.content.Intent;

import com.fenmenia.hypm.activity.LoginActivity;
import com.fenmenia.hypm.activity.SplashActivity;
import com.fenmenia.hypm.crash.CrashHandler;
import com.fenmenia.hypm.gloabal.ROApplication;
import com.fenmenia.hypm.widget.PersistentCookieStore;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensLoginAfterTheSplashAskingToSkipAutoLogin() {
        ROApplication app = (ROApplication) RuntimeEnvironment.getApplication();
        assertSame(app, ROApplication.getInstance());
        // Robolectric has run the application's onCreate before the test, so this holds only if
        // that startup installs CrashHandler's instance.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        HttpUrl server = HttpUrl.get("https://app.property.example/estate/sys/mLogin");
        List<Cookie> session = Collections.singletonList(Cookie.parse(server, "JSESSIONID=5F2A9C; Path=/"));
        // Saving through the shared client's cookie jar and reading through a separate store
        // instance shows that the client's jar writes where any PersistentCookieStore over the app
        // reads.
        OkHttpUtils.getOkHttpClient().cookieJar().saveFromResponse(server, session);
        assertEquals(session, new PersistentCookieStore(app).get(server));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The main looper is paused, so the splash's delayed work runs only when simulated time is
        // advanced here.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Even with a session cookie saved, the splash goes to login with the logout flag true.
        assertTrue(next.getBooleanExtra(AppConfig.LOGOUT_KEY, false));
        assertTrue(splash.isFinishing());
    }
}
