/*
 * Bridges signing and certificate calls from JavaScript to an AboMoticsUtils instance, passing the
 * call's Promise on to it. The instance is cached in aboMoticsUtils and rebuilt whenever the
 * requested orgId or environment differs from the cached one. The environment comes from the stage
 * last given to getSceId, so getSceId sets the stage that the other methods use. Before any
 * getSceId call the stage is null and TEST is chosen.
 */
package com.welletix.abomodule.module

import com.welletix.abomodule.AboMoticsUtils
import com.welletix.abomodule.AboStage
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import de.incloud.etmo.api.MoticsEnvironment

class MobilePlusModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    private var aboMoticsUtils: AboMoticsUtils? = null
    /**
     * Stage string last passed to getSceId; read by every later call.
     */
    private var stage: String? = null

    override fun getName() = "MobilePlusModule"

    @ReactMethod
    fun getSceId(orgId: String, stageString: String?, promise: Promise?) {
        stage = stageString
        getAboMoticsUtilSingleton(orgId.toInt(), stage).receiveSceId(getReactApplicationContext(), promise!!)
    }

    @ReactMethod
    fun fetchNewCertificate(orgId: String, promise: Promise?) {
        getAboMoticsUtilSingleton(orgId.toInt(), stage).fetchNewCertificate(promise!!)
    }

    @ReactMethod
    fun getCertificateExpirationTime(orgId: String, promise: Promise?) {
        getAboMoticsUtilSingleton(orgId.toInt(), stage).getCertificateExpirationTime(promise!!)
    }

    @ReactMethod
    fun signData(orgId: String, payload: String?, expire: Double, promise: Promise?) {
        // JavaScript numbers arrive as Double; toInt truncates toward zero, so 90.7 becomes 90.
        getAboMoticsUtilSingleton(orgId.toInt(), stage).signData(payload, expire.toInt(), promise!!)
    }

    @ReactMethod
    fun reset(orgId: String, promise: Promise?) {
        getAboMoticsUtilSingleton(orgId.toInt(), stage).reset(promise!!)
    }

    private fun getAboMoticsUtilSingleton(orgId: Int, stage: String?): AboMoticsUtils {
        var moticsEnvironment = MoticsEnvironment.PROD
        // Only a case-insensitive match with AboStage.PRODUKTION.stage selects PROD; a null or any
        // other stage selects TEST.
        if (!stage.equals(AboStage.PRODUKTION.stage, ignoreCase = true))
            moticsEnvironment = MoticsEnvironment.TEST

        // Reuse requires both the same orgId and the same environment; changing either replaces
        // the cached instance, so a call with orgId 2 after orgId 1 builds a new one.
        if (aboMoticsUtils != null && aboMoticsUtils!!.orgId == orgId && moticsEnvironment == aboMoticsUtils!!.moticsEnvironment) {
            return aboMoticsUtils!!
        }

        String.format(
            "Creating new AboMoticsUtils instance (MoticsEnvironment: %s)",
            moticsEnvironment
        )
        aboMoticsUtils = AboMoticsUtils(orgId, reactContext, moticsEnvironment)

        return aboMoticsUtils!!
    }
}
