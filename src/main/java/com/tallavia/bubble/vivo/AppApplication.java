/*
 * Runs at process start, before any activity: pre-initializes UMConfigure and starts VivoUnionSDK
 * with privacy not yet passed, leaving consent and full setup to AppActivity.
 */
package com.tallavia.bubble.vivo;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        UMConfigure.preInit(this,"YOUR_UMENG_APP_KEY","vivo");

        VivoConfigInfo info = new VivoConfigInfo();
        // False marks consent as still outstanding; AppActivity reports it later through
        // onPrivacyAgreed.
        info.setPassPrivacy(false);
        VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false, info);
    }
}
