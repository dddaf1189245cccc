/*
 * Holds either a deep-link request made of an optional URI, action and MIME type, or, from the
 * no-argument constructor, a container in the uri field, and kind records which form it is. Only
 * the first form gets its own toString, which lists just the parts that are non-null.
 */
package talnolor

import android.net.Uri

// kind 0 describes a deep link request, kind 1 only holds a container of capacity 8
public class NavDeepLinkRequest {
    @JvmField
    public val kind: Int

    @JvmField
    public val uri: Any?

    @JvmField
    public var action: Any?

    @JvmField
    public var mimeType: Any?

    public constructor(uri: Uri?, action: String?, mimeType: String?) {
        kind = 0
        this.uri = uri
        this.action = action
        this.mimeType = mimeType
    }

    public constructor() {
        kind = 1
        uri = SizedContainer<Any?>(8)
        action = null
        mimeType = null
    }

    public override fun toString(): String {
        when (kind) {
            0 -> {
                val sb = StringBuilder()
                sb.append("NavDeepLinkRequest").append("{")
                // The casts rely on kind 0, which only the three-argument constructor sets, since
                // in kind 1 the uri field holds a container rather than a Uri.
                val uri = this.uri as Uri?
                if (uri != null) {
                    sb.append(" uri=")
                    sb.append(uri.toString())
                }
                val action = this.action as String?
                if (action != null) {
                    sb.append(" action=")
                    sb.append(action)
                }
                val mimeType = this.mimeType as String?
                if (mimeType != null) {
                    sb.append(" mimetype=")
                    sb.append(mimeType)
                }
                // For example, a request with only the action VIEW prints NavDeepLinkRequest{
                // action=VIEW }.
                sb.append(" }")
                return sb.toString()
            }
            else -> return super.toString()
        }
    }
}
