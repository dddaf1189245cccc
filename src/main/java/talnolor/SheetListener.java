/*
 * Notified when a sheet entry is shown or when it is hidden.
 */
package talnolor;

public interface SheetListener {
    void onHide(SheetManager.Entry entry);

    void onShow(SheetManager.Entry entry);
}
