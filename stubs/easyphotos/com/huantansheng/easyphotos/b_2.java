/* Stand-in for EasyPhotos' setup entry (outside library, not served here; named `b_2` by the app's code):
   keeps the application it is given. */
package com.huantansheng.easyphotos;

import android.app.Application;

public class b_2 {
    static Application application;

    public static void e(Application app) {
        application = app;
    }
}
