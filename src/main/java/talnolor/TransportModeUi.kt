/*
 * Display data for one transport mode; the icon may be null.
 */
package talnolor

public data class TransportModeUi(
	public val icon: DrawableResourceSpec.NamedResource?,
	
	public val iconContentDescription: UiText2,
	
	public val color: Color,
	
	public val name: UiText2,
)
