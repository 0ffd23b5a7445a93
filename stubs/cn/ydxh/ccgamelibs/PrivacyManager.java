// Stand-in for the game library's privacy consent: a dialog, with the answer kept in SharedPreferences.
package cn.ydxh.ccgamelibs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class PrivacyManager {
    private final Activity activity;
    private final SharedPreferences prefs;

    private PrivacyManager(Context context) {
        activity = (Activity) context;
        prefs = context.getSharedPreferences("privacy", Context.MODE_PRIVATE);
    }

    public static PrivacyManager getInstance(Context context) {
        return new PrivacyManager(context);
    }

    public boolean isNeedShowPrivacy() {
        return !prefs.getBoolean("agreed", false);
    }

    public void showPrivacyDialog() {
        new AlertDialog.Builder(activity)
                .setMessage("Sign-in, ads and analytics use device data.")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> {
                    prefs.edit().putBoolean("agreed", true).apply();
                    try {
                        activity.getClass().getMethod("agreedPrivacyHandler").invoke(activity);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                })
                .setNegativeButton("Decline", (dialog, which) -> activity.finish())
                .show();
    }
}
