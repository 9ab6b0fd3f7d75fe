// Stand-in for the AppLovin SDK's settings: only the members the plugin calls.
package com.applovin.sdk;

import android.content.Context;
import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class AppLovinSdkSettings {
    List<String> testDeviceAdvertisingIds = Collections.emptyList();
    private final TermsAndPrivacyPolicyFlowSettings termsAndPrivacyPolicyFlowSettings =
            new TermsAndPrivacyPolicyFlowSettings();

    public AppLovinSdkSettings(Context context) {
    }

    public void setTestDeviceAdvertisingIds(List<String> testDeviceAdvertisingIds) {
        this.testDeviceAdvertisingIds = testDeviceAdvertisingIds;
    }

    public TermsAndPrivacyPolicyFlowSettings getTermsAndPrivacyPolicyFlowSettings() {
        return termsAndPrivacyPolicyFlowSettings;
    }

    public static class TermsAndPrivacyPolicyFlowSettings {
        boolean enabled;
        Uri privacyPolicyUri;
        Uri termsOfServiceUri;
        AppLovinSdkConfiguration.ConsentFlowUserGeography debugUserGeography =
                AppLovinSdkConfiguration.ConsentFlowUserGeography.UNKNOWN;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setPrivacyPolicyUri(Uri privacyPolicyUri) {
            this.privacyPolicyUri = privacyPolicyUri;
        }

        public void setTermsOfServiceUri(Uri termsOfServiceUri) {
            this.termsOfServiceUri = termsOfServiceUri;
        }

        public void setDebugUserGeography(AppLovinSdkConfiguration.ConsentFlowUserGeography debugUserGeography) {
            this.debugUserGeography = debugUserGeography;
        }
    }
}
