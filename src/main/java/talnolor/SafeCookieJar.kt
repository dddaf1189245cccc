package talnolor

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.JavaNetCookieJar

/**
 * A [CookieJar] that wraps a [JavaNetCookieJar] and filters out cookies whose name or value
 * cannot be added to [Headers] before returning them in [loadForRequest].
 */
class SafeCookieJar : DelegatingCookieJar {

    /**
     * Null until setDelegate is called, and again after clear. While it is null, no cookies are
     * loaded or saved.
     */
    private var delegate: JavaNetCookieJar? = null

    override fun clear() {
        delegate = null
    }

    override fun setDelegate(cookieJar: JavaNetCookieJar) {
        delegate = cookieJar
    }

    /**
     * Headers.Builder.add throws IllegalArgumentException for names or values with characters not
     * allowed in headers. Such cookies are dropped here instead of failing the request.
     */
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val jar = delegate ?: return emptyList()
        val cookies = jar.loadForRequest(url)

        // Filter out cookies that would crash when added to Headers
        return cookies.filter { cookie ->
            try {
                // Test if cookie can be safely added to Headers
                Headers.Builder().add(cookie.name, cookie.value)
                true
            } catch (e: IllegalArgumentException) {
                // Cookie contains invalid characters, exclude it
                false
            }
        }
    }

    /**
     * Saving does not filter. Cookies that are invalid for headers are stored and only left out
     * when loading.
     */
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        delegate?.saveFromResponse(url, cookies)
    }
}
