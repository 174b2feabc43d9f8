/* Stand-in for XXPermissions' OnPermission (outside library, not served here): the outcome of a permission
   request: the granted ones (and whether that is all of them), or the denied ones (and whether the system will
   no longer ask for them). */
package com.hjq.permissions;

import android.util.Log;

import java.util.List;

public interface OnPermission {

    void hasPermission(List<String> granted, boolean isAll);

    default void noPermission(List<String> denied, boolean quick) {
        Log.i("OnPermission", "denied " + denied + (quick ? ", the system will no longer ask" : ""));
    }
}
