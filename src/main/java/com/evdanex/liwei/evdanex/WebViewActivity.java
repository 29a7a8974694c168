/*
 * Shows one test's web page inside a WebView, with a title bar, a progress bar and back navigation
 * within the page. jumpWebView puts the test bean in the intent under INTENT_BEAN, and initData
 * takes the bean's name as a fallback title and its URL to load. initWebView sets up the clients
 * before the load starts, so title and progress callbacks reach the bar widgets from the first
 * request. The hardware back key steps back through the page history first and closes the screen
 * only when no history is left, while the back arrow always closes it.
 */
package com.evdanex.liwei.evdanex;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanex.liwei.evdanex.base.BaseActivity;
import com.evdanex.liwei.evdanex.bean.TestBean;
import com.evdanex.liwei.evdanex.utils.WebViewSettingUtil;

public class WebViewActivity extends BaseActivity {

    private WebView mWebView;
    private ImageView mIvBack;
    private static final String INTENT_BEAN = "intent_bean";
    /**
     * Both stay null when the intent has no bean. h5Title is read later by the title callback.
     */
    private String h5Url;
    private String h5Title;
    private TextView mTvTitle;
    private ProgressBar mProgressBar;

    @Override
    protected int setContViewId() {
        return R.layout.activity_webview;
    }


    @Override
    protected void findView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.webView);
        mProgressBar = findViewById(R.id.progress);
    }

    @Override
    protected void initData() {
        initWebView();
        Intent intent = getIntent();
        if (intent != null) {
            TestBean bean = (TestBean) intent.getSerializableExtra(INTENT_BEAN);
            if (bean != null) {
                h5Title = bean.getName();
                h5Url = bean.getH5Url();
            }
        }
        // Nothing is loaded for a missing or empty URL, which leaves a blank page.
        if (!TextUtils.isEmpty(h5Url)) {
            mWebView.loadUrl(h5Url);
        }

    }


    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initWebView() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title wins. The test name is used only when the page reports an
                // empty title, and if both are empty the title view keeps its current text.
                if (!TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                } else {
                    if (!TextUtils.isEmpty(h5Title)) {
                        mTvTitle.setText(h5Title);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only a full 100 hides the bar. Any lower value, including the start of a new
                // load, shows it again.
                if (newProgress == 100) {
                    //网页加载完成
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    //网页加载中
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                }
            }
        });
        WebViewSettingUtil.setWebViewSetting(mWebView.getSettings());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Keeps the default behaviour, so links open inside this WebView rather than in an
                // outside browser.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For example, after following two links, two back presses return to the first page and a
        // third closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void jumpWebView(Activity activity, TestBean testBean) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(INTENT_BEAN, testBean);
        activity.startActivity(intent);
    }
}
