/*
 * Holds every argument of one DashboardContent call and replays that call when invoked with a
 * Composer, so the same dashboard content can be run again later. The Composer comes from the
 * caller, while all other arguments are fixed when the object is built.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ContentLambda32(
	private val config: DashboardLayout.Config,
	private val modifier: Modifier,
	private val headerWithSearchBar: DashboardListState,
	private val horizontalPadding: DashboardConfig,
	private val verticalArrangement: Arrangement.Vertical,
	private val horizontalArrangement: Arrangement.Horizontal,
	private val flingBehavior: FlingScrollBehavior,
	private val enableDraggingCards: Boolean,
	private val onDragHandler: NestedScrollHandler,
	private val stableInset: (DashboardListScope) -> Unit,
	private val changed: Int,
	private val changed1: Int,
	private val changed2: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
  public override operator fun invoke(p1: Composer, p2: Int) {
    // changed gets bit 1 set before going through mixBits, changed1 goes through mixBits alone,
    // and changed2 is passed through as is.
    DashboardContent(config, modifier, headerWithSearchBar, horizontalPadding, verticalArrangement, horizontalArrangement, flingBehavior, enableDraggingCards, onDragHandler, stableInset, p1, mixBits(changed or 1), mixBits(this.changed1), changed2)
  }

}
