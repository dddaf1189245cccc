/*
 * Keeps either a Bundle callback or an aa1 built from an input stream in one untyped field, so
 * onResult works only for the first form and recycleBuffer only for the second.
 */
package talnolor

import android.os.Bundle
import java.io.InputStream

class ResultCallbackAdapter : ResultListener {
    val callback: Any

    constructor(callback: (Bundle) -> Unit) {
        this.callback = callback
    }

    constructor(inputStream: InputStream) {
        callback = aa1(inputStream, ba1.b)
    }

    override fun onResult(result: Bundle, status: String) {
        @Suppress("UNCHECKED_CAST")
        (callback as (Bundle) -> Unit).invoke(result)
    }

    fun recycleBuffer() {
        val reader = callback as aa1
        val pool = xu0.c
        val buffer = reader.c.array()
        synchronized(pool) {
            val total = pool.b
            // The array goes into the xu0.c pool only while the total stays below zz.a, and half
            // its size is added to that total.
            if (buffer.size + total < zz.a) {
                pool.b = total + buffer.size / 2
                pool.a.addLast(buffer)
            }
            return
        }
    }
}
