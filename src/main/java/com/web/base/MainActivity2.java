/*
 * Builds the screen from saved preferences. onCreate reads colours and a URL saved earlier through
 * saveString or saveInt, paints the status bar and window background, then shows a single WebView
 * loading that URL.
 */
package com.web.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** Opens the saved base_url in the X5 WebView, with the saved colours. */
public class MainActivity2 extends MainActivity {
    protected int userId;

    public static void saveInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = preferences(this);
        // style_color must already hold a colour string that Color.parseColor accepts, such as
        // #1e1c44, because parseColor is not given a fallback here.
        getWindow().setStatusBarColor(Color.parseColor(preferences.getString("style_color", null)));
        // Only an is_white of exactly 1 asks for dark status-bar icons; a missing key reads as 0.
        if (preferences.getInt("is_white", 0) == 1) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Same rule as style_color, here for windows_color.
        webView.setBackgroundColor(Color.parseColor(preferences.getString("windows_color", null)));
        setContentView(webView);
        webView.loadUrl(preferences.getString("base_url", null));
    }

    public void setBackDrawables(int resId) {
        getWindow().setBackgroundDrawableResource(resId);
    }
}
