package de.talnolor.ui.draganddrop

import android.animation.Animator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import de.talnolor.android.R
import de.talnolor.model.Location
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ViewUtils
import talnolor.DragAndDropEventListener
import talnolor.DragSnapCollector
import talnolor.DragTarget
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Provides a layout with basic drag-and-drop functionality
 */
open class DragAndDropLayout : FrameLayout {

    companion object {
        @JvmField
        val DEFAULT_AVATAR_ICON = R.drawable.haf_avatar_one

        private const val STYLE_ARROW = 1
        private const val STYLE_CURVED = 2
        private const val STYLE_AVATAR = 3

        @JvmStatic
        fun findTaggedViewAt(viewGroup: ViewGroup, x: Int, y: Int, tag: Int): View? {
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                if (child.visibility == View.GONE) {
                    continue
                }
                val location = IntArray(2)
                child.getLocationOnScreen(location)
                val containsPoint = Rect(location[0], location[1], location[0] + child.width, location[1] + child.height).contains(x, y)
                val isTaggedView = containsPoint && (tag == 0 || child.getTag(tag) != null)
                // A view that contains the point but lacks the tag is still searched through its
                // children. A tagged view is returned as is, without looking deeper.
                val searchChildren = child is ViewGroup && !isTaggedView
                if (searchChildren) {
                    val deeperView = findTaggedViewAt(child as ViewGroup, x, y, tag)
                    if (deeperView != null) {
                        return deeperView
                    }
                } else if (isTaggedView) {
                    return child
                }
            }
            return null
        }
    }

    @JvmField
    val smallDashEffect: DashPathEffect = DashPathEffect(floatArrayOf(AppUtils.dpToPx(context, 3f).toFloat(), AppUtils.dpToPx(context, 3f).toFloat()), 0f)
    @JvmField
    val largeDashEffect: DashPathEffect = DashPathEffect(floatArrayOf(AppUtils.dpToPx(context, 5f).toFloat(), AppUtils.dpToPx(context, 5f).toFloat()), 0f)

    /**
     * The view that was last touched to start a drag event.
     */
    @JvmField
    var dragSource: View? = null

    /**
     * The tag from the view that was last touched to start a drag event.
     */
    @JvmField
    var dragTag: Any? = null

    /**
     * The view that the drag is being dropped at.
     */
    @JvmField
    var dropTarget: View? = null

    /**
     * the tag of the view that the drag was dropped at.
     */
    @JvmField
    var dropTag: Any? = null

    /**
     * the View we are currently hovering over
     */
    @JvmField
    var hoverView: View? = null

    /**
     * the View we were hovering over in the last move event
     */
    @JvmField
    var previousHoverView: View? = null

    /**
     * `true` if dragging is currently allowed or `false` if
     * it is disallowed.
     */
    @JvmField
    var enabled: Boolean = false

    @JvmField
    var dragStarted = false

    /**
     * `true` if the drag has started and `false` if it is
     * ended.
     */
    @JvmField
    var dragging = false

    @JvmField
    val startIcon: View
    @JvmField
    var startIconAnimator: Animator? = null

    @JvmField
    val targetIcon: View
    @JvmField
    var targetIconAnimator: Animator? = null

    @JvmField
    var avatarView: View? = null
    @JvmField
    var avatarEnabled = false

    @JvmField
    var avatarDefaultX = 0f
    @JvmField
    var avatarDefaultY = 0f

    @JvmField
    var snapToStart = false

    // -------------------- customizable values --------------------
    /**
     * the style for the line to be painted.
     */
    @JvmField
    var style: Int = 0

    /**
     * the stroke width that used by the plain style.
     */
    @JvmField
    var lineStrokeWidth: Int = 0

    /**
     * the stroke width of the circles in the curved style.
     */
    @JvmField
    var curvedPathCircleStroke: Int = 0

    /**
     * the stroke width of the line in the curved style.
     */
    @JvmField
    var curvedPathStroke: Int = 0

    /**
     * the radius of the circles in the curved style.
     */
    @JvmField
    var curvedPathCircleRadius: Int = 0

    /**
     * the curve factor of the curve in the curved style.
     */
    @JvmField
    var curvedPathCurveFactor: Float = 0f

    /**
     * the angle of the arrows side strokes.
     */
    @JvmField
    var arrowAngle: Double = 0.0

    /**
     * the width of the line used for the arrow style.
     */
    @JvmField
    var arrowStrokeWidth: Int = 0

    /**
     * the width of the circle of the start point used by the arrow style.
     * The circle may be disabled by setting this value to 0.
     */
    @JvmField
    var arrowStartPointWidth: Int = 0

    /**
     * the width of the arrows head.
     */
    @JvmField
    var arrowHeadWidth: Int = 0

    @JvmField
    var avatarIconId = 0

    /**
     * Custom `Paint` for rendering the drag indicator path.
     */
    lateinit var paint: Paint

    /**
     * the color of the line.
     */
    @JvmField
    var color: Int = 0

    /**
     * the x coordinate where the drag indicator path starts.
     */
    @JvmField
    var startX = 0f

    /**
     * the y coordinate where the drag indicator path starts.
     */
    @JvmField
    var startY = 0f

    /**
     * the x coordinate of the initial touch position.
     */
    @JvmField
    var touchDownX = 0f

    /**
     * the y coordinate of the initial touch position.
     */
    @JvmField
    var touchDownY = 0f

    /**
     * the x coordinate of the latest touch position.
     */
    @JvmField
    var currentX = 0f

    /**
     * the y coordinate of the latest touch position.
     */
    @JvmField
    var currentY = 0f

    @JvmField
    var rawX = 0f
    @JvmField
    var rawY = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedAttributeArray = attrs?.let { context.theme.obtainStyledAttributes(it, R.styleable.DragAndDropLayout, 0, 0) }
        if (typedAttributeArray != null) {
            // attribute `lineStyle` (XML)
            style = typedAttributeArray.getInteger(R.styleable.DragAndDropLayout_lineStyle, 0)
            snapToStart = typedAttributeArray.getBoolean(R.styleable.DragAndDropLayout_snapToStart, false)
            // The XML value is in degrees and is stored in radians, so the default of 15° becomes
            // about 0.26.
            arrowAngle = (typedAttributeArray.getFloat(R.styleable.DragAndDropLayout_arrowAngle, 15f)) * PI / 180
            curvedPathCircleStroke = typedAttributeArray.getDimensionPixelSize(R.styleable.DragAndDropLayout_curvedPathCircleStroke, AppUtils.dpToPx(context, 1f))
            curvedPathStroke = typedAttributeArray.getDimensionPixelSize(R.styleable.DragAndDropLayout_curvedPathStroke, AppUtils.dpToPx(context, 3f))
            curvedPathCircleRadius = typedAttributeArray.getDimensionPixelSize(R.styleable.DragAndDropLayout_curvedPathCircleRadius, AppUtils.dpToPx(context, 20f))
            curvedPathCurveFactor = typedAttributeArray.getFloat(R.styleable.DragAndDropLayout_curvedPathCurveFactor, 0.2f)

            enabled = typedAttributeArray.getBoolean(R.styleable.DragAndDropLayout_enabled, false)

            color = typedAttributeArray.getColor(R.styleable.DragAndDropLayout_lineColor, Color.RED)
            lineStrokeWidth = typedAttributeArray.getDimensionPixelSize(R.styleable.DragAndDropLayout_lineStrokeWidth, AppUtils.dpToPx(context, 3f))
            arrowStrokeWidth = typedAttributeArray.getDimensionPixelSize(R.styleable.DragAndDropLayout_arrowStrokeWidth, AppUtils.dpToPx(context, 3f))
            arrowStartPointWidth = typedAttributeArray.getDimensionPixelSize(R.styleable.DragAndDropLayout_arrowStartPointWidth, AppUtils.dpToPx(context, 5f))
            arrowHeadWidth = typedAttributeArray.getDimensionPixelSize(R.styleable.DragAndDropLayout_arrowHeadWidth, AppUtils.dpToPx(context, 5f))
            avatarIconId = typedAttributeArray.getResourceId(R.styleable.DragAndDropLayout_avatarIcon, DEFAULT_AVATAR_ICON)
            typedAttributeArray.recycle()
        }
        // The paint reflects the style and colour as they are now. setColor() does not call this,
        // so a new colour appears only after updatePaint() or setStyle().
        updatePaint()

        val inflater = LayoutInflater.from(context)
        startIcon = inflater.inflate(R.layout.haf_view_drag_and_drop_start_icon, this, false)
        targetIcon = inflater.inflate(R.layout.haf_view_drag_and_drop_target_icon, this, false)
        addView(startIcon)
        addView(targetIcon)

        if (style == STYLE_AVATAR) {
            setAvatarVisible(true)
            avatarView?.findViewById<ImageView>(R.id.drag_and_drop_avatar_face)?.also {
                // The face is applied only when XML attributes were given; otherwise the layout's
                // own image is kept.
                if (typedAttributeArray != null) setAvatarFace(avatarIconId)
            }
        }
    }

    /**
     * Cancels a drag event. Resets all internal state. Any involved View that
     * implements DragTarget will receive an onDragExit call.
     */
    fun cancelDrag() {
        if (dragSource is DragTarget) {
            (dragSource as DragTarget).onDragExit()
        }
        if (dropTarget is DragTarget) {
            (dropTarget as DragTarget).onDragExit()
        }
        if (hoverView is DragTarget) {
            (hoverView as DragTarget).onDragExit()
        }
        if (avatarEnabled) {
            avatarView?.x = this.avatarDefaultX
            avatarView?.y = this.avatarDefaultY
            avatarView?.bringToFront()
            requestLayout()
            invalidate()
        }
        if (this.style != STYLE_AVATAR) {
            animateStartIcon(false)
            animateTargetIcon(false)
        }
        dragStarted = false
        reset()
        invalidate()
    }

    /**
     * Starts a drag event. Performs all necessary checks to be able to initiate
     * the event and sets various internal variables required while dragging.
     *
     * @param event the touch event from onTouchEvent
     */
    fun beginDrag(event: MotionEvent) {
        // The hit test uses raw screen coordinates. A source found without a tag value is
        // discarded, so only views carrying tag_drag_and_drop can start a drag.
        dragSource = findTaggedViewAt(this, event.rawX.toInt(), event.rawY.toInt(), R.id.tag_drag_and_drop)
        if (dragSource == null) {
            dragTag = null
            return
        }
        dragTag = dragSource?.getTag(R.id.tag_drag_and_drop)
        if (dragTag == null) {
            dragSource = null
            return
        }
        if (snapToStart || dragSource?.getTag(R.id.tag_drag_and_drop_snap_to_view) != null) {
            val rootLocation = IntArray(2)
            this.getLocationOnScreen(rootLocation)

            val originView = dragSource!!
            val snapCollector: MutableMap<View, Int> = HashMap()
            DragSnapCollector.collectDragSnapViews(snapCollector, originView, 0)
            // Among the collected snap views, the one with the highest value wins. The source
            // itself is used when none are collected.
            val biggestSnapView = snapCollector.entries.maxByOrNull { it.value }
            val snapView = biggestSnapView?.key ?: originView
            val snapLocation = IntArray(2)
            snapView.getLocationOnScreen(snapLocation)
            // The path starts at the centre of the snap view, expressed relative to this layout.
            startX = ((snapLocation[0] - rootLocation[0]) + (snapView.width / 2)).toFloat()
            startY = ((snapLocation[1] - rootLocation[1]) + (snapView.height / 2)).toFloat()
        } else {
            startX = event.x
            startY = event.y
        }
        touchDownX = event.x
        touchDownY = event.y
        // current is set to start so that the first frame draws a zero-length path rather than a
        // line from the origin.
        currentX = startX
        currentY = startY
    }

    /**
     * Continues a drag event. Performs all necessary checks to be able to continue
     * the event and sets various internal variables required while dragging.
     *
     * @param event the touch event from onTouchEvent
     * @return `true` if the drag is continuing or `false` otherwise.
     */
    fun moveDrag(event: MotionEvent): Boolean {
        if (dragSource == null) {
            return false
        }
        // Hover tracking runs only after the threshold has been crossed on an earlier move, so the
        // first qualifying move never fires enter or exit callbacks.
        if (dragging) {
            previousHoverView = hoverView
            hoverView = findTaggedViewAt(this, event.rawX.toInt(), event.rawY.toInt(), R.id.tag_drag_and_drop)
            // Exit goes to the previous hover view and enter goes to the new one only when the
            // view under the finger changes. The source is skipped both ways, so it never receives
            // hover callbacks for itself.
            if (hoverView !== previousHoverView &&
                    previousHoverView is DragTarget &&
                    previousHoverView !== dragSource) {
                (previousHoverView as DragTarget).onDragExit()
                if (this.style != STYLE_AVATAR) {
                    animateTargetIcon(false)
                }
            }
            if (hoverView !== previousHoverView && // View we are over changed AND
                    hoverView is DragTarget && // new View supports dragging AND
                    hoverView !== dragSource) { // the new View is not the source
                (hoverView as DragTarget).onDragEnter()
                if (this.style != STYLE_AVATAR) {
                    val target = hoverView
                    val rootLocation = IntArray(2)
                    this.getLocationOnScreen(rootLocation)
                    val targetLocation = IntArray(2)
                    target?.getLocationOnScreen(targetLocation)
                    val spacing = resources.getDimension(R.dimen.haf_small)
                    // The target icon is placed in the target's top-right corner, inset by
                    // haf_small. Screen positions are converted to this layout's coordinates by
                    // subtracting its own screen origin.
                    targetIcon.x = (targetLocation[0] - rootLocation[0]) + (target!!.width - targetIcon.width).toFloat() - spacing
                    targetIcon.y = (targetLocation[1] - rootLocation[1]) + spacing
                    animateTargetIcon(true)
                }
            }
        }

        // Make sure we have moved far enough before we begin recording information.
        // This compensates for finger jitter when tapping on a location.
        if (abs(event.x - touchDownX) > AppUtils.dpToPx(context, 8f) || abs(event.y - touchDownY) > AppUtils.dpToPx(context, 8f)) {
            if (dragSource is DragTarget && !dragStarted) {
                (dragSource as DragTarget).onDragStart()
                if (this.style != STYLE_AVATAR) {
                    val source = dragSource
                    val rootLocation = IntArray(2)
                    this.getLocationOnScreen(rootLocation)
                    val sourceLocation = IntArray(2)
                    source?.getLocationOnScreen(sourceLocation)
                    val spacing = resources.getDimension(R.dimen.haf_small)
                    startIcon.x = (sourceLocation[0] - rootLocation[0]) + spacing
                    startIcon.y = (sourceLocation[1] - rootLocation[1]) + spacing
                    animateStartIcon(true)
                }
                dragStarted = true
            }
            rawX = event.rawX
            rawY = event.rawY
            currentX = event.x
            currentY = event.y
            dragging = true
            if (this.avatarEnabled) {
                val rootLocation = IntArray(2)
                this.getLocationOnScreen(rootLocation)
                val avatarLocation = IntArray(2)
                avatarView?.getLocationOnScreen(avatarLocation)
                // The avatar is centred horizontally on the finger and its bottom edge sits at the
                // touch point, so the finger does not cover it.
                avatarView?.x = this.currentX - avatarView!!.width / 2f
                avatarView?.y = this.currentY - avatarView!!.height
                avatarView?.bringToFront()
                requestLayout()
                invalidate()
            }
            invalidate()
            return true
        }
        return false
    }

    /**
     * Ends a drag event and notifies the source view and the view it was
     * dropped on, if they implement DragTarget.
     */
    fun endDrag() {
        // A gesture that never found a tagged source only clears the flags, with no callbacks.
        if (dragSource == null || dragTag == null) {
            dragStarted = false
            dragging = false
            return
        }
        var canceled = false
        if (dragSource is DragTarget && dragStarted) {
            with(dragSource as DragTarget) {
                // The source's onDragEnd result decides whether the target is given onDrop or
                // onDragEnd. If the drag never passed the threshold, canceled stays false.
                canceled = onDragEnd()
            }
            if (this.style != STYLE_AVATAR) {
                animateStartIcon(false)
            }
        }
        // The drop point is the last raw position recorded by moveDrag. If no move passed the
        // threshold it is still 0,0 from reset().
        dropTarget = findTaggedViewAt(this, rawX.toInt(), rawY.toInt(), R.id.tag_drag_and_drop)
        // Dropping on nothing, or back on the source, only returns the avatar to its default
        // position. No target callbacks are made.
        if (dropTarget == null || dragSource === dropTarget) {
            if (avatarEnabled) {
                avatarView?.x = avatarDefaultX
                avatarView?.y = avatarDefaultY
                avatarView?.bringToFront()
                requestLayout()
                invalidate()
            }
        } else {
            val dropTarget = dropTarget
            if (dropTarget is DragTarget) {
                if (canceled) {
                    dropTarget.onDragEnd()
                } else {
                    dropTarget.onDrop()
                }
                if (this.style != STYLE_AVATAR) {
                    animateTargetIcon(false)
                }
            }
            // dropTag is read here but is cleared again by reset() a few lines later.
            dropTag = dropTarget?.getTag(R.id.tag_drag_and_drop)
        }
        // dragStarted is cleared separately because reset() leaves it untouched.
        reset()
        invalidate()
        dragStarted = false
        dragging = false
    }

    public final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // All four coordinates being zero is the state reset() leaves behind, so nothing is drawn
        // between gestures even if dragging were still set.
        if (startX == 0f && startY == 0f && currentX == 0f && currentY == 0f) {
            return
        }
        if (!enabled || !this.dragging) {
            return
        }
        when (this.style) {
            STYLE_CURVED, STYLE_AVATAR -> {
                val dragStartX0 = startX
                val dragStartY0 = startY
                val dragEndX1 = currentX
                val dragEndY1 = currentY
                if (style != STYLE_AVATAR) {
                    canvas.drawCircle(startX, startY, curvedPathCircleRadius.toFloat(), paint)
                }
                // This overwrites the circle stroke and dash set by updatePaint(). Later frames
                // therefore draw the start circle with the line's stroke width and dash, not
                // curvedPathCircleStroke.
                paint.apply {
                    strokeWidth = curvedPathStroke.toFloat()
                    pathEffect = largeDashEffect
                }
                val deltaX = (dragEndX1 - dragStartX0).toDouble()
                val deltaY = (dragEndY1 - dragStartY0).toDouble()
                // The control point sits off the chord midpoint by curvedPathCurveFactor times the
                // chord length, so the bow scales with the drag distance. With factor 0.2 and a
                // 300 px drag it is pushed 60 px sideways.
                val swellingFactor = curvedPathCurveFactor * sqrt(deltaX * deltaX + deltaY * deltaY)
                val pathAngle = atan2(deltaY, deltaX)
                val midX = dragEndX1 - deltaX / 2
                val midY = dragEndY1 - deltaY / 2
                val controlX: Double
                val controlY: Double
                // The side of the offset flips with the sign of deltaX. As a result the curve
                // bulges upward on screen for both left-to-right and right-to-left drags, rather
                // than mirroring.
                if (deltaX > 0) {
                    controlX = midX + swellingFactor * sin(pathAngle)
                    controlY = midY - swellingFactor * cos(pathAngle)
                } else {
                    controlX = midX - swellingFactor * sin(pathAngle)
                    controlY = midY + swellingFactor * cos(pathAngle)
                }
                val curvePath = Path().apply {
                    moveTo(dragStartX0, dragStartY0)
                    quadTo(controlX.toFloat(), controlY.toFloat(), dragEndX1, dragEndY1)
                    setLastPoint(dragEndX1, dragEndY1)
                }
                canvas.drawPath(curvePath, paint)
                // The avatar is drawn again over the path by hand so that it stays on top of the
                // line. super.dispatchDraw already drew it beneath.
                avatarView?.let {
                    if (it.visibility == View.VISIBLE) {
                        canvas.save()
                        canvas.translate(it.x, it.y)
                        it.draw(canvas)
                        canvas.restore()
                    }
                }
            }
            STYLE_ARROW -> {
                val dragStartX0 = startX
                val dragStartY0 = startY
                val dragEndX1 = currentX
                val dragEndY1 = currentY
                // drawCircle here uses whatever style and stroke the previous frame left on the
                // shared paint, so the style is forced to FILL first and STROKE is restored
                // afterwards.
                paint.style = Paint.Style.FILL
                canvas.drawCircle(startX, startY, (arrowStartPointWidth / 2).toFloat(), paint)
                paint.apply {
                    style = Paint.Style.STROKE
                    strokeWidth = arrowStrokeWidth.toFloat()
                }
                canvas.drawLine(dragStartX0, dragStartY0, dragEndX1, dragEndY1, paint)
                val angle = atan2((dragEndY1 - dragStartY0).toDouble(), (dragEndX1 - dragStartX0).toDouble())
                // Each side stroke is long enough that the head's base spans arrowHeadWidth. With
                // a 5 px head width and the default 15° angle, the side length is 5 / (2·sin 15°)
                // ≈ 9.7 px. An arrowAngle of 0 divides by zero and gives an infinite length.
                val arrowSideLength = abs(arrowHeadWidth / (2 * sin(arrowAngle)))
                // Adding PI points back along the line from the tip, and ±arrowAngle splits the
                // two sides symmetrically around it.
                val angle0 = angle + Math.PI + arrowAngle
                val angle1 = angle + Math.PI - arrowAngle
                val leftX = dragEndX1 + arrowSideLength * cos(angle0)
                val leftY = dragEndY1 + arrowSideLength * sin(angle0)
                val rightX = dragEndX1 + arrowSideLength * cos(angle1)
                val rightY = dragEndY1 + arrowSideLength * sin(angle1)
                val fillPath = Path().apply {
                    fillType = Path.FillType.EVEN_ODD
                    moveTo(dragEndX1, dragEndY1)
                    lineTo(leftX.toFloat(), leftY.toFloat())
                    lineTo(rightX.toFloat(), rightY.toFloat())
                    lineTo(dragEndX1, dragEndY1)
                    close()
                }
                canvas.drawPath(fillPath, paint)
            }
            else -> {
                canvas.drawLine(startX, startY, currentX, currentY, paint)
            }
        }
    }

    public final override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Children still receive the event, but a gesture starting on a draggable view
        // is claimed so that the following events reach this layout.
        if (event.action == MotionEvent.ACTION_DOWN &&
                findTaggedViewAt(this, event.rawX.toInt(), event.rawY.toInt(), R.id.tag_drag_and_drop) != null) {
            super.dispatchTouchEvent(event)
            return true
        }
        return super.dispatchTouchEvent(event)
    }

    open fun setAvatarDefaultPosition(x: Float, y: Float) {
        this.avatarDefaultX = x
        this.avatarDefaultY = y
    }

    fun setAvatarVisible(show: Boolean) {
        if (show) {
            if (avatarEnabled) {
                return
            }
            // The avatar is inflated and added only once. Hiding it sets GONE and clears
            // avatarEnabled, so showing it again makes the existing view visible.
            avatarEnabled = show
            if (avatarView == null) {
                val avatarInflater = LayoutInflater.from(context)
                avatarView = avatarInflater.inflate(R.layout.haf_view_drag_and_drop_avatar, this, false)
                if (indexOfChild(avatarView) == -1) {
                    addView(avatarView)
                }
            }
            avatarView?.visibility = View.VISIBLE
            avatarView?.bringToFront()
            requestLayout()
            invalidate()
        } else {
            avatarEnabled = false
            avatarView?.visibility = View.GONE
        }
    }

    open fun setAvatarFace(iconId: Int) {
        avatarView?.findViewById<ImageView>(R.id.drag_and_drop_avatar_face)?.setImageResource(iconId)
    }

    open fun setAvatarFace(icon: Drawable?) {
        avatarView?.findViewById<ImageView>(R.id.drag_and_drop_avatar_face)?.setImageDrawable(icon)
    }

    open fun setDragAndDropEventListener(listener: DragAndDropEventListener<Location>?) {}

    fun animateStartIcon(show: Boolean) {
        // The running fade is cancelled first so that two animators never fight over the same
        // icon's alpha.
        startIconAnimator?.also {
            it.cancel()
            startIconAnimator = null
        }
        startIconAnimator = ViewUtils.fade(startIcon, show)
    }

    fun animateTargetIcon(show: Boolean) {
        targetIconAnimator?.also {
            it.cancel()
            targetIconAnimator = null
        }
        targetIconAnimator = ViewUtils.fade(targetIcon, show)
    }

    open fun setColor(color: Int) {
        this.color = color
    }

    fun updatePaint() {
        // The paint is created only once and then reused, and per-style settings are layered onto
        // it. That is why every branch sets pathEffect explicitly.
        if (!::paint.isInitialized) {
            paint = Paint(Paint.ANTI_ALIAS_FLAG)
        }
        paint.apply {
            color = this@DragAndDropLayout.color
        }
        when (style) {
            STYLE_ARROW -> {
                paint.apply {
                    pathEffect = null
                    strokeCap = Paint.Cap.ROUND
                }
            }
            STYLE_CURVED, STYLE_AVATAR -> {
                paint.apply {
                    style = Paint.Style.STROKE
                    strokeWidth = curvedPathCircleStroke.toFloat()
                    pathEffect = smallDashEffect
                    strokeCap = Paint.Cap.ROUND
                }
            }
            else -> {
                paint.apply {
                    pathEffect = null
                    style = Paint.Style.STROKE
                    strokeWidth = lineStrokeWidth.toFloat()
                    strokeCap = Paint.Cap.ROUND
                }
            }
        }
    }

    open fun setStyle(style: Int) {
        this.style = style
        // custom paint for the drawing the drag indicator path
        updatePaint()
        if (style == STYLE_AVATAR) {
            setAvatarVisible(true)
        } else {
            setAvatarVisible(false)
        }
    }

    /**
     * Resets the internal drag state to its default values.
     */
    fun reset() {
        rawX = 0f
        // Chained assignment sets every coordinate to 0 together, which is the "no path" state
        // that dispatchDraw checks for.
        touchDownX = rawX
        startX = touchDownX
        currentX = startX

        rawY = 0f
        touchDownY = rawY
        startY = touchDownY
        currentY = startY

        dragSource = null
        dragTag = null
        dropTarget = null
        dropTag = null
        hoverView = null
        previousHoverView = null
        dragging = false
    }

    public final override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when {
            enabled -> run {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        beginDrag(event)
                        // DOWN and UP are only observed here and still pass to children. A MOVE
                        // returning true steals the rest of the gesture from the child.
                        return false
                    }
                    MotionEvent.ACTION_UP -> {
                        endDrag()
                        return false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        return moveDrag(event) // This might intercept the whole gesture.
                    }
                    // CANCEL falls through to the default intercept result after the drag state is
                    // cleared.
                    MotionEvent.ACTION_CANCEL -> {
                        cancelDrag()
                    }
                }
            }
            else -> return super.onInterceptTouchEvent(event)
        }
        return super.onInterceptTouchEvent(event)
    }

    public final override fun onTouchEvent(event: MotionEvent): Boolean {
        when {
            enabled -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        beginDrag(event)
                    }
                    MotionEvent.ACTION_UP -> endDrag()
                    MotionEvent.ACTION_MOVE -> return moveDrag(event)
                    MotionEvent.ACTION_CANCEL -> cancelDrag()
                }
            }
        }
        // Always returns false, even while dragging. Delivery of later events relies on
        // dispatchTouchEvent returning true on ACTION_DOWN.
        return false
    }
}
