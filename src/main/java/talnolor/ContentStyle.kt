package talnolor

import kotlinx.serialization.Serializable

/**
 * A content style of the common block (its cntStyleL), which a location names for its map marker
 * and its details.
 *
 * @property templateId the id of the template that renders the content, e.g. "TPL_DEF_POI".
 * @property displayMode how the details show on the map.
 */
@Serializable
class ContentStyle(
    val templateId: String? = null,
    val displayMode: HciMapDisplayMode? = null
)
