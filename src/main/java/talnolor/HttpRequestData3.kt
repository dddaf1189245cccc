/*
 * Holds an HTTP request's optional URL, its headers in insertion order and its raw body.
 */
package talnolor

class HttpRequestData3(
    val url:String?,
    val headers:LinkedHashMap<String, String>,
    val body:ByteArray
)
