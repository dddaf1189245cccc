/*
 * Sorts points into square cells covering a bounding rectangle, so overlap checks need scan only
 * nearby cells. addPoint files each point in one cell; forEachNearby calls a block for the
 * overlapping points it finds in the query's own cell and in those neighbouring cells whose edges
 * or corners lie within reach. Points flagged removed are dropped from their cell while a scan
 * passes over them.
 */
package talnolor

import android.graphics.Rect
import java.util.LinkedList

class SpatialHashGrid(val radius: Int, boundingBox: Rect) {
    /**
     * With sides of 2 × radius, two points whose radii are at most radius can overlap only if they
     * sit in the same cell or in adjacent cells.
     */
    private val cellSize = 2 * radius
    private val originX: Int
    private val originY: Int
    private val columnCount: Int
    private val rowCount: Int
    private val cells: Array<Array<MutableList<GridPoint>?>>

    init {
        boundingBox.toString()
        originX = boundingBox.left
        originY = boundingBox.top
        // The +1 adds a column for the right edge itself; left 0, right 100, radius 10 gives 100 /
        // 20 + 1 = 6 columns.
        columnCount = (boundingBox.right - originX) / cellSize + 1
        rowCount = (boundingBox.bottom - originY) / cellSize + 1
        // Cells stay null until a point lands in them.
        cells = Array(rowCount) { arrayOfNulls(columnCount) }
    }

    fun addPoint(point: GridPoint) {
        // Points outside the box are clamped into the nearest border cell; y = 500 in a 6-row grid
        // lands in row 5.
        val row = clamp((point.y - originY) / cellSize, 0, rowCount - 1)
        val col = clamp((point.x - originX) / cellSize, 0, columnCount - 1)
        var cell = cells[row][col]
        if (cell == null) {
            cell = LinkedList()
            cells[row][col] = cell
        }
        cell.add(point)
    }

    private fun forEachInCell(
        point: GridPoint,
        row: Int,
        column: Int,
        block: (p: GridPoint, dist2: Int) -> Unit
    ) {
        val cell = cells[row][column]
        if (cell == null) return
        with(cell.iterator()) {
            // forEach runs on the iterator held by with, so remove() deletes the current point
            // from the cell.
            forEach { p ->
                if (p.removed) {
                    remove()
                } else {
                    val dy = point.y - p.y
                    val dx = point.x - p.x
                    val dist2 = dx * dx + dy * dy
                    val minDist = point.radius + p.radius

                    // Comparing squared distances avoids a square root; radii 3 and 4 at offset
                    // (3, 4) give 25 < 49, which is reported, while circles that only touch are
                    // not.
                    if (dist2 < minDist * minDist) {
                        block(p, dist2)
                    }
                }
            }
        }
    }

    fun forEachNearby(point: GridPoint, block: (p: GridPoint, dist2: Int) -> Unit) {
        val row = clamp((point.y - originY) / cellSize, 0, rowCount - 1)
        val column = clamp((point.x - originX) / cellSize, 0, columnCount - 1)
        forEachInCell(point, row, column, block)
        // Neighbour cells are reached within point.radius plus the grid's radius.
        val minDist = point.radius + radius
        val minDist2 = minDist * minDist

        val cellRect = Rect(
            originX + column * cellSize, originY + row * cellSize,
            originX + column * cellSize + cellSize, originY + row * cellSize + cellSize
        )

        val leftEdgeDist = point.x - cellRect.left
        val leftEdgeDist2 = leftEdgeDist * leftEdgeDist
        val topEdgeDist = point.y - cellRect.top
        val topEdgeDist2 = topEdgeDist * topEdgeDist
        val rightEdgeDist = point.x - cellRect.right
        val rightEdgeDist2 = rightEdgeDist * rightEdgeDist
        val bottomEdgeDist = point.y - cellRect.bottom
        val bottomEdgeDist2 = bottomEdgeDist * bottomEdgeDist

        // Neighbouring cells are only visited when their shared edge or corner is within reach
        if (row > 0 && topEdgeDist2 < minDist2) {
            // A corner cell needs both edge distances combined: radius 10, point.radius 5, 3 from
            // the top and 4 from the left gives 9 + 16 < 225.
            if (column > 0 && topEdgeDist2 + leftEdgeDist2 < minDist2) {
                forEachInCell(point, row - 1, column - 1, block)
            }
            forEachInCell(point, row - 1, column, block)
            if (column < columnCount - 1 && topEdgeDist2 + rightEdgeDist2 < minDist2) {
                forEachInCell(point, row - 1, column + 1, block)
            }
        }
        if (column > 0 && leftEdgeDist2 < minDist2) {
            forEachInCell(point, row, column - 1, block)
        }
        if (column < columnCount - 1 && rightEdgeDist2 < minDist2) {
            forEachInCell(point, row, column + 1, block)
        }
        // The row and column bounds keep the lookups inside the array for cells on the grid's
        // border.
        if (row < rowCount - 1 && bottomEdgeDist2 < minDist2) {
            if (column > 0 && leftEdgeDist2 + bottomEdgeDist2 < minDist2) {
                forEachInCell(point, row + 1, column - 1, block)
            }
            forEachInCell(point, row + 1, column, block)
            if (column < columnCount - 1 && bottomEdgeDist2 + rightEdgeDist2 < minDist2) {
                forEachInCell(point, row + 1, column + 1, block)
            }
        }
    }
}
