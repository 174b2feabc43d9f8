/* Stand-in for EasyPhotos (outside library, not served here): its album and camera screens are not rebuilt;
   createAlbum / createCamera return a builder that opens the system's image picker or camera instead. */
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    // The boolean switches and the image engine serve the library's own picker screens, which the system
    // picker replaces, so they are not used here.
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, false);
    }

    public static AlbumBuilder createCamera(Activity activity, boolean useWidth) {
        return new AlbumBuilder(activity, true);
    }
}
