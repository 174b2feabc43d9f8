/*
 * Drives the inspection screens with real image decoding. A scan result from LoginActivity must
 * open InsDetailActivity only for a valid point code. The detail screen takes up to three
 * watermarked photos, validates before saving, stores an offline record and updates it when
 * edited. Its photo slots must stay in step with the thumbnails after a delete, and a tapped
 * thumbnail must open full size in ImageViewActivity. The camera and scanner are simulated: their
 * intents are read from the shadow, jpeg writes the camera's file and receiveResult delivers the
 * answer.
 */
package com.fenmenia.hypm;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.fenmenia.hypm.activity.ImageViewActivity;
import com.fenmenia.hypm.activity.InsDetailActivity;
import com.fenmenia.hypm.activity.LoginActivity;
import com.fenmenia.hypm.bean.InsPointResultBean;
import com.fenmenia.hypm.bridge.InspectUtils;
import com.fenmenia.hypm.database.model.InsPointResult;
import com.fenmenia.hypm.support.DateUtil;
import com.fenmenia.hypm.widget.ImageItemView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Graphics as in the app's host (start/AppStart): real image decoding and drawing.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class InspectionTest {

    /**
     * A valid point code: prefix, type, point code, name, a JSON list of two types, and the
     * numeric point id 42.
     */
    static final String QR = "HY&消防&XF-001&1号楼消防栓&[{\"code\":\"XJ01\",\"name\":\"日常巡检\",\"id\":1},"
            + "{\"code\":\"XJ02\",\"name\":\"专项巡检\",\"id\":2}]&42";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Fresh storage per test keeps photos from one test out of the next.
        Host.freshStorage();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Writes a solid-colour JPEG of the given size at JPEG quality 90 and returns the file;
     * InspectRulesTest uses it too.
     */
    static File jpeg(String path, int width, int height) throws IOException {
        File file = new File(path);
        // mkdirs, because the media folder under fresh storage may not exist yet.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 90, 160));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * The scanner's answer carries the text Base64-encoded under codedContent.
     */
    private static Intent scanResult(String text) {
        return new Intent().putExtra("codedContent",
                Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
    }

    /**
     * Opens the detail screen directly: raw QR text and the point id parsed from its tail in a
     * bundle under the bundle extra.
     */
    private static InsDetailActivity openPoint(String qr) {
        Bundle bundle = new Bundle();
        bundle.putString("ins_piont_info", qr);
        // 42 for QR.
        bundle.putInt("point_id", InspectUtils.parseTrailingInt(qr));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsDetailActivity.class);
        intent.putExtra("bundle", bundle);
        return Robolectric.buildActivity(InsDetailActivity.class, intent).setup().get();
    }

    // The camera app writes its picture to the file openCamera named; the screen then gets RESULT_OK.
    private void takePhoto(InsDetailActivity detail) throws IOException {
        // The add button starts the camera for a result.
        detail.findViewById(R.id.ib_ins_image_add).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // An 800 by 600 picture at the temporary capture path.
        jpeg(AppConfig.mediaDir + AppConfig.TMP_IMAGE_NAME, 800, 600);
        // Data is null; the screen reads the file the camera wrote.
        shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The watermarked file is named by the second it was made in; a real camera round trip takes longer.
        String second = DateUtil.formatNow("yyyyMMddHHmmss");
        // Besides waiting for the clock's second to change, waitUntil keeps idling the main
        // looper, so work the screen posts back finishes meanwhile; this costs up to a second per
        // photo.
        Host.waitUntil(() -> !second.equals(DateUtil.formatNow("yyyyMMddHHmmss")));
    }

    @Test
    public void scannedPointCodeOpensItsInspectionScreen() {
        // Opened with LOGOUT_KEY true, as the splash does.
        Intent intent = new Intent(app, LoginActivity.class).putExtra(AppConfig.LOGOUT_KEY, true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The right button starts the scanner, CaptureActivity, for a result.
        login.findViewById(R.id.right_button).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Clears earlier starts so the later checks see only what the scan results start.
        shadowOf(login).clearNextStartedActivities();

        // A non-numeric tail is refused with a toast and starts nothing.
        shadowOf(login).receiveResult(scan.intent, Activity.RESULT_OK, scanResult("HY&消防&XF-001&泵房&[]&x"));
        assertEquals("错误的二维码信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        shadowOf(login).receiveResult(scan.intent, Activity.RESULT_OK, scanResult(QR));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(InsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is built from the very intent login produced, so its extras are the
        // ones login put there.
        InsDetailActivity detail = Robolectric.buildActivity(InsDetailActivity.class, next).setup().get();
        assertEquals("1号楼消防栓", ((TextView) detail.findViewById(R.id.ins_detail_title)).getText().toString());
        assertEquals("XF-001", ((TextView) detail.findViewById(R.id.ins_detail_subtitle)).getText().toString());
        Spinner types = detail.findViewById(R.id.ins_point_type_spinner);
        // Both types from the QR are offered; position 1 is the second one.
        assertEquals(2, types.getAdapter().getCount());
        assertEquals("专项巡检", ((TextView) types.getAdapter().getView(1, null, types)).getText().toString());
    }

    @Test
    public void inspectionIsRecordedWithUpToThreeWatermarkedPhotos() throws Exception {
        InsDetailActivity detail = openPoint(QR);
        for (int i = 0; i < 3; i++) {
            takePhoto(detail);
        }
        ViewGroup thumbnails = detail.findViewById(R.id.ll_ins_images);
        assertEquals(3, thumbnails.getChildCount());
        // A fourth tap only shows a toast and starts no camera.
        detail.findViewById(R.id.ib_ins_image_add).performClick();
        assertEquals("最多上传3张照片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivityForResult());

        ((Switch) detail.findViewById(R.id.ins_opt_res_switch)).setChecked(true);
        // With the switch on and no description, saving is refused and the screen stays open.
        detail.findViewById(R.id.btn_ins_detail_save).performClick();
        assertEquals("请填写巡检说明", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());

        ((Spinner) detail.findViewById(R.id.ins_point_type_spinner)).setSelection(1);
        ((EditText) detail.findViewById(R.id.ins_desc)).setText("水压正常");
        // With a description and the second type chosen, saving finishes the screen and stores one
        // offline record.
        detail.findViewById(R.id.btn_ins_detail_save).performClick();
        assertTrue(detail.isFinishing());
        List<InsPointResult> saved = InspectUtils.getOfflineRecords(app);
        assertEquals(1, saved.size());
        InsPointResult rec = saved.get(0);
        assertEquals(42, rec.getXjId());
        assertEquals("消防", rec.getXjType());
        // Code and name come from the type chosen at position 1.
        assertEquals(Arrays.asList("XJ02", "专项巡检"), Arrays.asList(rec.getXjTypeCode(), rec.getXjTypeName()));
        assertEquals("水压正常", rec.getXjDesc());
        // Status 1 follows the switch being on; the edit below turns it off and expects 0.
        assertEquals(1, rec.getXjStatus());
        assertTrue(rec.getCreateTime() > 0);
        // A new record has no update time; the edit must set one.
        assertEquals(0, rec.updateTime);
        for (String pic : new String[]{rec.getXjPic(), rec.getXjPic2(), rec.getXjPic3()}) {
            // Each slot holds an existing watermarked file under mediaDir whose name starts with
            // pm_water_.
            assertTrue(pic, pic.startsWith(AppConfig.mediaDir + "pm_water_") && new File(pic).isFile());
        }
        // The names differ because takePhoto waits for a new second between photos.
        assertNotEquals(rec.getXjPic(), rec.getXjPic2());
        // The temporary capture is removed once it has been watermarked.
        assertFalse(new File(AppConfig.mediaDir + AppConfig.TMP_IMAGE_NAME).exists());

        Intent edit = new Intent(app, InsDetailActivity.class).putExtra("data", new InsPointResultBean(rec));
        // The edit path passes the stored record as a bean under data instead of the QR bundle,
        // and it must show all three photos.
        InsDetailActivity again = Robolectric.buildActivity(InsDetailActivity.class, edit).setup().get();
        assertEquals(3, ((ViewGroup) again.findViewById(R.id.ll_ins_images)).getChildCount());
        ((EditText) again.findViewById(R.id.ins_desc)).setText("水压偏低");
        ((Switch) again.findViewById(R.id.ins_opt_res_switch)).setChecked(false);
        again.findViewById(R.id.btn_ins_detail_save).performClick();
        saved = InspectUtils.getOfflineRecords(app);
        // Still one record: the edit updates the stored record rather than adding one, keeping
        // createTime and setting updateTime.
        assertEquals(1, saved.size());
        assertEquals("水压偏低", saved.get(0).getXjDesc());
        assertEquals(0, saved.get(0).getXjStatus());
        assertEquals(Arrays.asList("XJ02", "专项巡检"), Arrays.asList(saved.get(0).getXjTypeCode(), saved.get(0).getXjTypeName()));
        assertEquals(rec.getCreateTime(), saved.get(0).getCreateTime());
        assertTrue(saved.get(0).updateTime > 0);
    }

    @Test
    public void photoSlotsFollowTheThumbnailsLeftAfterADelete() throws Exception {
        InsDetailActivity detail = openPoint(QR);
        takePhoto(detail);
        takePhoto(detail);
        ViewGroup thumbnails = detail.findViewById(R.id.ll_ins_images);
        ((ImageItemView) thumbnails.getChildAt(0)).getChildAt(1).performClick();
        // After the delete, a new photo gives two thumbnails again.
        takePhoto(detail);
        String[] shown = new String[2];
        for (int i = 0; i < 2; i++) {
            thumbnails.getChildAt(i).performClick();
            // Each thumbnail tap starts a preview carrying that photo's path, collected here.
            shown[i] = shadowOf(detail).getNextStartedActivity().getStringExtra("pic_pre_path");
        }
        ((EditText) detail.findViewById(R.id.ins_desc)).setText("水压正常");
        detail.findViewById(R.id.btn_ins_detail_save).performClick();

        InsPointResult rec = InspectUtils.getOfflineRecords(app).get(0);
        // The saved slots hold exactly the two shown paths, in any order, and the third slot is
        // empty.
        assertEquals(new HashSet<>(Arrays.asList(shown)), new HashSet<>(Arrays.asList(rec.getXjPic(), rec.getXjPic2())));
        assertNull(rec.getXjPic3());
    }

    @Test
    public void tappedThumbnailIsShownFull() throws Exception {
        // An existing 300 by 200 file named like a watermarked photo.
        File photo = jpeg(AppConfig.mediaDir + "pm_water_1.jpg", 300, 200);
        // The parsed point has no photos; only the first slot is filled.
        InsPointResult rec = InspectUtils.parseQrcode(QR);
        rec.setXjPic(photo.getPath());
        Intent edit = new Intent(app, InsDetailActivity.class).putExtra("data", new InsPointResultBean(rec));
        InsDetailActivity detail = Robolectric.buildActivity(InsDetailActivity.class, edit).setup().get();

        ((ViewGroup) detail.findViewById(R.id.ll_ins_images)).getChildAt(0).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), preview.getComponent().getClassName());
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, preview).setup().get();
        ImageView image = viewer.findViewById(R.id.image_view);
        // The viewer shows the image at its full width of 300, not at thumbnail size.
        assertEquals(300, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
