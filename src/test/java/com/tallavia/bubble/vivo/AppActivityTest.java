/*
 * Checks AppActivity's start-up under Robolectric around privacy consent. Launching tests go
 * through launch, which sets task-root status, runs the lifecycle, advances the main looper so the
 * consent dialog can appear, and may click one of its buttons. Assertions then read the static
 * fields of PlatformHandler, UMConfigure and VivoUnionSDK.
 */
package com.tallavia.bubble.vivo;

import static android.Manifest.permission.*;
import static android.view.WindowManager.LayoutParams.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import cn.ydxh.ccgamelibs.PlatformHandler;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.unionsdk.open.VivoUnionSDK;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * answer is an AlertDialog button constant such as BUTTON_POSITIVE, and 0 means leave the
     * dialog unanswered, so callers expecting no dialog pass 0.
     */
    private static AppActivity launch(boolean taskRoot, int answer) {
        var controller = Robolectric.buildActivity(AppActivity.class);
        // Set before setup so that the lifecycle callbacks see it.
        shadowOf(controller.get()).setIsTaskRoot(taskRoot);
        controller.setup();
        // No dialog may show straight after setup; it is expected only once the looper runs posted
        // work.
        assertNull(ShadowDialog.getLatestDialog());
        // Advancing the main looper's clock by 200 ms runs tasks posted with delays up to that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        if (answer != 0) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller.get();
    }

    @Test
    public void processStart() {
        // No activity is launched here, so only application start-up has run: keys are set, but
        // analytics is not initialized and privacy is not passed.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.appKey);
        assertEquals("vivo", UMConfigure.channel);
        assertEquals("YOUR_VIVO_APP_ID", VivoUnionSDK.appId);
        assertFalse(UMConfigure.initialized || VivoUnionSDK.passPrivacy);
    }

    @Test
    public void firstLaunchAgreed() {
        AppActivity activity = launch(true, AlertDialog.BUTTON_POSITIVE);
        var window = activity.getWindow().getAttributes();
        assertEquals(FLAG_KEEP_SCREEN_ON, window.flags & FLAG_KEEP_SCREEN_ON);
        assertEquals(LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, window.layoutInDisplayCutoutMode);
        assertSame(activity, PlatformHandler.activity);
        // With nothing granted, all five permissions go out in one request.
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        assertTrue(VivoUnionSDK.loggedIn && PlatformHandler.adsReady && UMConfigure.initialized);
    }

    @Test
    public void declined() {
        assertTrue(launch(true, AlertDialog.BUTTON_NEGATIVE).isFinishing());
        assertFalse(VivoUnionSDK.loggedIn || UMConfigure.initialized);
    }

    @Test
    public void laterLaunchSkipsTheDialog() {
        launch(true, AlertDialog.BUTTON_POSITIVE);
        // Clears the first launch's dialog so the check below sees only the second launch, which
        // relies on the consent the first one stored.
        ShadowDialog.reset();
        launch(true, 0);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(PlatformHandler.adsReady);
    }

    @Test
    public void notTaskRoot() {
        AppActivity activity = launch(false, 0);
        // An activity that is not task root gets no keep-screen-on flag and is not handed to
        // PlatformHandler.
        assertEquals(0, activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);
        assertNotSame(activity, PlatformHandler.activity);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void onlyMissingPermissionsAreRequested() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, ACCESS_FINE_LOCATION);
        // With READ_PHONE_STATE and ACCESS_FINE_LOCATION granted, three of the five remain, in
        // this order.
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION, MANAGE_EXTERNAL_STORAGE},
                shadowOf(launch(true, AlertDialog.BUTTON_POSITIVE)).getLastRequestedPermission().requestedPermissions);
    }
}
