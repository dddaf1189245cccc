package talnolor

/** The location repository's name for the request client's [ExportMode]. */
typealias CacheMode = ExportMode
