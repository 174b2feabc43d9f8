/*
 * Edits one inspection point record and saves it to the local database. The record either arrives
 * already built as a serialized bean, or it is parsed from a scanned QR string together with the
 * list of point types offered in the spinner. Photos taken through JsBridge come back in
 * onActivityResult. They fill the record's three picture slots and appear as thumbnails whose
 * delete buttons clear the matching slot. pointResult and imageCount are shared by all these
 * paths, and bindViews must run before loadIntentData, which writes into the views.
 */
package com.fenmenia.hypm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.StringUtils;
import com.fenmenia.hypm.AppConfig;
import com.fenmenia.hypm.R;
import com.fenmenia.hypm.bean.InsPointResultBean;
import com.fenmenia.hypm.bean.InsPointTypeBean;
import com.fenmenia.hypm.bridge.JsBridge;
import com.fenmenia.hypm.bridge.InspectUtils;
import com.fenmenia.hypm.database.model.InsPointResult;
import com.fenmenia.hypm.photo.ResultCodes;
import com.fenmenia.hypm.support.UriBitmapDecoder;
import com.fenmenia.hypm.support.FileUtils;
import com.fenmenia.hypm.support.DateUtil;
import com.fenmenia.hypm.support.ToastUtil;
import com.fenmenia.hypm.widget.ImageItemView;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class InsDetailActivity extends Activity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    private final String TAG = InsDetailActivity.class.getSimpleName();
    private JsBridge cameraHelper;
    private TextView titleText;
    private TextView subtitleText;
    private EditText descriptionInput;
    private Spinner typeSpinner;
    private ImageButton backButton;
    private ImageButton videoAddButton;
    private ImageButton voiceAddButton;
    private ImageButton imageAddButton;
    private Button saveButton;
    private Switch enabledSwitch;
    private LinearLayout imageContainer;
    private int pointId = 0;
    private String pointInfo = "";
    /**
     * currentPoint is non-null only when an existing record is opened; pointResult is the record
     * edited and saved in either case.
     */
    private InsPointResultBean currentPoint;
    private Context context;
    private InsPointResult pointResult;

    /**
     * Stays null for an existing record, since only the QR path fills it and attaches the adapter.
     */
    private List<InsPointTypeBean> pointTypes = null;
    private ListView typeListView;
    /**
     * Counts the thumbnails on screen: raised by addImageView and lowered by each thumbnail's
     * delete button.
     */
    private int imageCount = 0;//当前已添加的图片数量，最多3张
    private void loadIntentData() {
        cameraHelper = new JsBridge(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        currentPoint = (InsPointResultBean) intent.getSerializableExtra("data");
        // Checked before the bundle is read, so a record passed as data takes precedence over any
        // QR bundle.
        if (currentPoint != null) {
            // 已有记录的点位
            pointResult = InspectUtils.toOfflineRecord(currentPoint);
            Log.e(TAG, pointResult.toString());
            descriptionInput.setText(pointResult.getXjDesc());
            titleText.setText(pointResult.getXjName());
            subtitleText.setText(pointResult.getXjCode());
            pointId = pointResult.getXjId();
            // Status 0 shows the switch off; any other value shows it on.
            if (pointResult.getXjStatus() == 0){
                enabledSwitch.setChecked(false);
            }else {
                enabledSwitch.setChecked(true);
            }
            try{
                // All three pictures share one try block, so if one file cannot be opened the
                // later ones are not shown either.
                imageCount = 0;
                if (pointResult.getXjPic()!=null){
                    addImageView(pointResult.getXjPic());
                }
                if (pointResult.getXjPic2()!=null){
                    addImageView(pointResult.getXjPic2());
                }
                if (pointResult.getXjPic3()!=null){
                    addImageView(pointResult.getXjPic3());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }else {
            // 来自扫码的新记录
            pointId = bundle.getInt("point_id");
            pointInfo = bundle.getString("ins_piont_info");
            // 从二维码中解析点位信息
            pointResult = InspectUtils.parseQrcode(pointInfo);
            if (pointResult == null) {
                Log.e(TAG, "错误的二维码信息：" + pointInfo);
                ToastUtil.showToast("错误的二维码信息");
                // An unparseable code closes the screen before any view is filled.
                finish();
                return;
            }
            loadPointTypes(pointInfo);
            titleText.setText(pointResult.getXjName());
            subtitleText.setText(pointResult.getXjCode());
        }

    }

    private void loadPointTypes(String pointInfo) {
        try {
            pointTypes = InspectUtils.parseQrcodeTypes(pointInfo);
        } catch (JSONException e) {
            // Type data that is not valid JSON leaves an empty list, so the adapter reports zero
            // items instead of failing on null.
            pointTypes = new ArrayList<>();
            pointTypes.clear();
            e.printStackTrace();
        }
        PointTypeAdapter adapter = new PointTypeAdapter();
        typeSpinner.setAdapter(adapter);
    }

    private void bindViews(){
         typeSpinner = findViewById(R.id.ins_point_type_spinner);
         titleText = findViewById(R.id.ins_detail_title);
         subtitleText = findViewById(R.id.ins_detail_subtitle);
         backButton = findViewById(R.id.ib_ins_back);
         backButton.setOnClickListener(this);
         typeListView = findViewById(R.id.lv_ins_point_types);
         enabledSwitch = findViewById(R.id.ins_opt_res_switch);
         videoAddButton = findViewById(R.id.ib_ins_video_add);
         videoAddButton.setOnClickListener(this);
         voiceAddButton = findViewById(R.id.ib_ins_voice_add);
         voiceAddButton.setOnClickListener(this);
         imageAddButton = findViewById(R.id.ib_ins_image_add);
         imageAddButton.setOnClickListener(this);
         saveButton = findViewById(R.id.btn_ins_detail_save);
         saveButton.setOnClickListener(this);
         descriptionInput = findViewById(R.id.ins_desc);
         imageContainer = findViewById(R.id.ll_ins_images);
    }

    private void addImageView(String path) throws FileNotFoundException {
        Bitmap bitmap = UriBitmapDecoder.decodeFile(path);
        ImageItemView imageView = new ImageItemView(this);
        imageView.getImg().setImageBitmap(bitmap);
        // Each thumbnail is a fixed 74 by 74 dp square, converted to pixels for this screen's
        // density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UriBitmapDecoder.dpToPx(this,74.0F), UriBitmapDecoder.dpToPx(this,74.0F));
        imageView.setLayoutParams(layoutParams);
        imageContainer.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开图片预览界面
                Intent intent = new Intent(InsDetailActivity.this, ImageViewActivity.class);
                intent.putExtra("pic_pre_path", path);
                startActivity(intent);
            }
        });

        imageView.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the first slot, checked in order, whose path equals this one, so if two
                // slots hold the same path only the first is emptied.
                imageContainer.removeView(imageView);
                if (path.equals(pointResult.getXjPic())) {
                    pointResult.setXjPic(null);
                }
                else if (path.equals(pointResult.getXjPic2())) {
                    pointResult.setXjPic2(null);
                }
                else if (path.equals(pointResult.getXjPic3())) {
                    pointResult.setXjPic3(null);
                }
                imageCount--;

            }
        });

        // A FileNotFoundException thrown earlier in this method leaves the count unchanged.
        imageCount++;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "step into onActivityResult");
        // Only the camera request code is handled; other results are ignored.
        if (requestCode == ResultCodes.UPLOAD_START) {
            Log.e(TAG, "requestCode==REQUEST_PERMISSION_CAMERA");

            if (resultCode == RESULT_OK) {
                // The captured photo is read back from the fixed path mediaDir plus
                // TMP_IMAGE_NAME. It is passed with the record's type to saveWatermarkPhoto, whose
                // returned path is kept on the record.
                Uri contentUri = FileUtils.getUriForFile(this, AppConfig.mediaDir + AppConfig.TMP_IMAGE_NAME);
                if (contentUri == null) {
                    Log.e(TAG, "contentUri get null");
                    return;
                }

                String imgPath = cameraHelper.saveWatermarkPhoto(null, contentUri, pointResult.getXjType());
                // Fills the first empty slot: with picture 1 set and picture 2 null, the new path
                // goes to picture 2, and when all three are set picture 3 is overwritten.
                if (!StringUtils.isEmpty(imgPath)) {
                    // 将拍摄照片与数据关联
                    if (pointResult.getXjPic() == null) {
                        pointResult.setXjPic(imgPath);
                    } else if (pointResult.getXjPic2() == null) {
                        pointResult.setXjPic2(imgPath);
                    } else {
                        pointResult.setXjPic3(imgPath);
                    }
                    try {
                        addImageView(imgPath);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Log.e(TAG, "cancel take pics");
                ToastUtil.showToast("取消拍照");
            }
        }
    }

    @Override
    public void onClick(View v) {
        Log.e(TAG,""+v.getId());
        switch (v.getId()) {
            case R.id.ib_ins_back:
                Log.e(TAG, "ib_ins_back");
                finish();
                break;
            case R.id.ib_ins_voice_add:
                // Voice and video buttons only log.
                Log.e(TAG, "ib_ins_voice_add");
                break;
            case R.id.ib_ins_video_add:
                Log.e(TAG, "ib_ins_video_add");
                break;
            case R.id.ib_ins_image_add:
                Log.e(TAG, "ib_ins_image_add");
                // 判断当前是否超过图片上限
                if (imageCount>=3){
                    ToastUtil.showToast("最多上传3张照片");
                    break;
                }
                cameraHelper.openCameraWithPermission();
                break;
            case R.id.btn_ins_detail_save:
                Log.e(TAG, "btn_ins_detail_save");
                // Status is written to the record before the description check, so a rejected save
                // still leaves it changed in memory.
                boolean opt_res = enabledSwitch.isChecked();
                if (opt_res) {
                    pointResult.setXjStatus(1);
                }else {
                    pointResult.setXjStatus(0);
                }
                String desc = descriptionInput.getText().toString();
                // Only a zero-length description is rejected and whitespace passes; returning here
                // keeps the screen open.
                if (desc.isEmpty()) {
                    ToastUtil.showToast("请填写巡检说明");
                    return;
                }
                pointResult.setXjDesc(desc);
                // A new record takes the type picked from the point's list; a re-opened one has no
                // list and keeps its own.
                InsPointTypeBean type = (InsPointTypeBean) typeSpinner.getSelectedItem();
                if (type != null) {
                    pointResult.setXjTypeCode(type.getCode());
                    pointResult.setXjTypeName(type.getName());
                }

                Log.e(TAG, "opt_res :"+opt_res+",desc:"+desc);

                // A non-zero id marks a record already stored, so it gets an update time, while a
                // new one gets a creation time.
                if (pointResult.getId()!=0){
                    //重复保存时
                    pointResult.setUpdateTime(DateUtil.currentUnixSeconds());
                }else {
                    pointResult.setCreateTime(DateUtil.currentUnixSeconds());
                }
                // 保存到数据库
                pointResult.save();
                Log.e(TAG, "current data :insPointResult :"+pointResult.toString());
                InspectUtils.getOfflineRecords(context);
                finish();
                break;
            default:
                Log.e(TAG, "default");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_detail);
        com.jaeger.library.StatusBarUtil.setTransparent(this);
        imageCount = 0;
        context = this;
        // On API 24 and later, installs a VM policy built from a fresh builder, replacing the one
        // in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        // Views must be bound first, since loadIntentData writes into them and may finish the
        // screen.
        bindViews();
        loadIntentData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "step into onpause");
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Lists pointTypes by name for the spinner; it is attached only after pointTypes has been set,
     * so getCount never sees null.
     */
    private class PointTypeAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return pointTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return pointTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; the spinner's selected item comes from getItem by position,
            // and the save step reads that bean.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built on each call and convertView is not reused.
            TextView textView = new TextView(InsDetailActivity.this);
            textView.setText(pointTypes.get(position).getName());
            return textView;
        }
    }
}
