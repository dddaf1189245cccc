package com.siemens.sdk.flow.trm;

/**
 * The SDK's onboarding helper, which Trm hands out; the app calls none of its members.
 */
public class OnboardingHelper {
}
