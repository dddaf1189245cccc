/*
 * Implements NestedScrollView.d with an empty body.
 */
package talnolor;

import androidx.core.widget.NestedScrollView;

public final class ScrollListener implements NestedScrollView.d {
}
