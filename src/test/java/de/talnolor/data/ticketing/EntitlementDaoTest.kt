/*
 * Checks the ticket DAO on an in-memory Room database: one entitlement is saved with its content,
 * another as metadata only with its loading state changed afterwards, both are read back through
 * the flow and by id, then a refresh list replaces them and a delete empties the store.
 */
package de.talnolor.data.ticketing

import android.app.Application
import androidx.room.Room
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import talnolor.BookingType
import talnolor.EntitlementLoadingState

/** The ticket store as the start opens it: the Room database with the app's DAO behind it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EntitlementDaoTest {

    private val db = Room.inMemoryDatabaseBuilder(
        RuntimeEnvironment.getApplication(), EntitlementsDatabase::class.java
    ).allowMainThreadQueries().build()
    private val dao = db.getEntitlementDao()

    @After
    fun close() = db.close()

    @Test
    fun storesEntitlementsWithTheirContentAndReplacesThem() = runBlocking {
        // saveEntitlement stores metadata and content together, while saveMetadata below stores
        // metadata alone, which is why b's content reads as null.
        dao.saveEntitlement(
            Entitlement(EntitlementMeta("a", sortingIndex = 1, name = "A", loadingState = EntitlementLoadingState.LOADED), "<p>a</p>")
        )
        dao.saveMetadata(EntitlementMeta("b", sortingIndex = 0, bookeeType = BookingType.TICKET))
        dao.updateState("b", EntitlementLoadingState.LOADING)

        // first() takes the flow's current list; b comes before a even though a was saved first
        // and sorts first by id, which matches sortingIndex 0 before 1.
        val stored = dao.entitlementsFlow.first()
        assertEquals(listOf("b", "a"), stored.map { it.metadata.id })
        assertEquals(EntitlementLoadingState.LOADING, stored[0].metadata.loadingState)
        assertEquals(BookingType.TICKET, stored[0].metadata.bookeeType)
        assertNull(stored[0].content)
        assertEquals("<p>a</p>", stored[1].content?.value)

        val loaded = dao.loadContent("a")
        assertEquals("A", loaded?.metadata?.name)
        assertEquals("<p>a</p>", loaded?.content?.value)
        assertNull(dao.loadContent("x"))

        // A refresh holding only b drops a together with its content, so loading a afterwards
        // gives null.
        dao.refreshEntitlements(listOf(EntitlementMeta("b", sortingIndex = 0)))
        assertEquals(listOf("b"), dao.entitlementsFlow.first().map { it.metadata.id })
        assertNull(dao.loadContent("a"))

        // Deleting the last entry leaves the flow emitting an empty list.
        dao.deleteById("b")
        assertTrue(dao.entitlementsFlow.first().isEmpty())
    }
}
