/*
 * Walks the tests tab of MainActivity. Its list puts a nested category RecyclerView in row 0,
 * above the default tests. A category tap opens TestDetailActivity with that category's tests, and
 * a test's start button opens WebViewActivity on the test's H5 URL. The web screen is then driven
 * through its WebChromeClient and the back key to check the heading, the progress bar and the
 * history handling.
 */
package com.evdanex.liwei.evdanex;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evdanex.liwei.evdanex.utils.DataUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests tab, a category's tests and a test's web page.
 */
public class TestTabTest extends AppTestBase {

    /**
     * The tv_index2 tap comes first, so TestFragment has a view to search by the time it is looked
     * up.
     */
    private static View testTab(MainActivity activity) {
        click(activity.getWindow().getDecorView(), R.id.tv_index2);
        return fragment(activity, TestFragment.class).getView();
    }

    @Test
    public void testTabShowsCategoriesOverDefaultTestsAndCategoryTapOpensItsTests() {
        MainActivity activity = launchMain();
        RecyclerView list = testTab(activity).findViewById(R.id.recyclerView);
        // The category list is searched inside the outer list because it sits in that list's
        // header row.
        RecyclerView categories = list.findViewById(R.id.head_recyclerView);
        assertEquals(Arrays.asList("情感", "能力", "人际", "性格", "职场", "健康"), column(categories, R.id.tv_title));
        // One header row plus five default tests gives six adapter items, so test rows start at
        // index 1.
        assertEquals(1 + 5, list.getAdapter().getItemCount());
        assertEquals("婚姻质量评估", text(list.getChildAt(1), R.id.tv_title));
        assertEquals("你有耐心吗？", text(list.getChildAt(2), R.id.tv_title));

        // 能力 stands second but its id is 4.
        clickRow(categories, 1);
        // The detail screen lists four tests, in the order given by the category with id 4.
        TestDetailActivity detail = follow(activity, TestDetailActivity.class);
        RecyclerView tests = detail.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("你的理财能力几分？", "你会如何面对失败？", "2018年，你会找到自己的幸福吗？", "你会花钱吗？"),
                column(tests, R.id.tv_title));

        tests.getChildAt(2).findViewById(R.id.tv_start).performClick();
        WebViewActivity web = follow(detail, WebViewActivity.class);
        // The expected URL comes from DataUtils.getTestData(4) at index 2, which is the same third
        // row whose start button was tapped.
        assertEquals(DataUtils.getTestData(4).get(2).getH5Url(),
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // Back is clicked on the detail screen, not the web one, so TestDetailActivity is the
        // activity expected to finish.
        click(detail.getWindow().getDecorView(), R.id.iv_back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void firstDefaultTestOpensBelowTheHeaderWithTitleProgressAndHistory() {
        MainActivity activity = launchMain();
        RecyclerView list = testTab(activity).findViewById(R.id.recyclerView);
        // Row 0 is the category header, so row 1 is the first test.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_start).performClick();
        WebViewActivity web = follow(activity, WebViewActivity.class);
        WebView webView = web.findViewById(R.id.webView);
        ShadowWebView shadowWebView = shadowOf(webView);
        assertEquals("http://www.soulbuddy.cn/soul/index.php/Psychtest/multi?id=124", shadowWebView.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());

        WebChromeClient chrome = shadowWebView.getWebChromeClient();
        // A non-empty page title replaces the heading. An empty one brings back the test's own
        // title, the same text shown in the list row.
        chrome.onReceivedTitle(webView, "婚姻质量测评");
        assertEquals("婚姻质量测评", text(web.getWindow().getDecorView(), R.id.tv_title));
        chrome.onReceivedTitle(webView, "");
        assertEquals("婚姻质量评估", text(web.getWindow().getDecorView(), R.id.tv_title));
        // Any progress below 100 shows the bar, and reaching 100 hides it.
        chrome.onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, web.findViewById(R.id.progress).getVisibility());
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.GONE, web.findViewById(R.id.progress).getVisibility());

        // With history, the back key steps the WebView back one page and is consumed, so goBack is
        // called once and the activity stays open.
        shadowWebView.setCanGoBack(true);
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertFalse(web.isFinishing());

        // Without history, a full down-and-up back press leaves goBack uncalled (the count stays
        // 1) and finishes the activity.
        shadowWebView.setCanGoBack(false);
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertTrue(web.isFinishing());
    }
}
