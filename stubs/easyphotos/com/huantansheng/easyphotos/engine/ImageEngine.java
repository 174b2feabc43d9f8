/* Stand-in for EasyPhotos' ImageEngine (outside library, not served here): how the picker loads images,
   implemented by the app's GlideImageLoader. */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception;

    void loadGif(Context context, Uri uri, ImageView imageView);

    void loadPhoto(Context context, Uri uri, ImageView imageView);

    void loadGifAsBitmap(Context context, Uri uri, ImageView imageView);
}
