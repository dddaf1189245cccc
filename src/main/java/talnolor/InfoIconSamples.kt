/*
 * Wraps the single and showcase info-icon composables as content lists under fixed keys.
 */
package talnolor

@JvmField
val infoIconSingleContent = ComposeContentList(1541481508, InfoIconSingle, false)

private val infoIconShowcaseContent = ComposeContentList(-2055576285, InfoIconShowcase, false)
