/*
 * Compose modifier node that exposes two flags and forwards pointer events. isDragEnabled reports
 * isEnabled, isFlingEnabled reports canFocus, and onPointerEvent passes each SemanticsScope to the
 * stored function.
 */
package talnolor;

public final class SelectableModifierNode extends androidx.compose.ui.Modifier.Node implements PointerInputHandler2 
{
    /**
     * isEnabled and the handler are mutable so the node can be updated in place; canFocus is fixed
     * at construction.
     */
    public boolean isEnabled;
    public UnaryFunction<? super SemanticsScope, Unit> onPointerEvent;
    public final boolean canFocus;

    public SelectableModifierNode(UnaryFunction unaryFunction, boolean enabled, boolean focusable) {
        canFocus = focusable;
        isEnabled = enabled;
        onPointerEvent = unaryFunction;
    }

    @Override
    public final boolean isDragEnabled()
    {
    	return isEnabled;
    }

    @Override
    public final void onPointerEvent(SemanticsScope semanticsScope)
    {
    	onPointerEvent.invoke((Object)semanticsScope);
    }

    @Override
    public final boolean isFlingEnabled()
    {
    	return canFocus;
    }
    
    
}
