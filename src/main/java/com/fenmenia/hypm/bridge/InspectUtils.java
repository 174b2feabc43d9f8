/*
 * Manages offline inspection records. Records are built from a scanned code string (parseQrcode,
 * parseQrcodeTypes) or from a bean (toOfflineRecord) and stored as InsPointResult rows.
 * getOfflineRecords lists those rows, and showOfflineAlert uses it to prompt the user to open the
 * list screen. submitRecord uploads one record through uploadRecord as a multipart form with up to
 * three photos, and removes the row and its photo files only when the server JSON reports success.
 * The upload blocks, so submitRecord and uploadRecord must run off the main thread.
 */
package com.fenmenia.hypm.bridge;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.StringUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.fenmenia.hypm.activity.InsListActivity;
import com.fenmenia.hypm.bean.InsPointResultBean;
import com.fenmenia.hypm.bean.InsPointTypeBean;
import com.fenmenia.hypm.database.model.InsPointResult;
import com.fenmenia.hypm.support.FileUtils;
import com.fenmenia.hypm.support.PrefsUtil;
import com.fenmenia.hypm.support.DateUtil;
import com.fenmenia.hypm.gloabal.ROApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspectUtils {
    /**
     * The dialog is built only when getOfflineRecords returns at least one row; with none, nothing
     * is shown. The count comes from that same unfiltered query, so it covers every stored row,
     * not just the current user's.
     */
    public static void showOfflineAlert(Context context) {
        List<InsPointResult> records = getOfflineRecords(context);
        if ((records != null) && (records.size() > 0)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("监测到离线巡检数据");
            builder.setMessage("监测到" + records.size() + "条离线巡检记录，请点击查看");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The same context both hosts the dialog and starts InsListActivity, so it has
                    // to be an activity context.
                    Intent intent = new Intent(context, InsListActivity.class);
                    context.startActivity(intent);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }

    //用平台默认字符集还原base64编码的字符串
    public static String decodeBase64(String str) {
        // Base64.decode throws IllegalArgumentException on badly padded input; it is not caught
        // here and reaches the caller.
        byte[] bytes = Base64.decode(str, Base64.DEFAULT);
        return new String(bytes);
    }

    //删除一条数据以及三张存储的照片文件
    public static void deleteRecord(InsPointResult rec) {
        // A null record is ignored. The photo paths are read from the record before rec.delete()
        // removes its row.
        if (rec != null) {
            FileUtils.deleteFile(rec.getXjPic());
            FileUtils.deleteFile(rec.getXjPic2());
            FileUtils.deleteFile(rec.getXjPic3());
            rec.delete();
        }
    }

    public static List<InsPointResult> getOfflineRecords(Context context) {
        //read off-line record one by one
        String userId = PrefsUtil.getStringPref(ROApplication.appContext, "user_id", "");
        // Selects every row without filtering by user. Each record's xjDeal is then overwritten in
        // memory with the stored user_id, or an empty string if none was saved. The change is not
        // written back here, but uploadRecord sends it as the deal field.
        List<InsPointResult> dbIssues = SQLite.select().from(InsPointResult.class).queryList();
        if (dbIssues != null && dbIssues.size() > 0) {
            for (InsPointResult is : dbIssues) {
                is.setXjDeal(userId);
                Log.e("getIssues", is.toString());
            }

            Log.e("getIssues", "已获取"+dbIssues.size()+"条离线记录");
        }
        return dbIssues;
    }

    /**
     * Returns the integer after the last '&', or 0 when that segment is not a number. For example,
     * "HY&A&B&C&[]&42" gives 42 and "12" gives 12 as a single segment. "7&" gives 7 because
     * String.split drops trailing empty strings, and "&" splits to an empty array and takes the
     * else branch.
     */
    public static int parseTrailingInt(String intVal) {
        String[] seq = intVal.split("&");
        if (seq.length > 0) {
            String strVal = seq[seq.length-1];
            int ret = 0;
            try {
                ret = Integer.parseInt(strVal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret;
        } else {
            return 0;
        }
    }

    /**
     * The two fields the bean carries under other names (projName, xjType) are copied back.
     */
    public static InsPointResult toOfflineRecord(InsPointResultBean modelBean) {
        // A null bean gives null. The returned entity is only built here, not saved.
        if (modelBean == null)
            return null;

        InsPointResult ret = new InsPointResult();
        ret.setId(modelBean.getId());
        ret.setXjId(modelBean.getXjId());
        ret.setXjType(modelBean.getProjName());
        ret.setXjTypeCode(modelBean.getXjType());
        ret.setXjTypeName(modelBean.xjTypeName);
        ret.setXjCode(modelBean.getXjCode());
        ret.setXjName(modelBean.getXjName());
        ret.setXjDeal(modelBean.getXjDeal());
        ret.setXjPic(modelBean.getXjPic());
        ret.setXjPic2(modelBean.getXjPic2());
        ret.setXjPic3(modelBean.getXjPic3());
        ret.setXjVoice(modelBean.getXjVoice());
        ret.setXjVideo(modelBean.getXjVideo());
        ret.setXjDesc(modelBean.getXjDesc());
        ret.setXjStatus(modelBean.getXjStatus());
        ret.setCreateTime(modelBean.getCreateTime());
        ret.setUpdateTime(modelBean.getUpdateTime());
        return ret;
    }

    /**
     * 上传一条巡检记录的内容
     *
     * @param client - 用于上传的http客户端
     * @param rec - 巡检点记录
     * @param access_token - 用户登录后的access token
     * @return 服务器返回的json，出错时为null
     */
    public static JSONObject uploadRecord(OkHttpClient client, final InsPointResult rec, String access_token) {
        // StringUtils.isSpace is true for null and all-whitespace strings, so a photo part is
        // added only when the path holds text. Whether the file exists is not checked here.
        File f1 = null, f2 = null, f3 = null;
        if (!StringUtils.isSpace(rec.getXjPic())) { //检查是否有成功拍照
            f1 = new File(rec.getXjPic());
        }
        if (!StringUtils.isSpace(rec.getXjPic2())) {
            f2 = new File(rec.getXjPic2());
        }
        if (!StringUtils.isSpace(rec.getXjPic3())) {
            f3 = new File(rec.getXjPic3());
        }
        // A null type code is stored back as "" on the record itself before it is used as the xjType
        // form field.
        if (rec.getXjTypeCode() == null) {
            rec.setXjTypeCode("");
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // getCreateTime() is in seconds; multiplying by 1000L as a long keeps the millisecond value
        // from overflowing int before formatting.
        String ts = DateUtil.formatMillis(rec.getCreateTime() * 1000L, null);
        // Numeric fields become text through + "", and deal carries whatever xjDeal holds, which
        // getOfflineRecords sets to the current user id.
        builder.addFormDataPart("xjType", rec.getXjTypeCode())
                .addFormDataPart("pointId", rec.getXjId() + "")
                .addFormDataPart("result", rec.getXjStatus() + "")
                .addFormDataPart("note", rec.getXjDesc())
                .addFormDataPart("deal", rec.getXjDeal())
                .addFormDataPart("dealTime", ts);
        // All three photos go under the same part name file1, in the order pic, pic2, pic3, so the
        // server receives up to three values for one field.
        if (f1 != null) {
            builder.addFormDataPart("file1", f1.getName(), RequestBody.create(MediaType.parse("image/jpeg"), f1));
        }
        if (f2 != null) {
            builder.addFormDataPart("file1", f2.getName(), RequestBody.create(MediaType.parse("image/jpeg"), f2));
        }
        if (f3 != null) {
            builder.addFormDataPart("file1", f3.getName(), RequestBody.create(MediaType.parse("image/jpeg"), f3));
        }

        final MultipartBody multipartBody = builder.build();
        Call httpCall = client.newCall(new Request.Builder()
                .url("https://api.company.example/estate/pmspatrolpointapp/pmsPatrolPointApp/clockPoint")
                .header("X-Access-Token", access_token)
                .post(multipartBody)
                .build());

        try {
            // execute() blocks until the response arrives. A network error, an unreadable body and
            // a body that is not a JSON object are all caught and returned as null, so callers
            // cannot tell these cases apart.
            okhttp3.Response response = httpCall.execute();
            String response_str = response.body().string();
            Log.e("InsUtils.insInfoUpload:", "upload response_str:" + response_str);
            return new JSONObject(response_str);
        } catch (Exception e) {
            Log.e("InsUtils.insInfoUpload:", "upload response_str:" + e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析传过来的二维码,监测数据有效性，创建InsPointResult实体
     *
     * @param qrcode - 传递过来的二维码
     * @return 实体
     */
    public static InsPointResult parseQrcode(String qrcode) {
        // A null qrcode throws NullPointerException here. The expected layout is
        // HY&type&code&name&types&id. For example, HY&T1&C01&Gate&[...]&17 gives xjType T1, xjCode
        // C01, xjName Gate and xjId 17.
        if (!qrcode.startsWith("HY")) { //校验二维码的有效性
            Log.e("parseXjQrcode", "qrcode not start with 'HY':" + qrcode);
            return null;
        }
        String[] seqList = qrcode.split("&");
        if (seqList.length < 5) {
            Log.e("parseXjQrcode", "qrcode seq length not valid:" + seqList.length + ",qrcode:" + qrcode);
            return null;
        }
        InsPointResult rec = new InsPointResult();
        // The new entity gets id 0 and is not saved. Segment 4, the type list, is left to
        // parseQrcodeTypes.
        rec.setId(0);
        rec.setXjType(seqList[1]);
        rec.setXjCode(seqList[2]);
        rec.setXjName(seqList[3]);
        //最后一段为xjId
        int xjId;
        try {
            // A non-numeric last segment makes the whole code invalid and returns null, unlike
            // parseTrailingInt, which falls back to 0.
            xjId = Integer.parseInt(seqList[seqList.length - 1]);
        } catch (NumberFormatException e) {
            Log.e("parseXjQrcode", "qrcode id not valid:" + qrcode);
            return null;
        }
        rec.setXjId(xjId);
        return rec;
    }

    //将二维码中的巡检类型转换为列表
    public static List<InsPointTypeBean> parseQrcodeTypes(String qrcode) throws JSONException {
        List<InsPointTypeBean> typeList = new ArrayList<InsPointTypeBean>();
        typeList.clear();

        // An invalid prefix or too few segments return null. Malformed JSON in segment 4, or an
        // entry lacking code, name or id, throws JSONException to the caller instead.
        if (!qrcode.startsWith("HY")) { //校验二维码的有效性
            Log.e("parseXjQrcode", "qrcode not start with 'HY':" + qrcode);
            return null;
        }
        String[] seqList = qrcode.split("&");
        //检查字段个数
        if (seqList.length < 5) {
            Log.e("parseXjQrcode", "qrcode seq length not valid:" + seqList.length + ",qrcode:" + qrcode);
            return null;
        }
        //解析xjTypes,为包含code、name、id的json数组
        String xjTypes = seqList[4];
        // An empty array [] yields an empty list, which differs from the null returned for an
        // invalid code.
        JSONArray jsonTypeList = new JSONArray(xjTypes);
        for (int i = 0; i < jsonTypeList.length(); i++) {
            JSONObject jobj = jsonTypeList.getJSONObject(i);
            InsPointTypeBean t = new InsPointTypeBean(jobj.getString("code"),
                    jobj.getString("name"), jobj.getInt("id"));
            typeList.add(t);
        }
        return typeList;
    }

    /**
     * 上传指定的实体所代表的巡检点记录
     * @param rec - 巡检点记录
     * @param access_token - 用户登录后的access token
     * @return 失败时的提示信息，成功时为null
     */
    public static String submitRecord(InsPointResult rec, String access_token)
            throws InterruptedException, JSONException {
        JSONObject jsonResult = null;

        // Checks run in order: token, client, upload, then the server's verdict. Each failure
        // returns a user-facing message and leaves the record and its photos in place.
        if (StringUtils.isSpace(access_token)) {
            Log.e("uploadInspectIssue:", "ins uoload failed for access_token is null");
            return "token 失效";
        }
        //上传数据
        if (ROApplication.getOkHttpClient() == null) {
            Log.e("uploadInspectIssue", "http client init failed");
            return "网络初始化错误";
        }
        jsonResult = InspectUtils.uploadRecord(ROApplication.getOkHttpClient(), rec, access_token);
        //上传出错时没有返回结果
        if (jsonResult == null) {
            Log.e("uploadInspectIssue", "upload failed, upload info:" + rec.toString());
            return "网络请求失败";
        }
        //检查上传是否成功，如成功则删除相应数据
        Log.e("uploadInspectIssue", "response_val:" + jsonResult.toString() + ",upload info:" + rec.toString());
        // getBoolean throws JSONException when success is missing. On success the row and photo
        // files are removed and null tells the caller it worked; otherwise the server's message
        // field is returned.
        if (jsonResult.getBoolean("success")) {
            InspectUtils.deleteRecord(rec); //如果已经存入过离线数据库，则删除相应的记录
            FileUtils.deleteFile(rec.getXjPic());
            FileUtils.deleteFile(rec.getXjPic2());
            FileUtils.deleteFile(rec.getXjPic3());
            rec.delete();
            return null;
        } else {
            return jsonResult.getString("message");
        }
    }
}
