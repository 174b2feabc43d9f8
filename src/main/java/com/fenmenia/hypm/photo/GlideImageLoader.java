/*
 * Adapts Glide to the EasyPhotos ImageEngine interface, so the picker loads photos, GIFs and
 * bitmaps through Glide. One shared instance is created lazily, and each method builds a Glide
 * request from the given Context and Uri.
 */
package com.fenmenia.hypm.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public class GlideImageLoader implements com.huantansheng.easyphotos.engine.ImageEngine {

    private GlideImageLoader() {
    }

    private static GlideImageLoader instance;

    /**
     * The lock is taken only while instance is still null, so later calls return the existing
     * object without synchronizing.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public Bitmap getCacheBitmap(Context context, Uri path, int w, int h) throws Exception {
        // Blocks the calling thread until Glide has decoded the image at w by h, so call it off
        // the main thread; load failures surface as the thrown exception.
        return com.bumptech.glide.Glide.with(context).asBitmap().load(path).submit(w, h).get();
    }

    @Override
    public void loadGif(Context context, Uri path, ImageView imageView) {
        com.bumptech.glide.Glide.with(context).asGif().load(path).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public void loadPhoto(Context context, Uri path, ImageView imageView) {
        com.bumptech.glide.Glide.with(context).load(path).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, Uri path, ImageView imageView) {
        // asBitmap makes Glide show a GIF's first frame as a still image.
        com.bumptech.glide.Glide.with(context).asBitmap().load(path).into(imageView);
    }
}
