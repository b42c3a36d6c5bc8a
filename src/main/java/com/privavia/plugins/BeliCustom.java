/*
 * Builds Android share intents that hand a local image to Instagram stories, Snapchat preview,
 * WhatsApp, SMS or TikTok. The Capacitor plugin held in one field supplies both the context and
 * the current activity. Each public share method turns the file URI string into a FileProvider
 * content URI, fills an intent, checks that some activity can take it, then starts it. Any
 * exception inside a share method, including its own checks, is caught and rethrown as a
 * RuntimeException with a fixed prefix, so callers see one failure type.
 */
package com.privavia.plugins;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.getcapacitor.Plugin;

import java.io.File;
import java.util.List;

public class BeliCustom {

    /**
     * Supplies getContext, used to build content URIs, and getActivity, used to resolve and launch
     * intents; the activity may be null, which every share method checks before launching.
     */
    private Plugin plugin;

    public BeliCustom(Plugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Logs the value at info level under the tag Echo and returns the same reference.
     */
    public String echo(String value) {
        Log.i("Echo", value);
        return value;
    }

    public void shareToInstagramViaFile(String fileURI, String appId, String contentURL) {
        try {
            Uri  contentUri = getContentUriFromFileUri(fileURI);
            // No package is set, so any installed app that declares this story action can receive
            // the intent.
            Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
            intent.putExtra("source_application", "YOUR_FACEBOOK_APP_ID");
            intent.setDataAndType(contentUri, "image/jpeg");
            // Grants the receiver temporary read access to the content URI; without it the other
            // app could not open the image.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // check instagram exists
            Activity activity = this.plugin.getActivity();
            if (activity == null) {
                throw new RuntimeException("Activity not available");
            }
            // resolveActivity returns null when nothing handles the intent, so the method fails
            // with a named message instead of an ActivityNotFoundException from the launch.
            ResolveInfo resolveInfo = activity.getPackageManager().resolveActivity(intent, 0);
            if (resolveInfo == null) {
                throw new RuntimeException("No Instagram app found to handle the intent");
            }
            activity.startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
            String errorMessage = "Error processing the fileURI and sharing: " + e.getMessage();
            throw new RuntimeException(errorMessage);
             
        }
    }

     // returns Intent with few params prefilled
     private Intent getSnapchatBaseIntent(String appId,  String uri,String type) {
        // The uri string becomes the intent data together with the given MIME type; callers add
        // the stream extra and their own flags afterwards.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.snapchat.android");
        intent.putExtra("CLIENT_ID", appId);
        intent.setDataAndType(Uri.parse(uri), type);
        intent.putExtra("CLIENT_APP_NAME", "Beli");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }


    public void shareToSnapchatPreviewViaFile(String fileURI, String appId) {
        try {
            // contentUrl and filein one
            Uri contentUri = getContentUriFromFileUri(fileURI);
            //for preview we have creativekit
            Intent intent = this.getSnapchatBaseIntent(appId,  "snapchat://creativekit/preview", "image/*");
            // The image travels as EXTRA_STREAM, while the intent data holds the creativekit
            // preview URI set by the base builder.
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // check snapchat exists
            Activity activity = this.plugin.getActivity();
            if (activity == null) {
                throw new RuntimeException("Activity not available");
            }
            ResolveInfo resolveInfo = activity.getPackageManager().resolveActivity(intent, 0);
             if (resolveInfo == null) {
                throw new RuntimeException("No Snapchat app found to handle the intent");
            }

            activity.startActivityForResult(intent, 0);
        
        } catch (Exception e) {
            e.printStackTrace();
            String errorMessage = "Error processing the fileURI and sharing: " + e.getMessage();
            throw new RuntimeException(errorMessage);
        }
    }


    public void shareImageToWhatsapp(String fileURI, String message) {
        try {

            Uri contentUri = getContentUriFromFileUri(fileURI);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Activity activity = this.plugin.getActivity();
            if (activity == null) {
                throw new RuntimeException("Activity not available");
            }
    
            // check an app can handle the share before targeting whatsapp
            ResolveInfo resolveInfo = activity.getPackageManager().resolveActivity(intent, 0);
            if (resolveInfo == null) {
                throw new RuntimeException("No WhatsApp app found to handle the intent");
            }
    
            // The package is pinned only after the resolve check, so the launch goes straight to
            // that app without a chooser.
            intent.setPackage("com.whatsapp");
            activity.startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
            String errorMessage = "Error processing the fileURI and sharing: " + e.getMessage();
            throw new RuntimeException(errorMessage);
        }
    }



    /**
     * phoneNumbers may be null, empty or the text "null"; then no address extra is set and the
     * messaging app opens with no recipients filled in.
     */
    public void shareImageToSMS(String fileURI, String message,String phoneNumbers) {
        try {

           
            String recipientsFormatted = getPhoneNumbersWithManufacturerSpecificSeparators(phoneNumbers);
            Uri contentUri = getContentUriFromFileUri(fileURI);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
             if (notEmpty(recipientsFormatted)) {
                // The recipients go in the "address" extra as one separator-joined string.
                intent.putExtra("address", recipientsFormatted);
            }
            if (notEmpty(message)) {
                intent.putExtra(Intent.EXTRA_TEXT, message);
            }
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);

            Activity activity = this.plugin.getActivity();
            if (activity == null) {
                throw new RuntimeException("Activity not available");
            }
    
            // check sms exists
            ResolveInfo resolveInfo = activity.getPackageManager().resolveActivity(intent, 0);
            if (resolveInfo == null) {
                throw new RuntimeException("No SMS app found to handle the intent");
            }

            // Uses startActivity rather than startActivityForResult, so no result comes back from
            // the messaging app.
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            String errorMessage = "Error processing the SMS and sharing: " + e.getMessage();
            throw new RuntimeException(errorMessage);
        }
    }



    private Uri getContentUriFromFileUri(String fileURI) {
        Uri parsedFileUri = Uri.parse(fileURI);
        File file = new File(parsedFileUri.getPath());
        
        // Generate content URI using FileProvider
        return FileProvider.getUriForFile(
            this.plugin.getContext(),
            "com.privavia.myapp.fileprovider",
            file
        );
    }

    /**
     * Treats null, the empty string and "null" in any letter case as empty; for example "NULL"
     * returns false.
     */
    private static boolean notEmpty(String str) {
        return str != null && !"".equals(str) && !"null".equalsIgnoreCase(str);
    }

    /**
     * Returns null for empty input, which makes the caller skip the address extra. Otherwise both
     * ";" and "," become one separator chosen from Build.MANUFACTURER: "111;222,333" becomes
     * "111,222,333" on a matching manufacturer and "111;222;333" on any other device.
     */
    private static String getPhoneNumbersWithManufacturerSpecificSeparators(String phoneNumbers) {
        if (notEmpty(phoneNumbers)) {
            // if sending sms to multiple phone numbers separate phones with a , or ; depending on device
            var separator = Build.MANUFACTURER.equalsIgnoreCase("samsung") ? ',' : ';';
            return phoneNumbers.replace(';', separator).replace(',', separator);
        }
        return null;
    }

    /**
     * localIdentifiers is handled as a file URI string, the same input the other share methods
     * take as fileURI.
     */
    public void shareImageToTikTok(String localIdentifiers, String mediaType, String shareFormat, String redirectURI) {
        try {
            Uri contentUri = getContentUriFromFileUri(localIdentifiers);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Activity activity = this.plugin.getActivity();
            if (activity == null) {
                throw new RuntimeException("Activity not available");
            }

            // Check if TikTok is installed
            PackageManager pm = activity.getPackageManager();
            // MATCH_DEFAULT_ONLY lists only activities that accept an implicit send; an empty list
            // leaves the flag false and ends in the exception below.
            List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            boolean isTikTokInstalled = false;
            // The first package is preferred; the second loop only runs when it is absent, so with
            // both installed the first one receives the share.
            for (ResolveInfo resolveInfo : resInfo) {
                if (resolveInfo.activityInfo.packageName.equals("com.zhiliaoapp.musically")) {
                    isTikTokInstalled = true;
                    intent.setPackage("com.zhiliaoapp.musically");
                    break;
                }
            }

            if (!isTikTokInstalled) {
                for (ResolveInfo resolveInfo : resInfo) {
                    if (resolveInfo.activityInfo.packageName.equals("com.ss.android.ugc.trill")) {
                        isTikTokInstalled = true;
                        intent.setPackage("com.ss.android.ugc.trill");
                        break;
                    }
                }
            }

            if (!isTikTokInstalled) {
                throw new RuntimeException("No TikTok app found to handle the intent");
            }
            activity.startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
            String errorMessage = "Error processing the fileURI and sharing: " + e.getMessage();
            throw new RuntimeException(errorMessage);
        }
    }
}
