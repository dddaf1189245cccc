/*
 * Holds a query's logging context and formats a description from the class name and the request.
 */
package talnolor

class QueryLogTag(
    private val logger: Logger5,
    private val scope: SingleScope,
    private val clazz: ReflectType<*>,
    private val request: StringValue?,
    private val parameters: ParametersHolder?
) {
    val description = "t:'${ClassNames.nameOf(clazz)}' - q:'$request'"
}
