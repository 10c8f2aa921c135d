/*
 * Tests the information screens reached from the tabs through InfoTestBase's openTab, tapRow,
 * start and assertOpens. These cover paged and searched policy and guide lists, per-channel policy
 * tabs, the notices page and the web page's link handling and sharing. List paging is triggered by
 * calling the activity's scroll callbacks directly with chosen positions. Article pages are then
 * fetched over HTTP from the backend host to check their content.
 */
package com.weltevex.shanwei;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.weltevex.shanwei.activity.PolicyLawsActivity;
import com.weltevex.shanwei.activity.WebViewActivity;
import com.weltevex.shanwei.activity.xxgk.ZcFgAndBsZnActivity;
import com.weltevex.shanwei.fragment.ZiXunItemFragment;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.util.UrlConfig;
import com.weltevex.shanwei.webdelegate.WebClientDelegate;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Policies and guides, notices, web pages and sharing. */
public class InfoArticlesTest extends InfoTestBase {

    private static int rows(ListView list) {
        return list.getAdapter().getCount();
    }

    /** 政策法规 pages by ten, ends with 暂无更多, searches by title, and a row opens the article page. */
    @Test
    public void policiesArePagedSearchedAndOpenTheArticlePage() throws Exception {
        // tapRow returns the intent the row started, which assertOpens checks and start then uses
        // to build the screen.
        Intent open = tapRow(openTab(1), R.id.ll_zcfg);
        assertOpens(ZcFgAndBsZnActivity.class, open);
        ZcFgAndBsZnActivity a = start(ZcFgAndBsZnActivity.class, open);
        ListView list = a.findViewById(R.id.list_xx);
        waitFor(() -> rows(list) == 10);

        // Reports rows 0–9 visible out of 10 total, so the last row is on screen. The idle scroll
        // state (0) then loads the next page, taking the list from 10 to 14 rows.
        a.onScroll(list, 0, 10, 10);
        a.onScrollStateChanged(list, 0);
        waitFor(() -> rows(list) == 14);
        // Rows 4–13 visible with 14 in total again reaches the end. This load finds nothing more,
        // so it only toasts "暂无更多" and the list stays at 14.
        a.onScroll(list, 4, 10, 14);
        a.onScrollStateChanged(list, 0);
        waitFor(() -> "暂无更多".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, rows(list));

        // Row 0 is an article whose page address is built from its content id. The page is then
        // fetched to check its heading.
        list.performItemClick(null, 0, 0);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertOpens(WebViewActivity.class, page);
        assertEquals(backend.host() + "SWAPI/api/zxxq?contentid=9001", page.getStringExtra(Constants.webUrlKey));
        try (java.io.InputStream in = new java.net.URL(page.getStringExtra(Constants.webUrlKey)).openStream()) {
            assertTrue(new String(read(in), "UTF-8").contains("<h3>汕尾市城乡居民基本养老保险实施办法</h3>"));
        }
        // Row 2 carries its own link, which is passed on unchanged instead of an article address.
        list.performItemClick(null, 2, 0);
        assertEquals("https://portal.example/zcjd/gsbxtl.html",
                shadowOf(a).getNextStartedActivity().getStringExtra(Constants.webUrlKey));

        ((EditText) a.findViewById(R.id.ed_xx)).setText("养老");
        tap(a.findViewById(R.id.img_sousuo));
        // The keyword search returns the matching rows, four in all, in place of the paged list.
        waitFor(() -> rows(list) == 4);
    }

    /** 办事指南 lists the guides only; an empty search is refused and a search with no match says so. */
    @Test
    public void guidesListAndSearchMistakes() {
        ZcFgAndBsZnActivity a = start(ZcFgAndBsZnActivity.class, tapRow(openTab(1), R.id.ll_bszn));
        ListView list = a.findViewById(R.id.list_xx);
        waitFor(() -> rows(list) == 3);

        // An empty search box is refused locally with a toast before any request is sent.
        tap(a.findViewById(R.id.img_sousuo));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ed_xx)).setText("没有这篇");
        tap(a.findViewById(R.id.img_sousuo));
        // A search with no match hides the list and shows the no-data view with its note text.
        waitFor(() -> a.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.sea_no_requse_nodata), text(a, R.id.tv_note));
    }

    /** PolicyLawsActivity makes one tab per channel, and each tab pages its own channel (XXGK010). */
    @Test
    public void policyChannelsEachListTheirArticles() {
        // The title extra is passed as the activity receives it from its caller.
        PolicyLawsActivity a = start(PolicyLawsActivity.class, new Intent().putExtra("title", "政策法规"));
        ViewPager pager = a.findViewById(R.id.viewPager);
        // The adapter count equals the number of channels the backend returns, two here.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // Both fragments exist at once because the pager keeps its neighbouring page created, so
        // the second tab's list loads without being swiped to.
        Fragment first = a.getSupportFragmentManager().getFragments().get(0);
        Fragment second = a.getSupportFragmentManager().getFragments().get(1);
        RecyclerView rv1 = first.getView().findViewById(R.id.recycler_view);
        RecyclerView rv2 = second.getView().findViewById(R.id.recycler_view);
        // Each tab pages its own channel: the first shows its first page of ten rows, the second
        // has only two rows.
        waitFor(() -> rv1.getAdapter() != null && rv1.getAdapter().getItemCount() == 10
                && rv2.getAdapter() != null && rv2.getAdapter().getItemCount() == 2);
        assertTrue(first instanceof ZiXunItemFragment);

        tapItem(rv2, 0);
        // The second tab's first row opens the article address built from its own id, so a row
        // click uses that tab's data.
        assertEquals(UrlConfig.zxxqUrl + "9021",
                shadowOf(a).getNextStartedActivity().getStringExtra(Constants.webUrlKey));
    }

    /** 通知公告 opens the web page with the notices address, and the page loads it. */
    @Test
    public void noticesOpenTheNoticesPage() {
        Intent open = tapRow(openTab(1), R.id.ll_tzgg);
        assertOpens(WebViewActivity.class, open);
        assertEquals(UrlConfig.tzggUrl, open.getStringExtra(Constants.webUrlKey));
        WebViewActivity a = start(WebViewActivity.class, open);
        WebView web = a.findViewById(R.id.webview_activity);
        // The WebView loads the same address the intent carried, and the title bar shows the
        // screen's title.
        assertEquals(UrlConfig.tzggUrl, shadowOf(web).getLastLoadedUrl());
        assertEquals("通知公告", text(a, R.id.tv_title_name));
    }

    /** The page keeps its own client (tel: links dial), and share sends the page to QQ; WeChat without its app does nothing. */
    @Test
    public void webPageLinksAndSharing() {
        String url = backend.host() + "SWAPI/swh5/index.html?transid=7";
        WebViewActivity a = start(WebViewActivity.class, new Intent().putExtra(Constants.TITLE, "备案详情")
                .putExtra(Constants.webUrlKey, url).putExtra("batype", 1));
        WebView web = a.findViewById(R.id.webview_activity);
        assertTrue(shadowOf(web).getWebViewClient() instanceof WebClientDelegate);
        // Returning true means the page's client handles tel: links itself: it starts an
        // ACTION_VIEW intent with the same URI instead of loading it in the WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:0660-3363120"));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:0660-3363120", dial.getDataString());

        tap(a.findViewById(R.id.title_right));
        tapInDialog("QQ");
        // Sharing wraps a send intent in a chooser, and the shared text is the page's address.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));

        tap(a.findViewById(R.id.title_right));
        tapInDialog("微信");
        // When the chosen app is not installed, no intent is started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
