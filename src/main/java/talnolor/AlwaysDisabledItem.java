/*
 * A PropertyAnimation whose isEnabled check returns false in every state.
 */
package talnolor;

public final class AlwaysDisabledItem extends PropertyAnimation {
    @Override
    public final boolean isEnabled() {
      return false;
   }
}
