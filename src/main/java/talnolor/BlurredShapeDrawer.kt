/*
 * Fills a shape's outline with one color on the draw scope's canvas, optionally blurred, clipped
 * at top or bottom and shifted by spread, all between canvas.n() and canvas.i().
 */
package talnolor

import android.graphics.BlurMaskFilter

class BlurredShapeDrawer(
    private val offset: Float,
    private val shape: yef,
    private val color: Long,
    private val blurRadius: Float,
    private val clipTop: Boolean,
    private val clipBottom: Boolean,
    private val spreadX: Float,
    private val spreadY: Float
) : (sd4) -> Unit {

    override fun invoke(drawScope: sd4) {
        // The converted offset grows both sides, so a 100x40 size with an offset of 8 gives a
        // 108x48 outline.
        val extraWidthPx = drawScope.o1(offset)
        // the size is packed as the raw bits of two floats in one long
        val width = Float.fromBits((drawScope.n() shr 32).toInt()) + extraWidthPx
        val height = Float.fromBits((drawScope.n() and 0xffffffffL).toInt()) + extraWidthPx
        // Width goes back into the high 32 bits and height into the low 32 bits, the same layout
        // the size was read from.
        val outline =
            shape.a(
                (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                drawScope.getLayoutDirection(), drawScope)
        val paint = gk.a()
        paint.i(color)

        // A converted radius of zero or less leaves the paint without a mask filter.
        if (drawScope.o1(blurRadius) > 0.0f) paint.a_4.setMaskFilter(BlurMaskFilter(drawScope.o1(blurRadius), BlurMaskFilter.Blur.NORMAL))

        val drawContext = drawScope.p1()
        val canvas = drawContext.a()

        canvas.n()

        // A clipped edge sits on the outline bound, and every other edge extends by the blur
        // radius plus spread, so a bottom of 50 with blur 10 and spreadY 4 gives 64.
        if (clipTop || clipBottom) {
            val left = outline.a().a - drawScope.o1(blurRadius) + drawScope.o1(spreadX)
            val top = if (clipTop) outline.a().b else outline.a().b - drawScope.o1(blurRadius) + drawScope.o1(spreadY)
            val right = outline.a().c + drawScope.o1(blurRadius) + drawScope.o1(spreadX)
            val bottom = if (clipBottom) outline.a().d else outline.a().d + drawScope.o1(blurRadius) + drawScope.o1(spreadY)
            canvas.g(left, top, right, bottom, 1)
        }

        // The translation comes after the clip, so the clip bounds add the spread themselves.
        canvas.h(drawScope.o1(spreadX), drawScope.o1(spreadY))

        when (outline) {
            is yuc.b -> {
                canvas.b(outline.a, paint)
            }

            is yuc.c -> {
                val path = outline.b
                if (path != null) {
                    canvas.f(path, paint)
                } else {
                    // Without a path, it draws from the four bounds and two floats unpacked from
                    // h.
                    canvas.m(outline.a.a, outline.a.b, outline.a.c, outline.a.d,
                        Float.fromBits((outline.a.h shr 32).toInt()), Float.fromBits((outline.a.h and 0xffffffffL).toInt()), paint)
                }
            }

            is yuc.a -> {
                canvas.f(outline.a, paint)
            }
        }

        canvas.i()
    }
}
