/*
 * A ResponseParseException subtype that only passes its message to the superclass.
 */
package talnolor;

public final class MissingMapConfigException extends ResponseParseException {
    public MissingMapConfigException(String str) {
        super(str);
    }
}
