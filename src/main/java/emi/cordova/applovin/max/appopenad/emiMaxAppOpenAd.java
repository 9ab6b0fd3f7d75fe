/*
 * Bridges JavaScript calls to the AppLovin MAX SDK so that a single app open ad can be loaded and
 * shown. execute dispatches on the action name to initialize the SDK with test devices and terms
 * and privacy flow settings, to show the consent flow, to set privacy flags, or to load or show
 * the ad. The ad's listeners fire document events in the web view and send load failures, display
 * failures and revenue to the callback context saved by the latest load or show. Showing depends
 * on the static load flag, which only onAdLoaded sets, so a successful loadAppOpenAd must come
 * before showAppOpenAd.
 */
package emi.cordova.applovin.max.appopenad;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.Arrays;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class emiMaxAppOpenAd extends CordovaPlugin {

    private static final String TAG = "emiMaxAppOpenAd";

    /**
     * Set true only by onAdLoaded and cleared by onAdHidden and onAdLoadFailed. Being static, it
     * is shared by every instance of this plugin class.
     */
    static boolean isAppOpenAdLoad;

    protected Activity mActivity;

    protected Context mContext;

    private CordovaWebView cWebView;

    /**
     * The context the ad listeners answer. Each loadAppOpenAd call replaces it, and so does each
     * showAppOpenAd call that passes the readiness check.
     */
    private CallbackContext PUBLIC_CALLBACKS = null;

    Boolean isConsentTest = false;

    /**
     * Stays null until the first loadAppOpenAd call, and each later load replaces it with a new
     * instance.
     */
    private MaxAppOpenAd appOpenAd;

    @Override
    public void initialize(final CordovaInterface cordova, final CordovaWebView webView) {
        super.initialize(cordova, webView);
        // Kept so that the SDK and ad callbacks can fire document events through javascript: URLs.
        cWebView = webView;
        mActivity = cordova.getActivity();
        mContext = mActivity.getApplicationContext();
    }

    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext)
            throws JSONException {
        if (action.equals("maxSdkInitialize")) {

            // optBoolean gives false for a missing or non-boolean entry, but getString throws
            // JSONException when an index is missing, and that exception leaves execute.
            final boolean mTest = args.optBoolean(0);
            final String mTestDevices = args.getString(1);
            final boolean mConsentFlow = args.optBoolean(2);
            final String mPrivacyUrl = args.getString(3);
            final String mTosUrl = args.getString(4);

            AppLovinSdkSettings applovinSdkSettings = new AppLovinSdkSettings(mActivity);

            // The whole string becomes one list entry, so "a,b" is treated as a single advertising
            // ID, not as two.
            if (mTest && (mTestDevices != null && !mTestDevices.isEmpty())) {
                applovinSdkSettings.setTestDeviceAdvertisingIds(Arrays.asList(mTestDevices));
            }

            // The flow settings go on the settings object before getInstance below, so the SDK
            // instance is built with them.
            applovinSdkSettings.getTermsAndPrivacyPolicyFlowSettings().setEnabled(mConsentFlow);
            applovinSdkSettings.getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri(Uri.parse(mPrivacyUrl));
            applovinSdkSettings.getTermsAndPrivacyPolicyFlowSettings().setTermsOfServiceUri(Uri.parse(mTosUrl));

            AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(applovinSdkSettings, mActivity);
            appLovinSdk.setMediationProvider("max");
            // The callback is answered asynchronously when initialization completes, and the
            // document event fires after either the success or the error branch.
            appLovinSdk.initializeSdk((appLovinSdkConfiguration) -> {
                JSONObject configuration = new JSONObject();
                try {
                    configuration.put("countryCode", appLovinSdkConfiguration.getCountryCode());
                    configuration.put("testMode", appLovinSdkConfiguration.isTestModeEnabled());
                    configuration.put("getConsentFlow", appLovinSdkConfiguration.getConsentFlowUserGeography());
                    callbackContext.success(configuration);
                } catch (final JSONException ex) {
                    callbackContext.error(ex.getMessage());
                }
                cWebView.loadUrl("javascript:cordova.fireDocumentEvent('on.sdk.initialization');");
            });

            return true;

        } else if (action.equals("showConsentFlow")) {

            final boolean isTestMode = args.optBoolean(0);

            try {
                this.isConsentTest = isTestMode;
                // Setting the debug geography to GDPR makes the flow act as it would for a GDPR
                // user, wherever the device actually is.
                if (isTestMode) {
                    AppLovinSdk.getInstance(mActivity).getSettings().getTermsAndPrivacyPolicyFlowSettings()
                            .setDebugUserGeography(AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR);
                }
                // A null error from the CMP service means the flow completed, and any other value
                // is sent back as the error text.
                AppLovinSdk.getInstance(mActivity).getCmpService().showCmpForExistingUser(mActivity, error -> {
                    if (error == null)
                        callbackContext.success();
                    else
                        callbackContext.error(error.toString());
                });
                // Fires right after the flow is requested, not when it finishes, so it can come
                // before the callback above.
                cWebView.loadUrl("javascript:cordova.fireDocumentEvent('on.consentFlow');");

            } catch (Exception e) {
                callbackContext.error(e.toString());
            }
            return true;

        } else if (action.equals("privacySettings")) {

            // Any missing argument defaults to false, so a call with no arguments turns all three
            // privacy flags off.
            final boolean hasUserConsent = args.optBoolean(0);
            final boolean isAgeRestrictedUser = args.optBoolean(1);
            final boolean doNotSell = args.optBoolean(2);

            try {
                AppLovinPrivacySettings.setHasUserConsent(hasUserConsent, mActivity);
                AppLovinPrivacySettings.setIsAgeRestrictedUser(isAgeRestrictedUser, mActivity);
                AppLovinPrivacySettings.setDoNotSell(doNotSell, mActivity);
                callbackContext.success();
            } catch (Exception e) {
                callbackContext.error(e.toString());
            }
            return true;

        } else if (action.equals("loadAppOpenAd")) {

            final String mAdUnitId = args.getString(0);

            try {
                // Saved before the ad is created so that every listener callback for this load
                // reaches this call's context, including a load failure.
                PUBLIC_CALLBACKS = callbackContext;
                appOpenAd = new MaxAppOpenAd(mAdUnitId, mActivity);
                // Each ad gets the same two final listener objects, so they always write to
                // whichever context is current at the time.
                appOpenAd.setListener(maxAdListener);
                appOpenAd.setRevenueListener(maxAdRevenueListener);
                appOpenAd.loadAd();
            } catch (Exception e) {
                PUBLIC_CALLBACKS.error(e.toString());
            }
            return true;

        } else if (action.equals("showAppOpenAd")) {
            try {
                // When the flag is false the check short-circuits, so appOpenAd is not touched
                // before a successful load. If the check fails, the call returns true without
                // answering its callback.
                if (isAppOpenAdLoad && appOpenAd.isReady()) {
                    PUBLIC_CALLBACKS = callbackContext;
                    appOpenAd.showAd();
                }
            } catch (Exception e) {
                callbackContext.error(e.toString());
            }
            return true;
        }
        // Returning false for an unknown action lets Cordova report it as invalid.
        return false;
    }

    private final MaxAdListener maxAdListener = new MaxAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            isAppOpenAdLoad = true;
            cWebView.loadUrl("javascript:cordova.fireDocumentEvent('onAppOpenAdLoaded');");
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            cWebView.loadUrl("javascript:cordova.fireDocumentEvent('onAppOpenAdDisplayed');");
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            // Clearing the flag after the ad closes means a new load must succeed before the next
            // show goes through.
            isAppOpenAdLoad = false;
            cWebView.loadUrl("javascript:cordova.fireDocumentEvent('onAppOpenAdHidden');");
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            cWebView.loadUrl("javascript:cordova.fireDocumentEvent('onAppOpenAdClicked');");
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            isAppOpenAdLoad = false;
            JSONObject maxError = new JSONObject();
            try {
                maxError.put("errorMessage", error.getMessage());
                maxError.put("adUnitId", adUnitId);
                // The failure is sent as an object holding errorMessage and adUnitId. If building
                // that object fails, only the exception message is sent.
                PUBLIC_CALLBACKS.error(maxError);
            } catch (JSONException e) {
                PUBLIC_CALLBACKS.error(e.getMessage());
            }
            cWebView.loadUrl("javascript:cordova.fireDocumentEvent('onAppOpenAdLoadFailed');");
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            JSONObject adEventInfo = new JSONObject();
            try {
                adEventInfo.put("adUnitId", ad.getAdUnitId());
                adEventInfo.put("maxError", error.getMessage());
                // A display failure goes back through success, not error, as an object holding
                // adUnitId and maxError.
                PUBLIC_CALLBACKS.success(adEventInfo);
            } catch (JSONException fail) {
                PUBLIC_CALLBACKS.error(fail.getMessage());
            }
            cWebView.loadUrl("javascript:cordova.fireDocumentEvent('onAppOpenAdDisplayFailed');");
        }
    };

    private final MaxAdRevenueListener maxAdRevenueListener = new MaxAdRevenueListener() {
        @Override
        public void onAdRevenuePaid(MaxAd ad) {
            // Collects the impression's ad unit, creative, demand source, format, network,
            // waterfall, revenue and placement details into one JSON object.
            JSONObject adEventInfo = new JSONObject();
            try {
                adEventInfo.put("adUnitId", ad.getAdUnitId());
                adEventInfo.put("creativeId", ad.getCreativeId());
                adEventInfo.put("dspId", ad.getDspId());
                adEventInfo.put("dspName", ad.getDspName());
                adEventInfo.put("format", ad.getFormat());
                adEventInfo.put("networkName", ad.getNetworkName());
                adEventInfo.put("waterfall", ad.getWaterfall());
                adEventInfo.put("revenue", ad.getRevenue());
                adEventInfo.put("networkPlacement", ad.getNetworkPlacement());
                adEventInfo.put("placement", ad.getPlacement());
                // Each paid impression calls success on the showing call's context, so repeated revenue
                // events need a context that stays open.
                PUBLIC_CALLBACKS.success(adEventInfo);
            } catch (JSONException e) {
                PUBLIC_CALLBACKS.error(e.getMessage());
            }
            // The document event carries no data, so scripts that need the revenue details must
            // read them from the callback.
            cWebView.loadUrl("javascript:cordova.fireDocumentEvent('onAppOpenAdRevenuePaid');");
        }
    };
}
