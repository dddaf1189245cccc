package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import java.util.ConcurrentModificationException

@PublishedApi
internal fun ScatterSet.initialize(capacity: Int) {
    hashes = IntArray(capacity)
    values = arrayOfNulls(capacity)
}

@Composable
internal fun getStringResource(resId: Int): String {
    // Reading the configuration ties the lookup to configuration changes
    LocalConfiguration.current
    return LocalContext.current.resources.getString(resId)
}

/**
 * Returns the index of [element] or an inverted index for the next available slot suitable for
 * insertion.
 */
internal fun ScatterSet.indexOf(element: Any?, hash: Int): Int {
    val _size = size
    if (_size == 0) return -1

    // Binary search over the first size hashes; equal hashes sit next to each other, so neighbours
    // are scanned both ways.
    var index = try {
        hashes.binarySearchInt(size, hash)
    }
    // An out-of-range access means the set was changed concurrently
    catch (e: IndexOutOfBoundsException) {
        throw ConcurrentModificationException()
    }

    if (index < 0 || element == values[index]) {
        return index
    }

    var nextIndex = index + 1
    while (nextIndex < _size && hashes[nextIndex] == hash) {
        if (element == values[nextIndex++]) {
            return nextIndex - 1
        }
    }

    var prevIndex = index - 1
    while (prevIndex >= 0 && hashes[prevIndex] == hash) {
        if (element == values[prevIndex--]) {
            return prevIndex + 1
        }
    }

    // Not found gives an inverted index, always negative; an empty set gives -1, meaning insert at
    // 0.
    return nextIndex.inv()
}
