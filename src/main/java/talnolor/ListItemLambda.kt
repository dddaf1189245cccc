/*
 * Takes a numeric index, fetches that list entry and reads the state's class, but always returns
 * null.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ListItemLambda(val `$uiState`: NullResultLambda, val `$tripOptions`: List<*>) :
    Lambda(1), UnaryFunction {
    override fun invoke(input: Any?): Any? {
        val index = (input as Number).toInt()
        val option = `$tripOptions`[index]
        val it = `$uiState`.javaClass
        return null
    }
}
