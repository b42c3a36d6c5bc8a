// Stand-in for Capacitor's Plugin (Capacitor is not served to Maven): only the members this plugin
// calls, plus setActivity for the host that creates it.
package com.getcapacitor;

import android.app.Activity;
import android.content.Context;

public class Plugin {

    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public void load() {}
}
