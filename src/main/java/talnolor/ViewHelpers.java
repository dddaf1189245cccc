/*
 * Static helpers for Android and Compose view interop: a test of whether one view's parent is an
 * ancestor of another view, conversion of a data rectangle from one view's screen position to
 * another's, and lookup of the Android view behind a Compose node.
 */
package talnolor;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.viewinterop.AndroidViewHolder;

public final class ViewHelpers {
	// True if the parent of view is an ancestor of view2
	public static final boolean haveCommonParent(View view, View view2) {
		// The walk starts at view2's parent, so view2 itself is never compared; if view has no
		// parent the result is always false, because the loop stops before reaching null.
		for (ViewParent parent = view2.getParent(); parent != null; parent = parent.getParent()) {
			if (parent == view.getParent()) {
				return true;
			}
		}
		return false;
	}

	// Translates the bounds from view's coordinates into those of view2
	public static final Rect computeScreenRect(DataSourceHolder dataSourceHolder, View view, View view2) {
		int[] iArr = new int[2];
		view.getLocationOnScreen(iArr);
		int[] iArr2 = new int[2];
		view2.getLocationOnScreen(iArr2);
		ScoreValues primaryData = dataSourceHolder.getPrimaryData();
		// Missing primary data returns null, but only after both screen locations have been read.
		if (primaryData == null) {
			return null;
		}
		int i = iArr[0];
		int i2 = iArr2[0];
		int i3 = iArr[1];
		int i4 = iArr2[1];
		// Each edge is cast to int first and then shifted by view's screen offset minus view2's,
		// so left 10.7 with view at x=100 and view2 at x=40 gives 10+100-40 = 70.
		return new Rect((int) primaryData.left + i - i2, (int) primaryData.top + i3 - i4, (int) primaryData.right + i - i2, (int) primaryData.bottom + i3 - i4);
	}

	public static final View findInteropView(androidx.compose.ui.d.c node) {
		AndroidViewHolder holder;
		View v;
		holder = NodeLookup.layoutNodeOf(node.a_4).viewHolder;
		// The lookup throws if the node's layout node has no view holder, or if that holder's b_3
		// view is null.
		if (holder != null && (v = holder.b_3) != null) {
			return v;
		}
		throw new IllegalStateException("Could not fetch interop view");
	}
}
