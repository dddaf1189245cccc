/*
 * True when the pair's first element is "SPF"; the input must be a Pair.
 */
package talnolor

class SpfKeyPredicate : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        return (it as Pair<*, *>).first == "SPF"
    }
}
