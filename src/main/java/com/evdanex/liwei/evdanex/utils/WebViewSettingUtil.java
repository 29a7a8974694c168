package com.evdanex.liwei.evdanex.utils;

import android.webkit.WebSettings;

public class WebViewSettingUtil {

    /**
     * The h5 tests run scripts and keep their answers in DOM storage, and are laid out for a
     * phone's width.
     */
    public static void setWebViewSetting(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The wide viewport honours the page's viewport meta tag, and overview mode zooms out to
        // fit the content width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
