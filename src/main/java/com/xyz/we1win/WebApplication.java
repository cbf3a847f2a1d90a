/*
 * Keeps a static reference to the application context and starts the QbSdk web core at launch,
 * with its speedy class loader and dex loader service turned on and core downloads allowed without
 * Wi-Fi.
 */
package com.xyz.we1win;

import android.app.Application;
import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class WebApplication extends Application {
    public static Context application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // Both callbacks are empty, so start-up neither waits for nor reacts to the core finishing
        // its load.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean loaded) {

            }
        });
        QbSdk.setDownloadWithoutWifi(true);
    }
}
