// Stand-in for the game library's permission helper: one request for the permissions not granted yet.
package cn.ydxh.ccgamelibs;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.Arrays;

public class PermissionManager {
    public static PermissionManager getInstance() {
        return new PermissionManager();
    }

    public void checkAndRequestPermission(Activity activity, String... permissions) {
        String[] missing = Arrays.stream(permissions)
                .filter(p -> activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED)
                .toArray(String[]::new);
        if (missing.length > 0) {
            activity.requestPermissions(missing, 1);
        }
    }
}
