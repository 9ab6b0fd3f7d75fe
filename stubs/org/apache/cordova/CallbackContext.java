// Stand-in for Cordova's CallbackContext: instead of answering a page, it keeps each result in order.
package org.apache.cordova;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CallbackContext {
    public final List<String> results = new ArrayList<>();

    public void success() {
        results.add("success");
    }

    public void success(JSONObject message) {
        results.add("success " + message);
    }

    public void error(String message) {
        results.add("error " + message);
    }

    public void error(JSONObject message) {
        results.add("error " + message);
    }
}
