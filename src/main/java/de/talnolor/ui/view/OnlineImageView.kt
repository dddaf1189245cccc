package de.talnolor.ui.view

import de.talnolor.utils.toBitmap
import de.talnolor.utils.toDrawable
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import de.talnolor.common.R
import de.talnolor.utils.concurrency.ControlledRunner
import talnolor.BitmapFetcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import talnolor.DrawableOrNavProvider
import talnolor.ImageCache
import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * Loads an image from a URL once a coroutine scope exists. A URL set before the view is attached
 * is loaded in onAttachedToWindow, and one set while attached is loaded at once in setImageUrl.
 */
open class OnlineImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attributeSet, defStyleAttr) {

    private var scope: CoroutineScope? = null
    private var imageUrl: String? = null
    /**
     * The callback is held only weakly, so it does not keep a caller's lambda alive past its
     * owner.
     */
    private var callbackRef: WeakReference<(() -> Drawable)?> = WeakReference(null)
    private var needsLoad = false
    private var sharedRegistry: LifecycleRegistry? = null

    /**
     * Holds a temporary placeholder drawable to be used before the bitmap is ready
     */
    private val placeholder: Lazy<Drawable?> = lazy {
        DrawableOrNavProvider(R.attr.talnolor_ic_menu_select_map, context).invoke() as Drawable?
    }

    private val runner: ControlledRunner<Drawable> = ControlledRunner()

    private var maxDownloadWidth: Int = -1
    private var maxDownloadHeight: Int = -1
    var cacheBehaviour = ImageCache.CacheBehaviour.ENABLED
    @Volatile
    var resizeBitmap = false
    private var showLoadingIndicator = false

    var bitmapWrapper: ((Context, Bitmap) -> Drawable)? = null
        set(value) {
            field = value
            value?.let { wrap ->
                drawable?.let { it.toBitmap() }?.let { bitmap ->
                    setImageDrawable(wrap(context, bitmap))
                }
            }
        }

    companion object {

        const val DEFAULT_VALUE: Int = 0
    }

    class SharedLifecycleOwner : LifecycleOwner {
        companion object {
            val instance = SharedLifecycleOwner()

            var registry: LifecycleRegistry = LifecycleRegistry(instance)
        }

        override val lifecycle: Lifecycle
            get() = registry
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Every attach swaps a fresh STARTED registry into the shared owner, so a registry left
        // DESTROYED by an earlier detach does not block new coroutines.
        SharedLifecycleOwner.instance.apply {
            LifecycleRegistry(this).apply {
                currentState = Lifecycle.State.STARTED
            }.also {
                SharedLifecycleOwner.registry = it
                sharedRegistry = it
            }
        }
        // A view tree lifecycle owner takes precedence, and the shared owner is the fallback for
        // views hosted without one.
        scope = findViewTreeLifecycleOwner()?.let {
            it.lifecycleScope

        } ?: SharedLifecycleOwner.instance.lifecycleScope
        scope?.also { coroutineScope ->
            if (needsLoad) {
                coroutineScope.launch(Dispatchers.Main) {
                    loadDrawable(imageUrl)?.let { drawable ->
                        this@OnlineImageView.setImageDrawable(drawable)
                    }
                    // Cleared once the load has run: the placeholder shows meanwhile, and a load
                    // cancelled by a detach runs again on the next attach.
                    needsLoad = false
                    invalidate()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the registry this view installed in the shared owner is destroyed here, which
        // cancels work in scopes built on it. Scopes from a view tree owner follow that owner
        // instead.
        sharedRegistry
            ?.currentState = Lifecycle.State.DESTROYED
    }

    override fun onDraw(canvas: Canvas) {
        // The placeholder is drawn in place of the image only while a load is pending. An animated
        // placeholder is started here and stopped once normal drawing resumes.
        if (showLoadingIndicator && needsLoad) {
            placeholder.value?.apply {
                draw(canvas)
                (this as? Animatable)?.also {
                    if(!it.isRunning){
                        it.start()
                    }
                }
            }
        } else {
            (placeholder.value as? Animatable)?.stop()
            super.onDraw(canvas)
        }
    }

    init {
        // The minimum size is raised to fit the placeholder, so an empty view still has room to
        // show it.
        minimumWidth = max(minimumWidth, placeholder.value?.minimumWidth ?: 0)
        minimumHeight = max(minimumHeight, placeholder.value?.minimumHeight ?: 0)

        context.theme.obtainStyledAttributes(attributeSet, R.styleable.OnlineImageView, 0, 0)
            .apply {
                try {
                    setImageUrl(getString(R.styleable.OnlineImageView_imageUrl))
                    resizeBitmap = getBoolean(R.styleable.OnlineImageView_resizeBitmap, false)
                    maxDownloadWidth = getDimensionPixelSize(
                        R.styleable.OnlineImageView_maxDownloadWidth,
                        -1
                    )
                    maxDownloadHeight = getDimensionPixelSize(
                        R.styleable.OnlineImageView_maxDownloadHeight,
                        -1
                    )
                    // The caching attribute is an index into CacheBehaviour.values(), and 2 is the
                    // default when the attribute is missing. An index outside the enum throws.
                    cacheBehaviour =
                        ImageCache.CacheBehaviour.values()[(getInt(
                            R.styleable.OnlineImageView_caching,
                            2
                        ))]
                    showLoadingIndicator = getBoolean(R.styleable.OnlineImageView_showLoadingIndicator, false)
                } finally {
                    recycle()
                }
            }
    }

    /**
     * Callback for layout changes to position the placeholder in the center of this image view
     *
     * @param changed Notify if view bounds did change
     * @param left The left boundary of the View, relative to parent View
     * @param top The top boundary of the View, relative to parent View
     * @param right The right boundary of the View, relative to parent View
     * @param bottom The bottom boundary of the View, relative to parent View
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The placeholder keeps its intrinsic size, centred in the view. For example, a 100x60
        // view and a 24x24 drawable give bounds 38,18 to 62,42.
        placeholder.value?.also { drawable ->
            val centerX = (right - left) / 2f
            val centerY = (bottom - top) / 2f
            val halfIntrinsicWidth = drawable.intrinsicWidth / 2f
            val halfIntrinsicHeight = drawable.intrinsicHeight / 2f

            drawable.setBounds(
                (centerX - halfIntrinsicWidth).toInt(),
                (centerY - halfIntrinsicHeight).toInt(),
                (centerX + halfIntrinsicWidth).toInt(),
                (centerY + halfIntrinsicHeight).toInt(),
            )
        }
    }

    /**
     * Sets the image url and fetches the real bitmap in the background
     *
     * @param url The url of the image
     */
    @JvmOverloads
    fun setImageUrl(url: String?, callback: (() -> Drawable)? = null) {
        imageUrl = url
        callbackRef = WeakReference(callback)
        // needsLoad is set before checking scope, so a URL set before attach is still loaded once
        // the view attaches.
        needsLoad = true
        scope?.let { coroutineScope ->
            coroutineScope.launch(Dispatchers.Main) {
                loadDrawable(url)?.let { drawable ->
                    this@OnlineImageView.setImageDrawable(drawable)
                }
                needsLoad = false
                invalidate()
            }
        }
    }

    private suspend fun loadDrawable(url: String?): Drawable? {
        // Without a URL there is nothing to fetch.
        return BitmapFetcher.fetchBitmap(
        url ?: return null,
        cacheBehaviour,
        if (resizeBitmap) {
            // Without resizing, -1 is passed for both sizes. With resizing, the configured maximum
            // is used, or the current layout size when none is set, which is 0 before the first
            // layout.
            maxDownloadWidth.takeIf { it > -1 } ?: width
        } else -1,
        if (resizeBitmap) {
            maxDownloadHeight.takeIf { it > -1 } ?: height
        } else -1
    )
        .getOrNull()
        ?.let { bitmap ->
            bitmap.toDrawable(context, bitmapWrapper)
        }
    }
}
