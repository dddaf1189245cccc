package talnolor

import android.content.Context

class StringListJoiner : TwoArgFunction<Context, List<String>, String> {
    /**
     * Items are joined with no separator, e.g. "a" and "b" give "ab"; the context is not used.
     */
    override fun invoke(context: Context, items: List<String>): String =
        items.joinToString(separator = "")
}
