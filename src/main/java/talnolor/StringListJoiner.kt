/*
 * Concatenates the items with no separator; the context argument is unused.
 */
package talnolor

import android.content.Context

class StringListJoiner : TwoArgFunction<Context, List<CharSequence>, CharSequence> {
    override fun invoke(context: Context, items: List<CharSequence>): CharSequence =
        items.joinToString(separator = "")
}
