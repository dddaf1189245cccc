package de.talnolor.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.Trm
import com.siemens.sdk.flow.amenity.data.TrmCateringLine
import com.siemens.sdk.flow.amenity.presentation.CateringActivity
import com.siemens.sdk.flow.amenity.presentation.CateringFragment
import com.siemens.sdk.flow.amenity.presentation.CateringViewModel
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The catering of a trip, started as the SDK's amenity helper starts it (feature 25), against the
 * on-board server (played here on setting_trm_base_url's 127.0.0.1:8082): the menu's items are
 * listed, an item goes into the cart and the order is sent; the orders tab shows it. A menu that is
 * not offered lists no items.
 */
@RunWith(RobolectricTestRunner::class)
class TrmCateringTest {

    /**
     * The class rule sets the VM name for every test in the class, so Retrofit's callbacks reach
     * the main thread.
     */
    companion object {
        @ClassRule
        @JvmField
        val onAndroid = AsOnAndroid()
    }

    private val items = """[{"id":91,"name":"Coffee","description":"Filter coffee","itemCategory":"drinks","price":320,""" +
        """"taxRate":1900,"currencyCode":"EUR","status":1},{"id":93,"name":"Pretzel","description":"Butter pretzel",""" +
        """"itemCategory":"snacks","price":280,"taxRate":700,"currencyCode":"EUR","status":1}]"""
    /** The status of the trip's one menu: 1 is offered. */
    private var menuStatus = 1
    /**
     * The orders as the app posted them, before the server adds its own fields.
     */
    private val posted = CopyOnWriteArrayList<JsonObject>()
    /**
     * The stored orders with the server's fields added; the orders request lists these.
     */
    private val orders = CopyOnWriteArrayList<JsonObject>()
    private lateinit var server: HttpServer
    /**
     * Set by openCatering so that step can draw the screen; while it is null, step only idles the
     * looper.
     */
    private var screen: CateringActivity? = null

    @Before
    fun playServer() {
        // The handler runs on the server's threads, so the lists it writes to are
        // CopyOnWriteArrayList.
        server = playOnBoardServer { exchange ->
            val path = exchange.requestURI.path
            when {
                path.endsWith("/amy/getTrmCateringCategories") ->
                    """[{"id":81,"name":"drinks","status":1},{"id":82,"name":"snacks","status":1}]"""
                // menuStatus is read when the request comes in. Each item becomes
                // {"status":1,"cateringItem":{...}}, giving one menu (id 95) with two entries.
                path.endsWith("/amy/getTrmCateringMenus") ->
                    """[{"id":95,"status":$menuStatus,"cateringItems":""" +
                        JsonParser.parseString(items).asJsonArray.joinToString(",", "[", "]") { """{"status":1,"cateringItem":$it}""" } + "}]"
                path.endsWith("/amy/setTrmCateringOrder") -> {
                    // The order is parsed from the request body the app sent.
                    val order = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
                    // This is a copy because the object is changed below; posted keeps exactly
                    // what the app sent.
                    posted.add(order.deepCopy())
                    // the server's fields of a new order; it stores texts without a value as ""
                    order.addProperty("id", 500 + posted.size)
                    // posted.size already counts this order, so the first order gets id 501 and
                    // "B-501".
                    order.addProperty("publicOrderIdentificator", "B-${500 + posted.size}")
                    order.addProperty("createdAt", "2025-05-01T10:00:00+0000")
                    order.addProperty("status", 1)
                    order.addProperty("deliveryStatus", 1)
                    order.addProperty("ordererNote", "")
                    orders.add(order)
                    // The answer to the post is the order with the server's fields filled in.
                    order.toString()
                }
                // With no orders yet this gives "[]".
                path.endsWith("/amy/getTrmCateringOrders") -> orders.joinToString(",", "[", "]")
                else -> "[]"
            }
        }
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    /** The screen as the helper opens it for the line RE 1, once the menu's [rows] items are listed. */
    private fun openCatering(rows: Int = 2): CateringActivity {
        val app = RuntimeEnvironment.getApplication()
        val line = TrmCateringLine().apply { name = "RE 1"; tripRef = "RE1" }
        // The helper is given the line first, and the start call then uses it; the posted order's
        // ordererTripRef "RE1" comes from tripRef.
        Trm.getInstance().amenityHelper.setCurrentTrmCateringLine(line).startCateringActivity(app, "Bistro")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CateringActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(CateringActivity::class.java, opened).setup().get()
        this.screen = screen
        val list = screen.findViewById<RecyclerView>(R.id.trm_amy_catering_list_rv)
        // The wait needs both the adapter count and the laid-out children, so that getChildAt
        // works afterwards. With rows = 0 the condition can hold before any answer comes in.
        waitFor { (list.adapter?.itemCount ?: 0) == rows && list.childCount == rows }
        return screen
    }

    /**
     * Runs the main thread until [done]. Robolectric draws no frames, so the screen is drawn here
     * on each step: the cart panel slides (ViewDragHelper) as it is drawn.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // This gives up after 20 s without failing; the assertions that follow report the result.
        while (!done() && System.currentTimeMillis() < end) step(20)
        // a few frames more, so that lists lay their rows out and the panel settles
        repeat(25) { step(20) }
    }

    private fun step(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        // Bitmap.createBitmap rejects a width or height of 0, and the window may not be laid out
        // yet.
        screen?.window?.decorView?.let { it.draw(Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))) }
        Thread.sleep(millis)
    }

    @Test
    fun anItemPutInTheCartIsOrderedAndListedAmongTheOrders() {
        val screen = openCatering()
        val list = screen.findViewById<RecyclerView>(R.id.trm_amy_catering_list_rv)
        assertEquals("Coffee", list.getChildAt(0).findViewById<TextView>(R.id.amenity_name_tv).text.toString())
        // The cart button of the first row, Coffee (id 91), adds one item to the cart.
        list.getChildAt(0).findViewById<View>(R.id.amenity_cart_btn).performClick()
        val button = screen.findViewById<Button>(R.id.trm_amy_catering_main_button)
        assertEquals("Shopping cart (1)", button.text.toString())

        // With a full cart, the main button opens the cart panel, and its text becomes "Send
        // order" once the panel shows.
        button.performClick()
        waitFor { button.text.toString() == "Send order" }
        assertEquals("Send order", button.text.toString())
        button.performClick()
        // After sending, the list shows the orders tab with the one order the server stored.
        waitFor { list.adapter?.itemCount == 1 && list.childCount == 1 }

        assertEquals(1, posted.size)
        val line = posted[0].getAsJsonArray("cateringItems")[0].asJsonObject
        assertEquals(91, line.getAsJsonObject("cateringItem").get("id").asInt)
        // One tap puts a quantity of 1 in the order line.
        assertEquals(1, line.get("itemQuota").asInt)
        assertEquals("RE1", posted[0].get("ordererTripRef").asString)
        assertEquals("Order sent", ShadowToast.getTextOfLatestToast())
        assertEquals("1x Coffee\n", list.getChildAt(0).findViewById<TextView>(R.id.amy_catering_order_items_tv).text.toString())
    }

    @Test
    fun aMenuThatIsNotOfferedListsNoItems() {
        // This is set before the screen opens so that the menus answer carries status 2. JUnit
        // makes a new instance for each test, so the other tests keep status 1.
        menuStatus = 2
        val screen = openCatering(rows = 0)
        val empty = screen.findViewById<TextView>(R.id.trm_amy_catering_empty_tv)
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals("No items are offered on this trip.", empty.text.toString())
    }

    @Test
    fun anEmptyCartOffersTheMenuAndSendsNothing() {
        val screen = openCatering()
        val button = screen.findViewById<Button>(R.id.trm_amy_catering_main_button)
        // With an empty cart, the panel offers to go back to the menu and shows the empty-cart
        // text instead of a send button.
        button.performClick()
        waitFor { button.text.toString() == "Back to the menu" }
        assertEquals("Back to the menu", button.text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.trm_amy_catering_empty_cart_tv).visibility)
        button.performClick()
        waitFor { button.text.toString() == "Shopping cart" }
        assertEquals("Shopping cart", button.text.toString())
        // Neither tap posts anything.
        assertTrue(posted.isEmpty())
    }

    @Test
    fun categoriesThatComeEmptyAfterTheItemsLeaveTheItemsListed() {
        val screen = openCatering()
        val fragment = screen.supportFragmentManager.fragments.first { it is CateringFragment }
        // the categories' answer comes after the menu's, and names no category
        ViewModelProvider(fragment)[CateringViewModel::class.java].cateringCategoriesResult.value = emptyList()
        // The condition holds at once, so this only runs the 25 settling steps.
        waitFor { true }
        val list = screen.findViewById<RecyclerView>(R.id.trm_amy_catering_list_rv)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.trm_amy_catering_empty_tv).visibility)
        // The two items stay listed even though no category came.
        assertEquals(2, list.adapter?.itemCount)
    }

    @Test
    fun aServerThatCannotBeReachedShowsTheEmptyText() {
        // The server is stopped before the screen opens, so every request fails to connect.
        server.stop(0)
        val screen = openCatering(rows = 0)
        val empty = screen.findViewById<TextView>(R.id.trm_amy_catering_empty_tv)
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
    }
}
