/*
 * Sets up the shared base web activity for this app: it saves the user code, installed version,
 * base URL and colours, then runs the base start-up, sets a background image and subscribes to a
 * push topic.
 */
package com.xyz.we1win;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.web.base.MainActivity;

public class MainActivity2 extends com.web.base.MainActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These values are written before super.onCreate, so they are already stored when the base
        // class's start-up runs.
        userId = 120;
        saveInt(this, "user_code", userId);
        saveInt(this, "version_code", getVersion());
        MainActivity.saveString(this, "base_url", "https://portal.example/");
        MainActivity.saveString(this, "style_color", "#1e1c44");
        MainActivity.saveString(this, "windows_color", "#FFFFFF");
        saveInt(this, "is_white", 0);
        super.onCreate(savedInstanceState);

        setBackDrawables(R.drawable.big_bg);
        FirebaseMessaging.getInstance().subscribeToTopic("demo")
                .addOnCompleteListener(task -> task.isSuccessful());

    }

    public int getVersion() {
        try {
            // Falls back to 0 when the package manager cannot find this app's own package.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
