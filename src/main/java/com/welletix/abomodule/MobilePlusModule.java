/*
 * Bridges React Native calls for certificates, SCE ids, reset and data signing to an
 * AboMoticsUtils instance that this module caches. Each bridge method parses the orgId string,
 * then asks getAboMoticsUtilSingleton for an instance matching that org and the stored stage, and
 * hands the promise on to it. The stage field is the only state shared between calls, and getSceId
 * is the only method that writes it. Calls for a different org or environment replace the cached
 * instance, so alternating orgs rebuilds it each time.
 */
package com.welletix.abomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import de.incloud.etmo.api.MoticsEnvironment;

class MobilePlusModule extends ReactContextBaseJavaModule {
    private final ReactApplicationContext reactContext;
    /**
     * Set only by getSceId; until that has run, the other methods pass null here, which
     * selects the test environment.
     */
    private String stage;

    private AboMoticsUtils aboMoticsUtils;

    public MobilePlusModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * Maps stage to an environment: PROD only when it equals AboStage.PRODUKTION's stage string
     * ignoring case, otherwise TEST. The cache is reused only if it exists with the same orgId and
     * environment. For example, a TEST instance for org 5 is replaced when stage becomes the
     * production string, or when org 6 is requested.
     */
    private AboMoticsUtils getAboMoticsUtilSingleton(Integer orgId, String stage) {
        MoticsEnvironment moticsEnvironment = MoticsEnvironment.PROD;
        if (!AboStage.PRODUKTION.getStage().equalsIgnoreCase(stage)) {
            moticsEnvironment = MoticsEnvironment.TEST;
        }
        if (aboMoticsUtils == null || aboMoticsUtils.getOrgId() != orgId.intValue() || !moticsEnvironment.equals(aboMoticsUtils.getMoticsEnvironment())) {
            String.format("Creating new AboMoticsUtils instance (MoticsEnvironment: %s)", moticsEnvironment);
            aboMoticsUtils = new AboMoticsUtils(orgId, reactContext, moticsEnvironment);
        }
        return aboMoticsUtils;
    }

    @ReactMethod
    public void fetchNewCertificate(String orgId, final Promise promise) {
        // Integer.parseInt throws NumberFormatException for a non-numeric orgId, so nothing is
        // delegated and the promise is not passed on.
        final Integer orgIdToUse = Integer.parseInt(orgId);
        getAboMoticsUtilSingleton(orgIdToUse, stage).fetchNewCertificate(promise);
    }

    @ReactMethod
    public void getCertificateExpirationTime(String orgId, final Promise promise) {
        final Integer orgIdToUse = Integer.parseInt(orgId);
        getAboMoticsUtilSingleton(orgIdToUse, stage).getCertificateExpirationTime(promise);
    }

    @Override
    public String getName() {
        // JavaScript finds this module under this name in NativeModules.
        return "MobilePlusModule";
    }

    @ReactMethod
    public void getSceId(String orgId, String stage, final Promise promise) {
        // Storing the stage before the lookup lets later calls that take no stage pick the same
        // environment.
        this.stage = stage;
        final Integer orgIdToUse = Integer.parseInt(orgId);
        getAboMoticsUtilSingleton(orgIdToUse, stage).receiveSceId(getReactApplicationContext(), promise);
    }

    @ReactMethod
    public void reset(String orgId, final Promise promise) {
        final Integer orgIdToUse = Integer.parseInt(orgId);
        getAboMoticsUtilSingleton(orgIdToUse, stage).reset(promise);
    }

    @ReactMethod
    public void signData(String orgId, String uncompressedData, double signatureType, final Promise promise) {
        final Integer orgIdToUse = Integer.parseInt(orgId);
        // JavaScript numbers reach the bridge as double. The cast truncates toward zero, so 2.0
        // and 2.7 both become 2.
        int sigType = (int) signatureType;

        getAboMoticsUtilSingleton(orgIdToUse, stage).signData(uncompressedData, sigType, promise);
    }
}
