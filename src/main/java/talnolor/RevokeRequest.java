package talnolor;

/**
 * A revoke that the user is asked to confirm. pending is set when the confirmation dialog is
 * accepted and cleared by its cancel button or once the revoke action has been submitted.
 */
public final class RevokeRequest {
    public boolean pending;
}
