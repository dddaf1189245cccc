package talnolor

/**
 * The spoken description of the station table request's date/time button: the button's text
 * without its styling.
 */
class TitleTextMapper : (MapItem?, MapLocations?) -> String {
    private val text = SpannedTextMapper()

    override fun invoke(request: MapItem?, locations: MapLocations?): String = text(request, locations).toString()
}
