/*
 * Exposes the share helpers to JavaScript as a Capacitor plugin. Each annotated method reads named
 * arguments from the PluginCall, rejects when a required one is missing, and otherwise calls the
 * matching BeliCustom method, resolving with no data once the intent has been launched rather than
 * when the share completes. The helper is created in load, which Capacitor calls before any plugin
 * method, and it receives this plugin for context and activity access. Two methods reject every
 * call on this platform.
 */
package com.privavia.plugins;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "BeliCustom")
public class BeliCustomPlugin extends Plugin {

    /**
     * Set in load; every share method below depends on it being non-null.
     */
    private BeliCustom implementation;

    @Override
    public void load() {
        this.implementation = new BeliCustom(this);
    }

    @PluginMethod
    public void shareToInstagramViaFile(PluginCall call) {
        String fileURI = call.getString("fileURI");
        String appId = call.getString("appId");
        String contentURL = call.getString("contentURL");

        // Returning right after the reject keeps the helper from being called with a null
        // argument.
        if (fileURI == null || appId == null || contentURL == null) {
            call.reject("Missing required parameters");
            return;
        }
        try {
            implementation.shareToInstagramViaFile(fileURI, appId, contentURL);
            call.resolve();
        } catch (Exception e) {
            e.printStackTrace();
            // The reject text joins the fixed prefix directly to the helper's message, for example
            // "Failed to shareToInstagramViaFile" followed by "Error processing the fileURI and
            // sharing: Activity not available"; the exception is passed along as well.
            call.reject("Failed to shareToInstagramViaFile" + e.getMessage(), e);
        }
    }

    @PluginMethod
    public void shareToSnapchatPreviewViaFile(PluginCall call) {
        String fileURI = call.getString("fileURI");
        String appId = call.getString("appId");
        if (fileURI == null || appId == null) {
            call.reject("Missing required parameters");
            return;
        }


        try {
            implementation.shareToSnapchatPreviewViaFile(fileURI,appId);
            call.resolve();
        } catch (Exception e) {
            e.printStackTrace();
            call.reject("Failed to shareToSnapchatViaFile" + e.getMessage(), e);
        }
    }

    @PluginMethod
    public void writeToInstagramClipboard(PluginCall call) {
        // Always rejects; no work is done on this platform.
        call.reject("writeToInstagramClipboard not supported on android");
    }
    
    @PluginMethod
    public void shareImageToWhatsapp(PluginCall call) {
        String fileURI = call.getString("fileURI"); //required
        // Falls back to the empty string when the key is absent.
        String message = call.getString("message", ""); //optional

        if (fileURI == null ) {
            call.reject("Missing required parameters");
            return;
        }


        try {
            implementation.shareImageToWhatsapp(fileURI,message);
            call.resolve();
        } catch (Exception e) {
            e.printStackTrace();
            call.reject("Failed to shareImageToWhatsapp" + e.getMessage(), e);
        }
    }

    @PluginMethod
    public void shareImageToTikTok(PluginCall call) {
        // Passed on as a file URI string that the helper turns into a content URI.
        String localIdentifiers = call.getString("localIdentifiers"); // required
        // The optional values get defaults here and are forwarded to the helper as given.
        String mediaType = call.getString("mediaType", "image"); // optional
        String shareFormat = call.getString("shareFormat", "normal"); // optional
        String redirectURI = call.getString("redirectURI", "https://app.example/"); // optional

        if (localIdentifiers == null) {
            call.reject("Missing required parameters");
            return;
        }


        try {
            implementation.shareImageToTikTok(localIdentifiers,mediaType,shareFormat,redirectURI);
            call.resolve();
        } catch (Exception e) {
            e.printStackTrace();
            call.reject("Failed to shareImageToTikTok" + e.getMessage(), e);
        }
    }

    @PluginMethod
    public void shareImageToSMS(PluginCall call) {
        String image = call.getString("image"); // required
        // Without a default, message can be null; the helper's notEmpty check then skips the text
        // extra.
        String message = call.getString("message"); // optional
        // Read from the lowercase key phonenumbers, as one string that may join several numbers
        // with ";" or ",".
        String phoneNumbers = call.getString("phonenumbers"); //optional

        if (image == null) {
            call.reject("missing required parameters");
            return;
        }


        try {
            implementation.shareImageToSMS(image,message,phoneNumbers);
            call.resolve();
        } catch (Exception e) {
            e.printStackTrace();
            call.reject("Failed to shareImageToSMS" + e.getMessage(), e);
        }
    }

    @PluginMethod
    public void getPhotoLocations(PluginCall call) {
        // Always rejects; no photo data is read on this platform.
        call.reject("getPhotoLocations not supported on android");
    }

}
