package com.fenmenia.hypm.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public class GlideImageLoader implements com.huantansheng.easyphotos.c.a {

    private GlideImageLoader() {
    }

    private static GlideImageLoader instance;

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
    public Bitmap a(Context context, Uri path, int w, int h) throws Exception {
        return (Bitmap) com.bumptech.glide.Glide.with(context).asBitmap().load(path).submit(w, h).get();
    }

    @Override
    public void b(Context context, Uri path, ImageView imageView) {
        com.bumptech.glide.Glide.with(context).asGif().load(path).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public void c(Context context, Uri path, ImageView imageView) {
        com.bumptech.glide.Glide.with(context).load(path).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public void d(Context context, Uri path, ImageView imageView) {
        com.bumptech.glide.Glide.with(context).asBitmap().load(path).into(imageView);
    }
}
