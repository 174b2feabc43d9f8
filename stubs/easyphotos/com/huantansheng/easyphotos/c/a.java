/* Stand-in for EasyPhotos' image-engine interface (outside library, not served here; named `c.a` by the app's
   code): how the picker loads images, implemented by the app's GlideImageLoader. */
package com.huantansheng.easyphotos.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface a {
    Bitmap a(Context context, Uri uri, int width, int height) throws Exception;

    void b(Context context, Uri uri, ImageView imageView);

    void c(Context context, Uri uri, ImageView imageView);

    void d(Context context, Uri uri, ImageView imageView);
}
