// Stand-in for Cordova's CordovaWebView, handed in by the host program.
package org.apache.cordova;

public interface CordovaWebView {
    void loadUrl(String url);
}
