// Stand-in for the vivo union SDK (sign-in and store): keeps what it is told, with no network.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

public class VivoUnionSDK {
    public static String appId;
    public static boolean passPrivacy;
    public static boolean loggedIn;

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo info) {
        VivoUnionSDK.appId = appId;
        passPrivacy = info.passPrivacy;
        loggedIn = false;
    }

    public static void onPrivacyAgreed(Activity activity) {
        passPrivacy = true;
    }

    // A login before privacy was passed is ignored.
    public static void login(Activity activity) {
        loggedIn = passPrivacy;
    }
}
