/*
 * Singleton focus-property holder whose canFocus value lives in one static field shared by every
 * caller, so it must be set before it is read.
 */
package talnolor;

public final class FocusCapability implements FocusProperties {
  public static Boolean canFocus;
  public static final FocusCapability INSTANCE = new FocusCapability();

  @Override
  public final void setCanFocus(boolean bool) {
    canFocus = Boolean.valueOf(bool);
  }

  @Override
  public final boolean getCanFocus() {
    Boolean bool = canFocus;
    if (bool != null) {
      return bool.booleanValue();
    }
    // Any read before the first setCanFocus call ends here with an exception.
    throw ExceptionFactory.create("canFocus is read before it is written");
  }
}
