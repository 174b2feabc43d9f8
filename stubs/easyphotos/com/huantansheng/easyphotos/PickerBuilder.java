/* Stand-in for EasyPhotos' picker builder (outside library, not served here): keeps the FileProvider authority
   (h) and the count (g); k(requestCode) opens the system image picker (several images when the count is over
   1) or the system camera for the caller's request code, through the caller's startActivityForResult. */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class PickerBuilder {
    private final Activity activity;
    private final boolean camera;
    private String authority;
    private int count = 1;

    PickerBuilder(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public PickerBuilder h(String fileProviderAuthority) {
        authority = fileProviderAuthority;
        return this;
    }

    public PickerBuilder g(int selectorMaxCount) {
        count = selectorMaxCount;
        return this;
    }

    public void k(int requestCode) {
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (count > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
