/*
 * Decodes a photo from a Uri, stamps a project line and a time line near its bottom-right corner,
 * and can save the result as a JPEG. All state is static. getInstance stores the Context and log
 * tag that addWatermark and saveBitmap later read, so it must be called first, and each
 * addWatermark call overwrites the shared text fields.
 */
package com.fenmenia.hypm.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoWatermarker {
    static private String timeText;
    static private String userText;
    static private String projectText;
    static private String timeStamp;
    static private String locationText;
    private static String logTag = "";

    static public Context context;
    /**
     * Every call replaces the shared context, even when the instance already exists, so the most
     * recent caller's Context is the one used.
     */
    static public PhotoWatermarker getInstance(Context context) {

        PhotoWatermarker.context = context;

        if (instance == null){
            instance = new PhotoWatermarker();
        }
        logTag = context.getClass().getName();

        return instance;//单例模式
    }

    public static PhotoWatermarker instance=null;//借用一个实例的变量

    public static Bitmap addWatermark(Uri  srcUri, String userText, String timeStamp, String locationText,String projectName) {
        PhotoWatermarker.userText = userText;
        PhotoWatermarker.timeStamp = timeStamp;
        PhotoWatermarker.locationText = locationText;
        // decodeSampled is given a 720 by 1280 target; if it returns null, so does this method.
        Bitmap source= UriBitmapDecoder.decodeSampled(context,srcUri,720,1280);
        if (source == null)
            return null;
        projectText = "项目:"+projectName+"\n";
        timeText = "时间:" + timeStamp+"\n";

        if (!TextUtils.isEmpty(projectText)) {
            DisplayMetrics metrics=getDisplayMetrics();
            int widthDp=metrics.widthPixels;

            Bitmap targetImg = WatermarkUtil.addWatermark(context, source, projectText , 26, Color.WHITE,10,50);

            return WatermarkUtil.addWatermark(context, targetImg, timeText, 26, Color.WHITE,10,15);
        }
        return null;
    }


    private static DisplayMetrics getDisplayMetrics(){
        /*得到屏幕宽和高*/
        DisplayMetrics dm = new DisplayMetrics();
        /*返回一个结构对象，该结构中带有对用户显示指标的大小。  指标 返回当前显示的屏幕大小的度量信息。  这不包括任何屏幕修饰,比如状态条或者
         * 为应用保持的空间.*/
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm;
    }



        /**
         * Writes image as a JPEG at quality 50 to filePath. It returns false if the file cannot be
         * opened or the stream fails to flush or close; a null image still creates an empty file
         * and returns true.
         */
        public static  boolean saveBitmap(String filePath, Bitmap image) {

        File file = new File(filePath);

        BufferedOutputStream bos = null;
        Log.e(logTag, "savaWaterparkFile: success " );
            try {
                bos = new BufferedOutputStream(new FileOutputStream(file));
                if (image != null) {
                    image.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;

        }


}
