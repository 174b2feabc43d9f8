/*
 * Shows the inspection records that InspectUtils keeps offline, and lets the user open one in
 * InsDetailActivity, delete one by sliding its row, or upload them all. onCreate binds the views,
 * and each onResume reloads insPoints through refreshList, which creates the adapter on the first
 * call only. insPoints is shared by the adapter, the row and delete listeners and the upload
 * thread. The upload thread sends its results back through the handler, which shows toasts and
 * refreshes the list on the main thread.
 */
package com.fenmenia.hypm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.jaeger.library.StatusBarUtil;
import com.fenmenia.hypm.AppConfig;
import com.fenmenia.hypm.R;
import com.fenmenia.hypm.bean.InsPointResultBean;
import com.fenmenia.hypm.bridge.InspectUtils;
import com.fenmenia.hypm.bridge.JsBridge;
import com.fenmenia.hypm.database.model.InsPointResult;
import com.fenmenia.hypm.support.DateUtil;
import com.fenmenia.hypm.support.ToastUtil;
import com.fenmenia.hypm.widget.SlideDeleteListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class InsListActivity extends Activity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    private final String tag = "InsListActivity";
    private Context context;
    private JsBridge dataManager;
    InsAdapter adapter;
    List<InsPointResult> insPoints;
    private SlideDeleteListView listView;
    private ImageButton backButton;
    private Button uploadButton;
    private ProgressDialog progressDialog;
    private int counter = 0;

    /**
     * Created while the activity is constructed, so it is bound to the main looper and its
     * messages run on the UI thread. what 1 reloads the list, what 2 toasts the String in obj, and
     * what 0 sets the dialog's progress from an Integer in obj.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    progressDialog.setProgress((int) msg.obj);
                    break;
                case 1:
                    refreshList();
                    break;
                case 2: {
                    ToastUtil.showToast((String) msg.obj);
                    break;
                }
            }
        }
    };

    private void initData() {
        dataManager = new JsBridge(this);
    }

    /**
     * Reassigns insPoints rather than changing it in place; the adapter reads the field on every
     * call, so notifyDataSetChanged alone is enough for it to see the new list.
     */
    private void refreshList() {
        insPoints = InspectUtils.getOfflineRecords(context);

        if (adapter == null) {
            adapter = new InsAdapter();
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The id comes from getItemId, which returns the position, so for a row at
                    // position 2 the id is 2 and the same record is fetched.
                    InsPointResult ins = insPoints.get((int) l);
                    // Wraps the database record in a bean so it can be put in the intent as the
                    // "data" extra.
                    InsPointResultBean insItem = new InsPointResultBean(ins);
                    Intent intent = new Intent(context, InsDetailActivity.class);
                    intent.putExtra("data", insItem);
                    startActivity(intent);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void bindViews() {
        backButton = findViewById(R.id.im_inslist_back);
        backButton.setOnClickListener(this);

        uploadButton = findViewById(R.id.btn_ins_list_upload);
        uploadButton.setOnClickListener(this);

        listView = findViewById(R.id.lv_ins_list);
    }

    private void showUploadProgress() {
        // A new dialog is built for each upload. It cannot be cancelled, so it stays up until the
        // upload thread dismisses it. Its range of 0 to 100 matches the percentage worked out per
        // record.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在上传，请稍后...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.show();
    }

    /**
     * Can be called from the upload thread, because the toast is only shown when the handler runs
     * the message on the main thread.
     */
    private void postErrorMessage(final String message) {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    /**
     * Every method reads the current insPoints field, so getCount and getView follow whichever
     * list refreshList last loaded.
     */
    private class InsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return insPoints.size();
        }

        @Override
        public Object getItem(int i) {
            return insPoints.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View v, ViewGroup viewGroup) {
            InsPointResult item = insPoints.get(position);
            ViewHolder holder;
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.item_ins_listview, viewGroup, false);
                holder = new ViewHolder(v);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            // The views are filled crosswise: the name view gets the type, the code view gets the
            // name, and the address view gets the code.
            holder.nameView.setText(item.getXjType());
            holder.codeView.setText(item.getXjName());
            holder.addressView.setText(item.getXjCode());
            // Status 1 shows normal and 0 shows abnormal; any other value leaves the status view's
            // text untouched.
            if (item.getXjStatus() == 1) {
                holder.statusView.setText("正常");
            } else if (item.getXjStatus() == 0) {
                holder.statusView.setText("异常");
            }
            // The listener captures the position at bind time. It deletes the record from storage,
            // then from the in-memory list, then redraws and closes the open slide menu.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InspectUtils.deleteRecord(insPoints.get(position));
                    insPoints.remove(position);
                    InsAdapter.this.notifyDataSetChanged();
                    listView.closeMenu();
                }
            });
            // createTime is taken as seconds; the long literal makes the millisecond product a
            // long, so for example 1,000,000,000 seconds becomes 1,000,000,000,000 ms without int
            // overflow.
            holder.timeView.setText(DateUtil.formatMillis(item.getCreateTime() * 1000L, null));
            return v;
        }

        /**
         * Holds the six row views, looked up once when a row is inflated and then reused through
         * the view's tag.
         */
        private class ViewHolder {
            private TextView nameView;
            private TextView codeView;
            private TextView addressView;
            private TextView statusView;
            private TextView timeView;
            private TextView deleteButton;

            ViewHolder(View view) {
                this.nameView = view.findViewById(R.id.tv_tree_item_name);
                this.codeView = view.findViewById(R.id.tv_tree_item_code);
                this.addressView = view.findViewById(R.id.tv_tree_item_address);
                this.statusView = view.findViewById(R.id.tv_tree_item_status);
                this.timeView = view.findViewById(R.id.tv_tree_item_time);
                this.deleteButton = view.findViewById(R.id.delete_text_view);
            }
        }
    }

    @Override
    public void onClick(View view) {
        Log.e(tag, view.getId() + "");
        switch (view.getId()) {
            case R.id.im_inslist_back:
                Log.e(tag, "im_inslist_back");
                finish();
                break;
            case R.id.btn_ins_list_upload:
                Log.e(tag, "btn_ins_list_upload");
                showUploadProgress();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure on one record does not stop the loop. Both a non-null error
                        // text returned by submitRecord and a caught exception become a toast, and
                        // the next record is still tried.
                        for (int i = 0; i < insPoints.size(); i++) {
                            InsPointResult item = insPoints.get(i);
                            try {
                                String postError = InspectUtils.submitRecord(item, AppConfig.userToken);
                                // Integer percentage after each record. With 3 records it goes
                                // 100/3 = 33, then 200/3 = 66, then 300/3 = 100. An empty list
                                // never enters the loop, so there is no division by zero.
                                int p = (i + 1) * 100 / insPoints.size();
                                Log.e(tag, "uploadInspectIssue:" + postError);
                                progressDialog.setProgress(p);

                                if (postError != null) {
                                    Log.e(tag, "uploadInspectIssue22:" + postError);
                                    postErrorMessage(postError);
                                }
                            } catch (InterruptedException | JSONException e) {
                                Log.e(tag, "uploadInspectIssue failed");
                                Log.e(tag, "uploadInspectIssue Exception :" + e.toString());
                                e.printStackTrace();
                                postErrorMessage(e.toString());
                            }
                        }
                        // Once every record has been tried, the dialog is closed and what 1 asks
                        // the main thread to reload the list from storage.
                        progressDialog.dismiss();
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }).start();
                break;
            default:
                Log.e(tag, "default");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_list);
        StatusBarUtil.setTransparent(this);
        context = this;

        // 获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {                       //android6.0以后动态获取权限
            List<String> permissionsList = new ArrayList<>();
            permissionsList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            // Asks for WRITE_EXTERNAL_STORAGE with request code 1 on API 23 and later, where this
            // permission must be granted at run time.
            ActivityCompat.requestPermissions(this,
                    permissionsList.toArray(new String[permissionsList.size()]),
                    1);
        }
        // On API 24 and later, installs a VM policy built from a fresh builder, replacing the
        // current one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //android7以后 需要这几行
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        // Views must be bound here, because refreshList (from onResume) attaches the adapter to
        // listView.
        bindViews();
        // Creates the JsBridge on this activity; nothing else in this class uses it.
        initData();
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
        Log.e(tag, "step into onpause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The records are read again each time the screen shows, so an edit saved from a row
        // is what the list shows and uploads.
        refreshList();
    }
}
