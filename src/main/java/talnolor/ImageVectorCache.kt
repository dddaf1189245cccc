/*
 * Caches image vectors per theme and resource id, holding each entry through a weak reference so
 * an entry can be garbage-collected while its key remains in the map.
 */
package talnolor

import android.content.res.Resources
import androidx.compose.ui.graphics.vector.ImageVector

import java.lang.ref.WeakReference
import java.util.HashMap

class ImageVectorCache {
    val entries = HashMap<Key2, WeakReference<Entry>>()

    /**
     * Keys compare theme and id together, so one id under two themes gives two separate entries.
     */
    class Key2(val theme: Resources.Theme, val id: Int) {
        override fun equals(other: Any?): Boolean {
            return other is Key2 &&
                theme == other.theme &&
                id == other.id
        }

        override fun hashCode(): Int {
            var result = theme.hashCode()
            result = 31 * result + id.hashCode()
            return result
        }

        override fun toString(): String {
            return "Key(theme=$theme, id=$id)"
        }
    }

    /**
     * configFlags is stored with the vector and counts toward equality.
     */
    class Entry(val imageVector: ImageVector, val configFlags: Int) {
        override fun equals(other: Any?): Boolean {
            return other is Entry &&
                imageVector == other.imageVector &&
                configFlags == other.configFlags
        }

        override fun hashCode(): Int {
            var result = imageVector.hashCode()
            result = 31 * result + configFlags.hashCode()
            return result
        }

        override fun toString(): String {
            return "ImageVectorEntry(imageVector=$imageVector, configFlags=$configFlags)"
        }
    }
}
