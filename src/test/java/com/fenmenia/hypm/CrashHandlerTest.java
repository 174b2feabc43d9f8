/*
 * Checks CrashHandler's behaviour on an uncaught exception from another thread. After init, the
 * exception must reach the handler that was default before init, the same object and only once.
 * CrashHandler's private deviceInfo map must hold the account stored under user_code and a
 * createtime in yyyy-MM-dd HH:mm:ss shape. The real default handler is put back in finally so
 * later tests keep it.
 */
package com.fenmenia.hypm;

import com.fenmenia.hypm.crash.CrashHandler;
import com.fenmenia.hypm.support.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionIsRecordedWithAccountAndTimeThenPassedOn() throws Exception {
        // CrashHandler takes the account from this user_code preference.
        PrefsUtil.putStringPref(RuntimeEnvironment.getApplication(), "user_code", "zhangwei");
        List<Throwable> passedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before init, so init finds this collecting lambda as the previous handler to
        // pass the exception on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
            RuntimeException crash = new IllegalStateException("boom");
            Thread worker = new Thread(() -> {
                throw crash;
            });
            worker.start();
            // The uncaught handler runs on the worker before it dies, so after join the whole
            // chain has finished.
            worker.join();

            assertEquals(1, passedOn.size());
            assertSame(crash, passedOn.get(0));
            Field info = CrashHandler.class.getDeclaredField("deviceInfo");
            info.setAccessible(true);
            Map<?, ?> collected = (Map<?, ?>) info.get(CrashHandler.getInstance());
            assertEquals("zhangwei", collected.get("account"));
            // Only the shape is checked: four-digit year, then two-digit month, day, hour, minute
            // and second.
            assertTrue(String.valueOf(collected.get("createtime")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
