/*
 * Requests one runtime permission for an Activity and reports the outcome to a Delegate.
 * checkPermission remembers the permission and either reports a grant at once or asks the system.
 * The host Activity must forward its onRequestPermissionsResult and onActivityResult calls here. A
 * denial offers a dialog leading to the app's details settings, or asks again directly, depending
 * on shouldShowRationale; returning from settings repeats the check. setDelegate must be called
 * before checkPermission, because every outcome is delivered to the delegate.
 */
package com.siemens.sdk.flow.trm.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import talnolor.ActivityPermissions;
import talnolor.ReceiverRegistry;

public class PermissionController {

    /**
     * These codes let the forwarded callbacks recognise results that belong to this controller;
     * results with any other request code are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 48;
    private static final int SETTINGS_REQUEST_CODE = 12;
    private String permission;
    private Activity activity;
    private Delegate delegate;

    public PermissionController(Activity activity) {
        this.activity = activity;
    }

    public void checkPermission(String permission) {
        // Stored so the settings round trip and the repeated request can check the same permission
        // again.
        this.permission = permission;
        int checkPermission = ReceiverRegistry.checkSelfPermission(activity, permission);

        // Any value other than PERMISSION_GRANTED triggers a system request for just this single
        // permission.
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityPermissions.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE);
        } else {
            delegate.onPermissionGranted();
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (SETTINGS_REQUEST_CODE == requestCode) {
            // The result code is ignored: whatever the user did in settings, the stored permission
            // is checked again, so a grant made there ends in onPermissionGranted.
            checkPermission(permission);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("test", "onRequestPermissionsResult " + requestCode);
        // Only the first permission and result are read, matching the one-element array sent by
        // checkPermission; an empty array is ignored, and nothing reaches the delegate.
        if ((PERMISSION_REQUEST_CODE == requestCode) && (grantResults.length > 0) && (permissions.length > 0)) {

            int result = grantResults[0];
            Log.i("test", "result " + result);
            String permission = permissions[0];
            if (result == PackageManager.PERMISSION_GRANTED) {
                delegate.onPermissionGranted();
                Log.i("test", "onPermissionGranted ");
            } else if (result == PackageManager.PERMISSION_DENIED) {
                // When shouldShowRationale returns false, the user is offered the app's details
                // settings; when it returns true, the request is sent again through
                // checkPermission.
                if (!ActivityPermissions.shouldShowRationale(activity, permission)) {
                    new AlertDialog.Builder(activity).setTitle("Notice")
                            .setMessage("Please enable the location permission in settings.")
                            .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent openAppInfoSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                    openAppInfoSettings.setData(uri);
                                    // The return from settings arrives in onActivityResult with
                                    // SETTINGS_REQUEST_CODE, which repeats the check.
                                    activity.startActivityForResult(openAppInfoSettings, SETTINGS_REQUEST_CODE);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The dialog is not cancelable, so it closes only through one
                                    // of its two buttons.
                                    delegate.onRequestPermissionDialogCanceled();
                                }
                            })
                            .show();
                } else {
                    checkPermission(permission);
                }
            }
        }
    }

    /**
     * onPermissionGranted follows a grant, whether immediate, from the system dialog or after
     * settings; onRequestPermissionDialogCanceled follows the No button of the settings dialog.
     */
    public interface Delegate {
        void onPermissionGranted();

        void onRequestPermissionDialogCanceled();

        void onRequestPermissionGranted();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }
}
