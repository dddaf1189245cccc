/*
 * Callback with two outcomes for a delete operation; neither method carries any result or error
 * detail.
 */
package talnolor;

public interface CustomerStorageDeleteCallback {

    void onSuccess();

    void onError();
}
