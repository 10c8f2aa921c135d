/*
 * Robolectric tests for the place lookups on the "信息公开" tab: hospitals, pharmacies, the drug
 * catalogue and offices. The list screens share the list_xx, ed_xx and img_sousuo ids, so the rows
 * and search helpers serve several activities. Each test waits for row counts after the backend
 * replies, searches by keyword, clicks a row and starts the detail page from the Intent it fired.
 * Detail pages are checked for their text, the marker on AdressActivity's map, and the Intent
 * fired by the clickable span in the phone text.
 */
package com.weltevex.shanwei;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.weltevex.shanwei.activity.AdressActivity;
import com.weltevex.shanwei.activity.DingDianActivity;
import com.weltevex.shanwei.activity.JgxxcxActivity;
import com.weltevex.shanwei.activity.JgxxcxContentActivity;
import com.weltevex.shanwei.activity.QsrsjgcxActivity;
import com.weltevex.shanwei.activity.xxgk.KsddyycxActivity;
import com.weltevex.shanwei.activity.xxgk.SblwjsxxcxActivity;
import com.weltevex.shanwei.activity.xxgk.YBYP_CXActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offices, designated hospitals and pharmacies, drug catalogue, cross-province and settlement hospitals. */
public class InfoPlacesTest extends InfoTestBase {

    /**
     * These screens use a ListView rather than a recycler, so the count comes from getCount.
     * Callers poll it with waitFor until the reply has been bound.
     */
    private static int rows(android.app.Activity a) {
        return ((ListView) a.findViewById(R.id.list_xx)).getAdapter().getCount();
    }

    /**
     * tap idles the main looper, but results can still arrive later, so callers wait for the new
     * row count.
     */
    private static void search(android.app.Activity a, String keyword) {
        ((EditText) a.findViewById(R.id.ed_xx)).setText(keyword);
        tap(a.findViewById(R.id.img_sousuo));
    }

    /** Designated hospitals list and search (XXGK014); a row's page shows it, its map point and its dialer. */
    @Test
    public void designatedHospitalsListSearchAndDetail() {
        DingDianActivity a = start(DingDianActivity.class, tapRow(openTab(1), R.id.ll_ddyljgcx));
        // Six rows come back unfiltered, and searching "人民" narrows them to five.
        waitFor(() -> rows(a) == 6);
        search(a, "人民");
        waitFor(() -> rows(a) == 5);

        ((ListView) a.findViewById(R.id.list_xx)).performItemClick(null, 0, 0);
        // The ListView row is clicked with performItemClick on a null view, and the Intent is read
        // straight from the shadow rather than through next.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertOpens(JgxxcxContentActivity.class, open);
        JgxxcxContentActivity d = start(JgxxcxContentActivity.class, open);
        assertEquals("汕尾市人民医院", text(d, R.id.tv_name));
        assertEquals("是否联网结算：是", text(d, R.id.tv_sflw));

        tap(d.findViewById(R.id.tv_dizhi));
        Intent map = next(d);
        assertOpens(AdressActivity.class, map);
        AdressActivity m = start(AdressActivity.class, map);
        MarkerOptions marker = (MarkerOptions) ((MapView) m.findViewById(R.id.mapView)).getMap().getOverlays().get(0);
        // The latitude must match to 1e-6, so the detail page passes the coordinates to the map
        // unrounded.
        assertEquals(22.7891, marker.getPosition().latitude, 1e-6);

        TextView phone = d.findViewById(R.id.tv_phone);
        android.text.Selection.setSelection((Spannable) phone.getText(), 0, phone.length());
        // The span's onClick is called directly rather than through tap, so the fast-click filter
        // is reset here. Otherwise it could drop this click, which comes less than a second after
        // the address tap.
        resetFastClick();
        ((Spannable) phone.getText()).getSpans(0, phone.length(), ClickableSpan.class)[0].onClick(phone);
        Intent dial = next(d);
        // ACTION_DIAL opens the dialer with the number and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0660-3363120", dial.getDataString());
    }

    /** Designated pharmacies (XXGK005); a pharmacy with no map point opens no map; no match shows the empty view. */
    @Test
    public void pharmaciesListNoMapPointAndNoMatch() {
        Intent open = tapRow(openTab(1), R.id.ll_ddydcx);
        JgxxcxActivity a = start(JgxxcxActivity.class, open);
        waitFor(() -> rows(a) == 3);
        ((ListView) a.findViewById(R.id.list_xx)).performItemClick(null, 2, 0);
        // The third pharmacy (position 2) has no map point.
        JgxxcxContentActivity d = start(JgxxcxContentActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("定点药店详情", text(d, R.id.tv_title_name));
        tap(d.findViewById(R.id.tv_dizhi));
        // Tapping the address of a place with no map point starts nothing, so next returns null.
        assertNull(next(d));

        // The end of the list, then a new search: scrolling to its end asks for its next page.
        scrollToEnd(a);
        // The first list has no further page, so scrolling to its end shows the "没有更多了" toast.
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        search(a, "药店");
        waitFor(() -> rows(a) > 0);
        // Clearing the toasts makes the wait below see a new toast for the searched list, not the
        // one left from the first scroll.
        ShadowToast.reset();
        scrollToEnd(a);
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));

        search(a, "不存在的药店");
        // When nothing matches, the list is replaced by ll_null, and tv_note carries the
        // sea_no_requse_nodata string.
        waitFor(() -> a.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.sea_no_requse_nodata), text(a, R.id.tv_note));
    }

    /** The drug catalogue (XXGK006) queries, pages to its end, and searches by name. */
    @Test
    public void drugCatalogueQueriesPagesAndSearches() {
        YBYP_CXActivity a = start(YBYP_CXActivity.class, tapRow(openTab(1), R.id.ll_ybypmlcx));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // The catalogue loads nothing until the query button is tapped.
        tap(a.findViewById(R.id.btn_query));
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        a.onLoadMore();
        // The first page holds 10 items, and onLoadMore appends the remaining 2. A further call
        // finds nothing and shows a toast instead.
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        a.onLoadMore();
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) a.findViewById(R.id.ed_ypname)).setText("阿莫西林");
        tap(a.findViewById(R.id.btn_query));
        // A name search replaces the paged list with its 2 matches.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        ((EditText) a.findViewById(R.id.ed_ypname)).setText("没有这种药");
        tap(a.findViewById(R.id.btn_query));
        // With no match, the list empties to 0 and "暂无数据" is toasted.
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    /** Cross-province designated hospitals (XXGK014) and in-province networked-settlement hospitals (XXGK013). */
    @Test
    public void crossProvinceAndSettlementHospitals() {
        KsddyycxActivity k = start(KsddyycxActivity.class, tapRow(openTab(1), R.id.ll_ksddyycx));
        waitFor(() -> rows(k) == 6);
        search(k, "陆");
        // Searching "陆" narrows the six cross-province hospitals to two.
        waitFor(() -> rows(k) == 2);
        ((ListView) k.findViewById(R.id.list_xx)).performItemClick(null, 0, 0);
        Intent detail = shadowOf(k).getNextStartedActivity();
        assertOpens(JgxxcxContentActivity.class, detail);
        // JgxxcxContentActivity is shared by the lookups, and the caller names it through the
        // detailTitle extra.
        assertEquals("跨省定点医院详情", detail.getStringExtra("detailTitle"));

        SblwjsxxcxActivity s = start(SblwjsxxcxActivity.class, tapRow(openTab(1), R.id.ll_snlwjsyycx));
        // Four settlement hospitals are listed, and searching "海丰" leaves one.
        waitFor(() -> rows(s) == 4);
        search(s, "海丰");
        waitFor(() -> rows(s) == 1);
        ((ListView) s.findViewById(R.id.list_xx)).performItemClick(null, 0, 0);
        JgxxcxContentActivity d = start(JgxxcxContentActivity.class, shadowOf(s).getNextStartedActivity());
        assertEquals("海丰县人民医院", text(d, R.id.tv_name));
    }

    /** 全市人社机构查询 lists the offices (JYFW001, type "0" all), searches, and opens one (JYFW002) with its map and dialer. */
    @Test
    public void officesListSearchAndDetail() {
        Intent open = tapRow(openTab(1), R.id.ll_qsrsjgcx);
        assertOpens(QsrsjgcxActivity.class, open);
        QsrsjgcxActivity a = start(QsrsjgcxActivity.class, open);
        assertEquals("全市人社机构查询", text(a, R.id.tv_title_name));
        waitFor(() -> rows(a) == 10);
        search(a, "社会保险");
        waitFor(() -> rows(a) == 2);

        ((ListView) a.findViewById(R.id.list_xx)).performItemClick(null, 1, 0);
        // Only the office's id "JG502" is passed, so the detail page fetches the office itself,
        // which is why its name is awaited below.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertOpens(JgxxcxContentActivity.class, detail);
        assertEquals("JG502", detail.getStringExtra("id"));
        JgxxcxContentActivity d = start(JgxxcxContentActivity.class, detail);
        waitFor(() -> "陆丰市社会保险基金管理局".equals(text(d, R.id.tv_name)));
        assertEquals("办理本市社会保险业务。", text(d, R.id.tv_jgjs));

        tap(d.findViewById(R.id.tv_dizhi));
        Intent map = next(d);
        assertOpens(AdressActivity.class, map);
        AdressActivity m = start(AdressActivity.class, map);
        MarkerOptions marker = (MarkerOptions) ((MapView) m.findViewById(R.id.mapView)).getMap().getOverlays().get(0);
        // This office's marker is checked by longitude, to within 1e-6.
        assertEquals(115.645, marker.getPosition().longitude, 1e-6);

        TextView phone = d.findViewById(R.id.tv_phone);
        android.text.Selection.setSelection((Spannable) phone.getText(), 0, phone.length());
        // The span is again clicked directly, so the fast-click filter is reset first.
        resetFastClick();
        ((Spannable) phone.getText()).getSpans(0, phone.length(), ClickableSpan.class)[0].onClick(phone);
        assertEquals("tel:0660-8802005", next(d).getDataString());
    }
}
