package com.dalsabex.callnumber;

/**
 * The R class provides a reference to resources in an Android application.
 */
public final class R {
    private R() { }

    /**
     * The id class provides a reference to resource IDs in an Android application.
     *
     * <p>
     * The webview field references the WebView resource.
     * </p>
     */
    public static final class id {
        public static int webview = 2131231426;

        private id() { }
    }

    /**
     * The layout class provides a reference to layout resources.
     */
    public static final class layout {
        public static int bridge_layout_main = 2131427357;

        private layout() { }
    }

    /**
     * The string class provides a reference to string resources in the Android app.
     */
    public static final class string {
        public static int my_string = 2131820773;

        private string() { }
    }
}
