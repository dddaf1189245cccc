/*
 * Stores each connection as a JSON string in the preference store named by prefix, keyed by
 * connection id. Its request params and timestamp go in a second store named prefix + ".meta",
 * under keys derived from that id. saveConnection writes all three pieces and loadConnectionData
 * reads them back into a ConnectionData. Both stores are looked up through Preferences.getStore on
 * every call, and no store reference is kept between calls.
 */
package talnolor

import android.content.SharedPreferences
import de.talnolor.model.Connection
import kotlinx.datetime.Instant

open class ConnectionStore(val prefix: String) {

	class ConnectionData(
		val connectionId: String,
		val connection: Connection?,
		val timestamp: Instant?,
		val requestParams: TalnolorRequestParams?
	)

	/**
	 * Meta keys are the connection key plus a suffix: "abc" gives "abc.requestParams" and
	 * "abc.timestamp", so the two entries for one connection never share a key.
	 */
	companion object {
		@JvmStatic
		fun requestParamsKey(key: String): String = key + ".requestParams"

		@JvmStatic
		fun timestampKey(key: String): String = key + ".timestamp"
	}

	/**
	 * Looked up again on each access rather than cached.
	 */
	val metaStore: SharedPreferencesStore
		get() = Preferences.getStore(prefix + ".meta")

	open fun clear() {
		Preferences.getStore(prefix).clearAll()
		metaStore.clearAll()
	}

	/**
	 * A null timestamp removes the entry. Otherwise it is stored as decimal epoch milliseconds,
	 * e.g. one second after the epoch is stored as "1000".
	 */
	fun saveTimestamp(key: String, timestamp: Instant?) {
		if (timestamp != null) {
			metaStore.put(timestampKey(key), timestamp.toEpochMilliseconds().toString())
		} else {
			metaStore.removeKey(timestampKey(key))
		}
	}

	/**
	 * Returns false when the key is absent. Otherwise it removes the JSON and the timestamp and
	 * returns whether the key is gone afterwards.
	 */
	open fun deleteConnection(key: String): Boolean {
		val store = Preferences.getStore(prefix)
		val prefs: SharedPreferences = store.prefs
		return if (!prefs.contains(key)) {
			false
		} else {
			store.removeKey(key)
			saveTimestamp(key, null)
			!prefs.contains(key)
		}
	}

	open fun getConnectionKeys(): List<String> {
		val list = ArrayList<String>()
		// The cast requires getAllKeys to return a HashSet, and null keys are skipped.
		for (key in Preferences.getStore(prefix).getAllKeys() as HashSet<String?>) {
			if (key != null) {
				list.add(key)
			}
		}
		return list
	}

	open fun getConnectionTimestamp(key: String): Instant? {
		val value = metaStore.get(timestampKey(key))
		if (value != null) {
			// The stored text must parse as a Long, and a NumberFormatException is not caught
			// here.
			val parseLong = java.lang.Long.parseLong(value)
			return Instant.fromEpochMilliseconds(parseLong)
		}
		return null
	}

	open fun loadConnectionData(key: String): ConnectionData? {
		val store = Preferences.getStore(this.prefix)
		val json = store.get(key)
		return if (json == null) {
			null
		} else {
			// Request params are parsed before the try block, so the catch below covers only JSON
			// decoding and reading the timestamp.
			val requestParamsString = metaStore.get(requestParamsKey(key))
			val requestParams = if (requestParamsString != null) {
				TalnolorRequestParams.ParamsParser.parse(requestParamsString)
			} else null

			try {
				val connection = JsonCodec.json.decodeFromString(Connection.serializer(), json)
				val connectionTimestamp = this.getConnectionTimestamp(key)
				ConnectionData(key, connection, connectionTimestamp, requestParams)
			} catch (e: Exception) {
				e.printStackTrace()
				store.removeKey(key)
				null
			}
		}
	}

	open fun saveConnection(data: ConnectionData) {
		val store = Preferences.getStore(prefix)
		val connectionId = data.connectionId
		val connection = data.connection
		// A null connection is passed to put as a null value.
		store.put(connectionId, if (connection != null) JsonCodec.json.encodeToString(Connection.serializer(), connection) else null)
		val requestParams = data.requestParams
		if (requestParams != null) {
			metaStore.put(requestParamsKey(connectionId), requestParams.toQueryString(0))
		} else {
			metaStore.removeKey(requestParamsKey(connectionId))
		}
		this.saveTimestamp(connectionId, data.timestamp)
	}
}
