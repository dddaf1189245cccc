/*
 * Unwraps a settings screen result and returns its value; any other argument type throws
 * ClassCastException.
 */
package talnolor;

public final class SettingsDefaults implements UnaryFunction {
   @Override
   public final Object invoke(Object result) {
      return ((SettingsScreenResult)result).getValue();
   }
}
