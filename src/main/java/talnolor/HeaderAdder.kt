/*
 * Adds every value in the list to headers under the given header name.
 */
package talnolor

class HeaderAdder(val headers: HeaderMap) : Function2<String, List<String>, Unit> {
    override fun invoke(name: String, values: List<String>) {
        headers.appendAll(name, values)
    }
}
