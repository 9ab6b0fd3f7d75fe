// Stand-in for Cordova's CordovaInterface, handed in by the host program.
package org.apache.cordova;

import android.app.Activity;

public interface CordovaInterface {
    /**
     * The real interface has many more methods.
     */
    Activity getActivity();
}
