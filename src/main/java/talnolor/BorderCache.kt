package talnolor

// Class storing information of border cache
data class BorderCache(
    var imageBitmap: gj? = null,
    var canvas: re? = null,
    var canvasDrawScope: q21? = null,
    var borderPath: lk? = null
)
