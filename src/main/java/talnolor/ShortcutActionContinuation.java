/*
 * Continuation state for the suspended addShortcutActionIfAvailable. On resume it stores the
 * result, sets label's sign bit, and calls ShortcutMenuHelper.addShortcutMenuItem with null
 * arguments plus itself.
 */
package talnolor;

@ContinuationMetadata(c = "de.talnolor.ui.utils.ShortcutUtilsKt", f = "ShortcutUtils.kt", l = {16}, m = "addShortcutActionIfAvailable")
public final class ShortcutActionContinuation extends ContinuationImpl {
    public EventHost fragment;
    public NoArgFunction condition;
    public OneArgFunction action;
    public Object result;
    public int label;

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets the callee tell a resumed call from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return ShortcutMenuHelper.addShortcutMenuItem(null, null, null, this);
    }

    public ShortcutActionContinuation(Continuation completion) {
        super(completion);
    }
}
