/*
 * Wraps request parameters so they can serve as a map or set key: equality compares ten fields of
 * the two requests, with style checked through matches(), and hashCode mixes the same ten fields
 * with the usual factor of 31.
 */
package talnolor

class RequestKey(val request: RequestParams) {

    override fun equals(that: Any?): Boolean {
        return when {
            // @formatter:off
            this === that -> true
            that is RequestKey ->
                request.id == that.request.id &&
                request.style.matches(that.request.style) &&
                request.text == that.request.text &&
                request.left == that.request.left &&
                request.top == that.request.top &&
                request.right == that.request.right &&
                request.bottom == that.request.bottom &&
                request.alpha === that.request.alpha &&
                request.color === that.request.color &&
                request.size == that.request.size
            else -> false
            // @formatter:on
        }
    }

    override fun hashCode(): Int {
        var result = request.id.hashCode()
        // only the style attributes that matches() compares take part
        result = 31 * result + request.style.matchingHashCode()
        result = 31 * result + request.text.hashCode()
        // Left is added as it is rather than through hashCode, so it takes part as an Int value.
        result = 31 * result + request.left
        result = 31 * result + request.top.hashCode()
        result = 31 * result + request.right.hashCode()
        result = 31 * result + request.bottom.hashCode()
        result = 31 * result + request.alpha.hashCode()
        result = 31 * result + request.color.hashCode()
        result = 31 * result + request.size.hashCode()
        return result
    }
}
