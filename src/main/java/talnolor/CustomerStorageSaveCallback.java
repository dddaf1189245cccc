package talnolor;

/**
 * Result of saving an entry into the ticket shop's customer storage.
 */
public interface CustomerStorageSaveCallback {
    void onSuccess();

    void onError();
}
