/*
 * Hosts a banner inside a RelativeLayout through AndroidView. BannerWithHeight and BannerContent
 * build TrmBannerParameters and pass them to BannerAndroidView, whose update step calls
 * injectBanner so the TRM service adds the banner views. A HierarchyChangeListener on the
 * container sends each added child to the retry path, which also reports a height of 0. It sends a
 * removal that empties the container to the dismiss path.
 */
package talnolor

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocation
import de.talnolor.utils.ViewUtils
import kotlin.Unit

/**
 * Internal banner implementation that measures its size and reports the resulting height.
 */
@Composable
internal fun BoxScope.BannerWithHeight(
	position: TrmBannerPosition,
	items: List<TrmLocation> = emptyList(),
	title: String? = null,
	onHeightChange: (Float) -> Unit
) {
	// onSizeChanged comes after padding, so the height it reports is the content's pixel height
	// without the 12 dp vertical padding.
	BannerContent(
		position = position,
		items = items,
		title = title,
		modifier = Modifier
			.padding(horizontal = 16.dp, vertical = 12.dp)
			.onSizeChanged { size ->
				onHeightChange(size.height.toFloat())
			}
			.align(Alignment.BottomCenter),
		onHeightChange = onHeightChange
	)
}

@Composable
fun CanvasHostScope.BannerInScope(
	position: TrmBannerPosition,
	items: List<TrmLocation> = emptyList(),
	title: String? = null
) {
	// While this state is false the Box is forced to 0 dp height. The same state object is passed
	// on to BannerSection as detailsVisible.
	val isShowing = remember { mutableStateOf(false) }
	Box(modifier = if (isShowing.value) Modifier else Modifier.height(0.dp)) {
		CanvasLvl2 {
			BannerSection(position, items, title, detailsVisible = isShowing)
		}
	}
}

@Composable
fun BannerContent(
	position: TrmBannerPosition,
	items: List<TrmLocation>,
	title: String?,
	modifier: Modifier = Modifier,
	onDismiss: (() -> Unit)? = null,
	onRetry: (() -> Unit)? = null,
	onHeightChange: ((Float) -> Unit)? = null
) {

	val params = TrmBannerParameters(position, items, title)

	// Each child added to the container calls the caller's onRetry first and then reports a height
	// of 0f.
	BannerAndroidView(
		bannerParameters = params,
		modifier = modifier,
		onDismiss = onDismiss,
		onRetry = {
			onRetry?.invoke()
			onHeightChange?.invoke(0f)
		}
	)
}

@Composable
internal fun BannerAndroidView(
    bannerParameters: TrmBannerParameters,
    modifier: Modifier = Modifier,
    factory: (ViewGroup, TrmBannerParameters) -> Unit = ::injectBanner,
    onDismiss: (() -> Unit)? = null,
    onRetry: (() -> Unit)? = null
) {
    val shape = remember { RoundedCornerShape(4.dp) }
    val view = LocalView.current

    // The shadow is drawn before clipping, with clip false, so it stays outside the rounded clip.
    // A tap clears focus from the hosting view.
    AndroidView(
        modifier = modifier
            .fillMaxWidth()
            .shadow(elevation = 2.dp, shape = shape, clip = false)
            .clip(shape)
            .clickable { view.clearFocus() },
        factory = { context ->
            RelativeLayout(context).apply {
                // The listener is installed in factory, before update injects children, so the
                // first banner view that is added already reaches onRetry.
                setOnHierarchyChangeListener(HierarchyChangeListener(onDismiss, onRetry))
            }
        },
        update = { group ->
            factory(group, bannerParameters)
        }
    )
}

/**
 * Injects a banner into an Android view hierarchy using the TRM service.
 */
private fun injectBanner(container: ViewGroup, parameters: TrmBannerParameters) {
	// Only an existing service gets the selected group id. The no-op fallback below is used for
	// addBanner alone.
	TrmServiceHolder.service()?.setTempParam("haf_con_cluster", parameters.selectedGroupId)
	TrmServiceHolder.bannerInjected = true
	val service = TrmServiceHolder.service() ?: TrmNoOpService()
	val activity = ViewUtils.findActivity(container.context)
	// No banner is added when no activity is found for the container's context.
	if (activity != null) {
		service.addBanner(activity, container, parameters.position, parameters.locations)
	}
}
