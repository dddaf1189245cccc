/*
 * Callback interface that receives one Ticket2 value through onResult.
 */
package talnolor;

public interface ResultCallback {
    void onResult(Ticket2 ticket);
}
