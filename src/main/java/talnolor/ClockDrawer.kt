/*
 * Renders the clock as a draw callback: invoke receives a DrawScope, derives one radius from the
 * canvas width, and scales every tick and hand from it around the canvas center. Tick and hand
 * colors are re-read from colorState on each call, and secondsAngle, minuteTime and hourTime
 * supply the hand angles, so each redraw uses their current values. Offsets are built by packing
 * two float bit patterns into one Long, x in the high 32 bits and y in the low 32.
 */
package talnolor

import kotlin.math.cos
import kotlin.math.sin

/** Draws an analog clock: face, twelve tick marks, three hands and a center dot. */
class ClockDrawer(
    private val clockFace: AnalogClockUi,
    private val colorState: MutableState<Color>,
    private val secondsAngle: State<Float>,
    private val minuteTime: IntStateHolder,
    private val hourTime: IntStateHolder,
) : UnaryFunction<Any?, Any?> {
    override fun invoke(obj: Any?): Any {
        val drawScope = obj as DrawScope
        // Only the high 32 bits of the packed size, the width, are used, and height is ignored.
        // With a width of 200 the radius is 90.
        val minSize = Float.fromBits((drawScope.size shr 32).toInt()) * 0.45f
        DrawScope.drawCircleDefault(drawScope, clockFace.faceColor, minSize, SizeUtils.center(drawScope.size), null, 0, 120)
        val stateHolder = colorState
        for (i in 1..12) {
            // Tick i sits at i*30 degrees shifted by -90. Because y grows downward, i = 12 gives
            // 270 degrees and points up, and i = 3 gives 0 degrees and points right.
            val radians = Math.toRadians(i * 30.0 - 90.0)
            val innerRadius = 0.75f * minSize
            val start = Float.fromBits((SizeUtils.center(drawScope.size) shr 32).toInt()) + cos(radians).toFloat() * innerRadius
            val start2 = Float.fromBits((SizeUtils.center(drawScope.size) and 0xffffffffL).toInt()) + innerRadius * sin(radians).toFloat()
            // Ticks run from 0.75 to 0.9 of the radius. With a radius of 90 that is 67.5 to 81,
            // with a stroke of 0.05 of the radius, which is 4.5.
            val outerRadius = minSize - 0.2f * minSize / 2
            val end = Float.fromBits((SizeUtils.center(drawScope.size) shr 32).toInt()) + cos(radians).toFloat() * outerRadius
            val end2 = Float.fromBits((SizeUtils.center(drawScope.size) and 0xffffffffL).toInt()) + outerRadius * sin(radians).toFloat()
            DrawScope.drawLineDefault(
                drawScope, stateHolder.value.value,
                (start.toRawBits().toLong() shl 32) or (start2.toRawBits().toLong() and 0xffffffffL),
                (end.toRawBits().toLong() shl 32) or (end2.toRawBits().toLong() and 0xffffffffL),
                0.05f * minSize, 0, null, 496,
            )
        }
        val color = stateHolder.value.value
        val offset = SizeUtils.center(drawScope.size)
        val handLength = 0.5f * minSize
        // This hand takes secondsAngle as degrees with no -90 shift, so 0 points right. It is half
        // the radius long and as thick as the center dot's radius.
        val radians2 = Math.toRadians(secondsAngle.value.toDouble())
        val end3 = Float.fromBits((SizeUtils.center(drawScope.size) shr 32).toInt()) + cos(radians2).toFloat() * handLength
        val end4 = Float.fromBits((SizeUtils.center(drawScope.size) and 0xffffffffL).toInt()) + handLength * sin(Math.toRadians(secondsAngle.value.toDouble())).toFloat()
        val dotRadius = 0.06f * minSize
        DrawScope.drawLineDefault(
            drawScope, color, offset,
            (end3.toRawBits().toLong() shl 32) or (end4.toRawBits().toLong() and 0xffffffffL),
            dotRadius, 1, null, 480,
        )
        val minuteDegrees = minuteTime.intValue.toDouble() * 6.0
        // The angle adds minuteTime*6 and hourTime/60*6, then subtracts 90. For minuteTime 15 and
        // hourTime 30 that is 90 + 3 - 90 = 3 degrees, nearly pointing right, and the hand reaches
        // 0.7 of the radius.
        val degrees3 = hourTime.intValue / 60.0 * 6.0 + minuteDegrees - 90.0
        val color2 = stateHolder.value.value
        val offset2 = SizeUtils.center(drawScope.size)
        val handLength2 = 0.7f * minSize
        val end5 = Float.fromBits((SizeUtils.center(drawScope.size) shr 32).toInt()) + cos(Math.toRadians(degrees3)).toFloat() * handLength2
        val end6 = Float.fromBits((SizeUtils.center(drawScope.size) and 0xffffffffL).toInt()) + handLength2 * sin(Math.toRadians(degrees3)).toFloat()
        DrawScope.drawLineDefault(
            drawScope, color2, offset2,
            (end5.toRawBits().toLong() shl 32) or (end6.toRawBits().toLong() and 0xffffffffL),
            0.035f * minSize, 1, null, 480,
        )
        // The last hand uses hourTime*6 - 90 degrees and reaches 0.9 of the radius with the
        // thinnest stroke. For example, hourTime 15 gives 0 degrees and points right.
        val radians4 = Math.toRadians(hourTime.intValue.toDouble() * 6.0 - 90.0f)
        val color3 = stateHolder.value.value
        val offset3 = SizeUtils.center(drawScope.size)
        val handLength3 = 0.9f * minSize
        val end7 = Float.fromBits((SizeUtils.center(drawScope.size) shr 32).toInt()) + cos(radians4).toFloat() * handLength3
        val end8 = Float.fromBits((SizeUtils.center(drawScope.size) and 0xffffffffL).toInt()) + handLength3 * sin(radians4).toFloat()
        DrawScope.drawLineDefault(
            drawScope, color3, offset3,
            (end7.toRawBits().toLong() shl 32) or (end8.toRawBits().toLong() and 0xffffffffL),
            0.02f * minSize, 1, null, 480,
        )
        val color4 = stateHolder.value.value
        val offset4 = SizeUtils.center(drawScope.size)
        // The center dot is drawn last, so it covers the point where the three hands meet.
        DrawScope.drawCircleDefault(drawScope, color4, dotRadius, offset4, null, 0, 120)
        return Unit
    }
}
