/*
 * Tests the HyHomeActivity portal screen against the backend server rule, then tests
 * FileNameResolver. After logIn stores a session, the home screen must load the portal URL with
 * the token and the encoded userInfo. It must also copy page titles into its title bar, hide its
 * navigation on the home page, reload on retry, dial tel: links, and download and open attachment
 * links. It must post a notification numbered 7, upload the user's info, remove its cache file and
 * start a foreground service whose notification leads back home. The second test covers file names
 * from URLs and from a Content-Disposition header.
 */
package com.fenmenia.hypm;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenmenia.hypm.activity.HyHomeActivity;
import com.fenmenia.hypm.service.ForegroundService;
import com.fenmenia.hypm.support.FileNameResolver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePortalTest {
    /**
     * The loaded URL is this plus the token and the URL-encoded userInfo as query parameters.
     */
    private static final String HOME = "https://app-pm.property-portal.example/#/home";
    /**
     * Links under this prefix are attachments the screen downloads instead of navigating to.
     */
    private static final String ATTACHMENTS = "https://app-pm.property-portal.example/ncapprove/download/file/";
    /**
     * One server serves every test in the class: started before the first and stopped after the
     * last.
     */
    @ClassRule
    public static final Host.Backend backend = new Host.Backend();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Clears FileProvider's cached roots and points the app's folders at fresh storage before
        // each test.
        Host.freshStorage();
    }

    @Test
    public void homeShowsThePortalDialsOpensAttachmentsAndKeepsTheAppCurrent() throws Exception {
        JSONObject session = Host.logIn();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File cached = new File(app.getCacheDir(), "page.cache");
        // A one-byte marker in the cache folder that must be gone once the home screen has run for
        // a second.
        Files.write(cached.toPath(), new byte[]{1});

        ActivityController<HyHomeActivity> controller = Robolectric.buildActivity(HyHomeActivity.class).setup();
        HyHomeActivity home = controller.get();
        // The assertions work on the real WebView held inside the screen's webView field.
        WebView page = home.webView.getView();
        // Only userInfo passes through Uri.encode, so its JSON braces and quotes arrive
        // percent-encoded while the token is appended as it is.
        assertEquals(HOME + "?token=" + session.getString("token") + "&userInfo=" + Uri.encode(session.getJSONObject("userInfo").toString()),
                shadowOf(page).getLastLoadedUrl());
        assertFalse(page.getSettings().getAllowUniversalAccessFromFileURLs());

        TextView title = home.findViewById(R.id.title_text);
        // A title reported by the page is copied into the screen's title bar.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "物业公告");
        assertEquals("物业公告", title.getText().toString());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Finishing the home URL hides back and close and replaces the page's title with the fixed
        // home title.
        client.onPageFinished(page, HOME);
        assertEquals(View.GONE, home.findViewById(R.id.back_button).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.close_button).getVisibility());
        assertEquals("首页", title.getText().toString());
        home.findViewById(R.id.retry_button).performClick();
        // Retry reloads the current page, once, rather than loading a new URL.
        assertEquals(1, shadowOf(page).getReloadInvocations());

        // Drops the starts recorded during setup, so the next one read is the dial intent.
        shadowOf(home).clearNextStartedActivities();
        // true means the WebView does not load the link; exactly one intent carrying the same tel
        // URI is started instead.
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:95511"));
        assertEquals("tel:95511", shadowOf(home).getNextStartedActivity().getDataString());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(page, ATTACHMENTS + "notice.pdf"));
        Intent[] opened = new Intent[1];
        // The download runs off the main thread; waitUntil idles the looper until the opening
        // intent appears.
        Host.waitUntil(() -> (opened[0] = shadowOf(home).getNextStartedActivity()) != null);
        // The type follows the .pdf extension of the attachment.
        assertEquals("application/pdf", opened[0].getType());
        File saved = new File(AppConfig.downloadDir, opened[0].getData().getLastPathSegment());
        // The saved file must match, byte for byte, the server's file read from a path relative to
        // the working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/notice.pdf")), Files.readAllBytes(saved.toPath()));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Posted by background work after startup, so it is waited for rather than checked at
        // once.
        Host.waitUntil(() -> shadowOf(manager).getAllNotifications().stream().anyMatch(n -> n.number == 7));
        Host.waitUntil(() -> backend.server.lastInfoUpload() != null);
        JSONObject info = new JSONObject(backend.server.lastInfoUpload());
        assertEquals("zhangwei", info.getString("userAccount"));
        assertEquals("1.0.0", info.getString("appVersion"));
        // One more simulated second lets delayed startup work remove the cache marker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(cached.exists());

        Intent service = shadowOf(app).getNextStartedService();
        // Robolectric only records startService, so the recorded service intent is built and
        // created by hand to inspect its foreground notification.
        ForegroundService foreground = Robolectric.buildService(ForegroundService.class, service).create().get();
        Notification notification = shadowOf(foreground).getLastForegroundNotification();
        assertEquals(HyHomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void attachmentNamesComeFromTheServersHeaderElseFromTheUrl() throws Exception {
        // Here notice.pdf resolves to six digits plus .pdf while minutes.docx keeps its name,
        // depending on what the server answers for each.
        assertTrue(FileNameResolver.resolveFileName(ATTACHMENTS + "notice.pdf").matches("\\d{6}\\.pdf"));
        assertEquals("minutes.docx", FileNameResolver.resolveFileName(ATTACHMENTS + "minutes.docx"));

        // a server that names the file without quotes
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", ex -> {
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=minutes.docx");
            // A length of -1 sends no body; only the header matters.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        try {
            String name = FileNameResolver.resolveFileName("http://localhost:" + server.getAddress().getPort() + "/f/1");
            // An unquoted filename in the header still yields six digits plus its .docx extension;
            // the actual name is the assertion message on failure.
            assertTrue(name, name.matches("\\d{6}\\.docx"));
        } finally {
            // stop(0) frees the port at once, also after a failed assertion.
            server.stop(0);
        }
    }
}
