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
        return (Bitmap) com.bumptech.glide.b_2.t(context).h().q0(path).u0(w, h).get();
    }

    @Override
    public void b(Context context, Uri path, ImageView imageView) {
        com.bumptech.glide.b_2.t(context).n().q0(path).v0(com.bumptech.glide.load.j.e.c_2.h()).o0(imageView);
    }

    @Override
    public void c(Context context, Uri path, ImageView imageView) {
        com.bumptech.glide.b_2.t(context).s(path).v0(com.bumptech.glide.load.j.e.c_2.h()).o0(imageView);
    }

    @Override
    public void d(Context context, Uri path, ImageView imageView) {
        com.bumptech.glide.b_2.t(context).h().q0(path).o0(imageView);
    }
}
