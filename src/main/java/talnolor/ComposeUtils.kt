/*
 * Repacks constraint values held in a Long: each helper reads the min and max width and height
 * through PackedConstraints and builds a new Long with ConstraintsFactory.create, either swapping
 * the width and height pairs for non-horizontal orientations or zeroing some values. getLogger
 * fetches a named logger from the LoggingBackend instance's factory.
 */
package talnolor

import android.content.Context

import de.talnolor.utils.ClimuliSettingsResolver

@UtilityMarker
object ComposeUtils {

    fun getLogger(name: String): AppLogger {
        return LoggingBackend.getInstance().getLoggerFactory().getLogger(name)
    }

    /**
     * Horizontal passes min width, max width, min height, max height in that order, and any other
     * orientation passes the height pair first; flipOrientation gives the same result.
     */
    fun orientPadding(padding: Long, orientation: AxisOrientation): Long {
        return ConstraintsFactory.create(
            if (orientation === AxisOrientation.Horizontal) PackedConstraints.getMinWidth(padding) else PackedConstraints.getMinHeight(padding),
            if (orientation === AxisOrientation.Horizontal) PackedConstraints.getMaxWidth(padding) else PackedConstraints.getMaxHeight(padding),
            if (orientation === AxisOrientation.Horizontal) PackedConstraints.getMinHeight(padding) else PackedConstraints.getMinWidth(padding),
            if (orientation === AxisOrientation.Horizontal) PackedConstraints.getMaxHeight(padding) else PackedConstraints.getMaxWidth(padding)
        )
    }

    // bit 4 of mark keeps the third value of padding, otherwise it becomes 0
    @Suppress("NOTHING_TO_INLINE")
    inline fun toStartPadding(mark: Int, padding: Long): Long {
        // The first value is always 0; for example mark 5 keeps the min height, while mark 2 turns
        // it to 0.
        return ConstraintsFactory.create(
            0,
            PackedConstraints.getMaxWidth(padding),
            if ((mark and 4) != 0) PackedConstraints.getMinHeight(padding) else 0,
            PackedConstraints.getMaxHeight(padding)
        )
    }

    /**
     * Same mapping as orientPadding, written as two branches: Horizontal keeps the order, and
     * every other orientation swaps the width and height pairs.
     */
    fun flipOrientation(padding: Long, orientation: AxisOrientation): Long {
        if (orientation === AxisOrientation.Horizontal)
            return ConstraintsFactory.create(PackedConstraints.getMinWidth(padding), PackedConstraints.getMaxWidth(padding), PackedConstraints.getMinHeight(padding), PackedConstraints.getMaxHeight(padding))
        else
            return ConstraintsFactory.create(PackedConstraints.getMinHeight(padding), PackedConstraints.getMaxHeight(padding), PackedConstraints.getMinWidth(padding), PackedConstraints.getMaxWidth(padding))
    }
}
