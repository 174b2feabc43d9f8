/*
 * Robolectric tests of the home screen's web page calling JsBridge methods in the default
 * namespace through the DSBridge interface. Before each test, openHome clears storage, grants
 * camera, storage, phone and audio permissions, and logs in through Host.logIn. It then builds
 * HyHomeActivity and takes the DSBridge interface from its platform WebView. call() sends a
 * method's data with the method name as the callback stub, and done() reads the reply the app
 * evaluates back into the page. Each test therefore pairs an action with its JSON reply, its
 * started intent, or both; the tests cover each bridge method in turn, through to logout.
 */
package com.fenmenia.hypm;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenmenia.hypm.activity.AudioRecordActivity;
import com.fenmenia.hypm.activity.HyHomeActivity;
import com.fenmenia.hypm.activity.LoginActivity;
import com.fenmenia.hypm.backend.BackendServer;
import com.fenmenia.hypm.photo.ResultCodes;
import com.fenmenia.hypm.support.FileUtils;
import com.fenmenia.hypm.support.PrefsUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.json.JSONException;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import wendu.dsbridge.DWebView;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the page calling JsBridge (namespace "") through DSBridge on the home screen; then its rules. */
@RunWith(RobolectricTestRunner.class)
public class PageBridgeTest {
    @ClassRule
    public static final Host.Backend backend = new Host.Backend();
    /**
     * JSON returned by Host.logIn; its token is passed to the methods that take an accessToken.
     */
    private JSONObject login;
    private ActivityController<HyHomeActivity> controller;
    private HyHomeActivity home;
    private android.webkit.WebView sys;
    private DWebView.JsInterface page;

    @Before
    public void openHome() throws Exception {
        Host.freshStorage();
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CALL_PHONE, RECORD_AUDIO);
        login = Host.logIn();
        controller = Robolectric.buildActivity(HyHomeActivity.class).setup();
        home = controller.get();
        sys = home.webView.getView();
        page = (DWebView.JsInterface) shadowOf(sys).getJavascriptInterface(DWebView.BRIDGE_NAME);
        // Cleared so each test's first started intent comes from its own bridge call.
        shadowOf(home).clearNextStartedActivities();
    }

    @After
    public void closeHome() {
        controller.destroy();
    }

    @Test
    public void scannedCodeReachesThePageAsBarcodeAndFormat() throws Exception {
        // getBarCode starts the scanner for a result under LOGIN_REQUEST.
        call("getBarCode", null);
        IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(ResultCodes.LOGIN_REQUEST.intValue(), scan.requestCode);

        Intent scanned = new Intent().putExtra("codedContent", "HYPM-XJ-0001").putExtra("format", "QR_CODE");
        // receiveResult delivers the scanner's extras as if it had returned. codedContent and
        // format become barcode and format in the reply, with code "0" as a string.
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, scanned);
        assertEquals("{\"code\":\"0\",\"msg\":\"二维码获取成功\",\"data\":{\"barcode\":\"HYPM-XJ-0001\",\"format\":\"QR_CODE\"}}",
                done("getBarCode"));
    }

    @Test
    public void callOpensTheDialerWithTheNumber() throws Exception {
        call("call", new JSONObject().put("phone", "057188886666"));
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057188886666", dial.getDataString());
        // no handler was stored by an earlier call, so "拨打成功" goes nowhere
        assertNull(shadowOf(sys).getLastEvaluatedJavascript());
    }

    @Test
    public void setStatusBarColorColoursTheBarAndReplies() throws Exception {
        call("setStatusBarColor", new JSONObject().put("bgColor", "#2E7D32").put("textColor", "#FFFFFF"));
        // The bar colour is set from bgColor as Color.parseColor reads it, and the reply follows
        // at once.
        assertEquals(Color.parseColor("#2E7D32"), home.getWindow().getStatusBarColor());
        assertEquals("{\"code\":\"0\",\"msg\":\"设置成功\"}", done("setStatusBarColor"));
    }

    @Test
    public void shareDownloadsTheImageAndOpensTheChooser() throws Exception {
        call("share", new JSONObject().put("img", "https://app-pm.property-portal.example/ncapprove/download/file/share-card.png"));
        // The reply is evaluated before the download finishes, so done() reads it immediately
        // while the chooser is waited for.
        assertEquals("{\"code\":\"0\",\"msg\":\"分享成功\"}", done("share"));

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File[] saved = home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, saved.length);
        // The image is saved under a .jpg name although its bytes are PNG. A PNG file starts with
        // one non-ASCII byte followed by the letters PNG, which bytes 1 to 3 read.
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertEquals("PNG", new String(Files.readAllBytes(saved[0].toPath()), 1, 3, "US-ASCII"));
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is the FileUtils content Uri of the saved file.
        assertEquals(FileUtils.getUriForFile(home, saved[0]), shared);
        assertEquals("content", shared.getScheme());
    }

    @Test
    public void videoRecordStartsVideoCapture() throws Exception {
        // videoRecord starts the video camera for a result under UPLOAD_START, forwarding path but
        // not accessToken.
        call("videoRecord", new JSONObject().put("path", "inspect").put("fileType", 2)
                .put("accessToken", login.getString("token")).put("source", 0));
        IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        assertEquals(ResultCodes.UPLOAD_START.intValue(), capture.requestCode);
        assertEquals("inspect", capture.intent.getStringExtra("path"));
        assertFalse(capture.intent.hasExtra("accessToken"));
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output file is named ins plus fourteen digits and .mp4.
        assertTrue(output.getPath(), output.getPath().matches(".*/ins\\d{14}\\.mp4"));
    }

    @Test
    public void getVersionRepliesTheLocalVersionThenOffersTheRemoteOne() throws Exception {
        // The home screen shows one alert by itself at start; waiting for it first lets the
        // getVersion alert be counted as the second.
        Host.waitUntil(() -> homeAlerts().size() == 1); // the home screen's own check at start
        call("getVersion", null);
        // The reply carries the installed version, 1.0.0, before the remote offer arrives.
        assertEquals("{\"code\":\"0\",\"msg\":\"获取版本成功\",\"data\":{\"version\":\"1.0.0\"}}", done("getVersion"));

        Host.waitUntil(() -> homeAlerts().size() == 2);
        // Index 1 is the alert raised by getVersion, titled as an upgrade and listing the remote
        // notes.
        Dialog dialog = homeAlerts().get(1);
        assertEquals("版本升级", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("1. 巡检离线记录上传优化\n2. 修复附件下载问题",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void albumSingleAndTakePhoto1OpenAlbumAndCamera() throws Exception {
        // albumSingle opens the content picker and takePhoto1 opens the camera, both under
        // CAMERA_REQUEST.
        call("albumSingle", null);
        IntentForResult album = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        assertEquals(ResultCodes.CAMERA_REQUEST.intValue(), album.requestCode);

        call("takePhoto1", null);
        IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(ResultCodes.CAMERA_REQUEST.intValue(), camera.requestCode);
    }

    @Test
    public void openFileDownloadsTheFileAndOpensIt() throws Exception {
        // With isOpen true, the file is downloaded under a six-digit .pdf name in the download
        // folder and opened by a view intent on its content Uri.
        call("openFile", new JSONObject().put("url", "https://app-pm.property-portal.example/ncapprove/download/file/notice.pdf")
                .put("isOpen", true));
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        File[] saved = new File(AppConfig.downloadDir).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("\\d{6}\\.pdf"));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/notice.pdf")), Files.readAllBytes(saved[0].toPath()));
        assertEquals(FileUtils.getUriForFile(home, saved[0]), view.getData());
        assertEquals("content", view.getData().getScheme());
    }

    @Test
    public void takePhotoWatermarksUploadsAndRepliesTheFilePath() throws Exception {
        // takePhoto starts the camera for a result under UPLOAD_START; the photo's target is
        // mediaDir plus TMP_IMAGE_NAME, passed as a content Uri.
        call("takePhoto", new JSONObject().put("projName", "翠苑").put("fileType", 3).put("path", "inspect").put("source", 1));
        IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(ResultCodes.UPLOAD_START.intValue(), capture.requestCode);
        File taken = new File(AppConfig.mediaDir + AppConfig.TMP_IMAGE_NAME);
        assertEquals(FileUtils.getUriForFile(home, taken), capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // No camera runs, so the test writes a 640 by 480 black JPEG where the camera would have
        // put the photo, then returns RESULT_OK with no data.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Files.write(taken.toPath(), jpeg.toByteArray());
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Watermarking and upload finish after the result is delivered, so the test waits for the
        // reply script.
        Host.waitUntil(() -> shadowOf(sys).getLastEvaluatedJavascript() != null);

        JSONObject reply = new JSONObject(done("takePhoto"));
        assertEquals("0", reply.getString("code"));
        assertEquals("拍照成功", reply.getString("msg"));
        // The server id in the reply also ends the download URL returned as filepath.
        int id = reply.getJSONObject("data").getJSONObject("result").getInt("id");
        assertEquals("https://app-pm.property-portal.example/estate/pms/file/download/" + id,
                reply.getJSONObject("data").getString("filepath"));
        // The test reads upload id − 1, so id 1 is the first upload the server received. The form
        // carries the logged-in user, plus fileType 3, path inspect and source 1 from the call.
        BackendServer.Received sent = backend.server.uploads().get(id - 1);
        assertEquals("zhangwei", sent.user);
        assertEquals("3/inspect/1", sent.form.field("fileType") + "/" + sent.form.field("path") + "/" + sent.form.field("source"));
        // The uploaded name is pm_water_ plus fourteen digits, and the temporary photo is gone
        // after the upload.
        assertTrue(sent.form.files("file").get(0).fileName.matches("pm_water_\\d{14}\\.jpg"));
        assertFalse(taken.exists());
    }

    @Test
    public void audioRecordOpensTheRecorderScreen() throws Exception {
        call("audioRecord", new JSONObject().put("path", "inspect").put("fileType", 4)
                .put("accessToken", login.getString("token")).put("source", 0));
        // audioRecord opens AudioRecordActivity for a result under UPLOAD_FAILED.
        IntentForResult recorder = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AudioRecordActivity.class.getName(), recorder.intent.getComponent().getClassName());
        assertEquals(ResultCodes.UPLOAD_FAILED.intValue(), recorder.requestCode);
    }

    @Test
    public void callProgressCountsDownThenCompletesWithZero() throws Exception {
        // The idle runs the first tick; each later second of looper time sends the next value,
        // counting down from 10 to 0.
        call("callProgress", null);
        shadowOf(Looper.getMainLooper()).idle();
        for (int left = 10; left >= 0; left--) {
            // Progress messages have complete set to false and no delete suffix, so the page's
            // callback stays in place for the next value.
            assertEquals("window[\"callProgress\"]({\"data\":" + left + ",\"complete\":false});",
                    shadowOf(sys).getLastEvaluatedJavascript());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // After the 0 progress message, one more second sends the completion, also 0; done()
        // returns the number's JSON text, "0".
        assertEquals("0", done("callProgress"));
    }

    @Test
    public void testMethodsEcho() throws Exception {
        // The synchronous test methods reply with data carrying fixed suffixes appended to the
        // input.
        assertEquals("页面［syn call］", new JSONObject(page.call("testSyn", "{\"data\":\"页面\"}")).getString("data"));
        assertEquals("testNoArgSyn called [ syn call]", new JSONObject(page.call("testNoArgSyn", null)).getString("data"));
        // The asynchronous ones reply through the callback stub, which done() reads back.
        call("testAsyn", "页面");
        assertEquals("页面 [ asyn call]", done("testAsyn"));
        call("testNoArgAsyn", null);
        assertEquals("testNoArgAsyn   called [ asyn call]", done("testNoArgAsyn"));
    }

    @Test
    public void getPhotosLabels() throws Exception {
        // The album label with mode 1 opens the content picker and stores imagePath in AppConfig.
        call("getPhotos", new JSONObject().put("label", "album").put("mode", 1).put("imagePath", "inspect/a"));
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        assertEquals("inspect/a", AppConfig.imagePath);

        call("getPhotos", new JSONObject().put("label", "camera"));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(home).getNextStartedActivityForResult().intent.getAction());

        call("getPhotos", new JSONObject().put("label", "video"));
        // An unknown label, video, gets an error reply with ret -1; these replies use ret and
        // message keys, not code and msg.
        assertEquals("{\"ret\":\"-1\",\"message\":\"错误的获取照片类型\"}", done("getPhotos"));

        // JSONObject.NULL keeps the label key with a null value, which gets the parameter error
        // reply and toast and starts nothing.
        call("getPhotos", new JSONObject().put("label", JSONObject.NULL));
        assertEquals("{\"ret\":\"-1\",\"message\":\"拍照或图库调用失败,参数错误\"}", done("getPhotos"));
        assertEquals("拍照或图库调用失败,参数错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void loginOutClearsWhatItsTypeSaysAndLeaves() throws Exception {
        // type: prefs left (user_code, v_user_code, user_id, access_token, pwd, autologin_flag), login reopened
        Object[][] cases = {
                {0, ",,,,secret,0", true},
                {2, ",,,,,0", false},
                {1, "zhangwei,zhangwei,,,secret,0", true},
        };
        Application app = RuntimeEnvironment.getApplication();
        for (Object[] c : cases) {
            // Every case starts from the same full set of prefs, so each type's clearing is
            // measured on its own.
            for (String key : new String[]{"user_code", "v_user_code"}) {
                PrefsUtil.putStringPref(app, key, "zhangwei");
            }
            PrefsUtil.putStringPref(app, "user_id", "1587201");
            PrefsUtil.putStringPref(app, "access_token", login.getString("token"));
            PrefsUtil.putStringPref(app, "pwd", "secret");
            PrefsUtil.putUserIntPref(app, "autologin_flag", 1);
            // The same home instance is reused across cases, so its finishing flag is reset before
            // each logout.
            shadowOf(home).resetIsFinishing();

            call("loginOut", new JSONObject().put("type", c[0]));
            // String.join writes a null element as "null", so an empty slot in the expected text
            // means the pref reads back as an empty string. autologin_flag is read directly from
            // the "userID" prefs file, where -1 would mean it is absent.
            String left = String.join(",", PrefsUtil.getStringPref(app, "user_code", null),
                    PrefsUtil.getStringPref(app, "v_user_code", null), PrefsUtil.getStringPref(app, "user_id", null),
                    PrefsUtil.getStringPref(app, "access_token", null), PrefsUtil.getStringPref(app, "pwd", null),
                    String.valueOf(app.getSharedPreferences("userID", 0).getInt("autologin_flag", -1)));
            assertEquals("type " + c[0], c[1], left);
            assertTrue(home.isFinishing());
            Intent next = shadowOf(home).getNextStartedActivity();
            // Types 0 and 1 reopen the login screen with the logout extra set; type 2 finishes
            // home without starting anything.
            if ((Boolean) c[2]) {
                assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
                assertTrue(next.getBooleanExtra(AppConfig.LOGOUT_KEY, false));
            } else {
                assertNull(next);
            }
        }
    }

    /**
     * JSONObject.put with a null value stores nothing, so call(method, null) sends no data key.
     * The callback stub equals the method name, which is what done() looks for.
     */
    private void call(String method, Object data) throws JSONException {
        page.call(method, new JSONObject().put("data", data).put("_dscbstub", method).toString());
    }

    /** The value that completed the page's call of method, as JSON text. */
    private String done(String method) throws JSONException {
        // The reply script looks like window["share"]({"data":…,"complete":true});delete
        // window["share"]; cutting off the head and tail leaves the message object.
        String js = shadowOf(sys).getLastEvaluatedJavascript();
        String head = "window[\"" + method + "\"](";
        String tail = ");delete window[\"" + method + "\"];";
        assertTrue(js, js != null && js.startsWith(head) && js.endsWith(tail));
        JSONObject message = new JSONObject(js.substring(head.length(), js.length() - tail.length()));
        assertTrue(message.getBoolean("complete"));
        Object data = message.get("data");
        // A string data value is returned as is and other values as their JSON text, so an object
        // reply compares in its serialized form and the number 0 as "0".
        return data instanceof String ? (String) data : data.toString();
    }

    /**
     * peek waits without removing; get then takes the intent.
     */
    private Intent nextStarted() {
        Host.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    /** Alert dialogs of this test's home screen (a late reply to an earlier test's screen may show one too). */
    private List<Dialog> homeAlerts() {
        // A dialog's context may wrap the activity; unwrapping stops at home or at a context that
        // is not a wrapper, and only AlertDialogs that reach home count.
        return ShadowDialog.getShownDialogs().stream().filter(d -> {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != home) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            return d instanceof AlertDialog && c == home;
        }).collect(Collectors.toList());
    }
}
