/*
 * A request kind carrying a single immutable integer code.
 */
package talnolor;

public final class RequestCode extends RequestKind {
    public final int code;

    public RequestCode(int code) {
        this.code = code;
    }
}
