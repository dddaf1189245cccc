/*
 * Coordinator contract: requests ask it whether they may set images or notify, report success or
 * failure, and reach the root.
 */
package talnolor;

public interface TreeNavigator {
    boolean canNotifyCleared(Request2 request);

    boolean canNotifyStatusChanged(Request2 request);

    boolean canSetImage(Request2 request);

    TreeNavigator getRoot();

    boolean isAnyResourceSet();

    void onRequestFailed(Request2 request);

    void onRequestSuccess(Request2 request);
}
