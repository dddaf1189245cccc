/*
 * Keeps one top-level holder around the shared message-dialog content instance, created once.
 */
package talnolor

@JvmField
val cachedLambda = ComposableLambdaHolder(996639038, ComposableCacheContent.instance, false)
