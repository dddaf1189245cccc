package talnolor

/** Kotlin's [Pair] under the name that some callers use. */
typealias AnchorValue<A, B> = Pair<A, B>
