/*
 * Bundles a request's URL, method, headers, nullable body and extras; toString labels it
 * NetworkRequest.
 */
package talnolor

public data class NetworkRequest2(
  val url: String,
  val method: String,
  val headers: RequestHeaders,
  val body: ValueProvider2?,
  val extras: Extras
) {
  override fun toString(): String =
    "NetworkRequest(url=$url, method=$method, headers=$headers, body=$body, extras=$extras)"
}
