package talnolor

/**
 * The runtime config providers that the application finds at its start (string resources named
 * haf_class_name_runtime_config_provider_*), each under its own key.
 */
object RuntimeConfigProviders {
    @JvmStatic
    val providers: MutableMap<String, KeyedValueSource<*>> = HashMap()
}
