// Stand-in for React Native's com.facebook.react.modules.core.PermissionListener: receives the
// result of a permission request made through a PermissionAwareActivity.
package com.facebook.react.modules.core;

public interface PermissionListener {
    /**
     * @return whether the listener is done and can be dropped
     */
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
