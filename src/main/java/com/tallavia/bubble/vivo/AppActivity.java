/*
 * Starts the game activity, prepares its window and holds platform setup behind a privacy step.
 * onCreate lets the window draw into short-edge display cutouts and keeps the screen on, calls
 * PlatformHandler.init, then posts a message that runs showPrivacyDialog 200 ms later. That method
 * either shows PrivacyManager's dialog or, when none is needed, calls agreedPrivacyHandler
 * directly. agreedPrivacyHandler requests runtime permissions, reports consent to VivoUnionSDK,
 * logs in, calls PlatformHandler.initAds and then fully initializes UMConfigure.
 */
package com.tallavia.bubble.vivo;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import cn.ydxh.ccgamelibs.PermissionManager;
import cn.ydxh.ccgamelibs.PlatformHandler;
import cn.ydxh.ccgamelibs.PrivacyManager;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.setEnableVirtualButton(false);
        super.onCreate(bundle);
        // When this activity is not the root of its task, it stops after the base setup and skips
        // the window, platform and privacy steps below.
        if (!isTaskRoot()) {
            return;
        }
        // layoutInDisplayCutoutMode exists only from API 28 (P), so older devices keep the default
        // cutout behaviour.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES; //全面屏适配
            getWindow().setAttributes(lp);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        PlatformHandler.init(this);
        // 延迟显示隐私协议弹窗
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only TYPE_SHOW_PRIVACY triggers any work, but every message is reported as
                // handled by returning true.
                switch (msg.what) {
                    case TYPE_SHOW_PRIVACY:
                        showPrivacyDialog();
                        break;
                }
                return true;
            }
        });
        // The handler was built without an explicit Looper, so it uses the looper of the thread
        // running onCreate, and the message is delivered there 200 ms after being sent.
        Message msg = mHandler.obtainMessage();
        msg.what = TYPE_SHOW_PRIVACY;
        mHandler.sendMessageDelayed(msg, 200);
    }
    /**
     * Message code for the delayed privacy step, matched against msg.what in the handler callback.
     */
    private final int TYPE_SHOW_PRIVACY = 1;
    private Handler mHandler;

    private void showPrivacyDialog() {
        if (PrivacyManager.getInstance(this).isNeedShowPrivacy()) {
            PrivacyManager.getInstance(this).showPrivacyDialog();
        } else {
            // 进入游戏
            agreedPrivacyHandler();
        }
    }

    /**
     * Reached here when no dialog is needed; being public, it can also be invoked from code
     * outside this class.
     */
    public void agreedPrivacyHandler() {
        // Runtime permission requests apply from API 23 (M); on older devices this step is skipped
        // and SDK setup runs straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionManager.getInstance().checkAndRequestPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }
        // AppApplication starts the vivo SDK with setPassPrivacy(false); this call passes consent
        // on, ahead of login.
        VivoUnionSDK.onPrivacyAgreed(this);
        VivoUnionSDK.login(this);
        PlatformHandler.initAds();

        // Full analytics init complements the preInit in AppApplication and runs only once the
        // privacy step has been passed.
        UMConfigure.init(this
                ,"YOUR_UMENG_APP_KEY"
                ,"vivo"
                ,UMConfigure.DEVICE_TYPE_PHONE
                ,"");
    }
}
