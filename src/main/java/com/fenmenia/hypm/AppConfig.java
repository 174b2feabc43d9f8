/*
 * Holds process-wide static settings and session values that other classes read and assign
 * directly. None is final, so any caller can change them at runtime. The two directory paths are
 * built once, when the class is first loaded, from the external storage root.
 */
package com.fenmenia.hypm;

import android.os.Environment;

public class AppConfig {

    public static String LOGOUT_KEY = "is_logout";
    public static String LOGIN_MSG_KEY = "login_msg";
    public static String AGREE_PRIVACY_KEY = "is_agree_privacy";
    public static int loginCode = 106;
    public static String userToken;
    public static String userName;
    public static String userPhone;
    public static int userId;
    public static String userAvatar;
    public static String deviceId;
    public static String pushToken;


    /**
     * Both paths name the same folder under external storage. The camera flow reads mediaDir
     * joined with TMP_IMAGE_NAME, so the path has to end with a separator.
     */
    public static String storageDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/Android/data/com.fenmenia.hypm/";

    public static String mediaDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/Android/data/com.fenmenia.hypm/";

    public static String cacheDir;
    public static String TMP_IMAGE_NAME = "tmp_img.jpg";
    public static int pendingId;
    public static boolean isLoggingIn = false;
    public static boolean isSyncing = false;
    public static String appKey = "YOUR_APP_KEY";
    public static String appSecret = "YOUR_APP_SECRET";
    public static String encryptKey = "YOUR_ENCRYPT_KEY";
    public static String lastError = "";
    public static boolean x5Initialized = false;
    public static boolean umengInitialized = false;
    public static String downloadDir;
    public static String userInfo;
    public static String imagePath;
    public static String uploadPath;
    public static String projName;
    public static int fileType;
    public static int watermarkSource;

}
