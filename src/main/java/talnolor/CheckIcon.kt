/*
 * Lazily builds the filled check-mark vector icon and caches it in a file-level variable, so only
 * the first read of checkIcon constructs the path.
 */
package talnolor

import java.util.ArrayList

private var _Check: IconVector? = null

val checkIcon: IconVector
    get() {
        val current = _Check
        if (current != null) return current

        val builder = IconVector.Builder("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fillType = VectorDefaults.fillType
        val fill = SolidFill(Palette.black)
        // From the origin (9, 16.17) the path runs to (4.83, 12), then the relative step lands at
        // (3.41, 13.41), then to (9, 19) and (21, 7), steps back to (19.59, 5.59), and closes to
        // the origin.
        val pathNodes = ArrayList<PathNode>(32)
        // M9,16.17
        pathNodes.add(PathNode.MoveTo(9.0f, 16.17f))
        // L4.83,12
        pathNodes.add(PathNode.LineTo(4.83f, 12.0f))
        // l-1.42,1.41
        pathNodes.add(PathNode.RelativeLineTo(-1.42f, 1.41f))
        // L9,19
        pathNodes.add(PathNode.LineTo(9.0f, 19.0f))
        // L21,7
        pathNodes.add(PathNode.LineTo(21.0f, 7.0f))
        // l-1.41,-1.41
        pathNodes.add(PathNode.RelativeLineTo(-1.41f, -1.41f))
        // z
        pathNodes.add(PathNode.Close)
        builder.addPath(pathNodes, fill)
        val icon = builder.build()
        _Check = icon
        return icon
    }
