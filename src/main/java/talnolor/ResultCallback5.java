package talnolor;

/**
 * Signals only success or failure and carries no payload.
 */
public interface ResultCallback5 {

    void onSuccess();

    void onError();
}
