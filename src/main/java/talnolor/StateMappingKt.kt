/*
 * Maps a URL resolution to a leg state: an invalid resolution becomes InvalidLeg wrapping itself,
 * and a redirected one becomes ValidLeg.
 */
package talnolor

fun UrlResolution.toState() = when (this) {
    is UrlResolution.InvalidResolution -> InvalidLeg(this)
    is UrlResolution.RedirectedResolution -> ValidLeg
}
