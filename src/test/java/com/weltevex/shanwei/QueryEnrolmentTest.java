/*
 * Drives the enrolment-record and change-history screens as user CHEN and checks what they show
 * after loading. Each test opens a screen, either through the Intent that openFrom returns for a
 * ShbxActivity entry or with a plain Intent. It then waits for the view state that ends the load
 * and asserts on texts and adapter counts.
 */
package com.weltevex.shanwei;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltevex.shanwei.activity.sbjb.GrcbxxActivity;
import com.weltevex.shanwei.activity.sbjb.PersonChangeInformationAct;
import com.weltevex.shanwei.activity.shbx.ShbxActivity;
import com.weltevex.shanwei.util.AppUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Enrolment record, change history. */
public class QueryEnrolmentTest extends QueryBaseTest {

    @Test
    public void enrolmentRecordShowsHeaderAndOneRowPerInsurance() {
        signIn(CHEN);
        Intent i = openFrom(ShbxActivity.class, new Intent().putExtra("lxType", false), R.id.ll_grcbxx);
        GrcbxxActivity a = start(GrcbxxActivity.class, i);
        RecyclerView rv = a.findViewById(R.id.rv);
        waitFor(() -> a.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        View header = row(rv, 0);
        assertEquals("陈志明", text(header, R.id.tv_name));
        assertEquals("44150219******2317", text(header, R.id.tv_sfzno));
        assertEquals("SW0001001", text(header, R.id.tv_grno));
        // Row 0 is the person header, so the count is that one header plus five insurance rows.
        assertEquals(1 + 5, rv.getAdapter().getItemCount());
        // The refresh button stays hidden when data loaded; the next test expects it on the empty
        // path instead.
        assertFalse(a.findViewById(R.id.tv_refresh).isShown());
    }

    @Test
    public void enrolmentOfUnknownPersonShowsServerMessage() {
        signIn(CHEN);
        // Replaces the stored card id with one the server has no enrolment for, so the screen
        // takes its empty branch.
        AppUtil.setCardId(RuntimeEnvironment.getApplication(), "441502200001010011");
        GrcbxxActivity a = start(GrcbxxActivity.class, new Intent(RuntimeEnvironment.getApplication(), GrcbxxActivity.class));
        waitFor(() -> a.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
        assertEquals("未查询到该人员的参保信息", text(a, R.id.tv_note));
        assertTrue(a.findViewById(R.id.tv_refresh).isShown());
    }

    @Test
    public void changeHistoryForMonthRange() {
        signIn(CHEN);
        Intent i = openFrom(ShbxActivity.class, new Intent().putExtra("lxType", false), R.id.ll_grbgxx);
        PersonChangeInformationAct a = start(PersonChangeInformationAct.class, i);
        setText(a, R.id.tv_begin_time, "2023-01");
        setText(a, R.id.tv_pay_end_time, "2023-12");
        click(a.findViewById(R.id.btn_right_query));
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // No adapter is set until a result arrives, so its presence marks the first load as done.
        waitFor(() -> rv.getAdapter() != null);
        // One header row plus the two changes recorded between 2023-01 and 2023-12.
        assertEquals(1 + 2, rv.getAdapter().getItemCount());
        View first = row(rv, 1);
        assertEquals("汕尾市海丰电子有限公司", text(first, R.id.tv_change_after_status));
        assertEquals("陈志明", text(row(rv, 0), R.id.tv_name));
        setText(a, R.id.tv_begin_time, "2016-01");
        setText(a, R.id.tv_pay_end_time, "2024-12");
        click(a.findViewById(R.id.btn_right_query));
        // The wider range first shows the header plus ten records, and dragging to the end must
        // load one more, eleven in all.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 + 10);
        dragToEnd(a);
        waitFor(() -> rv.getAdapter().getItemCount() == 1 + 11);
    }

    @Test
    public void changeHistoryRefusesStartAfterEndAndReportsEmptyRange() {
        signIn(CHEN);
        PersonChangeInformationAct a = start(PersonChangeInformationAct.class, new Intent(RuntimeEnvironment.getApplication(), PersonChangeInformationAct.class));
        setText(a, R.id.tv_begin_time, "2024-05");
        setText(a, R.id.tv_pay_end_time, "2024-01");
        click(a.findViewById(R.id.btn_right_query));
        // Asserted without waitFor, so the reversed range must be refused at once on the click.
        assertEquals("开始时间大于结束时间，请重新选择", toast());
        setText(a, R.id.tv_begin_time, "2020-01");
        setText(a, R.id.tv_pay_end_time, "2020-12");
        click(a.findViewById(R.id.btn_right_query));
        waitFor(() -> a.getString(R.string.error_requse_nodata).equals(toast()));
        // Nothing has filled this screen before, so an empty range leaves the list with no adapter
        // at all.
        assertTrue(((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter() == null);
    }
}
