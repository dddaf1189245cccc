package talnolor;

/**
 * Result of reading an entry from the ticket shop's customer storage; the payload is null when
 * the entry does not exist.
 */
public interface CustomerStorageGetCallback {
    void onSuccess(String payload);

    void onError();
}
