package talnolor;

public interface ChangeListener2 {

    /**
     * Called with the T-Connect server item that was picked from the list.
     */
    void onChanged(TConnectDisplayItem item);
}
