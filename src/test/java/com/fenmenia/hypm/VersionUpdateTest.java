/*
 * Tests the app's update check against a local BackendServer. The first test logs in, opens the
 * home screen and waits for its check to offer the published version once, then accepts. It
 * expects a progress dialog, an install intent for the downloaded package and a non-empty file in
 * AppConfig.storageDir. The second test publishes one version per case and runs two checks, one
 * through VersionUpdater and one through the web page bridge. A higher version must give two
 * offers, while an equal or lower one gives only the up-to-date toast.
 */
package com.fenmenia.hypm;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenmenia.hypm.activity.HyHomeActivity;
import com.fenmenia.hypm.backend.BackendServer;
import com.fenmenia.hypm.support.VersionUpdater;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.freshStorage();
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedWithProgressAndInstalled() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            Host.logIn();
            ActivityController<HyHomeActivity> controller = Robolectric.buildActivity(HyHomeActivity.class).setup();
            HyHomeActivity home = controller.get();
            // Counting exactly one dialog with the expected description shows that the check made
            // on opening offered the update, and did so only once.
            Host.waitUntil(() -> offers("1. 巡检离线记录上传优化\n2. 修复附件下载问题") == 1);
            AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
            // Whatever the home screen started while opening is dropped, so the next started
            // activity read below is the one triggered by the download.
            shadowOf(home).clearNextStartedActivities();
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs the click handler, so the progress dialog exists before
            // it is read.
            shadowOf(Looper.getMainLooper()).idle();
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();

            Intent[] install = new Intent[1];
            // The one-slot array lets the lambda keep the intent it polled, since a local variable
            // captured by a lambda can't be reassigned.
            Host.waitUntil(() -> (install[0] = shadowOf(home).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertEquals(100, progress.getProgress());
            assertFalse(progress.isShowing());
            // A non-empty file proves the bytes were written, not just that progress reached 100.
            assertTrue(new File(AppConfig.storageDir, "2-0-0.apk").length() > 0);
            controller.destroy();
        } finally {
            // Stopping in finally frees the port even when an assertion fails, so later servers
            // can bind it.
            server.stop();
        }
    }

    @Test
    public void onlyAHigherMajorMinorOrReviseIsOffered() throws Exception {
        // no token yet, so the home screen's own check on opening stays quiet
        ActivityController<HyHomeActivity> controller = Robolectric.buildActivity(HyHomeActivity.class).setup();
        HyHomeActivity home = controller.get();
        // The object registered as the _dsbridge JavaScript interface lets the test call
        // getVersion the way the page's script would.
        DWebView.JsInterface page = (DWebView.JsInterface) shadowOf(home.webView.getView()).getJavascriptInterface("_dsbridge");
        // A non-empty second entry means the version must be offered; the cases bracket 1.0.0, so
        // an equal version counts as not newer.
        String[][] cases = {{"1.1.0", "offered"}, {"1.0.1", "offered"}, {"1.0.0", ""}, {"0.9.9", ""}};
        for (String[] c : cases) {
            // Each case gets a new server publishing only its version, and stopping it in finally
            // lets the next case bind port 443 again.
            BackendServer server = BackendServer.start(443, publishing(c[0]));
            try {
                // Each new server starts with an empty token map, so the token from the previous
                // case would be refused.
                Host.logIn();
                // Resetting makes the latest toast belong to this case, and leaves null when no
                // toast is shown.
                ShadowToast.reset();
                VersionUpdater.checkUpdate(home);
                page.call("getVersion", "{\"data\":{},\"_dscbstub\":\"cb\"}");
                // Both checks must have had their replies before dialogs are counted; the wait
                // watches the running calls of OkHttpUtils' shared client.
                Host.waitUntil(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
                boolean offered = !c[1].isEmpty();
                // Dialogs shown in earlier cases stay in the shown list, but each case's
                // description is a distinct "v" plus version, so only this case's offers are
                // counted, one per check.
                assertEquals(c[0], offered ? 2 : 0, offers("v" + c[0]));
                assertEquals(c[0], offered ? null : "当前已是最新版本", ShadowToast.getTextOfLatestToast());
            } finally {
                server.stop();
            }
        }
        controller.destroy();
    }

    /**
     * Counts every dialog shown so far whose standard message view holds exactly this text; a
     * dialog without a message view adds nothing.
     */
    private static int offers(String description) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(android.R.id.message);
            n += m != null && description.equals(m.getText().toString()) ? 1 : 0;
        }
        return n;
    }

    /**
     * Writes a data file publishing one version for appDevice 1, for example "1.0.1" splits into
     * major 1, minor 0, revise 1 with description "v1.0.1". Its filesDir is resolved beside this
     * file.
     */
    private File publishing(String version) throws Exception {
        String[] v = version.split("\\.");
        File data = new File(app.getFilesDir(), "backend-" + version + ".json");
        Files.write(data.toPath(), ("{\"users\": [{\"id\": \"1587201\", \"username\": \"zhangwei\", \"password\": \"Zw@2024pm\","
                + " \"realname\": \"张伟\", \"todoCount\": 7}], \"versions\": [{\"appDevice\": 1, \"appId\": 1,"
                + " \"major\": " + v[0] + ", \"minor\": " + v[1] + ", \"revise\": " + v[2] + ", \"desc\": \"v" + version
                + "\", \"apkFile\": \"hypm.apk\", \"updateTime\": \"2024-06-18 09:30:00\"}], \"filesDir\": \"files\"}")
                .getBytes("UTF-8"));
        return data;
    }
}
