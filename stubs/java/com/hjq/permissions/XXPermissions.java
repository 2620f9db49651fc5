// Stand-in for XXPermissions (com.hjq.permissions): asks for runtime permissions through a headless fragment.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike XXPermissions, which also checks that each requested permission is declared in the
 * manifest, this stub makes no such check. A permission the manifest lacks is simply asked for,
 * and it comes back denied.
 */
public class XXPermissions {
    private static final String INSTALL = "android.permission.REQUEST_INSTALL_PACKAGES";
    private final Activity mActivity;
    private String[] mPermissions = new String[0];

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        // Each call replaces the earlier list, unlike XXPermissions, whose permission() adds to
        // the permissions already given. Chained calls here keep only the last set.
        mPermissions = permissions;
        return this;
    }

    /** Calls back at once when all are granted; otherwise asks the user and calls back with the outcome. */
    public void request(OnPermission callback) {
        if (missing(mActivity, mPermissions).isEmpty()) {
            callback.hasPermission(new ArrayList<>(Arrays.asList(mPermissions)), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = mPermissions;
        fragment.mCallback = callback;
        mActivity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static List<String> missing(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            boolean granted = INSTALL.equals(p)
                    ? Build.VERSION.SDK_INT < 26 || activity.getPackageManager().canRequestPackageInstalls()
                    : ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            if (!granted) missing.add(p);
        }
        return missing;
    }

    /** Asks for the missing permissions and reports the state once the user has answered. */
    public static class PermissionFragment extends Fragment {
        private static final int CODE = 1;
        String[] mPermissions;
        OnPermission mCallback;
        private boolean mDone;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCallback == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (missing(getActivity(), mPermissions).contains(INSTALL)) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getActivity().getPackageName())), CODE);
            } else {
                requestRuntime();
            }
        }

        private void requestRuntime() {
            List<String> runtime = missing(getActivity(), mPermissions);
            runtime.remove(INSTALL);
            if (runtime.isEmpty()) deliver();
            else requestPermissions(runtime.toArray(new String[0]), CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            requestRuntime();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            deliver();
        }

        /** Permissions granted while the screen was away (e.g. in the settings) count when it comes back. */
        @Override
        public void onResume() {
            super.onResume();
            if (mCallback != null && missing(getActivity(), mPermissions).isEmpty()) deliver();
        }

        private void deliver() {
            if (mDone) return;
            mDone = true;
            Activity activity = getActivity();
            List<String> denied = missing(activity, mPermissions);
            List<String> granted = new ArrayList<>(Arrays.asList(mPermissions));
            granted.removeAll(denied);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                mCallback.hasPermission(granted, true);
                return;
            }
            boolean quick = false;
            for (String p : denied) {
                quick |= !INSTALL.equals(p) && !shouldShowRequestPermissionRationale(p);
            }
            mCallback.noPermission(denied, quick);
            if (!granted.isEmpty()) mCallback.hasPermission(granted, false);
        }
    }
}
