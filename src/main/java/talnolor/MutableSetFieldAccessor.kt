/*
 * Function object returning the content of a CaseInsensitiveString.
 */
package talnolor

object MutableSetFieldAccessor : (CaseInsensitiveString) -> String {
    override fun invoke(key: CaseInsensitiveString) = key.content
}
