/*
 * Checks four medical-insurance query screens that list records in the list_cx ListView for a
 * month range typed into two fields. Each test signs in as CHEN and runs query with a range. It
 * then waits until rows reaches the expected count and checks the header texts, a category filter
 * or the refusal of a reversed range.
 */
package com.weltevex.shanwei;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.weltevex.shanwei.activity.sbjb.dyxxcx.GrylzhszjlActivity;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.GrylzhxfjlActivity;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.JzdjxxcxActivity;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.YljsxxcxActivity;
import com.weltevex.shanwei.activity.shbx.sbcx.YlbxActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Medical account spending and credits, visit registrations and settlements by category. */
public class QueryMedicalTest extends QueryBaseTest {

    private static ListView list(Activity a) {
        return a.findViewById(R.id.list_cx);
    }

    /**
     * Counts records only, because a ListView with header views reports them in its adapter count:
     * a count of 7 with one header gives 6, and no adapter yet gives 0.
     */
    private static int rows(Activity a) {
        ListView l = list(a);
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount();
    }

    /**
     * Both fields are filled before the click, since the click starts the query with whatever the
     * fields hold.
     */
    private static void query(Activity a, String from, String to) {
        setText(a, R.id.tv_starttime, from);
        setText(a, R.id.tv_endtime, to);
        click(a.findViewById(R.id.btn_ljcx));
    }

    @Test
    public void accountSpendingWithBalance() {
        signIn(CHEN);
        GrylzhxfjlActivity a = start(GrylzhxfjlActivity.class, openFrom(YlbxActivity.class, null, R.id.ll_ylgrzhxfjl));
        query(a, "2026-01", "2026-06");
        waitFor(() -> rows(a) == 6);
        assertEquals("1560.00", text(a, R.id.tv_person_yue));
        assertEquals("44150219******2317", text(a, R.id.tv_sfzno));
        query(a, "2024-01", "2024-12");
        waitFor(() -> "此时间段内无记录".equals(toast()));
        // An empty range must also clear the six rows left from the previous query.
        assertEquals(0, rows(a));
    }

    @Test
    public void accountCreditsKeepOneHeaderAcrossQueries() {
        signIn(CHEN);
        GrylzhszjlActivity a = start(GrylzhszjlActivity.class, new Intent(RuntimeEnvironment.getApplication(), GrylzhszjlActivity.class));
        query(a, "2024-01", "2024-12");
        waitFor(() -> rows(a) == 10);
        // With ten rows the footer still invites pulling up for more.
        assertEquals("上拉查看更多", text(a, R.id.tv_bottom));
        query(a, "2024-03", "2024-04");
        waitFor(() -> rows(a) == 2);
        // Repeating a query must reuse the single header view instead of adding one per load.
        assertEquals(1, list(a).getHeaderViewsCount());
        assertEquals("陈志明", text(a, R.id.tv_name));
    }

    @Test
    public void visitRegistrationsByCategory() {
        signIn(CHEN);
        JzdjxxcxActivity a = start(JzdjxxcxActivity.class, openFrom(YlbxActivity.class, null, R.id.ll_jzdjxxcx));
        query(a, "2024-01", "2024-12");
        waitFor(() -> rows(a) == 4);
        // On this screen tv_grno holds the sex and tv_sfzno the birth date.
        assertEquals("男", text(a, R.id.tv_grno));
        assertEquals("1980-03-15", text(a, R.id.tv_sfzno));
        click(a.findViewById(R.id.tv_yllb));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pick(0, 1);
        assertEquals("普通门诊", text(a, R.id.tv_yllb));
        // The same range with the category chosen narrows four registrations to two.
        query(a, "2024-01", "2024-12");
        waitFor(() -> rows(a) == 2);
        assertEquals(1, list(a).getHeaderViewsCount());
    }

    @Test
    public void settlementsByCategoryAndWrongOrder() {
        signIn(CHEN);
        YljsxxcxActivity a = start(YljsxxcxActivity.class, openFrom(YlbxActivity.class, null, R.id.ll_ylfyjsxxcx));
        query(a, "2024-12", "2024-01");
        // Asserted without waitFor, so the reversed range is refused at once on the click.
        assertEquals("开始时间大于结束时间，请重新选择", toast());
        query(a, "2024-01", "2024-12");
        waitFor(() -> rows(a) == 3);
        click(a.findViewById(R.id.tv_yllb));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pick(0, 2);
        assertEquals("普通住院", text(a, R.id.tv_yllb));
        query(a, "2024-01", "2024-12");
        // Filtering by 普通住院 keeps one of the three settlements.
        waitFor(() -> rows(a) == 1);
        assertEquals(1, list(a).getHeaderViewsCount());
    }
}
