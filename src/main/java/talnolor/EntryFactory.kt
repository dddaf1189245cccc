/*
 * Four-argument function that builds a FindAllParams from its arguments, passed in the same order.
 */
package talnolor

internal class EntryFactory : Function4<Long, Long, String, String, FindAllParams> {
    override fun invoke(first: Long, second: Long, value_: String, key: String): FindAllParams {
        return FindAllParams(first, second, value_, key)
    }
}
