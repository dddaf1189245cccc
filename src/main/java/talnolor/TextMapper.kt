/*
 * A String-to-ajj function that ignores its argument and wraps TextMapping.map of the stored
 * query, options and descriptor.
 */
package talnolor

import java.util.HashMap
import kotlinx.serialization.descriptors.SerialDescriptor

class TextMapper(
    val query: String,
    val options: HashMap<*, *>,
    val context: SerialDescriptor
) : Function1<String, ajj> {
    override fun invoke(
        it: String
    ): ajj {
        return ajj(TextMapping.map(query, options, context))
    }
}
