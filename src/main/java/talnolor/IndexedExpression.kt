/*
 * Holds an Expression together with a map of indexes given to the constructor.
 */
package talnolor

import java.util.LinkedHashMap

class IndexedExpression(
    val expression: Expression,
    indexes: LinkedHashMap<*, *>
)
