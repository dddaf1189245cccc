/*
 * Keeps the state of a suspended getItemsAvailability call: receiver, index and count survive
 * between suspensions. invokeSuspend stores the resumed value and re-enters that method with this
 * object.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.foundation.text.ContextMenu_androidKt", f = "ContextMenu.android.kt", l = 167, m = "getContextMenuItemsAvailability")
public final class ContextMenuAvailabilityContinuation extends ContinuationImpl {
    public ContextMenuAvailabilityContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    public Object result;
    public int flags;
    public MenuAvailabilitySource receiver;
    public int index;
    public int count;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of flags and keeps the other bits, so the re-entered call can tell a
        // resumption from a first call.
        flags |= Integer.MIN_VALUE;
        //noinspection ConstantConditions
        return ContextMenuHelper.getItemsAvailability(null, this);
    }
}
