/* Stand-in for the zxing capture library's CaptureActivity (outside library, not served here): the camera
   scanner is a device and is not rebuilt, so this screen scans nothing and returns RESULT_CANCELED to its
   caller at once. */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
