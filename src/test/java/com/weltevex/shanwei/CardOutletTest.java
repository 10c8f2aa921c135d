/*
 * Drives the bank outlet list from the card hub through paging, keyword search, the detail screen,
 * its map screen and the dialer, then checks that a search with no match empties the list. Each
 * screen is built from the intent the previous one started, so the extras it reads are the ones
 * the app really sent. Loading is asynchronous, so every expectation is polled with waitFor,
 * mostly on the adapter count that count reads. The first page holds ten rows, one more load
 * reaches sixteen, and a further load only raises a toast.
 */
package com.weltevex.shanwei;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.weltevex.shanwei.activity.AdressActivity;
import com.weltevex.shanwei.activity.sbkyw.SheBaoKaYeWuActivity;
import com.weltevex.shanwei.activity.sbkyw.wdxxcx.WdxxcxActivity;
import com.weltevex.shanwei.activity.sbkyw.wdxxcx.YhfwwdContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Bank outlets, paged and searched, their detail page, its map page and the dialer. */
public class CardOutletTest extends CardTestBase {

    /**
     * Reads the recycler's adapter size. It serves as the polled condition, because rows arrive
     * after background requests rather than at setup.
     */
    static int count(WdxxcxActivity list) {
        return ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void outletsArePagedSearchedAndOpenTheirDetailMapAndDialer() {
        SheBaoKaYeWuActivity hub = Robolectric.buildActivity(SheBaoKaYeWuActivity.class).setup().get();
        WdxxcxActivity list = CardSbkTest.open(hub, R.id.ll_sbkyhblwdcx, WdxxcxActivity.class);
        waitFor(() -> count(list) == 10);
        // The first load-more adds six rows (10 → 16). The next finds nothing left, so it only
        // toasts "没有更多" and the count stays at 16.
        list.onLoadMore();
        waitFor(() -> count(list) == 16);
        list.onLoadMore();
        waitFor(() -> "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(16, count(list));

        ((EditText) list.findViewById(R.id.ed_xx)).setText("海丰");
        tap(list, R.id.img_sousuo);
        waitFor(() -> count(list) == 3);

        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Until the recycler is measured and laid out it has bound no view holders, so
        // findViewHolderForAdapterPosition(0) would return null. The 1080×1920 box leaves room for
        // the first row.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_yhwd).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        YhfwwdContentActivity detail = Robolectric.buildActivity(YhfwwdContentActivity.class, next).setup().get();
        assertEquals("中国银行海丰县人民路支行", text(detail, R.id.tv_wdmc));
        assertEquals("中国银行", text(detail, R.id.tv_yhmc));
        assertEquals("业务受理范围：社保卡申领、补换、挂失、启用", text(detail, R.id.tv_ywslfw));

        // tap resets the fast-click guard itself, but this click goes straight to performClick, so
        // the guard is reset by hand first.
        allowClick();
        detail.findViewById(R.id.tv_dizhi).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(AdressActivity.class.getName(), map.getComponent().getClassName());
        // Compared with a 1e-9 tolerance. The fallback 0 is returned if the extra is missing,
        // which makes the assertion fail.
        assertEquals(22.97, map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals("中国银行海丰县人民路支行", map.getStringExtra("title"));

        tap(detail, R.id.tv_phone);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The whole phone field, both numbers joined by "、", follows "tel:" unchanged; it is not
        // split into separate numbers.
        assertEquals("tel:0660-3301007、0660-3202007", dial.getData().toString());
    }

    /** A search with no match shows the no-data view. */
    @Test
    public void searchWithoutMatchShowsNoData() {
        WdxxcxActivity list = Robolectric.buildActivity(WdxxcxActivity.class).setup().get();
        waitFor(() -> count(list) == 10);
        ((EditText) list.findViewById(R.id.ed_xx)).setText("招商银行");
        tap(list, R.id.img_sousuo);
        waitFor(() -> list.findViewById(R.id.ll_null).getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, count(list));
        assertEquals(list.getString(R.string.sea_no_requse_nodata), text(list, R.id.tv_note));
    }
}
