/*
 * Holds the result of saving customer data: credentials, a message and validation errors.
 */
package talnolor

data class CustomerDataSaveResponse(
    val username: String?,
    val password: String?,
    val message: String?,
    val errors: List<ValidationError>,
)
