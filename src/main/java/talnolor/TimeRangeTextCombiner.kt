package talnolor

/** The booking's time range after its date ("16.12.2026, 10:15 – 10:42"); null while neither is known. */
class TimeRangeTextCombiner : (String?, String?) -> String? {
    override fun invoke(time: String?, date: String?): String? =
        listOfNotNull(date, time).joinToString(", ").ifEmpty { null }
}
