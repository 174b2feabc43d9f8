/*
 * Checks the inspection helpers without screens. InspectUtils must decode the Base64 QR text and
 * parse it into a point record and a type list. Texts with a wrong prefix, too few segments or a
 * non-numeric tail must give null. An InsPointResult must come back unchanged from
 * InsPointResultBean. UriBitmapDecoder must shrink a large JPEG. JsBridge.saveWatermarkPhoto must
 * give an empty path for an image it cannot decode and still delete the temporary capture. QR and
 * jpeg are shared with InspectionTest.
 */
package com.fenmenia.hypm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import com.fenmenia.hypm.bean.InsPointResultBean;
import com.fenmenia.hypm.bean.InsPointTypeBean;
import com.fenmenia.hypm.bridge.InspectUtils;
import com.fenmenia.hypm.bridge.JsBridge;
import com.fenmenia.hypm.database.model.InsPointResult;
import com.fenmenia.hypm.support.UriBitmapDecoder;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static com.fenmenia.hypm.InspectionTest.QR;
import static com.fenmenia.hypm.InspectionTest.jpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class InspectRulesTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.freshStorage();
    }

    /**
     * All seventeen fields in a fixed order, so one list comparison covers every field, including
     * id and both times.
     */
    private static List<Object> fields(InsPointResult r) {
        return Arrays.asList(r.id, r.xjType, r.xjCode, r.xjTypeCode, r.xjTypeName, r.xjId, r.xjName, r.xjPic, r.xjPic2,
                r.xjPic3, r.xjVoice, r.xjVideo, r.xjDesc, r.xjDeal, r.xjStatus, r.createTime, r.updateTime);
    }

    /**
     * Each field gets a distinct, non-default value so a dropped or swapped field shows up; id is
     * left for the caller.
     */
    private InsPointResult record() {
        InsPointResult r = new InsPointResult();
        r.xjType = "消防";
        r.xjCode = "XF-001";
        r.xjTypeCode = "XJ02";
        r.xjTypeName = "专项巡检";
        r.xjId = 42;
        r.xjName = "1号楼消防栓";
        r.xjPic = AppConfig.mediaDir + "a.jpg";
        r.xjPic2 = AppConfig.mediaDir + "b.jpg";
        r.xjPic3 = AppConfig.mediaDir + "c.jpg";
        r.xjVoice = "v.mp3";
        r.xjVideo = "v.mp4";
        r.xjDesc = "水压正常";
        r.xjDeal = "1587201";
        r.xjStatus = 1;
        r.createTime = 1700000000;
        r.updateTime = 1700000500;
        return r;
    }

    @Test
    public void qrTextNeedsThePrefixFiveSegmentsAndANumericTail() throws JSONException {
        // Base64.DEFAULT inserts line breaks into long output, so decodeBase64 must cope with
        // them.
        String encoded = Base64.encodeToString(QR.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        assertEquals(QR, InspectUtils.decodeBase64(encoded));
        // The tail after the last separator becomes the point id; a non-numeric tail such as x
        // gives 0 rather than throwing.
        assertEquals(42, InspectUtils.parseTrailingInt(QR));
        assertEquals(0, InspectUtils.parseTrailingInt("HY&消防&XF-001&泵房&[]&x"));
        assertNull(InspectUtils.parseQrcode("HY&消防&XF-001&泵房&[]&x"));

        InsPointResult point = InspectUtils.parseQrcode(QR);
        // A parsed point has id 0, since it is not yet stored; xjId comes from the tail, 42 here.
        assertEquals(Arrays.asList(0, "消防", "XF-001", "1号楼消防栓", 42),
                Arrays.asList(point.getId(), point.getXjType(), point.getXjCode(), point.getXjName(), point.getXjId()));
        List<InsPointTypeBean> types = InspectUtils.parseQrcodeTypes(QR);
        // Types come out in the order of the JSON array.
        assertEquals(Arrays.asList("日常巡检", "专项巡检"), Arrays.asList(types.get(0).getName(), types.get(1).getName()));

        // A wrong prefix and a text with only four segments are each rejected by both parsers.
        for (String bad : new String[]{QR.replace("HY&", "XY&"), "HY&消防&XF-001&42"}) {
            assertNull(InspectUtils.parseQrcode(bad));
            assertNull(InspectUtils.parseQrcodeTypes(bad));
        }
    }

    @Test
    public void recordAndBeanCarryEveryFieldBothWays() throws Exception {
        InsPointResult r = record();
        // A non-zero id checks that the id crosses the bean too.
        r.id = 7;
        assertEquals(fields(r), fields(InspectUtils.toOfflineRecord(new InsPointResultBean(r))));
    }

    @Test
    public void largePhotoIsDecodedDownSampled() throws Exception {
        File big = jpeg(AppConfig.mediaDir + "big.jpg", 2000, 1500);
        // A 2000 by 1500 source asked for 720 by 1280.
        Bitmap bitmap = UriBitmapDecoder.decodeSampled(app, Uri.fromFile(big), 720, 1280);
        // Up to 1.4 times the target is allowed: for example a sample size of 2 gives 1000 by 750,
        // within 1008 by 1792.
        assertTrue(bitmap.getWidth() + "x" + bitmap.getHeight(),
                bitmap.getWidth() < 2000 && bitmap.getWidth() <= 720 * 1.4 && bitmap.getHeight() <= 1280 * 1.4);
    }

    @Test
    public void undecodablePhotoGivesNoPathAndTheCaptureIsStillRemoved() throws Exception {
        // A plain Activity is enough to host the bridge.
        JsBridge bridge = new JsBridge(Robolectric.buildActivity(Activity.class).setup().get());
        String tmp = AppConfig.mediaDir + AppConfig.TMP_IMAGE_NAME;
        // The temporary capture exists before the call, so its absence afterwards shows that the
        // call removed it.
        jpeg(tmp, 8, 8);
        // The source URI names a file that was never written, so decoding fails and the result is
        // an empty path.
        assertEquals("", bridge.saveWatermarkPhoto(null, Uri.fromFile(new File(AppConfig.mediaDir, "none.jpg")), ""));
        assertFalse(new File(tmp).exists());
    }
}
