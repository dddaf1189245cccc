package talnolor

/**
 * Field specifications of the date components, each bound to a property of [IntegerStateHolder].
 */
internal object DateFieldDefinitions {

    /**
     * Bounds are inclusive; 31 and 366 are upper limits over all months and leap years, not checks
     * of a particular date.
     */
    val monthField = NamedFieldSpec(TypedMarker(IntegerStateHolder::monthNumber), 1, 12)

    /**
     * Year has no range given, unlike the other fields.
     */
    val yearField = LazyProperty(TypedMarker(IntegerStateHolder::year))

    val dayOfMonthField =
        NamedFieldSpec(TypedMarker(IntegerStateHolder::dayOfMonth), 1, 31)

    val dayOfYearField =
        NamedFieldSpec(TypedMarker(IntegerStateHolder::dayOfYear), 1, 366)

    val isoDayOfWeekField =
        NamedFieldSpec(TypedMarker(IntegerStateHolder::isoDayOfWeek), 1, 7)
}
