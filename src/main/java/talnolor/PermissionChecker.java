/*
 * Lists the permissions it manages and checks them into a result map.
 */
package talnolor;

public interface PermissionChecker {
    PermissionCheckResultMap checkManagedPermissions();

    String[] getManagedPermissions();
}
