package talnolor

/** What kind of screen a screen is. */
data class ScreenTypeDescriptor(val id: ScreenTypeId)
