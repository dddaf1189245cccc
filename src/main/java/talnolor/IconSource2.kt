package talnolor

/**
 * An icon as the design's components take it: a painter, such as painterResource gives for a
 * drawable.
 */
typealias IconSource2 = androidx.compose.ui.graphics.painter.Painter
