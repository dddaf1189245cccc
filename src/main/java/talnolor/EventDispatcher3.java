package talnolor;

/**
 * accepts selects whether dispatch handles the given permission results.
 */
public interface EventDispatcher3 {
    void dispatch(PermissionCheckResultMap results, IodHolder holder);

    boolean accepts(PermissionCheckResultMap results);
}
