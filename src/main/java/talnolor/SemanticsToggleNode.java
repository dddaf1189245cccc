/*
 * Compose modifier node with a mutable checked flag. Every instance returns the same static
 * StateMarker as its key, so all such nodes share one key.
 */
package talnolor;

public final class SemanticsToggleNode extends androidx.compose.ui.d.c implements ProviderInterface {
    public static final StateMarker marker = new StateMarker();
    public final StateMarker key = marker;
    public boolean checked;

    public static final class StateMarker {
    }

    public SemanticsToggleNode(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final Object getKey() {
        return key;
    }
}
