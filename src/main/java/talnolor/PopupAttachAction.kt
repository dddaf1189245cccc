/*
 * Effect callback that adds the popup layout as a view, hands it onDismiss, the settings and the
 * layout direction, and returns a PopupDisposable for that layout.
 */
package talnolor

import androidx.compose.ui.window.PopupLayout
import kotlin.jvm.internal.Lambda

class PopupAttachAction(val layout: PopupLayout, val onDismiss: Function0<Unit>, val composition: PopupSettings, name: String, val layoutDirection: LayoutDirection) : Lambda<PopupDisposable>(1), Function1<EffectScope, PopupDisposable> {
    override operator fun invoke(scope: EffectScope): PopupDisposable {
        layout.l.addView(layout, layout.m)
        layout.j((onDismiss), composition, layoutDirection)
        return PopupDisposable(layout)
    }
}
