package com.google.android.gms.maps;

/**
 * The R class provides a reference to resources in an Android application.
 * It contains resource IDs that can be used in the application's code to access
 * the resources defined in the res directory.
 */
public final class R {
    private R() { }

    /**
     * The attr class provides a reference to attribute resources in an Android
     * application. It cannot be instantiated and contains static variables that
     * reference the resource IDs of attributes.
     */
    public static final class attr {
        public static int ambientEnabled = 2130903097;
        public static int backgroundColor = 2130903123;
        public static int cameraBearing = 2130903212;
        public static int cameraMaxZoomPreference = 2130903213;
        public static int cameraMinZoomPreference = 2130903214;
        public static int cameraTargetLat = 2130903215;
        public static int cameraTargetLng = 2130903216;
        public static int cameraTilt = 2130903217;
        public static int cameraZoom = 2130903218;
        public static int latLngBoundsNorthEastLatitude = 2130903741;
        public static int latLngBoundsNorthEastLongitude = 2130903742;
        public static int latLngBoundsSouthWestLatitude = 2130903743;
        public static int latLngBoundsSouthWestLongitude = 2130903744;
        public static int liteMode = 2130903841;
        public static int mapId = 2130903846;
        public static int mapType = 2130903847;
        public static int uiCompass = 2130904406;
        public static int uiMapToolbar = 2130904407;
        public static int uiRotateGestures = 2130904408;
        public static int uiScrollGestures = 2130904409;
        public static int uiScrollGesturesDuringRotateOrZoom = 2130904410;
        public static int uiTiltGestures = 2130904411;
        public static int uiZoomControls = 2130904412;
        public static int uiZoomGestures = 2130904413;
        public static int useViewLifecycle = 2130904421;
        public static int zOrderOnTop = 2130904458;

        private attr() { }
    }

    /**
     * The id class provides a reference to resource IDs in an Android application.
     */
    public static final class id {
        public static int hybrid = 2131231055;
        public static int none = 2131231178;
        public static int normal = 2131231179;
        public static int satellite = 2131231256;
        public static int terrain = 2131231356;

        private id() { }
    }

    /**
     * The styleable class provides a reference to styleable resources: the
     * MapAttrs attribute array and the index of each attribute within it.
     */
    public static final class styleable {
        public static int MapAttrs_ambientEnabled;
        public static int MapAttrs_backgroundColor = 1;
        public static int MapAttrs_cameraBearing = 2;
        public static int MapAttrs_cameraMaxZoomPreference = 3;
        public static int MapAttrs_cameraMinZoomPreference = 4;
        public static int MapAttrs_cameraTargetLat = 5;
        public static int MapAttrs_cameraTargetLng = 6;
        public static int MapAttrs_cameraTilt = 7;
        public static int MapAttrs_cameraZoom = 8;
        public static int MapAttrs_latLngBoundsNorthEastLatitude = 9;
        public static int MapAttrs_latLngBoundsNorthEastLongitude = 10;
        public static int MapAttrs_latLngBoundsSouthWestLatitude = 11;
        public static int MapAttrs_latLngBoundsSouthWestLongitude = 12;
        public static int MapAttrs_liteMode = 13;
        public static int MapAttrs_mapId = 14;
        public static int MapAttrs_mapType = 15;
        public static int MapAttrs_uiCompass = 16;
        public static int MapAttrs_uiMapToolbar = 17;
        public static int MapAttrs_uiRotateGestures = 18;
        public static int MapAttrs_uiScrollGestures = 19;
        public static int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 20;
        public static int MapAttrs_uiTiltGestures = 21;
        public static int MapAttrs_uiZoomControls = 22;
        public static int MapAttrs_uiZoomGestures = 23;
        public static int MapAttrs_useViewLifecycle = 24;
        public static int MapAttrs_zOrderOnTop = 25;
        public static int[] MapAttrs = {2130903097, 2130903123, 2130903212, 2130903213, 2130903214, 2130903215,
                2130903216, 2130903217, 2130903218, 2130903741, 2130903742, 2130903743, 2130903744, 2130903841,
                2130903846, 2130903847, 2130904406, 2130904407, 2130904408, 2130904409, 2130904410, 2130904411,
                2130904412, 2130904413, 2130904421, 2130904458};

        private styleable() { }
    }
}
