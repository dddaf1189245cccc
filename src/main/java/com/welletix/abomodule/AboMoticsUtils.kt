/*
 * Wraps one Motics instance so React Native calls can drive registration, certificate handling and
 * barcode signing. Each call answers through a Promise, resolved with a value or rejected with
 * code "error". An in-memory registered flag gates getCertificateExpirationTime,
 * fetchNewCertificate and signData. The flag is set when registration succeeds and cleared by a
 * completed reset. Those three methods reject with "Motics not registered" until receiveSceId has
 * succeeded on this same object.
 */
package com.welletix.abomodule

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap

import com.facebook.react.bridge.Promise

import de.incloud.etmo.api.Motics
import de.incloud.etmo.api.MoticsEnvironment
import de.incloud.etmo.api.MoticsFactory
import de.incloud.etmo.api.error.MigrationException
import de.incloud.etmo.api.error.MoticsError
import de.incloud.etmo.api.listener.RegisterListener
import de.incloud.etmo.api.listener.RequestCertificateListener
import de.incloud.etmo.api.listener.ResetListener

import java.io.ByteArrayOutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale

class AboMoticsUtils(
    integer: Int?,
    context: Context?,
    moticsEnvironment: MoticsEnvironment
) {

    companion object {
        private const val ERROR = "error"
        private const val TAG = "AboMoticsUtils"
    }

    internal lateinit var motics: Motics
    val moticsEnvironment: MoticsEnvironment
    /**
     * Starts false for each new instance; only a successful register and a completed reset change
     * it.
     */
    private var registered = false

    /**
     * integer and context are nullable but dereferenced with !!, so a null for either throws
     * NullPointerException. If the second getMotics call also throws, the exception leaves the
     * constructor.
     */
    init {
        this.moticsEnvironment = moticsEnvironment
        try {
            motics = MoticsFactory.getMotics(integer!!, context!!, moticsEnvironment)
        } catch (e: MigrationException) {
            // A failed migration is answered with a second attempt
            motics = MoticsFactory.getMotics(integer!!, context!!, this.moticsEnvironment)
        }
    }

    private val isAndroidVersionHighEnough: Boolean
        get() = true

    private fun failureMoticsNotRegistered(promise: Promise) {
        promise.reject(ERROR, "Motics not registered")
    }

    /**
     * Resolves with the sceId. Listener errors reject with the error's name and code; for example,
     * a MoticsError named X with code 7 gives "Error while registering: X (7)". An exception
     * thrown by register itself rejects with its message.
     */
    private fun register(context: Context, result: Promise) {
        try {
            motics.register(
                context,
                object : RegisterListener {
                    override fun errorOccurred(moticsError: MoticsError) {
                        val message = String.format(
                            Locale.GERMAN,
                            "Error while registering: %s (%d)",
                            moticsError.name,
                            moticsError.errorCode
                        )
                        result.reject(ERROR, message)
                    }

                    override fun registered(sceId: String) {
                        registered = true
                        result.resolve(sceId)
                    }
                })
        } catch (e: Exception) {
            result.reject(ERROR, e.message)
        }
    }

    val orgId: Int
        get() = motics.orgId

    fun receiveSceId(context: Context, result: Promise) {
        if (!isAndroidVersionHighEnough) {
            result.resolve("")
            return
        }
        register(context, result)
    }

    fun getCertificateExpirationTime(result: Promise) {
        if (!registered) {
            failureMoticsNotRegistered(result)
            return
        }
        val expiration = motics.certificateExpirationTime
        // A null expiration resolves with null rather than rejecting.
        if (expiration != null) {
            result.resolve(formatDate(expiration))
        } else {
            result.resolve(null)
        }
    }

    /**
     * No zone suffix is written; default time zone and locale apply. A null date throws
     * NullPointerException.
     */
    internal fun formatDate(date: Date?): String {
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        return dateFormat.format(date!!)
    }

    fun fetchNewCertificate(result: Promise) {
        if (!registered) {
            failureMoticsNotRegistered(result)
            return
        }
        // Resolves with the new expiration time, not with the certificate string.
        getCertificateExpirationTimeAfterFetchingNewCertificate(result)
    }

    fun reset(result: Promise) {
        // Not gated by registered. On error the MoticsError details are replaced by a fixed
        // message, and the flag keeps its value.
        motics.reset(object : ResetListener {
            override fun resetCompleted() {
                registered = false
                result.resolve("done")
            }

            override fun errorOccurred(moticsError: MoticsError) {
                invokeFailure(result, "Error while reset")
            }
        })
    }

    /**
     * java.util.Base64 exists on Android only from API 26; the annotation silences lint's check
     * for that.
     */
    @SuppressLint("NewApi")
    fun signData(base64: String?, encodingType: Int, result: Promise) {
        if (!registered) {
            failureMoticsNotRegistered(result)
            return
        }
        try {
            // Invalid Base64 throws IllegalArgumentException, which the catch below turns into a
            // rejection.
            val decodedData = Base64.getDecoder().decode(base64)
            // The barcode encodes this container, not the decoded input.
            val protectedPayload = motics.getEticoreCopyProtectionContainer(
                decodedData,
                null,
                null
            )

            val barcodeUtils = BarcodeUtils()
            val bitmatrix =
                barcodeUtils.byteArrayToBitMatrix(protectedPayload, encodingType)

            if (null == bitmatrix) {
                invokeFailure(result, "Error while creating aztec barcode")
                return
            }

            val pixels = barcodeUtils.colorArrayFromBitMatrix(bitmatrix) ?: return
            val bitmap = barcodeUtils.createBitmap(pixels, bitmatrix.getWidth(), bitmatrix.getHeight())
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val bytes = stream.toByteArray()

            result.resolve(Base64.getEncoder().encodeToString(bytes))
        } catch (e: Exception) {
            invokeFailure(result, e.message)
        }
    }

    /**
     * Every rejection in this class uses the code "error"; only the message differs.
     */
    internal fun invokeFailure(promise: Promise, error: String?) {
        promise.reject(ERROR, error)
    }

    private fun getCertificateExpirationTimeAfterFetchingNewCertificate(promise: Promise) {
        try {
            motics.requestCertificate(
                null,
                object : RequestCertificateListener {
                    override fun certificateReceived(certificate: String) {
                        promise.resolve(formatDate(motics.certificateExpirationTime))
                    }

                    override fun errorOccurred(moticsError: MoticsError) {
                        val message = String.format(
                            Locale.GERMAN,
                            "Error while fetching certificate: %s (%d)",
                            moticsError.name,
                            moticsError.errorCode
                        )
                        invokeFailure(promise, message)
                    }
                })
        } catch (e: Exception) {
            invokeFailure(promise, e.message)
        }
    }

}
