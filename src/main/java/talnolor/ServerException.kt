/*
 * A service failure that carries the server's exception message and puts the path, status code and
 * message into its text.
 */
package talnolor

class ServerException(val exceptionMessage: TICKeosExceptionMessage, path: String, statusCode: Int,
                      cause: Throwable) : ServiceFailure(statusCode, path,
    "Request failed on $path | with status code: $statusCode" +
            " with message: \"${exceptionMessage.message}\"", cause) {
}
