/*
 * Robolectric tests of offline inspection records, kept as InsPointResult rows with photo files in
 * the app's files directory. The main test saves three records through record() and photo(),
 * follows the home screen's prompt into InsListActivity, edits one in InsDetailActivity, then
 * deletes one and uploads the rest. Along the way it checks the list rows, the database through
 * InspectUtils, the photo files, and the forms the Host.Backend server received as clock points.
 * The second test shows that an upload refused for its token leaves the record, its photo and the
 * server's count untouched. The class rule's server is shared by both tests, so its received lists
 * grow across them.
 */
package com.fenmenia.hypm;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenmenia.hypm.activity.HyHomeActivity;
import com.fenmenia.hypm.activity.InsDetailActivity;
import com.fenmenia.hypm.activity.InsListActivity;
import com.fenmenia.hypm.backend.BackendServer;
import com.fenmenia.hypm.backend.MultipartForm;
import com.fenmenia.hypm.bean.InsPointResultBean;
import com.fenmenia.hypm.bridge.InspectUtils;
import com.fenmenia.hypm.database.model.InsPointResult;

import org.junit.ClassRule;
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
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineRecordsTest {
    @ClassRule
    public static final Host.Backend backend = new Host.Backend();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void savedRecordsAreOfferedListedOpenedDeletedAndUploaded() throws Exception {
        // A login comes first because the uploaded forms are expected to carry the user zhangwei.
        Host.logIn();
        // Record a has status 1, b has status 0 with two photos, and c has status 1; the list
        // shows them in this saving order.
        InsPointResult a = record("消防", "一号泵房", "XF-001", 1, photo("a1"));
        InsPointResult b = record("安防", "东门岗亭", "AF-002", 0, photo("b1"), photo("b2"));
        InsPointResult c = record("绿化", "中心花园", "LH-003", 1, photo("c1"));

        ActivityController<HyHomeActivity> home = Robolectric.buildActivity(HyHomeActivity.class).setup();
        // The prompt's count of 3 must match the records just saved; dialogSaying finds the prompt
        // by its exact message text.
        AlertDialog alert = (AlertDialog) dialogSaying("监测到3条离线巡检记录，请点击查看");
        // Cleared so the next started intent can only come from the positive button.
        shadowOf(home.get()).clearNextStartedActivities();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        home.destroy();
        assertEquals(InsListActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<InsListActivity> controller = Robolectric.buildActivity(InsListActivity.class, open).setup();
        InsListActivity list = controller.get();
        ListView listView = list.findViewById(R.id.lv_ins_list);
        // ListView creates no child views without layout, so items are populated before getChildAt
        // is used.
        shadowOf(listView).populateItems();
        assertEquals(3, listView.getCount());
        View row = listView.getChildAt(1);
        assertEquals("安防", text(row, R.id.tv_tree_item_name));
        assertEquals("东门岗亭", text(row, R.id.tv_tree_item_code));
        assertEquals("AF-002", text(row, R.id.tv_tree_item_address));
        // Status 0 shows the abnormal label and status 1 the normal one, as row 0 (record a)
        // confirms.
        assertEquals("异常", text(row, R.id.tv_tree_item_status));
        assertEquals("正常", text(listView.getChildAt(0), R.id.tv_tree_item_status));
        // createTime is in seconds. Multiplying by 1000L in long keeps 1718674200 × 1000 =
        // 1718674200000 from overflowing int, whose maximum is 2147483647. The expected text uses
        // the default time zone, as the row does.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(b.createTime * 1000L)),
                text(row, R.id.tv_tree_item_time));

        shadowOf(list).clearNextStartedActivities();
        // Row 0 is record a; it opens for editing with its fields passed as a serializable bean
        // under "data".
        listView.performItemClick(listView.getChildAt(0), 0, listView.getItemIdAtPosition(0));
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(InsDetailActivity.class.getName(), edit.getComponent().getClassName());
        InsPointResultBean bean = (InsPointResultBean) edit.getSerializableExtra("data");
        assertEquals(a.id, bean.getId());
        assertEquals("XF-001", bean.getXjCode());
        InsDetailActivity detail = Robolectric.buildActivity(InsDetailActivity.class, edit).setup().get();
        ((Switch) detail.findViewById(R.id.ins_opt_res_switch)).setChecked(false);
        ((EditText) detail.findViewById(R.id.ins_desc)).setText("水泵漏水");
        // Turning the result switch off and saving marks a as abnormal with the new note.
        detail.findViewById(R.id.btn_ins_detail_save).performClick();
        // Pausing and resuming the list makes it show the saved change, which the repopulated row
        // 0 then reflects.
        controller.pause().resume();
        shadowOf(listView).populateItems();
        assertEquals("异常", text(listView.getChildAt(0), R.id.tv_tree_item_status));

        // Row 2 is record c; its delete link removes both its row and its photo file.
        listView.getChildAt(2).findViewById(R.id.delete_text_view).performClick();
        assertFalse(new File(c.xjPic).exists());
        assertEquals(2, InspectUtils.getOfflineRecords(app).size());
        assertEquals(2, listView.getAdapter().getCount());

        // The upload shows a progress dialog, read here as the latest dialog.
        list.findViewById(R.id.btn_ins_list_upload).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The upload finishes after the click returns, so the test waits until the list is empty
        // and the dialog has closed.
        Host.waitUntil(() -> listView.getAdapter().getCount() == 0 && !progress.isShowing());
        assertEquals(100, progress.getProgress());
        assertTrue(InspectUtils.getOfflineRecords(app).isEmpty());
        // Uploaded records lose their photo files too, including both of b's.
        assertFalse(new File(a.xjPic).exists() || new File(b.xjPic).exists() || new File(b.xjPic2).exists());
        List<BackendServer.Received> sent = backend.server.clockPoints();
        // Only a and b remain after the delete, so two forms arrive, in list order.
        assertEquals(2, sent.size());
        MultipartForm first = sent.get(0).form;
        // The form sends the type code, not the type name; result 0 and the note come from the
        // edit made in the detail screen.
        assertEquals(Arrays.asList("DT01", "0", "水泵漏水"),
                Arrays.asList(first.field("xjType"), first.field("result"), first.field("note")));
        MultipartForm second = sent.get(1).form;
        assertEquals("zhangwei", sent.get(1).user);
        assertEquals("0", second.field("result"));
        assertEquals("巡检说明 东门岗亭", second.field("note"));
        // Both of b's photos go under the same part name, file1, in xjPic then xjPic2 order, so
        // index 1 holds the bytes of b2.
        assertEquals(2, second.files("file1").size());
        assertArrayEquals("b2".getBytes(), second.files("file1").get(1).bytes);
        controller.destroy();
    }

    @Test
    public void failedUploadsShowTheReasonAndKeepTheRecord() throws Exception {
        InsPointResult rec = record("消防", "一号泵房", "XF-001", 1, photo("a1"));
        // The server's list grows across tests, so the count taken before this test is the
        // baseline.
        int received = backend.server.clockPoints().size();
        ActivityController<InsListActivity> controller = Robolectric.buildActivity(InsListActivity.class).setup();
        View upload = controller.get().findViewById(R.id.btn_ins_list_upload);

        // With an empty token, the upload is refused with a token toast.
        AppConfig.userToken = "";
        upload.performClick();
        Host.waitUntil(() -> "token 失效".equals(ShadowToast.getTextOfLatestToast()));

        // A non-empty token that is not accepted gets the log-in-again toast instead. In both
        // cases the record, its photo and the server's clock-point count stay as they were.
        AppConfig.userToken = "0123456789abcdef";
        upload.performClick();
        Host.waitUntil(() -> "Token失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, InspectUtils.getOfflineRecords(app).size());
        assertTrue(new File(rec.xjPic).exists());
        assertEquals(received, backend.server.clockPoints().size());
        controller.destroy();
    }

    /**
     * Builds and saves one record with a fixed point id of 101, type code DT01, a fixed time, and
     * a description made of a fixed prefix plus the name. photos[0] is required and becomes xjPic;
     * a second photo becomes xjPic2, and any further photos are ignored.
     */
    private InsPointResult record(String type, String name, String code, int status, String... photos) {
        InsPointResult rec = new InsPointResult();
        rec.xjType = type;
        rec.xjName = name;
        rec.xjCode = code;
        rec.xjId = 101;
        rec.xjTypeCode = "DT01";
        rec.xjStatus = status;
        rec.xjDesc = "巡检说明 " + name;
        rec.createTime = 1718674200;
        rec.xjPic = photos[0];
        rec.xjPic2 = photos.length > 1 ? photos[1] : null;
        // save() stores the row; the detail screen's bean is later compared against the id this
        // gives.
        rec.save();
        return rec;
    }

    /**
     * Writes the given text as the file's bytes to files/<content>.jpg and returns its absolute
     * path; reusing a content name overwrites the same file.
     */
    private String photo(String content) throws Exception {
        File f = new File(app.getFilesDir(), content + ".jpg");
        Files.write(f.toPath(), content.getBytes());
        return f.getAbsolutePath();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Searches every dialog shown so far for one whose standard message view holds exactly the
     * given text. Dialogs without that view are skipped, and when nothing matches the test fails
     * with the list of shown dialogs.
     */
    private static Dialog dialogSaying(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(android.R.id.message);
            if (m != null && message.equals(m.getText().toString())) {
                return d;
            }
        }
        throw new AssertionError("no dialog saying " + message + " among " + Arrays.toString(ShadowDialog.getShownDialogs().toArray()));
    }
}
