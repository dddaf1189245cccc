/*
 * Abstract base exposing get and set for a node of type N.
 */
package talnolor;

public abstract class NodeHolder<N extends androidx.compose.ui.d.c> implements androidx.compose.ui.d.b {
    public abstract N getNode();

    public abstract void setNode(N node);
}
