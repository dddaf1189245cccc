package talnolor

import kotlinx.serialization.Serializable

/**
 * A time display style of the common block (its timeStyleL). The app reads none of its fields; it
 * is kept so that the common block decodes.
 */
@Serializable
class TimeDisplayStyle
