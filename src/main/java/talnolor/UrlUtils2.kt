/*
 * Two extensions that overwrite a MutableUrl's fields, one from another MutableUrl and one from a
 * Request3. Both build a fresh Headers2 holding the copied or parsed query and wrap it as
 * parameters.
 */
package talnolor

fun MutableUrl.copyUrl(url: MutableUrl) {
    protocol = url.protocol
    host = url.host
    port = url.port
    pathSegments = url.pathSegments
    user = url.user
    password = url.password
    val headers = Headers2().also { h ->
        copyHeaders(h, url.headers)
    }
    this.headers = headers
    // The parameters adapter is rebuilt over the new headers object, so it does not point at the
    // object that was replaced.
    parameters = ParametersBuilderAdapter(headers)
    fragment = url.fragment
    trailingQuery = url.trailingQuery
}

fun MutableUrl.setUrlFromRequest(url: Request3) {
    protocol = url.protocol
    host = url.host
    port = url.port
    setEncodedPath(this, url.path)
    user = url.user
    password = url.password
    val headers = Headers2().also { h ->
        h.appendAll(parseQuery(url.query))
    }
    this.headers = headers
    parameters = ParametersBuilderAdapter(headers)
    fragment = url.fragment
    trailingQuery = url.trailingQuery
}
