/*
 * Keeps a size-by-size boolean matrix of which points can reach which, and keeps it transitively
 * closed as each link is added. set adds the link i to j and setJI adds j to i; both check the
 * indices and then call markReachable. That method marks the cell, then recurses so that every
 * point reaching i also reaches every point j reaches. toString prints the matrix as a text grid.
 */
package talnolor

/**
 * Class based on adjacency matrixes to represent which points are connected.
 */
class ConnectivityGrid(val size: Int) {

    /**
     * Row-major storage where the link i to j sits at index j * size + i, so row j lists the
     * points that reach j.
     */
    val cells = BooleanArray(size * size)

    fun isSet(c: BooleanArray, i: Int, j: Int): Boolean {
        return c[j * size + i]
    }

    operator fun set(i: Int, j: Int) {
        require(i in 0 until size)
        require(j in 0 until size)
        markReachable(i, j)
    }

    /**
     * Returns false at once for a link that is already marked, which ends the recursion. Example:
     * after set(0, 1), set(1, 2) marks 1 to 2, and the second loop finds 0 to 1 and adds 0 to 2.
     */
    fun markReachable(i: Int, j: Int): Boolean {
        val c = cells
        if (isSet(c, i, j))
            return false

        c[j * size + i] = true

        val width = size

        // i -> j and j -> k imply i -> k
        for(k in 0 until width) {
            if(isSet(c, j, k)) {
                markReachable(i, k)
            }
        }

        // k -> i and i -> j imply k -> j
        for(k in 0 until width) {
            if(isSet(c, k, i)) {
                markReachable(k, j)
            }
        }

        return true
    }

    fun setJI(i: Int, j: Int) {
        require(i in 0 until size)
        require(j in 0 until size)
        markReachable(j, i)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        val range = 0 until size

        // Digits in the largest index; each cell is 2 * width + 1 characters wide so that it
        // matches the "i:j" text.
        val width = (size - 1).toString().length
        val lidx = "".padStart(width * 2 + 1, '.')


        range.joinTo(sb, " ", "".padEnd(width + 1, ' '), transform = PaddedNumberFormatter(width))
        range.forEach { i ->
            val axis = i.toString().padStart(width, '_')
            sb.append('\n')
            // right-aligned row index followed by a space
            val label = i.toString()
            // Pads the row label to width + 1 characters to line up with the blank prefix of the
            // header row.
            for (k in label.length..width) {
                sb.append(' ')
            }
            sb.append(label)
            sb.append(' ')
            range.joinTo(sb, " ") { j ->
                when {
                    // The diagonal shows dots, a marked cell shows a padded "x", and any other
                    // cell shows "row:column", e.g. "_3:_5" when width is 2.
                    i == j -> lidx
                    else -> if(isSet(cells, i, j)) "x".padStart(width * 2 + 1) else axis + ':' + j.toString().padStart(width, '_')
                }
            }
        }

        return sb.toString()
    }
}
