/* Stand-in for Umeng's Huawei push channel (outside SDK, not served here): no Huawei push service is here, so
   registering only logs that. */
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Context context) {
        Log.i("HuaWeiRegister", "no Huawei push service here; " + context.getPackageName() + " not registered");
    }
}
