/*
 * Downloads the feed on a plain background thread and passes the parsed items back to the main
 * thread, which hides the progress bar, shows or hides the empty text and submits the list.
 * Nothing caches the items, so each onCreate, including one after the activity is recreated,
 * downloads and parses the feed again.
 */
package com.siemens.sdk.flow.trm

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.siemens.sdk.flow.R
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssItem
import talnolor.RssNewsAdapter
import java.net.HttpURLConnection
import java.net.URL

/**
 * The news feed feature (feature code 18): loads the RSS feed at "rss_url", parses it with the app's
 * RSS parser and lists its items, newest first; a tap opens the item's link. The caller's label
 * ("feature_activity_name") is the title; the up arrow closes the screen.
 */
class RssActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trm_rss)
        intent.getStringExtra("feature_activity_name")?.let { title = it }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val list = findViewById<RecyclerView>(R.id.trm_rss_list)
        val progress = findViewById<ProgressBar>(R.id.trm_rss_progress)
        val empty = findViewById<TextView>(R.id.trm_rss_empty)
        // The click callback gets an untyped item, and only an RssItem with a non-null link starts
        // a view intent; any other tap does nothing.
        val adapter = RssNewsAdapter(null) { item ->
            (item as? RssItem)?.link?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter

        val url = intent.getStringExtra("rss_url")
        // Every exception is caught: a missing "rss_url", a network failure or a parse error. Each
        // one gives an empty list, so the screen shows the empty text rather than an error.
        Thread {
            val items = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                // The whole response body is read into memory before parsing. The stream is closed
                // by use, and finally disconnects even when reading throws.
                val data = try { connection.inputStream.use { it.readBytes() } } finally { connection.disconnect() }
                RssChannelWithItems.RssXmlParser.parse(RssChannel(url!!, "", url), data).items
            } catch (e: Exception) {
                emptyList()
            }
            // Views may only be changed on the main thread. The adapter gets a mutable copy of the
            // parsed items.
            runOnUiThread {
                progress.visibility = View.GONE
                empty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                adapter.submitList(items.toMutableList())
            }
        }.start()
    }

    /**
     * Only the up arrow is handled here; every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
