package talnolor;

/**
 * Holds a single shared TagWrapper marker labelled RESUME_TOKEN.
 */
public final class ResumeTokens {
    public static final TagWrapper RESUME_TOKEN_MARKER = new TagWrapper("RESUME_TOKEN");
}
