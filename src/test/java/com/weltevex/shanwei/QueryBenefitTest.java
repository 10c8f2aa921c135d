/*
 * Covers the benefit-payment record lists. Each test opens a list from its insurance menu, types a
 * month range into the list's header and checks how many records come back. The first adapter item
 * is that header, so count subtracts one. Further pages are requested by calling the first
 * fragment's onLoadMore directly instead of scrolling.
 */
package com.weltevex.shanwei;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.Gsdyxxcx_Activity;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.SybxdyxxcxActivity;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.Sybxdyxxcx_Activity;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.YlbxdydetailcxActivity;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.YlbxdyxxcxActivity;
import com.weltevex.shanwei.activity.shbx.sbcx.GsbxActivity;
import com.weltevex.shanwei.activity.shbx.sbcx.ShengybxActivity;
import com.weltevex.shanwei.activity.shbx.sbcx.SybxActivity;
import com.weltevex.shanwei.activity.shbx.sbcx.YlaobxActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Pension payment records and their detail, injury / unemployment / maternity payment records (pages of 10). */
public class QueryBenefitTest extends QueryBaseTest {

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    /** Types the month range into the list's header and taps 查询. */
    private static void query(Activity a, String from, String to) {
        // The header is row 0 of the list, so row lays the list out before the date fields are set
        // and btn_ljcx is tapped.
        View header = row(list(a), 0);
        ((android.widget.TextView) header.findViewById(R.id.tv_starttime)).setText(from);
        ((android.widget.TextView) header.findViewById(R.id.tv_endtime)).setText(to);
        click(header.findViewById(R.id.btn_ljcx));
    }

    private static int count(Activity a) {
        // One adapter item is the header: with three records the adapter reports 4, and this
        // returns 3.
        return list(a).getAdapter().getItemCount() - 1;
    }

    /** The list reached its bottom: what CustomRecyclerView tells its LoadingListener. */
    private static void loadMore(Activity a) {
        // The activity's first fragment is cast to the LoadingListener, so a screen whose first
        // fragment is not one fails here with ClassCastException.
        Fragment f = ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(0);
        ((CustomRecyclerView.LoadingListener) f).onLoadMore();
    }

    @Test
    public void employeePensionPaymentsAndOneDetail() {
        signIn(CHEN);
        Intent i = openFrom(YlaobxActivity.class, null, R.id.ll_czzgylaobxdyffjl);
        YlbxdyxxcxActivity a = start(YlbxdyxxcxActivity.class, i);
        assertEquals("城镇职工养老保险待遇发放记录", text(a, R.id.tv_title_name));
        query(a, "2024-03", "2024-05");
        waitFor(() -> count(a) == 3);
        // Position 1 is the first record. Tapping its tv_fflx opens the detail and passes that
        // record's id "YFA03".
        click(row(list(a), 1).findViewById(R.id.tv_fflx));
        Intent d = shadowOf(a).getNextStartedActivity();
        assertEquals("YFA03", d.getStringExtra("id"));
        YlbxdydetailcxActivity detail = start(YlbxdydetailcxActivity.class, d);
        CustomRecyclerView rv = detail.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
    }

    @Test
    public void residentPensionPayments() {
        signIn(CHEN);
        // The resident entry opens the same activity as the employee one; only the menu row and
        // the title differ.
        Intent i = openFrom(YlaobxActivity.class, null, R.id.ll_cxjmylaobxdyffjl);
        YlbxdyxxcxActivity a = start(YlbxdyxxcxActivity.class, i);
        assertEquals("城乡居民养老保险待遇发放记录", text(a, R.id.tv_title_name));
        query(a, "2024-01", "2024-12");
        waitFor(() -> count(a) == 6);
    }

    @Test
    public void injuryPaymentsPageByTenUntilTheEnd() {
        signIn(CHEN);
        Gsdyxxcx_Activity a = start(Gsdyxxcx_Activity.class, openFrom(GsbxActivity.class, null, R.id.ll_gxbxdyffjl));
        query(a, "2023-01", "2024-12");
        waitFor(() -> count(a) == 10);
        // A date changed without querying waits for the next query: load-more keeps 2023-01..2024-12.
        ((android.widget.TextView) row(list(a), 0).findViewById(R.id.tv_starttime)).setText("2024-12");
        loadMore(a);
        // The query gave ten records; the next page adds only three, making 13.
        waitFor(() -> count(a) == 13);
        loadMore(a);
        // The third page is empty: a toast appears and the count stays at 13.
        waitFor(() -> "暂无更多记录".equals(toast()));
        assertEquals(13, count(a));
    }

    @Test
    public void unemploymentPaymentsForMonthRange() {
        signIn(CHEN);
        SybxdyxxcxActivity a = start(SybxdyxxcxActivity.class, openFrom(SybxActivity.class, null, R.id.ll_sybxdyffjl));
        query(a, "2024-06", "2024-08");
        waitFor(() -> count(a) == 3);
    }

    @Test
    public void maternityPaymentsAndEmptyRangeAndWrongOrder() {
        signIn("441502199207081025");
        ShengybxActivity menu = org.robolectric.Robolectric.buildActivity(ShengybxActivity.class).setup().get();
        // Setting the live flag to 1 first makes the tap start the list at once, so the started
        // Intent is read without waiting.
        com.weltevex.shanwei.util.AppUtil.setLiveAc(menu, 1);
        click(menu.findViewById(R.id.ll_shengybxdyffjl));
        Sybxdyxxcx_Activity a = start(Sybxdyxxcx_Activity.class, shadowOf(menu).getNextStartedActivity());
        query(a, "2024-01", "2024-12");
        waitFor(() -> count(a) == 10);
        query(a, "2024-12", "2024-01");
        // A start later than the end is rejected on the spot, so the toast is read without
        // waiting.
        assertEquals("开始时间大于结束时间，请重新选择", toast());
        query(a, "2022-01", "2022-12");
        waitFor(() -> "此时间段内无记录".equals(toast()));
        // The empty range also clears the ten earlier records, leaving 0.
        assertEquals(0, count(a));
    }
}
