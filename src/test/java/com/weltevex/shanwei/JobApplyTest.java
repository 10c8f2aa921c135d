/*
 * Tests applying to job postings from a company's posting list and opening the favourite positions
 * list. signInWithGrno signs in and stores the account's social-security number as the applicant.
 * companySearch opens QyzpxxActivity in search mode, waits for the postings, then enters manage
 * mode and checks every row. applied reads the stored jobApplications to see what was submitted.
 * The tap, clickRow and rows helpers come from other test classes.
 */
package com.weltevex.shanwei;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weltevex.shanwei.activity.QyzpxxActivity;
import com.weltevex.shanwei.util.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static com.weltevex.shanwei.JobInstitutionTest.tap;
import static com.weltevex.shanwei.JobPostingTest.clickRow;
import static com.weltevex.shanwei.JobPostingTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Apply to the checked postings (jywssite009) and the favourite positions list (jywssite012). */
public class JobApplyTest extends AppTestBase {

    /** Signs in and stores the social-security number as LoginSWActivity does (setGrno). */
    static void signInWithGrno(String idcard) {
        // After sign-in, the account's "sbno" from the backend store is saved with setGrno, and
        // the applied checks later filter by that value.
        signIn(idcard);
        AppUtil.setGrno(RuntimeEnvironment.getApplication(), backend.store.account(idcard).getString("sbno"));
    }

    static QyzpxxActivity companySearch(String company, int found) {
        // WHERE 0 opens the search mode, filtered only by the company name. The found argument is
        // the number of postings the search must return.
        Intent search = new Intent().putExtra("WHERE", 0).putExtra("DistrictsId", "").putExtra("zwType", "1")
                .putExtra("dwname", company).putExtra("gwno", "").putExtra("sshy", "");
        QyzpxxActivity list = Robolectric.buildActivity(QyzpxxActivity.class, search).setup().get();
        // The recycler is a private field, so it is read by reflection.
        RecyclerView postings = ReflectionHelpers.getField(list, "recyclerView");
        waitFor(() -> rows(postings) == found);
        tap(list.findViewById(R.id.title_right)); // 管理
        tap(list.findViewById(R.id.ll_cb));       // all
        return list;
    }

    /**
     * Collects the gwbh of each application whose grno matches, in store order, which gives the
     * "[GW2001, GW2002]" compared below.
     */
    static List<String> applied(String grno) {
        JSONArray all = backend.store.data.getJSONArray("jobApplications");
        List<String> ids = new ArrayList<>();
        for (Object o : all) {
            if (grno.equals(((JSONObject) o).getString("grno"))) ids.add(((JSONObject) o).getString("gwbh"));
        }
        return ids;
    }

    @Test
    public void checkedPostingsAreAppliedForAndStored() {
        signInWithGrno("441502199207081025");
        QyzpxxActivity list = companySearch("精工", 2);
        // After "all" is checked, tv_count shows checked over total, here 2/2.
        assertEquals("2/2", ((android.widget.TextView) list.findViewById(R.id.tv_count)).getText().toString());
        tap(list.findViewById(R.id.tv_lisq));
        // The wait needs both stored records and the success toast together.
        waitFor(() -> applied("SW0001002").size() == 2 && "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[GW2001, GW2002]", applied("SW0001002").toString());
    }

    @Test
    public void applyingWithoutSignInIsRefused() {
        // With no grno saved, applying is refused with a toast, and no application is stored under
        // the empty value.
        AppUtil.setGrno(RuntimeEnvironment.getApplication(), "");
        QyzpxxActivity list = companySearch("信科软件", 3);
        tap(list.findViewById(R.id.tv_lisq));
        waitFor(() -> "请先登录后再投递".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, applied("").size());
    }

    @Test
    public void favouritePositionsListOpensAPosition() {
        signInWithGrno("441502198003152317");
        // WHERE 1 opens the favourites list for the signed-in account.
        QyzpxxActivity favourites = Robolectric.buildActivity(QyzpxxActivity.class, new Intent().putExtra("WHERE", 1)).setup().get();
        RecyclerView rows = ReflectionHelpers.getField(favourites, "recyclerView");
        waitFor(() -> rows(rows) == 2);
        tap(favourites.findViewById(R.id.tv_refresh));
        // Refreshing reloads the list and still yields two rows, so nothing is added twice.
        waitFor(() -> rows(rows) == 2);
        clickRow(rows, 1);
        // The second favourite carries the position id GW3001 in the extra the list passes on.
        assertEquals("GW3001", shadowOf(favourites).getNextStartedActivity().getStringExtra(""));
    }
}
