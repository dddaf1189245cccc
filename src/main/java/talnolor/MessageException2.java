package talnolor;

/**
 * Parse failure that carries only a message.
 */
public final class MessageException2 extends ResponseParseException {
    public MessageException2(String str) {
        super(str);
    }
}
