/*
 * Runs one share to the messaging app on a Robolectric activity and prints whether the call
 * resolved and which intent was started, instead of asserting. It follows the same setup order as
 * the tests: it writes the cache image, registers the target app, attaches the plugin and loads
 * it, and then calls the method.
 */
package com.privavia.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.getcapacitor.PluginCall;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: does Capacitor's part for one call, on Robolectric's device. Not part of the tests. */
@RunWith(RobolectricTestRunner.class)
public class ShareExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File image = new File(activity.getCacheDir(), "photo.jpg");
        Files.write(image.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Without this registration the share would find no handler and reject.
        BeliCustomPluginTest.install(activity, "com.whatsapp", Intent.ACTION_SEND, null);

        BeliCustomPlugin plugin = new BeliCustomPlugin();
        plugin.setActivity(activity);
        plugin.load();
        PluginCall call = new PluginCall(new JSONObject("{\"fileURI\": \"file://" + image + "\", \"message\": \"Look\"}"));
        plugin.shareImageToWhatsapp(call);

        System.out.println("shareImageToWhatsapp: " + (call.isResolved() ? "resolved" : "rejected: " + call.getRejectMessage()));
        // The shared content URI appears here as the EXTRA_STREAM value.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        System.out.println("started: " + started + " stream=" + started.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
