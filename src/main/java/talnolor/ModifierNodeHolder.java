/*
 * Compose modifier element, marked ApiMarker, that exposes a ConnectionRepository through content.
 */
package talnolor;

import androidx.compose.ui.Modifier;

@ApiMarker
public interface ModifierNodeHolder extends Modifier.Element {
    ConnectionRepository content();
}
