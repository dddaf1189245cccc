package de.talnolor.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import de.talnolor.android.R
import talnolor.JourneyRequestConfig
import talnolor.MapItem
import talnolor.TalnolorRequestParams
import java.util.UUID

/**
 * The kinds of dynamic launcher shortcut the app offers; a shortcut's extras and the stored
 * shortcut candidates name their kind by the constant's name.
 */
enum class ShortcutType {
    CONNECTION,
    STATION_TABLE,
    TAKE_ME_THERE;

    /**
     * Fills the launcher shortcut for [candidate]: its label is the place it leads to and its
     * intent opens the launcher activity with the candidate's stored request, which the main
     * activity reads back by type and key. Returns false when the payload holds no request to
     * open, so the candidate gets no shortcut.
     */
    fun configureShortcut(context: Context, candidate: ShortcutCandidate, builder: ShortcutInfo.Builder): Boolean {
        val label = label(candidate) ?: return false
        val intent = createIntent(context, candidate) ?: return false
        builder.setShortLabel(label)
            .setIcon(Icon.createWithResource(context, R.mipmap.ic_launcher))
            .setIntent(intent)
        return true
    }

    /**
     * The name of the place that [candidate] leads to; null when its payload holds no request or
     * the request names no such place.
     */
    fun label(candidate: ShortcutCandidate): String? {
        val payload = candidate.payload ?: return null
        val request = MapItem.RequestParamsFactory.fromString(payload) ?: return null
        val label = when (this) {
            STATION_TABLE -> (request as? JourneyRequestConfig)?.startLocation?.name
            CONNECTION, TAKE_ME_THERE -> (request as? TalnolorRequestParams)?.targetLocation?.name
        }
        return label?.takeUnless { it.isBlank() }
    }

    /**
     * The intent that opens [candidate]: the launcher activity with the candidate's stored
     * request, which the main activity reads back by type and key. Null without a payload.
     */
    fun createIntent(context: Context, candidate: ShortcutCandidate): Intent? {
        val payload = candidate.payload ?: return null
        return Intent(Intent.ACTION_VIEW)
            .setClassName(context, "de.talnolor.main.TalnolorApp")
            .putExtra("de.talnolor.android.source", if (this == STATION_TABLE) 1 else 2)
            .putExtra("de.talnolor.android.requestdata", payload)
            .putExtra("de.talnolor.android.search", true)
            .putExtra("de.talnolor.android.dynamicshortcut.type", name)
            .putExtra("de.talnolor.android.dynamicshortcut.key", candidate.key)
    }

    companion object {
        /** The launcher id of a shortcut: the same key always gives the same id. */
        @JvmStatic
        fun createId(key: String): String = UUID.nameUUIDFromBytes(key.toByteArray()).toString()
    }
}
