/*
 * Holds one HTTP cookie's name, value and attributes as an immutable value; every attribute except
 * name and value has a default.
 */
package talnolor

import kotlinx.serialization.Serializable

/**
 * Supports both kotlinx serialization and java.io.Serializable, so instances can go through either
 * mechanism.
 */
@Serializable
data class Cookie(
    public val name: String,
    public val value: String,
    public val encoding: CookieEncoding = CookieEncoding.URI_ENCODING,
    public val maxAge: Int? = null,
    public val expires: GMTDate? = null,
    public val domain: String? = null,
    public val path: String? = null,
    public val secure: Boolean = false,
    public val httpOnly: Boolean = false,
    public val extensions: Map<String, String?> = emptyMap()
) : java.io.Serializable
