/*
 * Provides an initialize hook whose body does nothing.
 */
package talnolor;

public final class StartupHelpers {
   public static void initialize() {
   }
}
