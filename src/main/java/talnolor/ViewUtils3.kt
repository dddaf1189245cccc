/*
 * Box-scoped surface card composable plus an MD5 hex helper.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope
import java.nio.charset.Charset
import java.security.MessageDigest

@Composable
internal fun BoxScope.ShowContent() {
    SurfaceCard(ViewUtilsComposables.surfaceContent)
}

/**
 * Hashes the string's bytes in the platform default charset, giving 32 uppercase hex digits.
 */
internal fun md5Hex(s: String): String = MessageDigest.getInstance("MD5").digest(s.toByteArray(Charset.defaultCharset())).joinToString(separator = "") {
"%02X".format(it)
}
