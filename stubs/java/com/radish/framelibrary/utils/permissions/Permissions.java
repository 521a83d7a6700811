// Stand-in for the unserved com.radish.framelibrary library: runtime permission requests (through the served
// PermissionX), the check whether all are granted, and the app's system settings page.
package com.radish.framelibrary.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Permissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private Permissions(Activity activity) {
        this.activity = activity;
    }

    public static Permissions with(Activity activity) {
        return new Permissions(activity);
    }

    public Permissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermission callback) {
        PermissionX.init((FragmentActivity) activity).permissions(permissions).request((allGranted, grantedList, deniedList) -> {
            if (!grantedList.isEmpty()) {
                callback.hasPermission(grantedList, allGranted);
            }
            if (!deniedList.isEmpty()) {
                boolean quick = false;
                for (String p : deniedList) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                        quick = true;
                    }
                }
                callback.noPermission(deniedList, quick);
            }
        });
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
