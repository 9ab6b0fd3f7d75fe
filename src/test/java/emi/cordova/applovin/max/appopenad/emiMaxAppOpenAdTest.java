/*
 * Checks each plugin action against the AppLovin stubs, which answer synchronously, so results and
 * page events can be asserted right after the call returns. Before each test, setUp clears the
 * static isAppOpenAdLoad flag so that its value can't carry over from another test. It then builds
 * a fresh Robolectric activity and a plugin whose web view appends each loaded URL to events.
 * Tests that check a later step clear events after their setup.
 */
package emi.cordova.applovin.max.appopenad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.applovin.sdk.AppLovinPrivacySettings;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class emiMaxAppOpenAdTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private emiMaxAppOpenAd plugin;

    @Before
    public void setUp() {
        emiMaxAppOpenAd.isAppOpenAdLoad = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new emiMaxAppOpenAd();
        plugin.initialize(() -> activity, events::add);
    }

    /**
     * Asserts that the action is known, then returns only this call's results, in order. JSON
     * errors propagate to the test.
     */
    private List<String> call(String action, String args) throws JSONException {
        CallbackContext context = new CallbackContext();
        assertTrue(plugin.execute(action, new JSONArray(args), context));
        return context.results;
    }

    private static String event(String name) {
        return "javascript:cordova.fireDocumentEvent('" + name + "');";
    }

    @Test
    public void initialisesTheSdk() throws JSONException {
        // US comes from Robolectric's default en-US locale through the stub. testMode is true
        // because a test device id list was set, and UNKNOWN is the stub's default debug
        // geography.
        assertEquals(List.of("success {\"countryCode\":\"US\",\"testMode\":true,\"getConsentFlow\":\"UNKNOWN\"}"),
                call("maxSdkInitialize", "[true, \"device\", true, \"https://a.test/privacy\", \"https://a.test/tos\"]"));
        assertEquals(List.of(event("on.sdk.initialization")), events);
    }

    @Test
    public void setsTestDevicesOnlyInTestModeWithAnId() throws JSONException {
        // The stub reports test mode only when the device id list is non-empty, so both calls show
        // that no list was set: once with test mode off, once with an empty id.
        assertTrue(call("maxSdkInitialize", "[false, \"device\", false, \"\", \"\"]").get(0).contains("\"testMode\":false"));
        assertTrue(call("maxSdkInitialize", "[true, \"\", false, \"\", \"\"]").get(0).contains("\"testMode\":false"));
    }

    @Test
    public void initialiseWithMissingArgsThrows() {
        // Only three of the five arguments are given, and reading a missing index throws
        // JSONException out of execute.
        assertThrows(JSONException.class, () -> call("maxSdkInitialize", "[true, \"device\", true]"));
    }

    @Test
    public void showsTheConsentFlow() throws JSONException {
        // A true third argument enables the terms and privacy policy flow; the next test shows
        // that false makes the consent call fail.
        call("maxSdkInitialize", "[false, \"\", true, \"\", \"\"]");
        events.clear();
        assertEquals(List.of("success"), call("showConsentFlow", "[false]"));
        assertEquals(List.of(event("on.consentFlow")), events);
    }

    @Test
    public void consentFlowFailsWhenNotEnabled() throws JSONException {
        call("maxSdkInitialize", "[false, \"\", false, \"\", \"\"]");
        // The text is the stub's AppLovinCmpError.toString.
        assertEquals(List.of("error AppLovinCmpError: The terms and privacy policy flow is not enabled"),
                call("showConsentFlow", "[true]"));
    }

    @Test
    public void keepsThePrivacyFlags() throws JSONException {
        // The arguments map, in order, to user consent, age restriction and do-not-sell, as the
        // assertions show.
        assertEquals(List.of("success"), call("privacySettings", "[true, false, true]"));
        assertTrue(AppLovinPrivacySettings.hasUserConsent(activity));
        assertFalse(AppLovinPrivacySettings.isAgeRestrictedUser(activity));
        assertTrue(AppLovinPrivacySettings.isDoNotSell(activity));
    }

    @Test
    public void loadsAnAppOpenAd() throws JSONException {
        // A successful load leaves no callback result and is reported only by a page event.
        assertEquals(List.of(), call("loadAppOpenAd", "[\"unit\"]"));
        assertEquals(List.of(event("onAppOpenAdLoaded")), events);
    }

    @Test
    public void reportsALoadFailure() throws JSONException {
        // A blank unit id makes the stub fail the load, and the error JSON carries the stub's
        // message and the id.
        assertEquals(List.of("error {\"errorMessage\":\"No ad unit id was given\",\"adUnitId\":\"\"}"),
                call("loadAppOpenAd", "[\"\"]"));
        assertEquals(List.of(event("onAppOpenAdLoadFailed")), events);
    }

    @Test
    public void showsTheAdWithItsRevenueOnce() throws JSONException {
        call("loadAppOpenAd", "[\"unit\"]");
        events.clear();
        assertEquals(List.of("success {\"adUnitId\":\"unit\",\"creativeId\":\"\",\"dspId\":\"\",\"dspName\":\"\","
                + "\"format\":\"APPOPEN\",\"networkName\":\"\",\"waterfall\":\"\",\"revenue\":0,"
                + "\"networkPlacement\":\"\",\"placement\":\"\"}"), call("showAppOpenAd", "[]"));
        // The events follow the stub's showAd order: displayed, then revenue paid, then hidden.
        assertEquals(List.of(event("onAppOpenAdDisplayed"), event("onAppOpenAdRevenuePaid"),
                event("onAppOpenAdHidden")), events);
        // The stub clears readiness during display, so a second show gives no result and no new
        // event.
        assertEquals(List.of(), call("showAppOpenAd", "[]"));
        assertEquals(3, events.size());
    }

    @Test
    public void reportsADisplayFailure() throws JSONException {
        call("loadAppOpenAd", "[\"unit\"]");
        events.clear();
        // Finishing the activity makes the stub fail the display, yet the failure comes back
        // through success, carrying maxError.
        activity.finish();
        assertEquals(List.of("success {\"adUnitId\":\"unit\",\"maxError\":\"The activity is finishing\"}"),
                call("showAppOpenAd", "[]"));
        assertEquals(List.of(event("onAppOpenAdDisplayFailed")), events);
    }

    @Test
    public void showsNothingWhenNoAdIsLoaded() throws JSONException {
        assertEquals(List.of(), call("showAppOpenAd", "[]"));
        assertEquals(List.of(), events);
    }

    @Test
    public void answersFalseToAnUnknownAction() throws JSONException {
        // execute is called directly because call asserts true; an unknown action just returns
        // false.
        assertFalse(plugin.execute("unknownAction", new JSONArray(), new CallbackContext()));
    }
}
