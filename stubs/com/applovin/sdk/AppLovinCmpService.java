// Stand-in for the AppLovin SDK's consent service: the flow completes when the SDK's terms and privacy
// policy flow is enabled, at once and with no dialog.
package com.applovin.sdk;

import android.app.Activity;

public class AppLovinCmpService {
    private final AppLovinSdkSettings.TermsAndPrivacyPolicyFlowSettings flowSettings;

    AppLovinCmpService(AppLovinSdkSettings.TermsAndPrivacyPolicyFlowSettings flowSettings) {
        this.flowSettings = flowSettings;
    }

    public void showCmpForExistingUser(Activity activity, OnCompletedListener listener) {
        listener.onCompleted(flowSettings.enabled ? null
                : new AppLovinCmpError("The terms and privacy policy flow is not enabled"));
    }

    public interface OnCompletedListener {
        void onCompleted(AppLovinCmpError error);
    }
}
