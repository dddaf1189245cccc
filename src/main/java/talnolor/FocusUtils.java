/*
 * Bridges Android View focus and Compose focus: it converts direction codes both ways, requests
 * directional focus on a view and measures a view's bounds relative to an AndroidComposeView. It
 * also loads native libraries through System.loadLibrary.
 */
package talnolor;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidComposeView;

public final class FocusUtils implements NativeLibraryLoader {
	public static final boolean requestFocusCompat(View view, Integer num, Rect rect) {
		if (num == null) {
			return view.requestFocus();
		}
		if (!(view instanceof ViewGroup)) {
			return view.requestFocus(num.intValue(), rect);
		}
		ViewGroup viewGroup = (ViewGroup) view;
		if (viewGroup.isFocused()) {
			return true;
		}
		if (viewGroup.isFocusable() && !view.hasFocus()) {
			return view.requestFocus(num.intValue(), rect);
		}
		// An AndroidComposeView gets the directional request directly, with no FocusFinder search
		// among its children.
		if (view instanceof AndroidComposeView) {
			return view.requestFocus(num.intValue(), rect);
		}
		// With a rect, the search starts from that rectangle. Without one, it starts from the
		// focused descendant, or from none.
		if (rect != null) {
			View findNextFocusFromRect = FocusFinder.getInstance().findNextFocusFromRect(viewGroup, rect, num);
			if (findNextFocusFromRect != null) {
				return findNextFocusFromRect.requestFocus(num.intValue(), rect);
			}
			return view.requestFocus(num.intValue(), rect);
		}
		View findFocus = view.hasFocus() ? view.findFocus() : null;
		View findNextFocus = FocusFinder.getInstance().findNextFocus(viewGroup, findFocus, num);
		if (findNextFocus != null) {
			return findNextFocus.requestFocus(num.intValue());
		}
		return view.requestFocus(num.intValue());
	}

	/**
	 * Maps 5, 6, 3, 4, 1 and 2 to View.FOCUS_UP (33), FOCUS_DOWN (130), FOCUS_LEFT (17),
	 * FOCUS_RIGHT (66), FOCUS_FORWARD (2) and FOCUS_BACKWARD (1); any other value gives null.
	 */
	public static final Integer toAndroidFocusDirection(int i) {
		if (i == 5) {
			return 33;
		}
		if (i == 6) {
			return 130;
		}
		if (i == 3) {
			return 17;
		}
		if (i == 4) {
			return 66;
		}
		if (i == 1) {
			return 2;
		}
		return i == 2 ? 1 : null;
	}

	/**
	 * Inverse of toAndroidFocusDirection; an unknown View direction yields null.
	 */
	public static final FocusDirection toComposeFocusDirection(int i) {
		if (i == 1) {
			return new FocusDirection(2);
		}
		if (i == 2) {
			return new FocusDirection(1);
		}
		if (i == 17) {
			return new FocusDirection(3);
		}
		if (i != 33) {
			return i != 66 ? i != 130 ? null : new FocusDirection(6) : new FocusDirection(4);
		}
		return new FocusDirection(5);
	}

	public static final ScoreValues getBoundsInRoot(View view, AndroidComposeView androidComposeView) {
		// Both lookups reuse the shared LocationBuffer.location array, so the view's coordinates
		// are copied out before the second call overwrites them.
		int[] iArr = LocationBuffer.location;
		view.getLocationInWindow(iArr);
		int i = iArr[0];
		int i2 = iArr[1];
		androidComposeView.getLocationInWindow(iArr);
		int i3 = iArr[0];
		int i4 = iArr[1];
		// A view at (120, 300) inside a compose view at (20, 100) gives left 100 and top 200.
		float left = i - i3;
		float top = i2 - i4;
		return new ScoreValues(left, top, view.getWidth() + left, view.getHeight() + top);
	}

	@Override
	public boolean loadNativeLibrary(String libraryName) {
		System.loadLibrary(libraryName);
		return true;
	}
}
