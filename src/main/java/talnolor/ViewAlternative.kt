package talnolor

import kotlinx.serialization.Serializable

/**
 * One entry of an HCI coordinate's "viewAlternatives" list (see GeoPoint). The app reads none of
 * its fields, so it carries none.
 */
@Serializable
class ViewAlternative
