/*
 * Three headline text styles, each defaulting to TextStyleSpec.Default when omitted.
 */
package talnolor

internal data class TextStyleBaseTypeHeadlineImpl(
    val headline1: TextStyleSpec = TextStyleSpec.Default,
    val headline2: TextStyleSpec = TextStyleSpec.Default,
    val headline3: TextStyleSpec = TextStyleSpec.Default,
)
