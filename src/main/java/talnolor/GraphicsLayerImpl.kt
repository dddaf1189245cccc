/*
 * Holds a layer's transform and appearance values and records which of them changed in the
 * changedFlags bit mask. Each setter compares the new value with the stored one and ORs in its own
 * bit only on a real change, so writing the same value again leaves the mask as it was. Density
 * and font scale are forwarded to densityDelegate, which must be set before either is read. No
 * member of this class clears changedFlags.
 */
package talnolor

class GraphicsLayerImpl : LayerProperties {

    /**
     * Bit mask of changed properties, one bit per setter. Example: starting from the defaults,
     * setting translationX to 2f and then scaleY to 1f gives 0x1 or 0x20 = 0x21.
     */
    var changedFlags = 0

    var densityDelegate: Density? = null

    var graphicsContext: LayoutDirection? = null

    var outline: LayerOutline? = null

    var layerSize = 0L


    override fun reset() {
    }

    override fun release() {
    }

    /**
     * Throws NullPointerException while densityDelegate is still null, and the same holds for
     * fontScale below.
     */
    override val density: Float get() = densityDelegate!!.density
    override val fontScale: Float get() = densityDelegate!!.fontScale

    override val unspecifiedSize: Long get() = layerSize

    override var translationX = 0f
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 0x1
                field = value
            }
        }

    override var translationY = 0f
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 0x2
                field = value
            }
        }

    override var alpha = 0f
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 0x4
                field = value
            }
        }

    override var translationZ = 0f
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 0x8
                field = value
            }
        }

    override var scaleX = 0f
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 0x10
                field = value
            }
        }

    override var scaleY = 0f
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 0x20
                field = value
            }
        }

    /**
     * Stores the value in ambientShadowColor and sets bit 0x40 only when ColorValue.areEqual
     * reports a difference.
     */
    override fun setSize(value: Long) {
        if (!ColorValue.areEqual(this.ambientShadowColor, value)) {
            this.changedFlags = this.changedFlags or 0x40
            this.ambientShadowColor = value
        }
    }

    override fun clearSize() {
    }

    var ambientShadowColor = 0L

    /**
     * Reads and writes spotShadowColor, and sets bit 0x80 only when ColorValue.areEqual finds the
     * new value different.
     */
    override var offset: Long
        get() = spotShadowColor
        set(value) {
            if (!ColorValue.areEqual(this.spotShadowColor, value)) {
                this.changedFlags = this.changedFlags or 0x80
                this.spotShadowColor = value
            }
        }

    var spotShadowColor = 0L

    override var clip = false
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 0x4000
                field = value
            }
        }

    /**
     * Compared with !=, which for objects means equals, so assigning an equal but distinct shape
     * sets no bit 0x2000.
     */
    override var renderEffect: LayerShape? = null
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 0x2000
                field = value
            }
        }

    override var rotationX = 0f
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 0x400
                field = value
            }
        }

    override var rotationZ = 0f
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 0x800
                field = value
            }
        }

    override fun resetDefaults() {
        // The effect being compared is always null, so this flag is never set.
        val colorFilterEffect: Any? = null
        if (colorFilterEffect != null) {
            changedFlags = changedFlags or 0x20000
        }
    }

    /**
     * Uses OffsetGeometry.areEqual rather than plain equality, and only a difference sets bit
     * 0x1000 and stores the value.
     */
    override var transformOrigin: Long = 0L
        set(value) {
            if (!OffsetGeometry.areEqual(this.transformOrigin, value)) {
                changedFlags = changedFlags or 0x1000
                field = value
            }
        }
}
