/* Stand-in for PermissionHelper's PermissionCallback (outside library, not served here): the outcome of a
   permission request: granted ones (and whether all were), or denied ones (and whether permanently). */
package runtime.permission.request;

import java.util.List;

public interface PermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    void onDenied(List<String> permissions, boolean permanentlyDenied);
}
