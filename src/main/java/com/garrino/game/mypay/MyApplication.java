/*
 * Sets up process-wide SDKs once at startup: TencentParams first, then LeakCanary's RefWatcher,
 * then TTAdManagerHolder. Inside LeakCanary's own analyzer process the watcher is not installed,
 * so sRefWatcher stays null there.
 */
package com.garrino.game.mypay;

import android.app.Application;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.garrino.game.mypay.mob.toutiao.TTAdManagerHolder;
import com.garrino.game.web.params.TencentParams;

public class MyApplication extends Application {
    public static RefWatcher sRefWatcher = null;

    @Override
    public void onCreate() {
        super.onCreate();

        //配置ysdk
        TencentParams.init(this);

        //内存泄漏检测
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            //注册LeakCanary（RefWatcher)

            sRefWatcher = LeakCanary.install(this);
        }

        //头条
        TTAdManagerHolder.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
