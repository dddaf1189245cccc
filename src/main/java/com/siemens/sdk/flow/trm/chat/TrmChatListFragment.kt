/*
 * Keeps one mutable chat list that it shares with TrmChatListAdapter, and every load replaces that
 * list's contents in place. Loads are Retrofit calls queued with enqueue. Their callbacks end the
 * pull-to-refresh spinner and, on success, refill the list. A failed or non-successful response
 * keeps the previous list and only logs. onCreateView must run before any load, because loadChats
 * and its callbacks use the lateinit binding and adapter.
 */
package com.siemens.sdk.flow.trm.chat

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.siemens.sdk.flow.databinding.FragmentChatListBinding
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.trm.chat.data.TrmChat
import com.siemens.sdk.flow.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The user's chats (TrmChatListActivity's screen): each row opens its chat in TrmChatActivity, the
 * new chat button opens an empty one; the list is loaded again on resume and on pull-to-refresh.
 */
class TrmChatListFragment : Fragment() {

    private lateinit var binding: FragmentChatListBinding

    private lateinit var adapter: TrmChatListAdapter

    /**
     * The adapter holds this same list object, so it must be changed in place with clear and
     * addAll, never reassigned.
     */
    private val chats = mutableListOf<TrmChat>()

    internal val TAG = "TrmChatListFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChatListBinding.inflate(inflater, container, false)
        // A row tap passes the chat's id, and the new chat button passes null.
        adapter = TrmChatListAdapter(chats) { chat -> openChat(chat.id) }
        binding.trmChatRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.trmChatRecyclerView.adapter = adapter
        binding.trmSwipeRefresh.setOnRefreshListener { loadChats() }
        binding.trmNewChatButton.setOnClickListener { openChat(null) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A load on every resume means that, after coming back from TrmChatActivity, the list
        // shows what the server returns at that moment.
        loadChats()
    }

    private fun loadChats() {
        // Loads from resume and from pull-to-refresh are not coordinated. Each response clears and
        // refills the list, so the one that arrives last wins.
        RetrofitClient.getInstance(requireContext()).trmApi
            .getMyTrmChats(Utils.getInstance().randomUserId)
            .enqueue(object : Callback<List<TrmChat>> {
                override fun onResponse(call: Call<List<TrmChat>>, response: Response<List<TrmChat>>) {
                    binding.trmSwipeRefresh.isRefreshing = false
                    if (response.isSuccessful) {
                        chats.clear()
                        // A successful response with no body becomes an empty list through
                        // orEmpty.
                        chats.addAll(response.body().orEmpty())
                        // No diff is computed, so every row is bound again.
                        adapter.notifyDataSetChanged()
                    } else {
                        Log.e(TAG, "Chats not loaded: " + response.code())
                    }
                }

                override fun onFailure(call: Call<List<TrmChat>>, t: Throwable) {
                    binding.trmSwipeRefresh.isRefreshing = false
                    Log.e(TAG, "Error loading chats", t)
                }
            })
    }

    /** A null id opens a new chat. */
    private fun openChat(chatId: Int?) {
        val intent = Intent(requireContext(), TrmChatActivity::class.java)
        // The "chat_id" extra is put only for a real id. For a new chat it is left out entirely,
        // not stored as null.
        chatId?.let { intent.putExtra("chat_id", it) }
        startActivity(intent)
    }
}
