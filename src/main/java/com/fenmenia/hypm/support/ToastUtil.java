/*
 * Shows short toasts through one shared Toast, so a new message replaces the text of the current
 * one instead of queuing behind it.
 */
package com.fenmenia.hypm.support;

import android.widget.Toast;

import com.fenmenia.hypm.gloabal.ROApplication;

public class ToastUtil {
    static  Toast toast;
    public static void showToast(String msg){
        if (toast == null)
            toast = Toast.makeText(ROApplication.appContext, msg, Toast.LENGTH_SHORT);
        else
            toast.setText(msg);
        toast.show();
    }
}
