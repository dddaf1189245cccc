package talnolor

import androidx.navigation.NavDestination
import com.siemens.sdk.flow.poi.presentation.nextgen.main.components.b

/**
 * UnaryFunction que, conforme o tipo, devolve o grafo pai de um NavDestination
 * (quando este é o destino inicial do pai) ou mapeia um PoiItem
 */
class DestinationOrPoiMapper(val type: Int) : UnaryFunction<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (type) {
            0 -> {
                val destination = input as NavDestination
                val parent = destination.parent
                // Returns the parent only when this destination is its start destination; a
                // destination without a parent gives null.
                if (parent?.startDestinationId != destination.id) {
                    null
                } else {
                    parent
                }
            }
            else -> {
                // Any type other than 0 expects a PoiItem and throws ClassCastException otherwise.
                val poiList = input as PoiItem
                b(poiList)
            }
        }
    }
}
