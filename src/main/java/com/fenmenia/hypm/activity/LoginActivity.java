/*
 * Drives the login screen, which runs in two modes held in mode: 1 for account-and-password login
 * and 2 for a password reset by account, mobile number and verification code. onCreate calls
 * initViews, which wires the inputs, restores the saved account, password and checkbox states from
 * preferences, may auto-submit, and after 300 ms switches to mode 1 and refills the fields. submit
 * validates input for the current mode and either posts a reset request or hands off to login.
 * login posts the credentials, stores the token and user data on success and opens HyHomeActivity.
 * onActivityResult handles picked photos and scanned codes that open InsDetailActivity.
 */
package com.fenmenia.hypm.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.fenmenia.hypm.AppConfig;
import com.fenmenia.hypm.R;
import com.fenmenia.hypm.bean.CommonBean;
import com.fenmenia.hypm.bridge.InspectUtils;
import com.fenmenia.hypm.bridge.JsBridge;
import com.fenmenia.hypm.callback.JsonResponseCallback;
import com.fenmenia.hypm.gloabal.GlobalConstants;
import com.fenmenia.hypm.gloabal.ROApplication;
import com.fenmenia.hypm.support.ClickThrottle;
import com.fenmenia.hypm.support.DirUtils;
import com.fenmenia.hypm.support.FileUtils;
import com.fenmenia.hypm.support.KeyboardVisibilityObserver;
import com.fenmenia.hypm.support.PrefsUtil;
import com.fenmenia.hypm.support.ToastUtil;
import com.fenmenia.hypm.support.X5Initializer;
import com.fenmenia.hypm.photo.NoticeInfo;
import com.fenmenia.hypm.photo.ResultCodes;
import com.fenmenia.hypm.widget.ClearableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements OnClickListener{

    private static final String TAG = LoginActivity.class.getSimpleName();

    private ClearableEditText accountInput;
    private ClearableEditText passwordInput;


    private Button loginButton;

    private String userName;
    private String password;
    private String realName;
    private String savedPassword;
    private String token;

    private String userId;
    private ImageView logoImage;
    private ScrollView scrollView;
    private RelativeLayout bottomLayout;
    private LinearLayout loginFormLayout,thirdPartyLayout,resetPasswordLayout,resetPasswordBottomLayout;
    private EditText mobileInput,verifyCodeInput;
    private TextView forgotPasswordText,privacyText,serviceText,statusText;

    private String savedUserCode;
    private Timer timer;
    private int flag = 0;

    //是否记住密码
    private Boolean rememberPassword;

    /**
     * Created lazily by showLoading and reused; the network callbacks dismiss it.
     */
    Dialog loadingDialog;
    private TextView scanButton,tipText;

    /**
     * Created in onCreate after initViews; a click on the scan button hands off to its getBarCode.
     */
    private JsBridge barCodeScanner;

    /**
     * Current screen mode: 1 is password login and 2 is password reset. Only switchMode changes
     * it, and the keyboard listener, submit and onKeyDown branch on it.
     */
    private int mode = 1;

    /**
     * Builds the dialog on the first call only, then updates its message text and shows it, so
     * repeated calls reuse one dialog instead of stacking new ones.
     */
    private void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this,R.style.MyDialog);
            loadingDialog.setContentView(R.layout.loading_view);
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        TextView term_text_msg = loadingDialog.findViewById(R.id.tips_loading_msg);
        term_text_msg.setText(message);

        loadingDialog.show();
    }

    /**
     * Must run after setContentView because every view is looked up here. The remember-password
     * flag is read first because the checkbox state and the password fill both depend on it.
     */
    private void initViews(){
        rememberPassword=PrefsUtil.getBooleanPref(ROApplication.appContext, "rememb", false);

        tipText = findViewById(R.id.tip_text);
        scanButton = findViewById(R.id.right_button);
        //添加点击
        scanButton.setOnClickListener(this);

        accountInput = findViewById(R.id.account);
        passwordInput = findViewById(R.id.password);

        KeyboardVisibilityObserver observer = new KeyboardVisibilityObserver();
        observer.attach(this);

        logoImage = findViewById(R.id.logo_image);

        observer.setListener(new KeyboardVisibilityObserver.KeyboardStateListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                // Acts only in mode 1. When the keyboard opens, the scroll view's top margin drops
                // to 0 dp and the logo hides to make room; when it closes, the margin returns to
                // 150 dp, matching what switchMode(1) sets.
                if(mode==1){
                    if(visible){
                        RelativeLayout.LayoutParams rp= (RelativeLayout.LayoutParams)scrollView.getLayoutParams();
                        rp.setMargins(0, SizeUtils.dp2px(0.0F) ,0,0);  //4个参数按顺序分别是左上右下
                        scrollView.requestLayout();
                        logoImage.setVisibility(View.GONE);
                    } else{
                        RelativeLayout.LayoutParams rp= (RelativeLayout.LayoutParams)scrollView.getLayoutParams();
                        rp.setMargins(0, SizeUtils.dp2px(150.0F) ,0,0);  //4个参数按顺序分别是左上右下
                        scrollView.requestLayout();
                        logoImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        //初始化记住密码复选框
        CheckBox cbRemember=findViewById(R.id.cb_remember);
        // The box starts from the stored flag, and each toggle writes the new value back under the
        // same key and updates rememberPassword, which submit later uses to decide whether the
        // password is kept.
        cbRemember.setChecked(rememberPassword);
        cbRemember.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //记录用户操作
                PrefsUtil.putBooleanPref(ROApplication.appContext,"rememb", isChecked);
                rememberPassword = isChecked;
            }

        });

        //忘记密码
        resetPasswordLayout = findViewById(R.id.reset_password_layout);
        verifyCodeInput = findViewById(R.id.verify_code);
        statusText = findViewById(R.id.status_text);
        mobileInput = findViewById(R.id.mobile);
        resetPasswordBottomLayout = findViewById(R.id.reset_password_bottom_layout);
        loginFormLayout = findViewById(R.id.login_form_layout);
        thirdPartyLayout = findViewById(R.id.third_party_layout);
        bottomLayout = findViewById(R.id.bottom_layout);
        scrollView = findViewById(R.id.scroll_view);
        privacyText = findViewById(R.id.privacy_text);
        CheckBox cbPrivacy = findViewById(R.id.cb_privacy);
        serviceText = findViewById(R.id.service_text);
        // Both reset-password sections start hidden; switchMode(2) is the only place that shows
        // them.
        resetPasswordLayout.setVisibility(View.GONE);
        resetPasswordBottomLayout.setVisibility(View.GONE);

        forgotPasswordText = findViewById(R.id.forgot_password_text);
        forgotPasswordText.setOnClickListener(this);

        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        serviceText.setOnClickListener(this);
        // Agreement is persisted on every toggle. Checking the box starts the X5 and Umeng
        // initialisers, each only if its AppConfig flag shows it has not run yet; unchecking only
        // stores false. login refuses to proceed while the stored value is false.
        cbPrivacy.setChecked(SPUtils.getInstance().getBoolean(AppConfig.AGREE_PRIVACY_KEY,false));
        cbPrivacy.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //记住用户点击
                SPUtils.getInstance().put(AppConfig.AGREE_PRIVACY_KEY,isChecked);
                if(isChecked) {
                    if (!AppConfig.x5Initialized) {
                        X5Initializer.initX5(ROApplication.appContext);
                    }
                    if (!AppConfig.umengInitialized) {
                        ROApplication.getInstance().initUmeng();
                    }
                }
            }

        });

        //获取保存的用户名
        savedUserCode = PrefsUtil.getStringPref(ROApplication.appContext,"user_code" ,"");
        String v_user_code = PrefsUtil.getStringPref(ROApplication.appContext,"v_user_code" ,"");

        //历史用户兼容问题
        if(StringUtils.isEmpty(v_user_code)){
            v_user_code=PrefsUtil.getStringPref(ROApplication.appContext,"user_code" ,"");
            PrefsUtil.putStringPref(ROApplication.appContext,"v_user_code",v_user_code);
        }
        savedPassword=PrefsUtil.getStringPref(ROApplication.appContext,"" ,"");
        accountInput.setText(v_user_code);
        // The stored password is shown only while remember-password is on.
        if(rememberPassword) {
            passwordInput.setText(savedPassword);
        }
        PrefsUtil.getStringPref(ROApplication.appContext, "access_token", "");
        boolean loggedOut =getIntent().getBooleanExtra(AppConfig.LOGOUT_KEY,false);
        // Auto-login runs only when remember-password is on, the launching intent did not set
        // LOGOUT_KEY, and privacy is already agreed. submit then reads the account and password
        // just put into the fields. SplashActivity always sets LOGOUT_KEY to true, so a launch
        // from there never auto-submits.
        if(rememberPassword&&!loggedOut&&SPUtils.getInstance().getBoolean(AppConfig.AGREE_PRIVACY_KEY,false)){

            savedUserCode = PrefsUtil.getStringPref(ROApplication.appContext,"v_user_code" ,"");
            savedPassword=PrefsUtil.getStringPref(ROApplication.appContext,"" ,"");

            //自动登录
            submit();
        }

        // TimerTask is a Runnable, so the Handler runs it on the main thread after 300 ms.
        // switchMode(1) clears the inputs, which is why the account and, if remembered, the
        // password are filled again right after. A message passed in LOGIN_MSG_KEY is then toasted
        // when it is non-null and non-empty.
        new Handler().postDelayed(new TimerTask() {
            @Override
            public void run() {
                //显示密码登陆模式
                switchMode(1);
                String account = PrefsUtil.getStringPref(ROApplication.appContext,"v_user_code" ,"");
                accountInput.setText(account);
                if(rememberPassword) {
                    String password=PrefsUtil.getStringPref(ROApplication.appContext,"" ,"");
                    passwordInput.setText(password);
                }
                String toast = getIntent().getStringExtra(AppConfig.LOGIN_MSG_KEY);
                if(null!=toast&&!TextUtils.equals("",toast)){
                    ToastUtil.showToast(toast);
                }

            }
        }, 300);
    }

    /**
     * In mode 2 this validates and posts a reset request, then returns. Otherwise it validates the
     * login inputs, persists them and calls login. The rapid-click check guards only the login
     * path.
     */
    private void submit(){

        if(2==mode){
            //重置密码
            String verifyCode = verifyCodeInput.getText().toString();
            // Checks run in the order code, account, mobile, and the first failure toasts and
            // stops. The mobile must pass RegexUtils.isMobileExact, so an empty or partial number
            // fails.
            if (verifyCode.isEmpty()) {
                ToastUtil.showToast("");
                return;
            }
            String account = accountInput.getText().toString();
            if (account.isEmpty()) {
                ToastUtil.showToast("请输入用户名");
                return;
            }
            String mobile = mobileInput.getText().toString();
            if (!RegexUtils.isMobileExact(mobile)) {
                ToastUtil.showToast("请输入手机号");
                return;
            }
            showLoading("");

            // The three trimmed fields go into one JSON body sent as a UTF-8 JSON string.
            JSONObject json = new JSONObject();
            try {
                json.put("account", accountInput.getText().toString().trim());
                json.put("mobile", mobileInput.getText().toString().trim());
                json.put("verifyCode", verifyCodeInput.getText().toString().trim());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkHttpUtils
                    .postString()
                    .url("https://app.property.example/system/resetPwd")
                    .content(json.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonResponseCallback<CommonBean>() {
                        @Override
                        public void onResponse(CommonBean response, int id) {
                            // Whatever the outcome, the server's message is toasted and the dialog
                            // closed. Only a code of 0 returns to login mode, which also clears
                            // the reset fields.
                            ToastUtil.showToast(response.getMsg());
                            loadingDialog.dismiss();
                            if(0==response.getCode()){
                                switchMode(1);
                            }
                        }
                    });
            return;
        }

        //正常密码登陆
        if(ClickThrottle.isRapidClick()){
            return;
        }
        // Both fields are trimmed before the empty checks, so input made only of spaces counts as
        // empty.
        String account = accountInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast("用户名不能为空!");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("密码不能为空!");
            return;
        }
        //记住用户输入，密码只在勾选记住密码时保存
        PrefsUtil.putStringPref(ROApplication.appContext,"v_user_code", account);
        PrefsUtil.putStringPref(ROApplication.appContext,"", rememberPassword ? password : "");
        login(account,password);
    }

    /**
     * Stops with a toast unless the privacy agreement is stored as true, so the auto-login from
     * initViews also depends on it.
     */
    private void login(String account, String password2) {
        if(!SPUtils.getInstance().getBoolean(AppConfig.AGREE_PRIVACY_KEY,false)){
            ToastUtil.showToast("请查看并同意用户隐私和隐私政策");
            return;
        }
        showLoading("");

        JSONObject json = new JSONObject();
        try {
            json.put("username", account);
            json.put("password", password2);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .postString()
                .url("https://app.property.example/estate/sys/mLogin")
                .content(json.toString())
                .mediaType(GlobalConstants.jsonType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response must carry an integer code and a boolean success, or
                        // getInt/getBoolean throw and the catch below toasts. On success,
                        // result.token and result.userInfo with realname and username are required
                        // in the same way.
                        try {
                            JSONObject obj = new JSONObject(response);
                            obj.getInt("code");
                            boolean success = obj.getBoolean("success");
                            if (success) {
                                JSONObject result = obj.getJSONObject("result");
                                JSONObject user_info = result.getJSONObject("userInfo");
                                token = result.getString("token");

                                Log.e(TAG, "user_info:" + user_info);

                                realName = user_info.getString("realname");
                                userName = user_info.getString("username");
                                userId = user_info.getString("");

                                // The token, user name, id and the whole userInfo JSON are stored
                                // before HyHomeActivity starts. Finishing removes the login screen
                                // from the back stack.
                                PrefsUtil.putStringPref(ROApplication.appContext, "access_token", token);
                                PrefsUtil.putStringPref(ROApplication.appContext, "user_code", userName);
                                PrefsUtil.putStringPref(ROApplication.appContext, "user_id", userId);
                                PrefsUtil.putStringPref(ROApplication.appContext, "userInfo", user_info.toString());
                                loadingDialog.dismiss();
                                Intent intent = new Intent(LoginActivity.this, HyHomeActivity.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                finish();
                            } else {
                                // When success is false, the server's message field becomes the
                                // toast.
                                ToastUtil.showToast(obj.getString("message"));
                                loadingDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast("");
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Disables the exit animation on every finish, including the one after a successful login.
     */
    @Override
    public void finish(){

        super.finish();
        overridePendingTransition(0,0);
    }

    /**
     * On API 23 and above, all five permissions in needP are requested together with request code
     * 1. Below that level nothing is asked at runtime.
     */
    public void requestPermissions() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();

            String[] needP = new String[]{
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                    Manifest.permission.POST_NOTIFICATIONS,
            };
            permissions.add(needP[0]);
            permissions.add(needP[1]);
            permissions.add(needP[2]);
            permissions.add(needP[3]);
            permissions.add(needP[4]);



            ActivityCompat.requestPermissions(LoginActivity.this, permissions.toArray(new String[permissions.size()]), 1);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if(currentapiVersion>= Build.VERSION_CODES.N){
                notificationManager.areNotificationsEnabled();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode== ResultCodes.CAMERA_REQUEST){
            // Each returned Photo becomes a NoticeInfo: name to title, path to content, size to
            // time, type to tag and selectedOriginal to enabled. Nothing is added when the result
            // is not OK or the list is null or empty.
            ArrayList<NoticeInfo> list = new ArrayList<NoticeInfo>();

            if (resultCode == RESULT_OK) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if(null!=photos&&photos.size()>0){
                    for (Photo info : photos) {

                        NoticeInfo imgInfo = new NoticeInfo();
                        imgInfo.setTitle(info.name);
                        Log.d("test1", info.name);
                        imgInfo.setContent(info.path);
                        imgInfo.setTime(info.size);
                        imgInfo.setTag(info.type);
                        imgInfo.setEnabled(info.selectedOriginal);
                        list.add(imgInfo);
                    }
                }
            }
        }else if (requestCode == ResultCodes.LOGIN_REQUEST) {
            if (resultCode == RESULT_OK) {
                // The scanned text in codedContent is decoded with InspectUtils.decodeBase64. Any
                // exception there shows an error toast and stops.
                String qrcode = data.getStringExtra("codedContent");
                data.getStringExtra("format");
                String qrCodeInfo =null;
                try {
                   qrCodeInfo = InspectUtils.decodeBase64(qrcode);
                   Log.e(TAG, "qrcode = "+qrCodeInfo);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.toString());
                    ToastUtil.showToast("错误的二维码信息");
                    return;
                }
                // The point id comes from parseTrailingInt on the decoded text, and 0 is treated
                // as an invalid code. Otherwise the decoded text and the id go to
                // InsDetailActivity inside a Bundle stored under the extra name bundle.
                int pntcode = InspectUtils.parseTrailingInt(qrCodeInfo);
                if(pntcode == 0) {
                    Log.e(TAG, ""+qrCodeInfo);
                    ToastUtil.showToast("错误的二维码信息");
                    return;
                }
                Intent intent = new Intent(this, InsDetailActivity.class);
                Bundle mbundle = new Bundle();
                mbundle.putString("ins_piont_info", qrCodeInfo);
                mbundle.putInt("point_id", pntcode);
                intent.putExtra("bundle",mbundle);
                startActivity(intent);
            }else{
                ToastUtil.showToast("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_login:
                submit();
                break;
            case R.id.right_button:
                // barCodeScanner is set in onCreate right after initViews, so it exists by the
                // time a click can arrive.
                barCodeScanner.getBarCode("",null);
                break;
            case R.id.privacy_text:
                intent = new Intent(LoginActivity.this,WebActivity.class);
                intent.putExtra("url","https://pm.property.example/dl/privacy.html");
                startActivity(intent);
                break;

            case R.id.service_text:
                intent = new Intent(LoginActivity.this,WebActivity.class);
                intent.putExtra("url","https://app.property.example/serve.html");
                startActivity(intent);
                break;
            case R.id.forgot_password_text:
                intent = new Intent(LoginActivity.this,WebActivity.class);
                intent.putExtra("url","https://app.property.example/#/forgotPassword");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_login);

        //设置状态栏颜色
        com.jaeger.library.StatusBarUtil.setColor(this, getResources().getColor(R.color.indigo_500),0);
        com.jaeger.library.StatusBarUtil.j(this);
        com.jaeger.library.StatusBarUtil.setDarkMode(this);

        // Initialize and attach Views
        initViews();

        //初始化扫码
        barCodeScanner=new JsBridge(this);

        //申请用到的权限
        requestPermissions();

        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Log.e(TAG, "获取文件管理权限，清空临时文件夹");
            AppConfig.cacheDir=(Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "");
            // 1、创建临时文件夹
            DirUtils.createDir(AppConfig.cacheDir);
            // 2、清空该文件夹
            FileUtils.clearDirectory(new File(AppConfig.cacheDir));
        }else{
            Log.e(TAG, "无法获取文件管理权限， 暂不清空临时文件夹");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(2==mode){
            //忘记密码界面的退出
            switchMode(1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    /**
     * Applies one of the two screen layouts and records the mode; values other than 1 or 2 change
     * nothing. Both branches clear the visible inputs, so callers that want values must set them
     * afterwards, as the delayed task in initViews does.
     */
    public void switchMode(int mode){

        if(1==mode){
            //显示密码登陆界面
            RelativeLayout.LayoutParams rp= (RelativeLayout.LayoutParams)scrollView.getLayoutParams();
            rp.setMargins(0, SizeUtils.dp2px(150.0F) ,0,0);  //4个参数按顺序分别是左上右下
            scrollView.requestLayout();
            logoImage.setVisibility(View.VISIBLE);
            loginFormLayout.setVisibility(View.VISIBLE);
            thirdPartyLayout.setVisibility(View.VISIBLE);
            resetPasswordLayout.setVisibility(View.GONE);
            resetPasswordBottomLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            accountInput.setText("");
            passwordInput.setText("");
            loginButton.setText("");
            this.mode = mode;
        }else if(2==mode){
            //显示重置密码界面
            logoImage.setVisibility(View.GONE);
            RelativeLayout.LayoutParams rp= (RelativeLayout.LayoutParams)scrollView.getLayoutParams();
            rp.setMargins(0, SizeUtils.dp2px(50.0F) ,0,0);  //4个参数按顺序分别是左上右下
            scrollView.requestLayout();

            loginFormLayout.setVisibility(View.VISIBLE);
            thirdPartyLayout.setVisibility(View.GONE);
            resetPasswordLayout.setVisibility(View.VISIBLE);
            resetPasswordBottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            accountInput.setText("");
            mobileInput.setText("");
            verifyCodeInput.setText("");
            loginButton.setText("");
            this.mode = mode;
        }

    }
}
