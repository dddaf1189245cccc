package talnolor

/**
 * Raised by `TickeosLibrary` for a feature that this build of the shop does not offer (the message
 * names the feature); the connector takes it as "not available".
 */
class UnsupportedFeatureException(feature: String) : LibraryException(feature)
