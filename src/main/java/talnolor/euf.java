/*
 * UnsatisfiedLinkError subtype that keeps an extra string, a, beside its message.
 */
package talnolor;

public class euf extends UnsatisfiedLinkError {
    public final String a;

    public euf(String a, String message) {
        super(message);
        this.a = a;
    }
}
