package talnolor

import android.content.Context
import de.talnolor.android.R
import de.talnolor.app.MainConfig

object MapConfigLoader {

    val mapConfigResIds = listOf(
        R.raw.haf_map_config,
        R.raw.haf_map_preview_config,
        R.raw.haf_map_picker_config
    )

    // HCI mapping parsed once from the raw resource and reused afterwards
    private var cachedMapping: MapHciMapping? = null

    @JvmStatic
    fun isConfigValid(context: Context, key: String): Boolean {
        return try {
            // Built without realtime config, HCI mapping or server products, so only the static
            // main config resource is checked.
            MapConfigImpl(
                context = context,
                key = key,
                mapConfigResIds = listOf(R.raw.haf_map_config),
                rtMapConfig = null,
                mapHciMapping = null,
                serverProducts = listOf()
            )
            true
        }catch (t: MapConfigurationException){
            false
        }
    }

    suspend fun loadConfig(context: Context, name: String): MapConfigImpl {
        val rtMapConfig = AppContainer.getInstance().mapModule.rtMapConfigFlow.first()
        // The mapping is read from the raw resource only on the first call; later calls reuse it.
        // Two concurrent first calls may both read it, the last write wins.
        val mapping = cachedMapping ?:
        context.resources.openRawResource(R.raw.haf_map_hci_mapping)
            .use {
                JsonFormat.Default.decodeFromStream(MapHciMapping.serializer(), it)
            }
            .also { cachedMapping = it }

        // When server products are disabled an empty static source is used, so the config gets an
        // empty product list.
        val products = if (MainConfig.instance.isServerProductsEnabled()) {
            RemoteProductSource(AppContainer.getInstance().productModule.productApi)
        } else {
            StaticProductSource(listOf())
        }.toList()

        return MapConfigImpl(
            context = context,
            key = name,
            mapConfigResIds = mapConfigResIds,
            rtMapConfig = rtMapConfig,
            mapHciMapping = mapping,
            serverProducts = products
        )
    }
}
