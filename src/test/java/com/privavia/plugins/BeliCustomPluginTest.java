/*
 * Tests the share plugin's bridge methods under Robolectric by calling each method directly with a
 * hand-built PluginCall and then inspecting the intent the activity tried to start. Each test
 * first uses install to register fake target apps in the shadow package manager, so that intent
 * resolution finds a handler. It then checks the intent's action, package, type, data and extras,
 * or the call's reject message. setUp gives every test a fresh activity with a small cache image,
 * and the plugin is attached to that activity before any call.
 */
package com.privavia.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.getcapacitor.PluginCall;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BeliCustomPluginTest {

    private Activity activity;
    private BeliCustomPlugin plugin;
    private String image;

    @Before
    public void setUp() throws Exception {
        // FileProvider caches its roots for the JVM; Robolectric gives each test a new cache folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "photo.jpg");
        // The file must really exist in the cache folder, because the expected content URI below
        // maps to cache/photo.jpg.
        Files.write(file.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        image = Uri.fromFile(file).toString();
        plugin = new BeliCustomPlugin();
        plugin.setActivity(activity);
        // The plugin is loaded here, after it is attached to the activity, so the share methods
        // can reach the activity's context.
        plugin.load();
    }

    static void install(Activity activity, String pkg, String action, String scheme) throws Exception {
        ComponentName component = new ComponentName(pkg, pkg + ".Share");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private PluginCall call(String json) throws Exception {
        // org.json accepts the single-quoted, unquoted-key JSON used in the tests, and each IMAGE
        // is replaced before parsing.
        return new PluginCall(new JSONObject(json.replace("IMAGE", image)));
    }

    private Intent startedForResult() {
        // The social-app share methods start their intent for a result, so they are read from this
        // queue, while the SMS tests read getNextStartedActivity instead.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private void assertStream(Intent intent) {
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.privavia.myapp.fileprovider/cache/photo.jpg", stream.toString());
    }

    @Test
    public void shareToInstagramStartsAddToStoryWithContentUri() throws Exception {
        install(activity, "com.instagram.android", "com.instagram.share.ADD_TO_STORY", null);
        PluginCall call = call("{fileURI: 'IMAGE', appId: '42', contentURL: 'https://x.example/'}");
        plugin.shareToInstagramViaFile(call);
        assertTrue(call.isResolved());
        Intent intent = startedForResult();
        assertEquals("com.instagram.share.ADD_TO_STORY", intent.getAction());
        assertEquals("content://com.privavia.myapp.fileprovider/cache/photo.jpg", intent.getDataString());
        assertEquals("image/jpeg", intent.getType());
        // Compared for equality, so no flag other than read permission may be set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags());
    }

    @Test
    public void shareToSnapchatStartsCreativeKitPreview() throws Exception {
        install(activity, "com.snapchat.android", Intent.ACTION_SEND, "snapchat");
        PluginCall call = call("{fileURI: 'IMAGE', appId: 'snap-id'}");
        plugin.shareToSnapchatPreviewViaFile(call);
        assertTrue(call.isResolved());
        Intent intent = startedForResult();
        assertEquals("com.snapchat.android", intent.getPackage());
        assertEquals("snapchat://creativekit/preview", intent.getDataString());
        assertEquals("image/*", intent.getType());
        assertEquals("snap-id", intent.getStringExtra("CLIENT_ID"));
        assertStream(intent);
    }

    @Test
    public void shareToWhatsappSendsStream() throws Exception {
        install(activity, "com.whatsapp", Intent.ACTION_SEND, null);
        PluginCall call = call("{fileURI: 'IMAGE', message: 'hi'}");
        plugin.shareImageToWhatsapp(call);
        assertTrue(call.isResolved());
        Intent intent = startedForResult();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.whatsapp", intent.getPackage());
        assertEquals("image/jpeg", intent.getType());
        assertStream(intent);
    }

    @Test
    public void shareToTikTokPrefersMusicallyAndFallsBackToTrill() throws Exception {
        // Only the fallback package is installed first, so resolution has to land on it.
        install(activity, "com.ss.android.ugc.trill", Intent.ACTION_SEND, null);
        PluginCall call = call("{localIdentifiers: 'IMAGE'}");
        plugin.shareImageToTikTok(call);
        assertTrue(call.isResolved());
        Intent intent = startedForResult();
        assertEquals("com.ss.android.ugc.trill", intent.getPackage());
        assertEquals("image/jpeg", intent.getType());
        assertStream(intent);

        // Once both packages exist, the next share must pick this one, which shows the preference
        // order.
        install(activity, "com.zhiliaoapp.musically", Intent.ACTION_SEND, null);
        plugin.shareImageToTikTok(call("{localIdentifiers: 'IMAGE'}"));
        assertEquals("com.zhiliaoapp.musically", startedForResult().getPackage());
    }

    @Test
    public void shareToSmsJoinsNumbersPerManufacturer() throws Exception {
        install(activity, "com.android.mms", Intent.ACTION_SEND, null);
        // The separator depends on the manufacturer. With "samsung", both ';' and ',' in "1;2,3"
        // become ',' and give "1,2,3". With "Google", both become ';' and give "1;2;3".
        ShadowBuild.setManufacturer("samsung");
        PluginCall call = call("{image: 'IMAGE', message: 'look', phonenumbers: '1;2,3'}");
        plugin.shareImageToSMS(call);
        assertTrue(call.isResolved());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("image/jpeg", intent.getType());
        assertEquals("1,2,3", intent.getStringExtra("address"));
        assertEquals("look", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertStream(intent);

        ShadowBuild.setManufacturer("Google");
        plugin.shareImageToSMS(call("{image: 'IMAGE', phonenumbers: '1;2,3'}"));
        assertEquals("1;2;3", shadowOf(activity).getNextStartedActivity().getStringExtra("address"));
    }

    @Test
    public void shareToSmsLeavesEmptyExtrasOff() throws Exception {
        install(activity, "com.android.mms", Intent.ACTION_SEND, null);
        // Covers three cases: a missing key, an empty value, and the text null in either case.
        // None of them may add an address or text extra, and the options string labels which case
        // failed.
        for (String options : new String[] {"{image: 'IMAGE'}", "{image: 'IMAGE', message: '', phonenumbers: ''}",
                "{image: 'IMAGE', message: 'NULL', phonenumbers: 'null'}"}) {
            plugin.shareImageToSMS(call(options));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertFalse(options, intent.hasExtra("address"));
            assertFalse(options, intent.hasExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void unsupportedCallsReject() throws Exception {
        PluginCall clipboard = call("{}");
        plugin.writeToInstagramClipboard(clipboard);
        assertEquals("writeToInstagramClipboard not supported on android", clipboard.getRejectMessage());
        PluginCall locations = call("{}");
        plugin.getPhotoLocations(locations);
        assertEquals("getPhotoLocations not supported on android", locations.getRejectMessage());
    }

    @Test
    public void echoLogsAndReturnsValue() {
        assertEquals("ping", new BeliCustom(plugin).echo("ping"));
        // ShadowLog keeps this test's log entries by tag, so the first "Echo" entry is the one
        // echo just wrote.
        assertEquals("ping", ShadowLog.getLogsForTag("Echo").get(0).msg);
    }

    @Test
    public void missingRequiredKeysRejectWithoutSharing() throws Exception {
        // Each call lacks a key its method needs. The first has no fileURI, the second has no
        // appId, and the last two are empty.
        PluginCall[] calls = {call("{appId: 'a', contentURL: 'b'}"), call("{fileURI: 'IMAGE'}"), call("{}"), call("{}")};
        plugin.shareToInstagramViaFile(calls[0]);
        plugin.shareToSnapchatPreviewViaFile(calls[1]);
        plugin.shareImageToWhatsapp(calls[2]);
        plugin.shareImageToTikTok(calls[3]);
        for (PluginCall call : calls) {
            assertEquals("Missing required parameters", call.getRejectMessage());
        }
        PluginCall sms = call("{message: 'hi'}");
        plugin.shareImageToSMS(sms);
        // The SMS path uses a lowercase reject message, unlike the other methods.
        assertEquals("missing required parameters", sms.getRejectMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failuresRejectWithWrappedMessage() throws Exception {
        PluginCall noApp = call("{fileURI: 'IMAGE'}");
        plugin.shareImageToWhatsapp(noApp);
        // The prefix and the inner message are joined with no space, so the exact text is
        // asserted.
        assertEquals("Failed to shareImageToWhatsappError processing the fileURI and sharing: "
                + "No WhatsApp app found to handle the intent", noApp.getRejectMessage());
        PluginCall noTikTok = call("{localIdentifiers: 'IMAGE'}");
        plugin.shareImageToTikTok(noTikTok);
        assertTrue(noTikTok.getRejectMessage().endsWith("No TikTok app found to handle the intent"));

        install(activity, "com.whatsapp", Intent.ACTION_SEND, null);
        // Even with the target app installed, a URI with no file path and a file outside the app's
        // cache folder must both end in a rejection.
        for (String uri : new String[] {"mailto:", "file:///etc/hosts"}) {
            PluginCall call = call("{fileURI: '" + uri + "'}");
            plugin.shareImageToWhatsapp(call);
            assertTrue(uri, call.getRejectMessage().startsWith("Failed to shareImageToWhatsapp"));
        }
        BeliCustomPlugin detached = new BeliCustomPlugin();
        // Never given an activity, so getActivity returns null, and the share must reject instead
        // of throwing.
        detached.load();
        PluginCall noActivity = call("{fileURI: 'IMAGE'}");
        detached.shareImageToWhatsapp(noActivity);
        assertTrue(noActivity.getRejectMessage().startsWith("Failed to shareImageToWhatsapp"));
        // None of the failing calls in this test may leave a started activity behind.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
