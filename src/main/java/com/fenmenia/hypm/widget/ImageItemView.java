package com.fenmenia.hypm.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A photo thumbnail: the image fills the view, with a small delete control in its top-end corner
 * whose click goes to the listener given to setDeleteListener.
 */
public class ImageItemView extends FrameLayout {

    private final ImageView img;
    private final ImageView deleteView;

    public ImageItemView(Context context) {
        super(context);
        img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(img, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 20 dp in pixels, e.g. 60 px at density 3.0.
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        deleteView = new ImageView(context);
        deleteView.setImageResource(android.R.drawable.ic_delete);
        // Alpha 0x99 is about 60% opaque, so the icon stays visible on light photos.
        deleteView.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        // Added after img, so it is drawn on top and gets touches first.
        addView(deleteView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public ImageView getImg() {
        return img;
    }

    public void setDeleteListener(View.OnClickListener listener) {
        deleteView.setOnClickListener(listener);
    }
}
