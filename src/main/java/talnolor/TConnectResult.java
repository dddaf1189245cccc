/*
 * Result of a TConnect call, exposing a success flag, code, message and payload.
 */
package talnolor;

public interface TConnectResult {
    String getCode();

    TConnectPayload getPayload();

    boolean isSuccess();

    String getMessage();
}
