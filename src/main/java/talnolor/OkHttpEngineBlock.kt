package talnolor

import io.ktor.client.engine.okhttp.OkHttpConfig

/** OkHttp engine configuration that leaves all settings unchanged. */
class OkHttpEngineBlock : UnaryFunction<OkHttpConfig, Unit> {
    /**
     * Does nothing, so the engine keeps its default settings.
     */
    override operator fun invoke(engine: OkHttpConfig) {}
}
