/*
 * Covers the contribution-detail screens: PayTheFeesDetailAct for employee insurance by month, and
 * PayTheFeesDetailJuMinAct for resident insurance by year. Each test sets the begin and end fields
 * directly, taps btn_right_query and waits for the list. The list's first adapter item is a header
 * row, which counts leave out. Paging is driven by dragToEnd, and the footer tv_bottom tells
 * whether more can be loaded.
 */
package com.weltevex.shanwei;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weltevex.shanwei.activity.sbjb.PayTheFeesDetailAct;
import com.weltevex.shanwei.activity.sbjb.PayTheFeesDetailJuMinAct;
import com.weltevex.shanwei.activity.sbjb.PayTheFeesListActivity;
import com.weltevex.shanwei.activity.shbx.sbcx.YlaobxActivity;
import com.weltevex.shanwei.activity.shbx.sbcx.YlbxActivity;
import com.weltevex.shanwei.util.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Employee contribution details, resident payments by year. */
public class QueryContributionTest extends QueryBaseTest {

    private static int rows(PayTheFeesDetailAct a) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // Before the first query the adapter is null and this returns 0. After it, the header row
        // is subtracted, so 4 items give 3 rows.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount() - 1;
    }

    @Test
    public void pensionContributionsForMonthRange() {
        signIn(CHEN);
        Intent i = openFrom(YlaobxActivity.class, null, R.id.ll_cxzgylaobxjfmxcx);
        // The pension menu row passes the insurance-type code "110" to the detail screen.
        assertEquals("110", i.getStringExtra("xzlb"));
        PayTheFeesDetailAct a = start(PayTheFeesDetailAct.class, i);
        assertEquals("城镇职工养老保险缴费明细查询", text(a, R.id.tv_title_name));
        setText(a, R.id.tv_begin_time, "2024-01");
        setText(a, R.id.tv_pay_end_time, "2024-03");
        click(a.findViewById(R.id.btn_right_query));
        waitFor(() -> rows(a) == 3);
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // Row 0 is the header showing the insured person's name; row 1 is the first record.
        assertEquals("企业职工基本养老保险", text(row(rv, 1), R.id.tv_static));
        assertEquals("336.00", text(row(rv, 1), R.id.tv_person_pay));
        assertEquals("陈志明", text(row(rv, 0), R.id.tv_name));
    }

    @Test
    public void medicalContributionsLoadTheNextPageWhenScrolledToTheEnd() {
        signIn(CHEN);
        PayTheFeesDetailAct a = start(PayTheFeesDetailAct.class, openFrom(YlbxActivity.class, null, R.id.ll_czzgylbxjfmxcx));
        setText(a, R.id.tv_begin_time, "2023-01");
        setText(a, R.id.tv_pay_end_time, "2024-12");
        click(a.findViewById(R.id.btn_right_query));
        waitFor(() -> rows(a) == 10);
        // Pages hold ten records: the first drag brings ten more, making 20, and the second only
        // four, making 24.
        dragToEnd(a);
        waitFor(() -> rows(a) == 20);
        dragToEnd(a);
        waitFor(() -> rows(a) == 24);
        // After that short page the footer still reads 上拉查看更多. Only the next drag, which finds
        // nothing, changes it to 没有更多了.
        assertEquals("上拉查看更多", text(a, R.id.tv_bottom));
        // Row 24 is the last record, because row 0 is the header.
        assertEquals("[2024-12]", text(row((RecyclerView) a.findViewById(R.id.recyclerview), 24), R.id.tv_pay_year));
        dragToEnd(a);
        waitFor(() -> "没有更多了".equals(text(a, R.id.tv_bottom)));
    }

    @Test
    public void allTypesEntryThenPickOneType() {
        signIn(CHEN);
        Intent i = openFrom(PayTheFeesListActivity.class, null, R.id.ll_czzg);
        PayTheFeesDetailAct a = start(PayTheFeesDetailAct.class, i);
        setText(a, R.id.tv_begin_time, "2024-01");
        setText(a, R.id.tv_pay_end_time, "2024-01");
        click(a.findViewById(R.id.btn_right_query));
        // One month across all types gives five rows.
        waitFor(() -> rows(a) == 5);
        click(a.findViewById(R.id.ll_type));
        waitFor(() -> codeList() != null);
        ListView lv = codeList();
        // The type dialog lists six entries, the first being 全部. Item 3 sets the type to 失业保险, and
        // the next query returns its single row.
        assertEquals(6, lv.getAdapter().getCount());
        assertEquals("全部", lv.getAdapter().getItem(0));
        lv.performItemClick(null, 3, 3);
        assertEquals("失业保险", text(a, R.id.tv_change_type));
        click(a.findViewById(R.id.btn_right_query));
        waitFor(() -> rows(a) == 1);
        assertEquals("失业保险", text(row((RecyclerView) a.findViewById(R.id.recyclerview), 1), R.id.tv_static));
    }

    @Test
    public void residentPensionByYearFillsAPage() {
        signIn(CHEN);
        Intent i = openFrom(PayTheFeesListActivity.class, null, R.id.ll_jmyl);
        // The resident pension row passes type 2, while the resident medical row below passes type
        // 3.
        assertEquals(2, i.getIntExtra("type", 0));
        PayTheFeesDetailJuMinAct a = start(PayTheFeesDetailJuMinAct.class, i);
        assertEquals("城乡居民养老缴费明细查询", text(a, R.id.tv_title_name));
        setText(a, R.id.tv_begin_time, "2010");
        setText(a, R.id.tv_pay_end_time, "2024");
        click(a.findViewById(R.id.btn_right_query));
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter() != null);
        // The first page is ten years starting at the begin year, and the drag then loads five
        // more, making 15.
        assertEquals(1 + 10, rv.getAdapter().getItemCount());
        assertEquals("上拉查看更多", text(a, R.id.tv_bottom));
        assertEquals("2010", text(row(rv, 1), R.id.tv_pay_year));
        dragToEnd(a);
        waitFor(() -> rv.getAdapter().getItemCount() == 1 + 15);
    }

    @Test
    public void residentMedicalThroughRealNameCheck() {
        signIn(CHEN);
        // With the live flag at 0, the menu tap starts the screen only after the flag has become
        // 1, so the started Intent has to be waited for.
        AppUtil.setLiveAc(RuntimeEnvironment.getApplication(), 0);
        PayTheFeesListActivity menu = Robolectric.buildActivity(PayTheFeesListActivity.class).setup().get();
        click(menu.findViewById(R.id.ll_yiliao));
        waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent i = shadowOf(menu).getNextStartedActivity();
        assertEquals(3, i.getIntExtra("type", 0));
        assertEquals(1, AppUtil.getLiveAc(menu));
        PayTheFeesDetailJuMinAct a = start(PayTheFeesDetailJuMinAct.class, i);
        setText(a, R.id.tv_begin_time, "2020");
        setText(a, R.id.tv_pay_end_time, "2025");
        click(a.findViewById(R.id.btn_right_query));
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(1 + 6, rv.getAdapter().getItemCount());
    }

    @Test
    public void yearsWithoutPaymentsAreReportedEmpty() {
        signIn(CHEN);
        PayTheFeesDetailJuMinAct a = start(PayTheFeesDetailJuMinAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PayTheFeesDetailJuMinAct.class).putExtra("type", 3));
        setText(a, R.id.tv_begin_time, "2013");
        setText(a, R.id.tv_pay_end_time, "2013");
        click(a.findViewById(R.id.btn_right_query));
        // A year with no payments shows the error_requse_nodata string as a toast.
        waitFor(() -> a.getString(R.string.error_requse_nodata).equals(toast()));
    }

    /** The list of the showing code picker dialog, or null. */
    private static ListView codeList() {
        // Scans the shown dialogs oldest first and returns the list from the first showing one
        // whose content is a ListView.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View c = d.isShowing() ? ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) : null;
            if (c instanceof ListView) {
                return (ListView) c;
            }
        }
        return null;
    }
}
