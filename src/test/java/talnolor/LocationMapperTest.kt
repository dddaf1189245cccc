/*
 * Decodes one server location with HciJson and maps it to the app's model, checking the name, the
 * "S" type and that x and y land as longitude and latitude. Decoding must also accept the extra
 * unknownKey field.
 */
package talnolor

import android.app.Application
import de.talnolor.model.LocationType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plain Application replaces the app's own, so the app's startup code does not run for this
 * test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationMapperTest {

    @Test
    fun aServerLocationKeepsItsNameTypeAndCoordinateOrder() {
        // The journey server sends the longitude in x and the latitude in y, in millionths of a degree.
        val json = """{"lid":"A=1@O=Central@","type":"S","name":"Central","extId":"8011160",""" +
            """"crd":{"x":13369549,"y":52525589},"unknownKey":1}"""
        val location = HciJson.json.decodeFromString(LocationRef.serializer(), json).toLocation(null)

        assertEquals("Central", location.name)
        // The server's type "S" maps to STATION.
        assertEquals(LocationType.STATION, location.type)
        assertEquals(52525589, location.geoPoint!!.getLatitudeE6())
        assertEquals(13369549, location.geoPoint!!.getLongitudeE6())
    }
}
