/* Stand-in for EasyPhotos' AlbumBuilder (outside library, not served here): keeps the FileProvider authority
   and the count; start(requestCode) opens the system image picker (several images when the count is over
   1) or the system camera for the caller's request code, through the caller's startActivityForResult. */
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class AlbumBuilder {
    private final Activity activity;
    private final boolean camera;
    private String authority;
    private int count = 1;

    public AlbumBuilder(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        authority = fileProviderAuthority;
        return this;
    }

    public AlbumBuilder setCount(int selectorMaxCount) {
        count = selectorMaxCount;
        return this;
    }

    public void start(int requestCode) {
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (count > 1) {
                // The system picker sets no upper limit here, while EasyPhotos caps the selection
                // at count.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
