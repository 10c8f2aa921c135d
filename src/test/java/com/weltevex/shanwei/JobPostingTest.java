/*
 * Covers the posting search end to end. The form opens an industry or position picker, and the
 * chosen codes come back to it as an activity result. The form then starts the posting list with
 * them, and the list's salary, more and district panels each refilter it. Helpers find the shown
 * picker pane and force a RecyclerView through layout so that a row's view holder exists. A
 * further helper reads a row count, returning -1 when the list or adapter is missing. Panels are
 * fragments, found by type in the activity's fragment manager after the main looper has been
 * idled.
 */
package com.weltevex.shanwei;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltevex.shanwei.activity.JiuYeFuWuActivity;
import com.weltevex.shanwei.activity.QyzpxxActivity;
import com.weltevex.shanwei.activity.QyzpxxcxActivity;
import com.weltevex.shanwei.activity.SelectHyOrZwActivity;
import com.weltevex.shanwei.fragment.PopMoreFragment;
import com.weltevex.shanwei.fragment.PopSXQFragment;
import com.weltevex.shanwei.modal.Down_QYZPXXBody;
import com.weltevex.shanwei.fragment.PopXZFragment;
import com.weltevex.shanwei.fragment.ZyOrHyChildFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.weltevex.shanwei.JobInstitutionTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Industry and position pickers (JYFW008/JYFW009), postings (JYFW005), the salary filter ("2") and the district filter (113). */
public class JobPostingTest extends AppTestBase {

    /** The shown picker pane whose list has loaded, in mode 1 (JYFW009 items). */
    static RecyclerView shownPane(SelectHyOrZwActivity a) {
        // Every attached fragment is scanned; hidden panes and panes in another mode are skipped,
        // so the result stays null until a mode-1 pane is shown.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZyOrHyChildFragment && !f.isHidden() && ((ZyOrHyChildFragment) f).actionType == 1) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        // Null lets callers keep polling through rows(), which turns it into -1.
        return null;
    }

    static void clickRow(RecyclerView rv, int position) {
        // Idling first runs any queued adapter updates. A RecyclerView only creates view holders
        // when it is laid out, so it is measured and laid out at a fixed 1080x1920. Without this,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static int rows(RecyclerView rv) {
        // Returning -1 keeps "not there yet" apart from an empty list, so a wait for 0 rows cannot
        // pass early.
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Opens the picker the search form asks for, picks rows of the first pane, confirms and hands the result back. */
    static void pick(QyzpxxcxActivity form, int tile, int... picks) {
        tap(form.findViewById(tile));
        Intent toPicker = shadowOf(form).getNextStartedActivity();
        SelectHyOrZwActivity picker = Robolectric.buildActivity(SelectHyOrZwActivity.class, toPicker).setup().get();
        // At least 2 rows shows that the shown pane's items have loaded before any row is clicked.
        waitFor(() -> rows(shownPane(picker)) >= 2);
        for (int p : picks) {
            // Each pick clicks in whatever pane is shown at that moment.
            clickRow(shownPane(picker), p);
        }
        // title_right confirms the choice, and receiveResult hands the picker's result code and
        // Intent to the form by hand.
        tap(picker.findViewById(R.id.title_right));
        shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void industryAndPositionsChosenThenPostingsListedAndFilteredBySalary() {
        JiuYeFuWuActivity hub = Robolectric.buildActivity(JiuYeFuWuActivity.class).setup().get();
        tap(hub.findViewById(R.id.ll_qzdj));
        QyzpxxcxActivity form = Robolectric.buildActivity(QyzpxxcxActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();

        pick(form, R.id.ll_hangye, 0);
        assertEquals("软件开发", ((TextView) form.findViewById(R.id.tv_hangye)).getText().toString());
        // Rows 0 and 1 give two positions, which are shown comma-joined in the form and sent in
        // the same order as the "gwno" extra.
        pick(form, R.id.ll_zhiwei, 0, 1);
        assertEquals("Java开发工程师,软件测试工程师", ((TextView) form.findViewById(R.id.tv_zhiwei)).getText().toString());

        tap(form.findViewById(R.id.tv_commit));
        Intent toList = shadowOf(form).getNextStartedActivity();
        assertEquals("P010101,P010102", toList.getStringExtra("gwno"));
        QyzpxxActivity list = Robolectric.buildActivity(QyzpxxActivity.class, toList).setup().get();
        RecyclerView postings = ReflectionHelpers.getField(list, "recyclerView"); // the filter panels hold an R.id.rv too
        waitFor(() -> rows(postings) == 2);

        tap(list.findViewById(R.id.ll_xzfw));
        PopXZFragment salary = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof PopXZFragment) salary = (PopXZFragment) f;
        }
        RecyclerView options = salary.getView().findViewById(R.id.rv);
        waitFor(() -> rows(options) == 4);
        // Row 2 of the 4 salary options leaves 1 posting after the commit, and the list's welfare
        // value becomes "03".
        clickRow(options, 2);
        salary.getView().findViewById(R.id.tv_commit).performClick();
        waitFor(() -> rows(postings) == 1);
        assertEquals("03", list.getWelfare());
    }

    @Test
    public void pickerRefusesASixthChoice() {
        // The loop visits three left-hand categories and clicks both rows in each, which is 6
        // picks. The sixth pick is refused with a toast, so 5 stay checked.
        Intent i = new Intent().putExtra("TYPE", "0");
        SelectHyOrZwActivity picker = Robolectric.buildActivity(SelectHyOrZwActivity.class, i).setup().get();
        RecyclerView last = null;
        for (int pane = 0; pane < 3; pane++) {
            if (pane > 0) {
                // Moving to another category swaps the shown pane, so the looper is idled before
                // the new pane is polled.
                picker.onLeftItemSelected(pane);
                shadowOf(Looper.getMainLooper()).idle();
            }
            RecyclerView previous = last;
            // Waiting for a pane other than the previous one keeps the clicks off the pane that
            // was just used.
            waitFor(() -> shownPane(picker) != previous && rows(shownPane(picker)) == 2);
            last = shownPane(picker);
            clickRow(last, 0);
            clickRow(last, 1);
        }
        assertEquals("最多只可选择五项", ShadowToast.getTextOfLatestToast());
        assertEquals(5, picker.getCheckedItems().size());
    }

    @Test
    public void morePanelFiltersByUnitType() {
        // WHERE 0 with every filter empty lists all postings, 6 here, so each panel's narrowing
        // can be measured against that.
        Intent search = new Intent().putExtra("WHERE", 0).putExtra("DistrictsId", "").putExtra("zwType", "0")
                .putExtra("dwname", "").putExtra("gwno", "").putExtra("sshy", "");
        QyzpxxActivity list = Robolectric.buildActivity(QyzpxxActivity.class, search).setup().get();
        RecyclerView postings = ReflectionHelpers.getField(list, "recyclerView");
        waitFor(() -> rows(postings) == 6);

        tap(list.findViewById(R.id.ll_gdsx));
        shadowOf(Looper.getMainLooper()).idle();
        PopMoreFragment more = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof PopMoreFragment) more = (PopMoreFragment) f;
        }
        clickRow(more.getView().findViewById(R.id.rv_left), 1); // 单位类型
        shadowOf(Looper.getMainLooper()).idle();
        ZyOrHyChildFragment unitTypes = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // The unit-type grid is the ZyOrHyChildFragment that is not hidden; if several match,
            // the last one found wins.
            if (f instanceof ZyOrHyChildFragment && !f.isHidden()) unitTypes = (ZyOrHyChildFragment) f;
        }
        RecyclerView grid = unitTypes.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rows(grid) == 3);
        clickRow(grid, 1); // 民营企业
        // Committing with row 1 checked narrows the list from 6 postings to 3 and sets the company
        // type to "20".
        more.getView().findViewById(R.id.tv_commit).performClick();
        waitFor(() -> rows(postings) == 3);
        assertEquals("20", list.getCompanyType());
    }

    @Test
    public void districtPanelNarrowsPostingsToTheTown() {
        Intent search = new Intent().putExtra("WHERE", 0).putExtra("DistrictsId", "").putExtra("zwType", "0")
                .putExtra("dwname", "").putExtra("gwno", "").putExtra("sshy", "");
        QyzpxxActivity list = Robolectric.buildActivity(QyzpxxActivity.class, search).setup().get();
        RecyclerView postings = ReflectionHelpers.getField(list, "recyclerView");
        waitFor(() -> rows(postings) == 6);

        tap(list.findViewById(R.id.ll_sxq));
        shadowOf(Looper.getMainLooper()).idle();
        PopSXQFragment towns = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof PopSXQFragment) towns = (PopSXQFragment) f;
        }
        RecyclerView grid = towns.getView().findViewById(R.id.rv);
        waitFor(() -> rows(grid) == 16); // the towns of 汕尾 (441500000000)
        // Row 6 of the 16 towns yields district id 441521100, and both remaining postings belong
        // to that town.
        clickRow(grid, 6);
        shadowOf(Looper.getMainLooper()).idle();
        towns.getView().findViewById(R.id.tv_commit).performClick();
        waitFor(() -> rows(postings) == 2);
        assertEquals("441521100", list.getDistrictId());
        // datas backs the posting list and is read by reflection to check the town on each shown
        // row.
        List<Down_QYZPXXBody.Datas> shown = ReflectionHelpers.getField(list, "datas");
        assertEquals("海城镇", shown.get(0).getSxq());
        assertEquals("海城镇", shown.get(1).getSxq());
    }
}
