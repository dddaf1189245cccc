/*
 * Each call appends one freshly read value from the source to the given list and always returns
 * true.
 */
package talnolor

class FloatListAdder(private val valueSource: () -> Float) : Function1<MutableList<Float>, Boolean> {
    override fun invoke(list: MutableList<Float>): Boolean {
        list.add(valueSource())
        return true
    }
}
