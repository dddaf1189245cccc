package talnolor;

/**
 * Receives the result map of a permission check.
 */
public interface Consumer2 {
    void accept(PermissionCheckResultMap permissionCheckResultMap);
}
