/*
 * Builds, on demand, an error message naming both conflicting values and the target property's
 * name.
 */
package talnolor

class ConflictingValueMessage(
    val newValue: Any?,
    val previousValue: String?,
    val property: PropertyAccessor<Any?, Any?>
) : () -> String {
    override fun invoke(): String {
        return "Attempting to assign conflicting values '$newValue' and '$previousValue' to field '${property.name}'"
    }
}
