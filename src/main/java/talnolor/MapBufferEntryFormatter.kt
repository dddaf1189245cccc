/*
 * Builds a StringBuilder from a map buffer entry: its key, then '=', then a value. The accessor
 * used for the value is chosen by the ordinal of the entry's type. The builder itself is returned,
 * not a String.
 */
package talnolor

import com.facebook.react.common.mapbuffer.ReadableMapBuffer

/** Formats a map buffer entry as `key=value`. */
class MapBufferEntryFormatter : UnaryFunction<Any?, Any> {
    override fun invoke(entry: Any?): Any {
        val mapEntry = entry as com.facebook.react.common.mapbuffer.a.c

        ReadableMapBuffer.d
        val builder = StringBuilder()
        builder.append(mapEntry.key).append('=')
        // Only ordinal 3 is put in double quotes. Any ordinal above 5 throws
        // IllegalBranchException.
        when (mapEntry.type.ordinal) {
            0 -> builder.append(mapEntry.j())
            1 -> builder.append(mapEntry.f())
            2 -> builder.append(mapEntry.g())
            3 -> builder.append('"').append(mapEntry.h()).append('"')
            4 -> builder.append(mapEntry.i().toString())
            5 -> builder.append(mapEntry.c())
            else -> throw IllegalBranchException()
        }
        return builder
    }
}
