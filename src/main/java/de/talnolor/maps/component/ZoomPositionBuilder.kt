package de.talnolor.maps.component

import android.graphics.Point
import android.graphics.Rect
import de.talnolor.app.MainConfig
import de.talnolor.maps.MapAnimationCallback
import de.talnolor.maps.events.CameraEvent
import de.talnolor.model.BoundingBox
import de.talnolor.model.GeoPoint
import talnolor.MapProjection
import kotlinx.serialization.Serializable

/**
 * A class for configuring array of bounding coordinates.
 *
 * @see GeoPoint
 */
@Serializable
open class ZoomPositionBuilder : CameraEvent {

    /**
     * Navigate to current gps location.
     */
    private var zoomCurrentPosition: Boolean = false

    /**
     * An array of GeoPoints for configuring the bounding box
     */
    @JvmField
    public var bounds: Array<GeoPoint?> = emptyArray()

    /**
     * Specify whether the navigation should me animated or not.
     */
    private var isAnimated: Boolean = false

    /**
     * Set the current zoom of the map.
     */
    @JvmField
    public var zoom: Float? = DEFAULT_ZOOM_LEVEL

    /**
     * Specify a different camera angle / bearing.
     */
    @JvmField
    public var bearing: Float? = null

    /**
     * Rotate the map to a distinct tilt value.
     */
    @JvmField
    public var tilt: Float? = null

    /**
     * Specify a padding for the map.
     */
    public var padding: Int? = null
        /**
         * Set only through setPadding or applyFrom.
         */
        private set

    /**
     * @hide
     */
    var isBoundingBoxRecreation: Boolean = false
        /**
         * Set only through setIsBoundingBoxRecreation. applyFrom leaves it unchanged.
         */
        private set

    /**
     * Callback that is executed after the camera movement ca be canceled or finished.
     *
     * @see MapAnimationCallback
     */
    public var callback: MapAnimationCallback? = null
        /**
         * Set only through setCallback or applyFrom.
         */
        private set

    /**
     * Specify whether this view was triggered by the user or not.
     */
    @JvmField
    public var userInteraction: Boolean = false

    override fun getBounds(): Array<GeoPoint?> = bounds

    override fun getZoom(): Float? = zoom

    override fun getBearing(): Float? = bearing

    override fun getTilt(): Float? = tilt

    override fun getUserInteraction(): Boolean = userInteraction

    override fun getCenter(): GeoPoint? =
            if (bounds.isEmpty() || zoomCurrentPosition) {
                null
            } else if (bounds.size == 1) {
                bounds.first()
            } else bounds[0]?.let { g1 ->
                bounds[1]?.let { g2 -> GeoPoint(((g1.getLatitude() + g2.getLatitude()) / 2), ((g1.getLongitude() + g2.getLongitude()) / 2)) }
            }

    override fun isAnimated(): Boolean = isAnimated

    fun zoomCurrentPosition(): Boolean = zoomCurrentPosition

    /**
     * Returns this object
     */
    override fun toZoomPositionBuilder(): ZoomPositionBuilder = this

    /**
     * Apply the target ZoomPosition update to the current ZoomPositionBuilder object
     *
     * @param builder the provided changes as a ZoomPositionBuilder object
     */
    fun applyFrom(builder: ZoomPositionBuilder): ZoomPositionBuilder {
        // userInteraction and isBoundingBoxRecreation are not copied. The bounds array is shared
        // by reference, so later edits to its elements affect both builders.
        zoom = builder.zoom
        bearing = builder.bearing
        bounds = builder.bounds
        callback = builder.callback
        isAnimated = builder.isAnimated
        padding = builder.padding
        tilt = builder.tilt
        zoomCurrentPosition = builder.zoomCurrentPosition

        return this
    }


    /**
     * Move the bounding box of this ZoomPositionBuilder object to the provided rect.
     *
     * @param boundingBox   the bounding box for the animation.
     * @param projection    the provided projection
     * @param targetRect    the rect to move this bounding box to
     *
     * @return this ZoomPositionBuilder object with the provided bounding box moved into the target rect
     */
    fun moveBoundingBoxToRect(projection: MapProjection, boundingBox: BoundingBox, targetRect: Rect): ZoomPositionBuilder {
        // Without a known map rect nothing can be measured, so the builder is returned unchanged.
        val mapRect = projection.getMapRect() ?: return this

        // The zoom is cut to a whole level by toInt, so the box may fit with some spare margin.
        val centerPoint =
            projection.calculateZoom(
                boundingBox.lowerLeft.getLatitude(),
                boundingBox.upperRight.getLatitude(),
                boundingBox.lowerLeft.getLongitude(),
                boundingBox.upperRight.getLongitude(),
                (mapRect.width().toDouble() - targetRect.width()) / 2,
                (mapRect.height().toDouble() - targetRect.height()) / 2
            ).toInt()

        // Pixel shift between the map center and the target rect center, e.g. map centerX 500 and
        // target centerX 700 give -200.
        val paddingOffset = Point(mapRect.centerX() - targetRect.centerX(), mapRect.centerY() - targetRect.centerY())

        // The box center is projected at the new zoom, not the current one, so the shift matches
        // the final camera.
        val position = projection.toScreenPoint(boundingBox.center, null, centerPoint)
        val centerPixel = Point(position.x, position.y).apply {
            offset(paddingOffset.x, paddingOffset.y)
        }

        // Turning the shifted pixel back into a coordinate gives a camera center that places the
        // box center in the middle of targetRect.
        val mapCenterPosition = projection.fromScreenPoint(centerPixel.x, centerPixel.y, centerPoint)

        // Bounds become this single point, so center returns it directly and the zoom carries the
        // fit.
        return setBoundsValue(mapCenterPosition).setZoomValue(centerPoint.toFloat())
    }

    /**
     * Set the [bearing] value.
     */
    fun setBearingValue(bearing: Float?): ZoomPositionBuilder = apply {
        this.bearing = bearing
    }

    /**
     * Set the [bounds] value.
     */
    @Suppress("UNCHECKED_CAST")
    fun setBoundsValue(vararg bounds: GeoPoint?): ZoomPositionBuilder = apply {
        this.bounds = bounds as Array<GeoPoint?>
    }

    /**
     * Set the [callback] value.
     */
    fun setCallback(callback: MapAnimationCallback?): ZoomPositionBuilder = apply {
        this.callback = callback
    }

    /**
     * Set the [isAnimated] value.
     */
    fun setIsAnimated(isAnimated: Boolean): ZoomPositionBuilder = apply {
        this.isAnimated = isAnimated
    }

    /**
     * Set the [isBoundingBoxRecreation] value.
     *
     * @hide
     */
    fun setIsBoundingBoxRecreation(isBoundingBoxRecreation: Boolean) = apply {
        this.isBoundingBoxRecreation = isBoundingBoxRecreation
    }

    /**
     * Set the [padding] value.
     */
    fun setPadding(padding: Int?): ZoomPositionBuilder = apply {
        this.padding = padding
    }

    /**
     * Set the [tilt] value.
     */
    fun setTiltValue(tilt: Float?): ZoomPositionBuilder = apply {
        this.tilt = tilt
    }

    /**
     * Set the [userInteraction] value.
     */
    fun setUserInteractionValue(value: Boolean): ZoomPositionBuilder = apply {
        userInteraction = value
    }

    /**
     * Set the [zoom] value.
     */
    fun setZoomValue(zoom: Float?): ZoomPositionBuilder = apply {
        this.zoom = zoom
    }

    /**
     * Set the [zoomCurrentPosition] value.
     */
    fun setZoomCurrentPosition(zoomCurrentPosition: Boolean): ZoomPositionBuilder = apply {
        this.zoomCurrentPosition = zoomCurrentPosition
    }

    /**
     * Bounds are compared by content; the callback is not part of the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZoomPositionBuilder) return false
        if (zoomCurrentPosition != other.zoomCurrentPosition()) return false
        if (!bounds.contentEquals(other.bounds)) return false
        if (isAnimated != other.isAnimated) return false
        if (zoom != other.zoom) return false
        if (bearing != other.bearing) return false
        if (tilt != other.tilt) return false
        if (padding != other.padding) return false
        if (isBoundingBoxRecreation != other.isBoundingBoxRecreation) return false
        if (userInteraction != other.userInteraction) return false
        // center is derived from bounds and zoomCurrentPosition, so this check follows from the
        // ones above.
        if (getCenter() != other.getCenter()) return false
        return true
    }

    override fun hashCode(): Int {
        var result = zoomCurrentPosition.hashCode()
        result = 31 * result + bounds.contentHashCode()
        result = 31 * result + isAnimated.hashCode()
        result = 31 * result + (zoom?.hashCode() ?: 0)
        result = 31 * result + (bearing?.hashCode() ?: 0)
        result = 31 * result + (tilt?.hashCode() ?: 0)
        result = 31 * result + (padding ?: 0)
        result = 31 * result + isBoundingBoxRecreation.hashCode()
        result = 31 * result + userInteraction.hashCode()
        result = 31 * result + (getCenter()?.hashCode() ?: 0)
        return result
    }

    companion object {

        @JvmField
        val DEFAULT_ZOOM_LEVEL: Float = try {
            MainConfig.instance.getString("MAP_DEFAULT_ZOOM_LEVEL", null).toFloat()
        } catch (e: Exception) {
            14.5f
        }
    }
}
