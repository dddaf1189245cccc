/*
 * Checks the news DAO on an in-memory Room database: two channels and one item each are inserted,
 * read back, looked up by push id, and then every channel and item outside a kept list of channel
 * ids is deleted. Each test instance builds its own database in the field initializers and closes
 * it afterwards.
 */
package de.talnolor.data.rss

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The news store as the start opens it: the Room database with the app's DAO behind it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RssDaoTest {

    /**
     * In memory, so nothing outlives the test; allowMainThreadQueries keeps Room from refusing the
     * DAO calls made directly on the test's thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        RuntimeEnvironment.getApplication(), RssDatabase::class.java
    ).allowMainThreadQueries().build()
    private val dao = db.rssDao()

    @After
    fun close() = db.close()

    @Test
    fun storesChannelsAndItemsAndPrunesTheUnconfigured() = runBlocking {
        // Inserted b before a, so the later read listing a first does not follow insertion order.
        dao.insertChannels(
            RssChannel("b", "B", "http://127.0.0.1/b", listPosition = 1, pushId = "push-b"),
            RssChannel("a", "A", "http://127.0.0.1/a", listPosition = 0),
        )
        dao.insertItems(
            RssItem("a1", "a", "A one", "http://127.0.0.1/a/1", "", 10, category = ""),
            RssItem("b1", "b", "B one", "http://127.0.0.1/b/1", "", 20, category = ""),
        )

        assertEquals(listOf("a", "b"), dao.getChannels().map { it.id })
        assertEquals("b", dao.findChannelIdByPushId("push-b"))
        // An unknown push id yields null rather than an error.
        assertNull(dao.findChannelIdByPushId("push-x"))

        // Both deletes keep only the listed ids, here a, which removes b's item and then channel
        // b.
        dao.deleteItemsOfChannelsExcept(arrayListOf("a"))
        dao.deleteChannelsExcept(arrayListOf("a"))

        assertEquals(listOf("a"), dao.getChannels().map { it.id })
        assertEquals(listOf("a1"), dao.getItemsByChannel("a")!!.items.map { it.id })
        // A channel that is gone reads as null, not as an empty item list.
        assertNull(dao.getItemsByChannel("b"))
    }
}
