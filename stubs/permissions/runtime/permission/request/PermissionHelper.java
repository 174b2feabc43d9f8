/* Stand-in for PermissionHelper (outside library, not served here): the same work as the XXPermissions
   stand-in (check, ask the system for what is missing, answer with the outcome), which it delegates to. */
package runtime.permission.request;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

public class PermissionHelper {
    private final XXPermissions request;

    private PermissionHelper(Activity activity) {
        request = XXPermissions.with(activity);
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper permission(String permission) {
        request.permission(permission);
        return this;
    }

    public void request(final PermissionCallback callback) {
        request.request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                callback.onGranted(granted, isAll);
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                callback.onDenied(denied, quick);
            }
        });
    }

    public static void openPermissionSettings(Context context, List<String> permissions) {
        XXPermissions.gotoPermissionSettings(context, permissions);
    }
}
