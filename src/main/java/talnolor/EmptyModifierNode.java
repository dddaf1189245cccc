/*
 * Compose modifier node with no behaviour; NestedScrollHandler.createNode returns it by default.
 */
package talnolor;

import androidx.compose.ui.Modifier;

public final class EmptyModifierNode extends Modifier.Node {
}
