package talnolor;

/**
 * Carries a message together with its underlying cause.
 */
public final class ParseException3 extends TalnolorException {
    public ParseException3(String message, Throwable throwable) {
        super(message, throwable);
    }
}
