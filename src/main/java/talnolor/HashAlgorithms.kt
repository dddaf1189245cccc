/*
 * Holds hex hash helpers and a ticketing navigation helper. detectHashAlgorithm names a SHA
 * variant from a hex string's length. computeHash and computeHmacSha512 return hex digests, and
 * after logging a caught exception they return an empty string. openTicketWebView leaves any open
 * ticket web screen, pushes the dashboard, then opens ticketing at a provider-specific URL or at
 * the shop URL.
 */
package talnolor

import android.net.Uri
import de.talnolor.app.menu.navigationactions.Dashboard
import de.talnolor.ticketing.web.TicketWebFragment
import de.talnolor.ticketing.web.navigateToTicketing
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.LinkedHashMap
import java.util.regex.Pattern
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HashAlgorithms {
    /**
     * Maps hex length to a name: 40 characters give SHA-1, 64 give SHA-256, 96 give SHA-384 and
     * 128 give SHA-512. Null, any other length or a non-hex character gives null.
     */
    @JvmStatic
    fun detectHashAlgorithm(string: String?): String? {
        if (string == null) return null
        // Each pattern is anchored and case-insensitive, so uppercase hex matches and a string of
        // one length never matches another length's pattern.
        return if (Pattern.compile(
                "^[a-f0-9]{40}$",
                Pattern.CASE_INSENSITIVE
            ).matcher(string).find()
        ) "SHA-1" else if (Pattern.compile(
                "^[a-f0-9]{64}$",
                Pattern.CASE_INSENSITIVE
            ).matcher(string).find()
        ) "SHA-256" else if (Pattern.compile(
                "^[a-f0-9]{96}$",
                Pattern.CASE_INSENSITIVE
            ).matcher(string).find()
        ) "SHA-384" else if (Pattern.compile(
                "^[a-f0-9]{128}$",
                Pattern.CASE_INSENSITIVE
            ).matcher(string).find()
        ) "SHA-512" else null
    }

    /**
     * Digests value with the named algorithm and hex-encodes the result. An unknown algorithm name
     * is logged and gives an empty string, so callers must treat an empty result as a failure.
     */
    @JvmStatic
    fun computeHash(hashAlgorithm: String?, value: ByteArray): String {
        return try {
            val md = MessageDigest.getInstance(hashAlgorithm)
            md.update(value)
            FileUtils.toHex(md.digest())
        } catch (e: NoSuchAlgorithmException) {
            ChunkedLogger.log(TAG, "NoSuchAlgorithmException in getSha512(): " + e.message)
            ""
        }
    }

    /**
     * A null input or key becomes an empty string before UTF-8 encoding. The result is the hex
     * HMAC-SHA512 of input, or an empty string after logging one of the four caught exceptions. An
     * empty key makes SecretKeySpec throw IllegalArgumentException, so it ends in the empty
     * result.
     */
    @JvmStatic
    fun computeHmacSha512(input: String?, secretKey: String?): String {
        var input = input
        var secretKey = secretKey
        if (input == null) input = ""
        if (secretKey == null) secretKey = ""
        val inputAsStringBytes = input.toByteArray(Charsets.UTF_8)
        val keyAsStringBytes = secretKey.toByteArray(Charsets.UTF_8)
        try {
            val signingKey = SecretKeySpec(keyAsStringBytes, "HmacSHA512")
            val mac = Mac.getInstance("HmacSHA512")
            mac.init(signingKey)
            return FileUtils.toHex(mac.doFinal(inputAsStringBytes))
        } catch (e: IllegalArgumentException) {
            ChunkedLogger.log(TAG, "IllegalArgumentException in getHmacHash(): " + e.message)
        } catch (e: NoSuchAlgorithmException) {
            ChunkedLogger.log(TAG, "NoSuchAlgorithmException in getHmacHash(): " + e.message)
        } catch (e: InvalidKeyException) {
            ChunkedLogger.log(TAG, "InvalidKeyException in getHmacHash(): " + e.message)
        } catch (e: IllegalStateException) {
            ChunkedLogger.log(TAG, "IllegalStateException in getHmacHash(): " + e.message)
        }
        return ""
    }

    /**
     * Returns false without navigating when there are no provider URLs and the shop URL has no
     * host; otherwise it navigates and returns true.
     */
    @JvmStatic
    fun openTicketWebView(
        params: LinkedHashMap<String, Any?>,
        talnolorViewNavigation: ViewNavigation
    ): Boolean {
        val providerUrls = TalnolorAppConfig.instance.getTicketingProviderUrls()
        // Without provider URLs and without a shop host there is nothing to open
        if (providerUrls.isEmpty() && Uri.parse(
                TalnolorAppConfig.instance.ticketingShopUrl
            ).host.isNullOrEmpty()
        ) {
            return false
        }
        // Going back first means a new ticket web screen is not stacked on top of an open one.
        talnolorViewNavigation.currentScreen.let {
            if (it is TicketWebFragment) {
                talnolorViewNavigation.navigateBack()
            }
        }

        talnolorViewNavigation.pushStack(Dashboard)

        // A missing provider, or one with no configured URL, falls back to the shop URL. A
        // non-String provider value throws ClassCastException.
        val ticketProvider = params["provider"] as String?

        val url = providerUrls[ticketProvider]
            ?: TalnolorAppConfig.instance.ticketingShopUrl
        // Each param value is converted with toString, so a null value is passed as the text
        // "null".
        navigateToTicketing(
            pageParams = params.mapValuesTo(LinkedHashMap()) { it.value.toString() },
            priv = ticketProvider,
            navigation = talnolorViewNavigation,
            url = url,
            mode = 7,
        )
        return true
    }

    private const val TAG = "HashAlgorithms"

}
