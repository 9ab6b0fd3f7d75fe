// Stand-in for the AppLovin SDK, an ad service whose servers can't be reached here: only the members the
// plugin calls, answering at once on the caller's thread.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings;
    private final Context context;
    private String mediationProvider;

    private AppLovinSdk(AppLovinSdkSettings settings, Context context) {
        this.settings = settings;
        this.context = context;
    }

    public static AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) {
        instance = new AppLovinSdk(settings, context);
        return instance;
    }

    public static AppLovinSdk getInstance(Context context) {
        return instance != null ? instance : getInstance(new AppLovinSdkSettings(context), context);
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        // Test mode is on whenever any test device id is set, unlike the SDK, which turns it on
        // only when this device's advertising id is in the list.
        listener.onSdkInitialized(new AppLovinSdkConfiguration(
                context.getResources().getConfiguration().getLocales().get(0).getCountry(),
                !settings.testDeviceAdvertisingIds.isEmpty(),
                settings.getTermsAndPrivacyPolicyFlowSettings().debugUserGeography));
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinCmpService getCmpService() {
        return new AppLovinCmpService(settings.getTermsAndPrivacyPolicyFlowSettings());
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
