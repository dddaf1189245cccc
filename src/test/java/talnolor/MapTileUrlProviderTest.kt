/*
 * Checks that MapTileUrlProvider fills a data view's tile template with a tile's x, y and zoom
 * across the brace, dollar and percent placeholder forms, and that it gives null when the view has
 * no template.
 */
package talnolor

import android.app.Application
import de.talnolor.model.DataView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The map's tile layer of a data view: each tile's URL is the view's template with the tile's numbers filled in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapTileUrlProviderTest {

    /**
     * Only the template, the fourth DataView argument, changes between cases; the context comes
     * from Robolectric.
     */
    private fun provider(template: String?) = MapTileUrlProvider(
        DataView("tiles", 0, "Tiles", template, 0, 0, 0, "g", "s"),
        RuntimeEnvironment.getApplication()
    )

    @Test
    fun eachPlaceholderSyntaxTakesItsOwnNumber() {
        // getTileUrl takes x, y, zoom, so (3, 5, 7) turns {z}/{x}/{y} into 7/3/5.
        assertEquals("http://127.0.0.1:8080/tiles/7/3/5.png",
            provider("http://127.0.0.1:8080/tiles/{z}/{x}/{y}.png").getTileUrl(3, 5, 7).toString())
        // {scale} comes out as 1 in this environment.
        assertEquals("http://127.0.0.1:8080/t?x=3&y=5&z=7&s=1",
            provider("http://127.0.0.1:8080/t?x=$(x)&y=%(y)&z=$(z)&s={scale}").getTileUrl(3, 5, 7).toString())
    }

    @Test
    fun aViewWithoutTemplateHasNoTiles() {
        assertNull(provider(null).getTileUrl(3, 5, 7))
    }
}
