package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * An onboarding page of the content package, for this app. The SDK reads it from the content package with Gson and keeps the list in Utils; nothing
 * reads its fields.
 */
public class Onboarding {
}
