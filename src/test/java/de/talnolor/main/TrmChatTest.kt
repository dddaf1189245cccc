/*
 * Each test starts a fresh recording server, opens the chat list through the SDK's feature start,
 * and then drives each started activity by hand. Robolectric only records a started intent, so the
 * test reads it from the starting activity's shadow and builds the next activity with it.
 * openTheList and openChatFromTheList chain these steps. The tests then wait with idleUntil for
 * the loads from the server before they assert. Posted messages reach the test through posted,
 * which the server's thread fills and the test thread reads.
 */
package de.talnolor.main

import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.Trm
import com.siemens.sdk.flow.trm.chat.TrmChatActivity
import com.siemens.sdk.flow.trm.chat.TrmChatListActivity
import com.siemens.sdk.flow.trm.data.json.FeatureInstance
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
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The on-board chat (feature 26) against the on-board server, played here on setting_trm_base_url's
 * 127.0.0.1:8082: the list shows the user's chat, its row opens the chat's messages, and a message
 * typed there is posted to the chat; a blank one is not. The new chat button opens an empty chat.
 */
@RunWith(RobolectricTestRunner::class)
class TrmChatTest {

    /**
     * onAndroid is a class rule, so it wraps all tests of the class at once. CHAT is the one chat
     * that every answer below returns: it has id 5 and the subject "Lost umbrella", and its
     * chatContent is a JSON string that holds an array of one operator message, "We found your
     * umbrella".
     */
    companion object {
        @ClassRule
        @JvmField
        val onAndroid = AsOnAndroid()

        private const val CHAT = """{"id":5,"status":1,"chatSubject":"Lost umbrella","nameFirst":"Ann",""" +
            """"modifiedAt":"2025-03-01T10:00:00Z","chatContent":"[{\"sender\":\"operator\",""" +
            """\"text\":\"We found your umbrella\",\"timestamp\":\"2025-03-01T10:00:00Z\",""" +
            """\"messageId\":\"m1\",\"userName\":\"Ann\"}]"}"""
    }

    /** The posted messages: each request's query and body. */
    private val posted = CopyOnWriteArrayList<String>()

    /**
     * Set anew in serve before each test and stopped in stop after it, so no test sees another
     * test's server or requests.
     */
    private lateinit var server: HttpServer

    @Before
    fun serve() {
        // Routes requests by path. The list path answers an array holding the one chat. The
        // single-chat path answers only for id 5. A message post is recorded and answered with the
        // chat. Any other path gets an empty array.
        server = playOnBoardServer { exchange ->
            val path = exchange.requestURI.path
            when {
                path.contains("/my/trmChats/") -> "[$CHAT]"
                path.contains("/my/trmChat/") && path.endsWith("/5") -> CHAT
                path.endsWith("/my/trmChatMessage") -> {
                    // Joins the query and the body with a space. The tests look for chatId=5 in
                    // the query and for the message text in the JSON body. A request with no query
                    // records the word null in that place.
                    posted.add(exchange.requestURI.query + " " + exchange.requestBody.readBytes().decodeToString())
                    CHAT
                }
                else -> "[]"
            }
        }
    }

    @After
    fun stop() {
        // With a delay of 0, HttpServer stops at once instead of waiting for open exchanges to
        // finish.
        server.stop(0)
    }

    /** Feature 26 started as the SDK starts a feature instance. */
    private fun openTheList(): TrmChatListActivity {
        // A plain activity serves as the starting point. startFeatureInstance with feature code 26
        // must start the chat list, and the list is then built from the recorded intent.
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        Trm.getInstance().startFeatureInstance(FeatureInstance().apply { featureCode = 26; label = "Chat" }, from)
        val opened = shadowOf(from).nextStartedActivity
        assertEquals(TrmChatListActivity::class.java.name, opened.component?.className)
        return Robolectric.buildActivity(TrmChatListActivity::class.java, opened).setup().get()
    }

    /** The list's row opens the chat. */
    private fun openChatFromTheList(): TrmChatActivity {
        val list = openTheList()
        val chats = list.findViewById<RecyclerView>(R.id.trm_chatRecyclerView)
        // The list fills only after the server answers, so the test waits for it before asserting
        // that there is exactly one row.
        idleUntil { (chats.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, chats.adapter?.itemCount)
        val row = chats.getChildAt(0)
        assertEquals("Lost umbrella", row.findViewById<TextView>(R.id.trm_chatSubject).text.toString())
        // The row's click starts the chat from the list activity, so the intent is recorded on the
        // list's shadow.
        row.performClick()
        val chatIntent = shadowOf(list).nextStartedActivity
        return Robolectric.buildActivity(TrmChatActivity::class.java, chatIntent).setup().get()
    }

    /**
     * Reads only the rows that are attached as children, not all of the adapter's items.
     * mapNotNull skips rows that have no trm_messageText view.
     */
    private fun messageTexts(messages: RecyclerView): List<String> =
        (0 until messages.childCount).mapNotNull {
            messages.getChildAt(it).findViewById<TextView>(R.id.trm_messageText)?.text?.toString()
        }

    @Test
    fun theChatListOpensTheUsersChatAndPostsAMessage() {
        val chat = openChatFromTheList()
        val messages = chat.findViewById<RecyclerView>(R.id.trm_chat_recycler_view)
        idleUntil { messageTexts(messages).isNotEmpty() }
        assertEquals(listOf("We found your umbrella"), messageTexts(messages))

        chat.findViewById<EditText>(R.id.trm_chat_message_input).setText("Thanks, I will pick it up")
        chat.findViewById<android.view.View>(R.id.trm_chat_send_button).performClick()
        // The send posts asynchronously. Exactly one post must arrive, carrying chatId=5 (CHAT's
        // id) and the typed text as a JSON field.
        idleUntil { posted.isNotEmpty() }
        assertEquals(1, posted.size)
        assertTrue(posted[0], posted[0].contains("chatId=5"))
        assertTrue(posted[0], posted[0].contains("\"text\":\"Thanks, I will pick it up\""))
    }

    @Test
    fun theNewChatButtonOpensAnEmptyChat() {
        val list = openTheList()
        list.findViewById<android.view.View>(R.id.trm_newChatButton).performClick()
        val chat = Robolectric.buildActivity(TrmChatActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // The title may be set only after creation, so the test waits for it. If there is no
        // adapter, the item count is taken as 0.
        idleUntil { chat.title == "New chat" }
        assertEquals("New chat", chat.title)
        assertEquals(0, chat.findViewById<RecyclerView>(R.id.trm_chat_recycler_view).adapter?.itemCount ?: 0)
    }

    @Test
    fun aBlankMessageIsNeitherShownNorPosted() {
        val chat = openChatFromTheList()
        val messages = chat.findViewById<RecyclerView>(R.id.trm_chat_recycler_view)
        idleUntil { messageTexts(messages).isNotEmpty() }
        // The row count before the send, compared after it: a blank message must add no row.
        val rows = messages.adapter?.itemCount

        chat.findViewById<EditText>(R.id.trm_chat_message_input).setText("   ")
        chat.findViewById<android.view.View>(R.id.trm_chat_send_button).performClick()
        // No post is expected here, so this bounded wait only gives a stray post time to arrive
        // before posted is checked to be empty.
        idleUntil(1_000) { posted.isNotEmpty() }
        assertEquals(rows, messages.adapter?.itemCount)
        assertTrue(posted.isEmpty())
    }
}
