/*
 * Named marker objects, each a TagWrapper around its own label and meant to stand for a distinct
 * state. Each constant is a separate instance, so a reference comparison tells them apart.
 */
package talnolor;

public final class CoroutineStates {
    public static final TagWrapper STATE_REG = new TagWrapper("STATE_REG");
    public static final TagWrapper STATE_COMPLETED = new TagWrapper("STATE_COMPLETED");
    public static final TagWrapper STATE_CANCELLED = new TagWrapper("STATE_CANCELLED");
    public static final TagWrapper NO_RESULT = new TagWrapper("NO_RESULT");
    public static final TagWrapper PARAM_CLAUSE_0 = new TagWrapper("PARAM_CLAUSE_0");
}
