/*
 * Case 0 passes a ContentNegotiationConfig and jsonCodec to registerJson, returning Unit; every
 * other case tests whether a String is non-empty.
 */
package talnolor

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig

class FunctionAdapter3(val caseIndex: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any = when (caseIndex) {
    0 -> {
        registerJson(p1 as ContentNegotiationConfig, jsonCodec)
        Unit
    }

    else -> {
        (p1 as String).length > 0
    }
  }
}
