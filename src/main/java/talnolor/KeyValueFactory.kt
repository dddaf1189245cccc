/*
 * Builds a KeyValueEntry from two Longs and two Strings. The third argument is the value and the
 * fourth the key.
 */
package talnolor

class KeyValueFactory : Invokable4 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val firstNumber = o as Long
        val secondNumber = o1 as Long
        val value = o2 as String
        val key = o3 as String
        return KeyValueEntry(firstNumber, secondNumber, value, key)
    }
}
