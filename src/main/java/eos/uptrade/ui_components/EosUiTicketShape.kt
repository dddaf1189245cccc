package eos.uptrade.ui_components

import com.google.android.material.bottomappbar.BottomAppBarTopEdgeTreatment
import com.google.android.material.shape.ShapePath

import talnolor.Interpolation

import kotlin.math.atan
import kotlin.math.sqrt

/**
 * Top-edge treatment that cuts a semicircular notch into the edge, shifted horizontally from the
 * center by horizontalOffsett, with rounded corners where the notch meets the edge.
 */
class EosUiTicketShape(

    fabMargin: Float,
    fabCornerRadiusIsUsedAsDiameter: Float,
    cradleVerticalOffset: Float,
    horizontalOffsett: Float,
) :
    BottomAppBarTopEdgeTreatment(fabMargin, fabCornerRadiusIsUsedAsDiameter, cradleVerticalOffset) {

    private val fabMargin = fabMargin
    /**
     * Fixed value that replaces any diameter taken from the constructor, so the check against 0
     * below never triggers.
     */
    private val mfabDiameter = 10f
    private val cradleVerticalOffset = cradleVerticalOffset
    private val roundedCornerRadius = 10f
    private val horizontalOffsett = horizontalOffsett
    public override fun clone(): Any {
        return super.clone()
    }

    companion object {
        private const val ARC_HALF = 180f
        private const val ARC_QUARTER = 90f

        // Angle measures with increasing values in a clock-wise direction
        private const val ANGLE_LEFT = 180f
        private const val ANGLE_UP = 270f
    }

    override fun getEdgePath(
        length: Float,
        center: Float,
        interpolation: Float,
        shapePath: ShapePath
    ) {
        if (mfabDiameter == 0f) {
            shapePath.lineTo(length, 0f)
            return
        }
        // Diameter of fab including the padding added around the fab.
        val totalDiameter = mfabDiameter + fabMargin * 2

        val radius = totalDiameter / 2f
        // The corner rounding grows with interpolation: 0 gives sharp corners, and 1 gives a 10f
        // radius.
        val verticalOffset = interpolation * roundedCornerRadius

        val cutoff = center + horizontalOffsett

        // When interpolation is 1, this equals cradleVerticalOffset, which is the depth of the
        // notch center below the edge.
        val roundedCornerOffset = Interpolation.lerp(1f, interpolation, radius, cradleVerticalOffset * interpolation)

        // When this ratio is 1 or more, the circle does not cross the edge, and the square root
        // below would be negative.
        if (roundedCornerOffset / radius >= 1f) {
            // the fab is too close to the edge, only draw a normal straight line as the top edge.
            shapePath.lineTo(length, 0f)
            return
        }

        // Here we are using similar triangles to calculate the horizontal distance that
        // verticalOffset corresponds to on a unit circle.
        val horizontalOffset =
            sqrt(
                ((radius + verticalOffset) * (radius + verticalOffset)).toDouble() -
                        (roundedCornerOffset + verticalOffset) * (roundedCornerOffset + verticalOffset)
            )
                .toFloat()
        val leftIntersection: Float = cutoff - horizontalOffset
        val rightIntersection: Float = cutoff + horizontalOffset

        val angle =
            Math.toDegrees(atan(horizontalOffset.toDouble() / (roundedCornerOffset + verticalOffset)))
                .toFloat()
        // The notch arc sweeps twice this value minus 180 degrees. The sweep is negative, so the
        // arc is drawn counter-clockwise, below the edge.
        val degreesUntilRoundedEdge = ARC_QUARTER - angle
        shapePath.lineTo(leftIntersection, 0f)

        // Add left rounded corner arc
        shapePath.addArc(
            leftIntersection - verticalOffset,
            0f,
            leftIntersection + verticalOffset,
            2 * verticalOffset,
            ANGLE_UP,
            angle
        )

        // add the arc on the edge
        // alpha = degreesUntilRoundedEdge * 2 - 180
        shapePath.addArc(
            cutoff - radius,
            -radius - roundedCornerOffset,
            cutoff + radius,
            radius - roundedCornerOffset,
            ARC_HALF - degreesUntilRoundedEdge,
            degreesUntilRoundedEdge * 2 - ARC_HALF
        )

        // Add right rounded corner arc
        shapePath.addArc(
            rightIntersection - verticalOffset,
            0f,
            rightIntersection + verticalOffset,
            2 * verticalOffset,
            ANGLE_UP - angle,
            angle
        )

        shapePath.lineTo(length, 0f)
    }
}
