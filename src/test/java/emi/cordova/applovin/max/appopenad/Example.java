/*
 * Replays a call file against the plugin on a Robolectric activity; page events print as the
 * plugin fires them, so they appear ahead of that call's callback results.
 */
package emi.cordova.applovin.max.appopenad;

import android.app.Activity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays Cordova's part: runs each line "ACTION JSON-ARGS" of the file named by -Dcalls and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        emiMaxAppOpenAd plugin = new emiMaxAppOpenAd();
        // Both Cordova interfaces have a single method, so lambdas stand in for them: the activity
        // is the Robolectric one, and each URL the plugin loads into the page is printed at once.
        plugin.initialize(() -> activity, System.out::println);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // The limit of 2 keeps spaces inside the JSON, so "privacySettings [true, false,
            // true]" splits into the action and "[true, false, true]".
            String[] call = line.trim().split("\\s+", 2);
            System.out.println("> " + line);
            CallbackContext context = new CallbackContext();
            try {
                if (!plugin.execute(call[0], new JSONArray(call.length > 1 ? call[1] : "[]"), context)) {
                    System.out.println("invalid action");
                }
            } catch (JSONException e) {
                // A line with bad JSON is reported, and the loop goes on with the next line.
                System.out.println(e.getMessage());
            }
            context.results.forEach(System.out::println);
        }
    }
}
