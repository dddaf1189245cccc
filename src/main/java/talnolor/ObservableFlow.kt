package talnolor

import kotlinx.serialization.KSerializer

/** kotlinx.serialization's serializer under the name that the Kotlin callers here use. */
typealias ObservableFlow<T> = KSerializer<T>
