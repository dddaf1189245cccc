/*
 * One callback with two behaviours picked by mode: 0 sets SemanticsKeys.flagKey to Unit on a
 * semantics node, and any other mode sets g to false on a Ktor HttpClientConfig.
 */
package talnolor

import kotlin.Unit
import io.ktor.client.HttpClientConfig

class SemanticsOrClientConfigAction(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val node = p1 as SemanticsScope
                node[SemanticsKeys.flagKey] = Unit
                Unit
            }

            else -> {
                val config = p1 as HttpClientConfig<*>
                config.g = false
                Unit
            }
        }
    }
}
