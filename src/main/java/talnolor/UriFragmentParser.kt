/*
 * A callable that splits the fragment of the holder's URI string into parameter values and a
 * string of parameter names; it returns null when there is no URI or no fragment.
 */
package talnolor

import android.net.Uri

class UriFragmentParser(private val source: ArgumentHolder) : () -> Pair<ArrayList<Any>, String>? {

    override fun invoke(): Pair<ArrayList<Any>, String>? {
        source.uriString?.let {
            val uri = Uri.parse(it)
            if (uri.fragment != null) {
                val parameters = ArrayList<Any>()
                val parameterNames = StringBuilder()
                ArgumentHolder.parseFragment(
                    Uri.parse(it).fragment!!,
                    parameters,
                    parameterNames
                )
                // parseFragment fills both collections; the names arrive as a single string.
                return Pair(parameters, parameterNames.toString())
            }
        }
        return null
    }
}
