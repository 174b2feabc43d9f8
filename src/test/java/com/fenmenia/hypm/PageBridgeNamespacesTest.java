/*
 * Robolectric tests of the home screen's web page calling the app outside the default bridge
 * namespace. They cover the "echo" namespace through the DSBridge interface, and the
 * downloadattach, sharecard and showattach methods of the RoJsPlugin object registered as
 * "rojsplugin". openHome gives each test fresh storage, storage permissions, a new HyHomeActivity
 * and an empty started-activity queue, and closeHome destroys the screen afterwards. Files are
 * fetched from the class rule's server under FILES.
 */
package com.fenmenia.hypm;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.fenmenia.hypm.activity.HyHomeActivity;
import com.fenmenia.hypm.support.FileUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import wendu.dsbridge.DWebView;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the page's other ways in on the home screen: DSBridge namespace "echo" and the "rojsplugin" interface. */
@RunWith(RobolectricTestRunner.class)
public class PageBridgeNamespacesTest {
    /**
     * Base of the server's file downloads; each test appends a file name and compares the result
     * with the same-named file under stubs/backend/files.
     */
    private static final String FILES = "https://app-pm.property-portal.example/ncapprove/download/file/";
    @ClassRule
    public static final Host.Backend backend = new Host.Backend();
    private ActivityController<HyHomeActivity> controller;
    private HyHomeActivity home;
    private android.webkit.WebView sys;
    private HyHomeActivity.RoJsPlugin plugin;

    @Before
    public void openHome() throws Exception {
        Host.freshStorage();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(HyHomeActivity.class).setup();
        home = controller.get();
        // The screen's webView wraps a platform WebView, whose shadow holds the registered
        // JavaScript interfaces and the evaluated scripts.
        sys = home.webView.getView();
        plugin = (HyHomeActivity.RoJsPlugin) shadowOf(sys).getJavascriptInterface("rojsplugin");
        // Cleared so nextStarted sees only intents started by the plugin call.
        shadowOf(home).clearNextStartedActivities();
    }

    @After
    public void closeHome() {
        controller.destroy();
    }

    @Test
    public void echoNamespaceEchoesSyncAndAsync() throws Exception {
        DWebView.JsInterface page = (DWebView.JsInterface) shadowOf(sys).getJavascriptInterface(DWebView.BRIDGE_NAME);
        // A synchronous call returns its reply directly: code 0 and the data echoed back
        // unchanged.
        JSONObject syn = new JSONObject(page.call("echo.syn", "{\"data\":{\"room\":\"3-201\"}}"));
        assertEquals(0, syn.getInt("code"));
        assertEquals("3-201", syn.getJSONObject("data").getString("room"));

        // _dscbstub names the page callback, here "cb". The asynchronous reply is evaluated as a
        // call to window["cb"] with complete set to true, followed by removing that callback.
        page.call("echo.asyn", "{\"data\":\"你好\",\"_dscbstub\":\"cb\"}");
        assertEquals("window[\"cb\"]({\"data\":\"你好\",\"complete\":true});delete window[\"cb\"];",
                shadowOf(sys).getLastEvaluatedJavascript());
    }

    @Test
    public void downloadattachSavesTheFileUnderItsNameInsideTheDownloadFolder() throws Exception {
        // a name that climbs out of the download folder is refused before anything is fetched
        plugin.downloadattach(FILES + "notice.pdf", "../escaped.pdf");
        // A shown ProgressDialog would mean a download had started, so its absence shows the
        // refusal came first.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog));

        byte[] notice = Files.readAllBytes(Paths.get("stubs/backend/files/notice.pdf"));
        File saved = new File(AppConfig.downloadDir, "物业通知.pdf");
        plugin.downloadattach(FILES + "notice.pdf", "物业通知.pdf");
        // The download completes after the call returns, so the test waits until the saved size
        // equals the source size.
        Host.waitUntil(() -> saved.length() == notice.length);
        assertArrayEquals(notice, Files.readAllBytes(saved.toPath()));
        // The relative name would resolve to the download folder's parent, and nothing may appear
        // there.
        assertFalse(new File(AppConfig.downloadDir, "../escaped.pdf").exists());
    }

    @Test
    public void sharecardDownloadsTheImageAndOpensTheChooser() throws Exception {
        plugin.sharecard(FILES + "share-card.png");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享一下", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File[] saved = new File(AppConfig.downloadDir).listFiles();
        assertEquals(1, saved.length);
        // The saved name is six digits plus .png, not the name in the URL; the folder holds only
        // this one file because storage is fresh.
        assertTrue(saved[0].getName(), saved[0].getName().matches("\\d{6}\\.png"));
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The chooser shares the file through the FileUtils content Uri, not a file path.
        assertEquals(FileUtils.getUriForFile(home, saved[0]), shared);
        assertEquals("content", shared.getScheme());
    }

    @Test
    public void showattachDownloadsAndOpensTheAttachment() throws Exception {
        // showattach saves a byte-for-byte copy of notice.pdf and then opens it with a view intent
        // on its content Uri.
        plugin.showattach(FILES + "notice.pdf", "pdf");
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        File[] saved = new File(AppConfig.downloadDir).listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/notice.pdf")), Files.readAllBytes(saved[0].toPath()));
        assertEquals(FileUtils.getUriForFile(home, saved[0]), view.getData());
        assertEquals("content", view.getData().getScheme());
    }

    /**
     * peek leaves the intent queued while waiting; get then removes and returns it.
     */
    private Intent nextStarted() {
        Host.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }
}
