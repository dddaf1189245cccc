/*
 * Merges two engine configuration blocks into one function. It applies first, then second, to the
 * same config, so where both assign a property, second's value stays.
 */
package talnolor

import io.ktor.client.engine.HttpClientEngineConfig

internal class `HttpEngineConfigCombiner`(
  private val first: HttpClientEngineConfig.() -> Unit,
  private val second: HttpClientEngineConfig.() -> Unit,
) : (HttpClientEngineConfig) -> Unit {
  public override operator fun invoke(p1: HttpClientEngineConfig) {
    p1.first()
    p1.second()
  }
}
