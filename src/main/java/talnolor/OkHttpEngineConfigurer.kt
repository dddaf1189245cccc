/*
 * Registers an OkHttpBuilderAction built with 0 as a configuration block for the Ktor OkHttp
 * engine.
 */
package talnolor

import io.ktor.client.engine.okhttp.OkHttpConfig

class OkHttpEngineConfigurer : Function1<OkHttpConfig, Unit> {
    override fun invoke(config: OkHttpConfig) {
        config.config(OkHttpBuilderAction(0))
    }
}
