// Stand-in for the game library's platform bridge; initAds stands in for the ad service.
package cn.ydxh.ccgamelibs;

import android.app.Activity;

public class PlatformHandler {
    public static Activity activity;
    public static boolean adsReady;

    public static void init(Activity activity) {
        PlatformHandler.activity = activity;
        adsReady = false;
    }

    public static void initAds() {
        adsReady = true;
    }
}
