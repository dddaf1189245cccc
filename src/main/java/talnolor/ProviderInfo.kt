package talnolor

import kotlinx.serialization.Serializable

/**
 * A provider of the common block (its prvL). The app reads none of its fields; it is kept so that
 * the common block decodes.
 */
@Serializable
class ProviderInfo
