/*
 * Semantics block that marks a node as a button and sets its text to the given string.
 */
package talnolor

import androidx.compose.ui.semantics.Role

public class ContentDescriptionSetter2(public val text: String) : (SemanticsScope) -> Unit {
  override fun invoke(scope: SemanticsScope) {
    scope.setRole(role = Role.Button)
    scope.setText(text)
  }
}
