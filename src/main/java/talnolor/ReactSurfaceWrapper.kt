/*
 * Holds a SurfaceHandlerBinding for a named React surface and feeds it props and layout
 * constraints. The constructor sets the initial props, then passes screen-sized AT_MOST measure
 * specs, zero offsets, the RTL settings and display density through binding.d. updateMeasureSpecs
 * later resends caller-given specs and offsets, reading the RTL settings and density afresh.
 * surfaceRef and hostRef are atomic holders for the surface view and host.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.View
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.NativeMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.fabric.SurfaceHandlerBinding
import com.facebook.react.runtime.ReactHostImpl
import com.facebook.react.runtime.ReactSurfaceView
import java.util.concurrent.atomic.AtomicReference

class ReactSurfaceWrapper(
    @JvmField var context: Context,
    surfaceName: String?,
    initialProps: Bundle?
) : SurfaceWrapper {
    @JvmField
    val surfaceRef: AtomicReference<ReactSurfaceView> =
        AtomicReference<ReactSurfaceView>()
    @JvmField
    val hostRef: AtomicReference<ReactHostImpl?> =
        AtomicReference<ReactHostImpl?>()

    @JvmField
    val binding: SurfaceHandlerBinding =
        SurfaceHandlerBinding(surfaceName)

    init {
        // A null Bundle becomes an empty WritableNativeMap, so the binding always receives a props
        // map.
        binding.setProps(
            if (initialProps == null)
                WritableNativeMap()
            else
                Arguments.fromBundle(initialProps) as NativeMap
        )

        val dm = context.resources.displayMetrics

        // AT_MOST caps the surface at the screen size without forcing it, so on a 1080 px wide
        // display the width may be anything up to 1080. The flip-styles preference reads as true
        // when it was never stored.
        binding.d(
            View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST),
            0,
            0,
            context.getSharedPreferences("com.facebook.react.modules.i18nmanager.I18nUtil", 0)
                .getBoolean("RCTI18nUtil_makeRTLFlipLeftAndRightStyles", true),
            RtlHelper.isRtl(context),
            context.resources.displayMetrics.density
        )
    }


    fun getSurface(): RenderSurface? {
        if (hostRef.get() != null) {
            throw NullPointerException()
        }
        return null
    }

    /**
     * Synchronized on this instance, so two calls of this method never run binding.d at the same
     * time.
     */
    @Synchronized
    fun updateMeasureSpecs(widthMeasureSpec: Int, heightMeasureSpec: Int, offsetX: Int, offsetY: Int) {
        binding.d(
            widthMeasureSpec,
            heightMeasureSpec,
            offsetX,
            offsetY,
            context.getSharedPreferences("com.facebook.react.modules.i18nmanager.I18nUtil", 0)
                .getBoolean("RCTI18nUtil_makeRTLFlipLeftAndRightStyles", true),
            RtlHelper.isRtl(context),
            context.resources.displayMetrics.density
        )
    }
}
