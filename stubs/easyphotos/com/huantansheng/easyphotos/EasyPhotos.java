/* Stand-in for EasyPhotos (outside library, not served here): its album and camera screens are not rebuilt;
   createAlbum / createCamera return a builder that opens the system's image picker or camera instead. */
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.c.a;

public class EasyPhotos {

    // The boolean switches and the image engine serve the library's own picker screens, which the system
    // picker replaces, so they are not used here.
    public static PickerBuilder createAlbum(Activity activity, boolean optionA, boolean optionB, a imageEngine) {
        return new PickerBuilder(activity, false);
    }

    public static PickerBuilder createCamera(Activity activity, boolean optionA) {
        return new PickerBuilder(activity, true);
    }
}
