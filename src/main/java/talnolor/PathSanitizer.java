package talnolor;

/**
 * Holds one shared pattern matching a backslash, slash, percent sign or double quote.
 */
public final class PathSanitizer {
    public static final TextPattern SANITIZE_PATTERN = new TextPattern("[\\\\/%\"]");
}
