// Stand-in for Capacitor's PluginCall (Capacitor is not served to Maven): the options the web app
// sent, and how the call ended.
package com.getcapacitor;

import org.json.JSONObject;

public class PluginCall {

    private final JSONObject data;
    private boolean resolved;
    private String rejectMessage;

    public PluginCall(JSONObject data) {
        this.data = data;
    }

    public String getString(String name) {
        return getString(name, null);
    }

    public String getString(String name, String defaultValue) {
        return data.has(name) ? data.optString(name) : defaultValue;
    }

    public void resolve() {
        resolved = true;
    }

    public void reject(String message) {
        rejectMessage = message;
    }

    public void reject(String message, Exception exception) {
        reject(message);
    }

    public boolean isResolved() {
        return resolved;
    }

    public String getRejectMessage() {
        return rejectMessage;
    }
}
