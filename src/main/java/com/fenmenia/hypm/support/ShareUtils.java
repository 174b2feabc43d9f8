package com.fenmenia.hypm.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * Shares content from an activity: ShareUtils.with(activity).shareImage(url, file).
 */
public class ShareUtils {

    private static final String TAG = "ShareUtils";
    private final Activity activity;

    private ShareUtils(Activity activity) {
        this.activity = activity;
    }

    public static ShareUtils with(Activity activity) {
        return new ShareUtils(activity);
    }

    /**
     * Downloads the image at url into file, then opens the share chooser for it. The download
     * result arrives on the main thread.
     */
    public void shareImage(String url, File file) {
        OkHttpManager.newGetBuilder().url(url).build()
                .execute(new FileCallBack(file.getParent(), file.getName()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is only logged; the user sees nothing and no chooser opens.
                        Log.e(TAG, "image download failed: " + url, e);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // The download can outlast the activity; a finishing one starts no
                        // chooser.
                        if (activity.isFinishing()) {
                            return;
                        }
                        Uri imageUri = FileUtils.getUriForFile(activity, response);
                        if (imageUri == null) {
                            Log.e(TAG, "no uri to share " + response.getAbsolutePath());
                            return;
                        }
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        // The read grant is what lets the chosen app open the content Uri.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(Intent.createChooser(shareIntent, null));
                    }
                });
    }
}
