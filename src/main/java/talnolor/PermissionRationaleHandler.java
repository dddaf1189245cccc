/*
 * Contract pairing a test on a PermissionCheckResultMap with a dispatch that takes such a map plus
 * an IodHolder.
 */
package talnolor;

public interface PermissionRationaleHandler {
    void dispatch(PermissionCheckResultMap results, IodHolder holder);

    boolean accepts(PermissionCheckResultMap results);
}
