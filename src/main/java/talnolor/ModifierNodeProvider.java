/*
 * Interface that adds a getter for a SemanticsConfig to the type it extends.
 */
package talnolor;

public interface ModifierNodeProvider extends androidx.compose.ui.d.b {
    SemanticsConfig getSemanticsConfig();
}
