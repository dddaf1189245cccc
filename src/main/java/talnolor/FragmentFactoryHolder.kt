/*
 * Supplies a factory that, given a color space, builds a converter between Color and a
 * four-component animation vector in red, green, blue, alpha order.
 */
package talnolor

object FragmentFactoryHolder {
    /**
     * Back conversion clamps each component to 0..1, so the vector (1.2, 0.5, -0.1, 1) gives the
     * color (1, 0.5, 0, 1) in the given color space.
     */
    val factory = { colorSpace: ColorParams ->
        BidirectionalConverter(
            convertToVector = { color: Color ->
                AnimationVector4D(color.red, color.green, color.blue, color.alpha)
            },
            convertFromVector = { vector: AnimationVector4D ->
                Color(
                    red = vector.v1.coerceIn(0f, 1f),
                    green = vector.v2.coerceIn(0f, 1f),
                    blue = vector.v3.coerceIn(0f, 1f),
                    alpha = vector.v4.coerceIn(0f, 1f),
                    colorSpace = colorSpace
                )
            },
        )
    }
}
