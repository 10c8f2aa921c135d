/*
 * Drives the job-fair screens under Robolectric. The service hub opens the fair list, and the list
 * pages through its results and opens one fair. That fair shows its companies and its organiser,
 * and the organiser opens the map screen. Each screen is built from the Intent its predecessor
 * recorded on its shadow, so the taps and builds must run in this order. Results that arrive
 * asynchronously are awaited with waitFor before anything is asserted about them.
 */
package com.weltevex.shanwei;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevex.shanwei.activity.AdressActivity;
import com.weltevex.shanwei.activity.JiuYeFuWuActivity;
import com.weltevex.shanwei.activity.JobFairInfoDetailAct;
import com.weltevex.shanwei.activity.JobFairInfoInquiryAct;
import com.weltevex.shanwei.activity.OrganizerDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.weltevex.shanwei.JobInstitutionTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job fairs (JYFW2, paged), one fair (JYFW004), its companies (JYFW4) and organiser with map. */
public class JobFairTest extends AppTestBase {

    @Test
    public void fairListPagesToTheEndThenDetailCompaniesAndOrganiserMap() {
        JiuYeFuWuActivity hub = Robolectric.buildActivity(JiuYeFuWuActivity.class).setup().get();
        tap(hub.findViewById(R.id.ll_zphxxcx));
        JobFairInfoInquiryAct list = Robolectric.buildActivity(JobFairInfoInquiryAct.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The first page fills 10 rows; onLoadMore appends the next page, which adds 2, so the
        // count reaches 12.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        list.onLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        // A further load finds nothing more: the list only toasts "没有更多" and keeps its 12 rows,
        // which the assertion after the wait confirms.
        list.onLoadMore();
        waitFor(() -> "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows.getAdapter().getItemCount());

        // Row 0 is the first fair, and its id travels to the detail screen as the "id" extra.
        list.onItemClick(0);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals("ZPH001", toDetail.getStringExtra("id"));
        JobFairInfoDetailAct detail = Robolectric.buildActivity(JobFairInfoDetailAct.class, toDetail).setup().get();
        TextView name = detail.findViewById(R.id.tv_tips);
        waitFor(() -> "汕尾市2026年冬季大型招聘会".equals(name.getText().toString()));
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_qy_number)).getText().toString());
        assertEquals("6", ((TextView) detail.findViewById(R.id.tv_gw_number)).getText().toString());
        assertEquals("64", ((TextView) detail.findViewById(R.id.tv_person_number)).getText().toString());
        assertEquals("本场招聘会面向各类求职者。", ((TextView) detail.findViewById(R.id.tv_introduction)).getText().toString());

        // The wait also checks for a null adapter, so it cannot throw before the company rows
        // arrive after this tab is tapped.
        tap(detail.findViewById(R.id.lin_canhuiqiye));
        RecyclerView companies = detail.findViewById(R.id.recyclerview);
        waitFor(() -> companies.getAdapter() != null && companies.getAdapter().getItemCount() == 3);

        tap(detail.findViewById(R.id.tv_organizer_detail));
        Intent toOrganiser = shadowOf(detail).getNextStartedActivity();
        OrganizerDetailActivity organiser = Robolectric.buildActivity(OrganizerDetailActivity.class, toOrganiser).setup().get();
        // The phone view shows a label, a colon and then the number, so only the part after the
        // colon is compared.
        assertEquals("0660-3373111", ((TextView) organiser.findViewById(R.id.tv_phone)).getText().toString().split(":")[1]);
        tap(organiser.findViewById(R.id.ll_jump_map));
        Intent map = shadowOf(organiser).getNextStartedActivity();
        assertEquals(AdressActivity.class.getName(), map.getComponent().getClassName());
        // Coordinates are compared within 1e-6, so rounding in the double extras does not fail the
        // check.
        assertEquals(22.7888, map.getDoubleExtra("latitude", 0), 1e-6);
        assertEquals(115.3690, map.getDoubleExtra("longitude", 0), 1e-6);
    }

    @Test
    public void searchByNameFindsOneAndNoMatchShowsNoData() {
        // Built without an Intent, the list still loads a first page of 10.
        JobFairInfoInquiryAct list = Robolectric.buildActivity(JobFairInfoInquiryAct.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        ((EditText) list.findViewById(R.id.ed_xx)).setText("直播");
        list.findViewById(R.id.img_sousuo).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        ((EditText) list.findViewById(R.id.ed_xx)).setText("没有这场");
        list.findViewById(R.id.img_sousuo).performClick();
        // A search with no match empties the adapter and shows ll_null instead of keeping the
        // previous rows.
        waitFor(() -> list.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
