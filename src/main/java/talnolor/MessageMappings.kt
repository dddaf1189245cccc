package talnolor

import android.content.Context
import de.talnolor.android.R
import org.json.JSONObject

/**
 * The message containers of the app: for each named place that shows messages (e.g.
 * "JourneyDetailsHeader"), the message tags it shows and the display type of each. They are read
 * from the raw resource haf_message_mappings.json, an object with a list of
 * `{"tag": …, "type": …}` entries per container name; a type is a [MessageDisplayType] name.
 */
class MessageMappings(context: Context) {

    private val containers: Map<String, MessageTagResolver> =
        context.resources.openRawResource(R.raw.haf_message_mappings).bufferedReader().use { reader ->
            val json = JSONObject(reader.readText())
            json.keys().asSequence().associateWith { name ->
                val entries = json.getJSONArray(name)
                MessageTagResolver((0 until entries.length()).map { i ->
                    val entry = entries.getJSONObject(i)
                    entry.getString("tag") to MessageDisplayType.valueOf(entry.getString("type"))
                })
            }
        }

    /**
     * The configuration of the container [name]; null when the mappings hold no such container,
     * so that it shows no messages.
     */
    fun getContainer(name: String): MessageTagResolver? = containers[name]

    companion object {
        /** The mappings shared by the app, read on first use. */
        @JvmStatic
        var instance: MessageMappings? = null

        /** The shared mappings, read from the resources of [context]'s application on first use. */
        @JvmStatic
        fun getInstance(context: Context): MessageMappings =
            instance ?: MessageMappings(context.applicationContext).also { instance = it }
    }
}
