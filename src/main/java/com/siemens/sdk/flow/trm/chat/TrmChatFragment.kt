/*
 * Shows one chat conversation as a scrolling list, fetches it from the chat API, polls it for
 * changes every five seconds while the screen is resumed, and sends new messages. onCreateView
 * reads the arguments, builds the views and adapter, may ask for a chat type when the chat is new,
 * and then calls loadChat. loadChat fetches the chat on the IO dispatcher, switches to Main, and
 * renders it through displayChat. displayChat parses the chat's JSON content into messages and
 * rebuilds the date-grouped rows with prepareChatRows. A successful send adopts the returned chat
 * id, starts polling and reloads the chat.
 */
package com.siemens.sdk.flow.trm.chat

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.repository.TrmApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.trm.chat.data.TrmChat
import com.siemens.sdk.flow.trm.chat.data.TrmChatMessage
import com.siemens.sdk.flow.trm.chat.data.TrmChatType
import com.siemens.sdk.flow.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class TrmChatFragment : Fragment() {
    private lateinit var api: TrmApi

    internal lateinit var sendWrapper: LinearLayout

    /**
     * A null value means a new, unsaved chat. The value comes from the arguments and is replaced
     * by the server's id after the first send; polling runs only while it is non-null.
     */
    internal var chatId: Int? = null

    /**
     * Comma-separated chat codes that limit which chat types are offered. Null or empty allows
     * every type.
     */
    private var chatCodes: String? = null

    private lateinit var chatRecyclerView: RecyclerView

    private lateinit var messageInput: EditText

    private lateinit var sendButton: ImageButton

    private lateinit var adapter: TrmChatAdapter

    internal val TAG = "TrmChatFragment"

    private val chatMessages = mutableListOf<TrmChatMessage>()

    /**
     * This list is handed to the adapter. It is only cleared and refilled in place, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private val chatRows = mutableListOf<TrmChatRow>()

    private var refreshJob: Job? = null

    /**
     * Starts empty. The type dialog writes chatType into it, and sending reads its id and
     * chatType.
     */
    internal var currentChat: TrmChat = TrmChat()

    private var chatCategory: String? = "USER_CHAT"

    private var originatingApp: String? = "TRM"

    private val refreshIntervalMs = 5_000L

    private var config: JSONObject? = null

    private var currentUser: String = "user"

    /**
     * A null id shows an empty list and the new-chat title without any network call. Otherwise
     * execute() blocks, so the request runs on IO and the UI work is moved to Main.
     */
    internal fun loadChat(chatId: Int?) {
        if (chatId == null) {
            displayChat(null)
            requireActivity().setTitle(getString(R.string.trm_chat_new_chat))
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = api.getMyTrmChat(
                    Utils.getInstance().randomUserId,
                    chatId
                ).execute()

                withContext(Dispatchers.Main) {
                    if (response.isSuccessful && response.body() != null) {
                        currentChat = response.body()!!
                        displayChat(currentChat)
                    } else {
                        Log.e(TAG, "Chat nicht gefunden")
                    }

                    // Sending is only possible while the chat status is at most 1
                    val isOpen = currentChat.status != null && currentChat.status!! <= 1
                    sendWrapper.visibility = if (isOpen) View.VISIBLE else View.GONE

                    // For a closed chat with subject "Order", the title becomes "Order (closed)"
                    // using the localized word. Without a subject, the default title gets the same
                    // suffix.
                    val titleText = if (!isOpen) {
                        val defTitle = " (${getString(R.string.trm_closed)})"
                        currentChat.chatSubject?.let { it + defTitle } ?: getString(R.string.trans_chat_activity_title) + defTitle
                    } else {
                        currentChat.chatSubject ?: getString(R.string.trans_chat_activity_title)
                    }

                    requireActivity().setTitle(titleText)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Log.e(TAG, "Error loading chat", e)
                    Toast.makeText(requireContext(), getString(R.string.trm_error_loading_chat), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Re-renders only when the raw chatContent string differs from the current one, so an
     * unchanged poll does not reset the list or the scroll position. Failed responses and null
     * bodies are ignored, and exceptions are only logged.
     */
    private suspend fun refreshChatData(chatId: Int) {
        try {
            withContext(Dispatchers.IO) {
                val resp = api.getMyTrmChat(Utils.getInstance().randomUserId, chatId).execute()
                withContext(Dispatchers.Main) {
                    if (resp.isSuccessful) {
                        resp.body()?.let { fresh ->
                            if (fresh.chatContent != currentChat.chatContent) {
                                currentChat = fresh
                                displayChat(currentChat)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Fehler beim Aktualisieren des Chats", e)
        }
    }

    private fun selectChatTypeDialog() {
        val types = Utils.getInstance().trmChatTypes
        // For example, the codes "A,B" keep only types whose chatCode is exactly "A" or "B".
        val allowedTypes: List<String> = chatCodes?.takeIf { codes -> codes.isNotEmpty() }?.split(",") ?: emptyList()
        val filteredTypes = if (allowedTypes.isEmpty()) {
            types
        } else {
            types.filter { type -> type.chatCode != null && type.chatCode in allowedTypes }
        }

        // With no matching type, chatType stays unset. With exactly one match, it is chosen
        // without showing a dialog.
        if (filteredTypes.isEmpty()) {
            return
        }

        if (filteredTypes.size == 1) {
            currentChat.chatType = filteredTypes[0].id
            return
        }

        // The labels are built in the same order as filteredTypes, so the clicked index maps
        // straight back to its type. The dialog cannot be cancelled, so the user must pick a type.
        val items = filteredTypes.map { type -> Utils.getInstance().getLabel(type.title) }.toTypedArray()

        AlertDialog.Builder(requireContext())
            .setTitle(R.string.trm_chat_enter_type_title)
            .setCancelable(false)
            .setItems(items) { _, index ->
                val selectedType = filteredTypes[index]
                currentChat.chatType = selectedType.id
            }
            .show()
    }

    /**
     * Only a new chat (null id) needs a type to be chosen.
     */
    private fun setChatType(chatId: Int?) {
        if (chatId == null) {
            selectChatTypeDialog()
        }
    }

    /**
     * Any earlier job is cancelled first, so at most one poll loop runs. The id is captured when
     * the loop starts, and the first refresh waits one full interval.
     */
    private fun startAutoRefresh() {
        stopAutoRefresh()
        chatId?.let { id ->
            refreshJob = lifecycleScope.launch {
                while (true) {
                    delay(refreshIntervalMs)
                    try {
                        refreshChatData(id)
                    } catch (e: Exception) {
                        Log.e(TAG, "Error in auto update chat content", e)
                    }
                }
            }
        }
    }

    private fun stopAutoRefresh() {
        refreshJob?.cancel()
        refreshJob = null
    }

    /**
     * A null chat yields an empty list. All rows are rebuilt from scratch and the view scrolls to
     * the last row.
     */
    fun displayChat(chat: TrmChat?) {
        chatMessages.clear()
        val type = object : TypeToken<List<TrmChatMessage>>() {}.type
        val messages: List<TrmChatMessage> = chat?.let {
            val chatContent = chat.chatContent
            Gson().fromJson<List<TrmChatMessage>>(chatContent, type)!!
        } ?: emptyList()
        chatMessages.addAll(messages)

        chatRows.clear()
        chatRows.addAll(prepareChatRows(chatMessages))
        adapter.notifyDataSetChanged()

        chatRecyclerView.scrollToPosition(chatRows.size - 1)    }

    /**
     * Rows are built in list order. A DateSeparatorItem is inserted whenever a message's calendar
     * day differs from the previous message's day, so messages on days 3, 3 and 4 give header,
     * msg, msg, header, msg.
     */
    fun prepareChatRows(messages: List<TrmChatMessage>): List<TrmChatRow> {
        val rows = mutableListOf<TrmChatRow>()
        var lastDate: String? = null
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val displayFormatter = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

        for (msg in messages) {
            try {
                // A null timestamp throws here. The catch below still adds the message but without
                // a header and without updating lastDate.
                val date = msg.timestamp!!
                val dateStr = formatter.format(date)

                if (dateStr != lastDate) {
                    val header = when (dateStr) {
                        formatter.format(Date()) -> resources.getString(R.string.trm_today)
                        // "Yesterday" is the date 86,400,000 ms (24 hours) before now. Any older
                        // date is shown as "dd MMM yyyy".
                        formatter.format(Date(System.currentTimeMillis() - 86_400_000)) -> resources.getString(R.string.trm_yesterday)
                        else -> displayFormatter.format(date)
                    }
                    rows.add(DateSeparatorItem(header))

                    lastDate = dateStr
                }

                rows.add(ChatMessageItem(msg))
            } catch (e: Exception) {
                rows.add(ChatMessageItem(msg))
            }
        }

        return rows
    }

    /**
     * Replaces the top eight bits of an ARGB colour. For example, 0.1f gives (25.5).toInt() = 25 =
     * 0x19, so 0xFF3366CC becomes 0x193366CC.
     */
    fun Int.withAlpha(alpha: Float): Int {
        val a = (alpha * 255).toInt().coerceIn(0, 255)
        return (this and 0x00FFFFFF) or (a shl 24)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // api must be set before setChatType and loadChat run below.
        api = RetrofitClient.getInstance(requireContext()).trmApi

        // -1 is the default for a missing argument and is turned into null, which means a new
        // chat.
        chatId  = arguments?.getInt("chat_id", -1)?.takeIf { it != -1 }
        chatCodes = arguments?.getString("chatCodes")
        // A missing config becomes "{}", and optString then falls back to "USER_CHAT" and the
        // app's configured originating-app string.
        config = JSONObject(arguments?.getString("config", "{}") ?: "{}")
        chatCategory = config?.optString("chatCategory", "USER_CHAT")
        originatingApp = config?.optString("originatingApp", resources.getString(R.string.setting_originating_app))

        val view = inflater.inflate(R.layout.fragment_trm_chat, container, false)
        chatRecyclerView = view.findViewById(R.id.trm_chat_recycler_view)
        messageInput = view.findViewById(R.id.trm_chat_message_input)
        sendButton = view.findViewById(R.id.trm_chat_send_button)
        sendWrapper = view.findViewById(R.id.trm_chat_send_ll)

        chatRecyclerView.setBackgroundColor(
            inflater.context.getColor(R.color.colorPrimary).withAlpha(0.1f)
        )

        adapter = TrmChatAdapter(chatRows, currentUser)
        chatRecyclerView.adapter = adapter
        chatRecyclerView.adapter = adapter
        chatRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Blank or whitespace-only input is ignored. The message is shown at once, before the
        // server confirms it. The sender name is read from the "chat_user_name" preference, with
        // "Unknown" as the default.
        sendButton.setOnClickListener {
            val text = messageInput.text.toString().trim()
            if (text.isNotEmpty()) {
                val name = Utils.getInstance().getPrefs()
                    .getString("chat_user_name", "Unknown")!!
                val message = TrmChatMessage(
                    currentUser,
                    text,
                    Date(),
                    UUID.randomUUID().toString(),
                    name
                )
                chatMessages.add(message)
                chatRows.clear()
                chatRows.addAll(prepareChatRows(chatMessages))
                adapter.notifyDataSetChanged()
                messageInput.text.clear()
                chatRecyclerView.scrollToPosition(chatRows.size - 1)
                // For a new chat, currentChat.id is still null here and chatType is whatever the
                // type selection set. Retrofit delivers these callbacks on the Android main
                // thread.
                api.setMyTrmChatMessage(Utils.getInstance().randomUserId,currentChat.id,chatCategory,currentChat.chatType,originatingApp,message).enqueue(object : Callback<TrmChat?> {
                    override fun onResponse(
                        call: Call<TrmChat?>,
                        response: Response<TrmChat?>
                    ) {
                        if (response.isSuccessful()) {
                           // The returned chat gives a new chat its id. Polling starts only if the
                           // fragment is resumed, and loadChat then refreshes the content, the
                           // title and the input visibility.
                           currentChat = response.body()!!
                            chatId = currentChat.id
                            if (isResumed) startAutoRefresh()
                            currentChat.id?.let { it1 -> loadChat(it1) }
                        } else {
                            // The elvis operator with return skips the toast when the fragment is
                            // no longer attached to a context.
                            Toast.makeText(
                                context ?: return,
                                "Server connection failed!",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onFailure(call: Call<TrmChat?>, t: Throwable) {
                        Toast.makeText(
                            context ?: return,
                            "Connection failed!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            }
        }
        // For a new chat, the type dialog opens and loadChat(null) shows an empty list with the
        // new-chat title.
        setChatType(chatId)
        loadChat(chatId)
        return view
    }

    override fun onPause() {
        super.onPause()
        // Polling is stopped whenever the screen is not in the foreground and restarted in
        // onResume.
        stopAutoRefresh()
    }

    override fun onResume() {
        super.onResume()
        startAutoRefresh()
    }
}
