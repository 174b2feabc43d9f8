/* Part of the permission-helper stand-in (XXPermissions / PermissionHelper, outside libraries not served here):
   a headless fragment added to the activity that asks the system for the missing permissions and receives the
   system's answer itself (the app's activities do not forward onRequestPermissionsResult), then answers the
   OnPermission: granted ones with the all-granted flag, denied ones with whether the system will no longer ask
   (no rationale to show), and removes itself. */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionFragment extends Fragment {
    public static final String TAG = "com.hjq.permissions.PermissionFragment";
    private static final int REQUEST_CODE = 1;

    private List<String> alreadyGranted;
    private List<String> missing;
    private OnPermission callback;

    static void start(Activity activity, List<String> alreadyGranted, List<String> missing, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.alreadyGranted = alreadyGranted;
        fragment.missing = missing;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Re-created by the system without its request: nothing to answer.
            remove();
            return;
        }
        requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        Map<String, Integer> answers = new HashMap<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            answers.put(permissions[i], grantResults[i]);
        }
        List<String> granted = new ArrayList<>(alreadyGranted);
        List<String> denied = new ArrayList<>();
        boolean quick = false;
        Activity activity = getActivity();
        for (String p : missing) {
            Integer answer = answers.get(p);
            if (answer != null && answer == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            } else {
                denied.add(p);
                if (answer != null && activity != null && !activity.shouldShowRequestPermissionRationale(p)) {
                    quick = true;
                }
            }
        }
        OnPermission answerTo = callback;
        callback = null;
        remove();
        if (!granted.isEmpty()) {
            answerTo.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            answerTo.noPermission(denied, quick);
        }
    }

    private void remove() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
