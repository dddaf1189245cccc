/*
 * Passes appearance 0 under mask 8, so only the bits in that mask are cleared and other appearance
 * flags stay as they are.
 */
package talnolor;

import android.view.WindowInsetsController;

public final class SystemBarsHelper {

  public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
    windowInsetsController.setSystemBarsAppearance(0, 8);
  }
}
