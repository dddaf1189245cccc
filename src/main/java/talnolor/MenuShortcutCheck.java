/*
 * A static wrapper that reports ViewConfiguration's answer on showing menu shortcuts when a
 * keyboard is present.
 */
package talnolor;

import android.view.ViewConfiguration;

public final class MenuShortcutCheck {
	public static boolean shouldShowMenuShortcuts(ViewConfiguration viewConfiguration) {
		return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
	}
}
