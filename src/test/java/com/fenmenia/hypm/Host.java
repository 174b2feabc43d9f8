package com.fenmenia.hypm;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.fenmenia.hypm.backend.BackendServer;
import com.fenmenia.hypm.support.PrefsUtil;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: waiting for the app's background work (OkHttp calls, threads) while the paused main
 * looper runs what they post to it; each test's new folders; the back-end stand-in and a session with it.
 */
public final class Host {

    private Host() {
    }

    /** The back-end stand-in, as a test class's @ClassRule: started before its tests, stopped after them. */
    public static final class Backend extends ExternalResource {
        /**
         * Set by before(); null until the rule has run.
         */
        public BackendServer server;

        @Override
        protected void before() throws Exception {
            server = BackendServer.start();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /**
     * Polls the condition every 10 ms, for up to 20 seconds of wall time.
     */
    public static void waitUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            // The paused main looper runs nothing by itself, so tasks that background work posted
            // are run here between polls.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs what was posted together with the condition, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each test has new folders: the app's folder fields (set once per JVM) and FileProvider's statically cached
     * roots are made to follow them, and the public folders (Downloads) lie under the external storage root, as
     * on a device.
     */
    public static void freshStorage() throws ReflectiveOperationException {
        // FileProvider keeps its path roots per authority in the static sCache. Clearing it makes
        // them be read again against the new folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // storageDir and mediaDir are one folder ending in a slash, because callers append file
        // names directly, as in mediaDir + "a.jpg".
        AppConfig.storageDir = AppConfig.mediaDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/data/com.fenmenia.hypm/";
    }

    /** Logs in to the back-end stand-in as zhangwei, keeps the session as LoginActivity does, gives the result. */
    public static JSONObject logIn() throws Exception {
        String body = new JSONObject().put("username", "zhangwei").put("password", "Zw@2024pm").toString();
        Request login = new Request.Builder().url("https://app.property.example/estate/sys/mLogin")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        // Reads the whole reply; a reply without a result object throws JSONException.
        JSONObject result = new JSONObject(new OkHttpClient().newCall(login).execute().body().string())
                .getJSONObject("result");
        JSONObject user = result.getJSONObject("userInfo");
        Context app = RuntimeEnvironment.getApplication();
        // user_code and v_user_code both receive the username.
        PrefsUtil.putStringPref(app, "access_token", result.getString("token"));
        PrefsUtil.putStringPref(app, "user_code", user.getString("username"));
        PrefsUtil.putStringPref(app, "v_user_code", user.getString("username"));
        PrefsUtil.putStringPref(app, "user_id", user.getString(""));
        PrefsUtil.putStringPref(app, "userInfo", user.toString());
        return result;
    }
}
