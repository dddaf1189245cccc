package talnolor

import kotlinx.serialization.Serializable

/**
 * A line draw style of the common block (its lDrawStyleL), which polylines point at by index. The
 * app reads none of its fields; it is kept so that the common block decodes.
 */
@Serializable
class LineDrawStyle
