// Stand-in for the AppLovin SDK's configuration, as initializeSdk hands it out.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    private final String countryCode;
    private final boolean testModeEnabled;
    private final ConsentFlowUserGeography consentFlowUserGeography;

    AppLovinSdkConfiguration(String countryCode, boolean testModeEnabled,
            ConsentFlowUserGeography consentFlowUserGeography) {
        this.countryCode = countryCode;
        this.testModeEnabled = testModeEnabled;
        this.consentFlowUserGeography = consentFlowUserGeography;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isTestModeEnabled() {
        return testModeEnabled;
    }

    public ConsentFlowUserGeography getConsentFlowUserGeography() {
        return consentFlowUserGeography;
    }

    public enum ConsentFlowUserGeography { UNKNOWN, GDPR, OTHER }
}
