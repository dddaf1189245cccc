/*
 * Callback that receives the map of permission check results.
 */
package talnolor;

public interface PermissionResultConsumer {
    void accept(PermissionCheckResultMap permissionCheckResultMap);
}
