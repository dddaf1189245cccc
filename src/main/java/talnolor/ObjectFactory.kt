package talnolor

import android.content.Context

/** Makes the objects of a given class that need a context, e.g. an activity handing out services. */
interface ObjectFactory {
    fun <T : Any> create(context: Context, clazz: Class<T>): T
}
