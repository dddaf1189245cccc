package talnolor;

public interface TConnectItemSelectedListener {

    /**
     * Called with the T-Connect server item that was picked from the list.
     */
    void onChanged(TConnectDisplayItem item);
}
