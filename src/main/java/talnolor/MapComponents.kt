package talnolor

import de.talnolor.app.MainConfig
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.data.MapConfiguration

/**
 * Creates the map engine that the app is configured for (`MAP_COMPONENT_TYPE`: HACON, GOOGLE or
 * MAPBOX, GOOGLE when unset).
 */
object MapComponents {

    /** The map engines a map component can be built on. */
    enum class Type {
        HACON,
        GOOGLE,
        MAPBOX,
    }

    /** The app's choice of map engine. */
    class Config(val type: Type)

    @JvmStatic
    fun getConfig(): Config =
        Config(Type.valueOf(MainConfig.instance.getString("MAP_COMPONENT_TYPE", Type.GOOGLE.name)))

    /**
     * Creates the map component of the class named [className] and configures it for
     * [configuration]; the class must have a constructor without arguments.
     */
    @JvmStatic
    fun create(configuration: MapConfiguration, className: String): MapComponent {
        val component = Class.forName(className).getDeclaredConstructor().newInstance() as MapComponent
        component.configure(configuration)
        return component
    }
}
