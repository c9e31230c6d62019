// Stand-in for XXPermissions (com.hjq.permissions): asks for runtime permissions through a headless
// fragment and reports the granted ones (onGranted, allGranted when none is missing) and the denied
// ones (onDenied, doNotAskAgain when the system would no longer show its dialog for them); opens the
// app's settings page for permissions asked for again.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.onGranted(new ArrayList<>(permissions), true);
            }
            return;
        }
        // Without a FragmentActivity this stub never calls the callback, because the system's
        // answer goes to the activity itself; XXPermissions reports the result for any activity.
        if (!(activity instanceof FragmentActivity)) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), PermissionFragment.REQUEST_CODE);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    /**
     * 打开本应用的权限设置页
     */
    public static void startPermissionActivity(Activity activity, String... permissions) {
        // The permission names are ignored and the app's details page always opens, unlike
        // XXPermissions, which picks the settings page that matches the permissions asked for.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public static final class PermissionFragment extends Fragment {
        static final int REQUEST_CODE = 0x3f1;
        List<String> permissions;
        OnPermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // recreated by the system without its request: nothing to report to
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            OnPermissionCallback callback = this.callback;
            this.callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                boolean doNotAskAgain = true;
                for (String permission : denied) {
                    if (shouldShowRequestPermissionRationale(permission)) {
                        doNotAskAgain = false;
                        break;
                    }
                }
                callback.onDenied(denied, doNotAskAgain);
            }
        }
    }
}
