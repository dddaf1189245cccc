/*
 * Checked exception that carries only a message string, no cause.
 */
package talnolor;

public final class RequestException2 extends Exception {
    public RequestException2(String message) {
        super(message);
    }
}
