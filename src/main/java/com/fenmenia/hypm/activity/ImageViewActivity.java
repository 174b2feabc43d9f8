/*
 * Shows a local image file whose path arrives in the pic_pre_path extra, as sent by the inspection
 * detail screen's thumbnails.
 */
package com.fenmenia.hypm.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenmenia.hypm.R;

import java.io.File;

public class ImageViewActivity extends AppCompatActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();

    ImageView imageView;

    String picPath = "";

    private void initView(){
         imageView = findViewById(R.id.image_view);
    }

    private void loadImage(){
        picPath = getIntent().getStringExtra("pic_pre_path");
        Log.e(TAG,"pic_path:"+picPath);
        // A missing extra leaves picPath null, and new File(null) throws a NullPointerException.
        Uri uri = Uri.fromFile(new File(picPath));
        imageView.setImageURI(uri);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        initView();
        loadImage();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
