/*
 * Follows one posting to its position page, then to its company, then to another of that company's
 * positions. The text helper reads a TextView held in a private activity field by reflection. The
 * rows and clickRow helpers come from JobPostingTest. A second test opens an unknown position and
 * checks the empty page.
 */
package com.weltevex.shanwei;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltevex.shanwei.activity.QyzpxxActivity;
import com.weltevex.shanwei.activity.personalcenter.PositionDetailsActivity;
import com.weltevex.shanwei.activity.personalcenter.TwoEnterpriseDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.weltevex.shanwei.JobInstitutionTest.tap;
import static com.weltevex.shanwei.JobPostingTest.clickRow;
import static com.weltevex.shanwei.JobPostingTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A posting's details (JYFW006) with the company's other openings (JYFW045), the company (JYFW007, JYFW7 paged). */
public class JobDetailsTest extends AppTestBase {

    /**
     * Reads a private TextView field by name, so the checks work even though the views are reached
     * without ids.
     */
    static String text(Object activity, String field) {
        return ((TextView) ReflectionHelpers.getField(activity, field)).getText().toString();
    }

    @Test
    public void postingOpensPositionThenCompanyThenAnotherPosition() {
        Intent search = new Intent().putExtra("WHERE", 0).putExtra("DistrictsId", "").putExtra("zwType", "1")
                .putExtra("dwname", "信科").putExtra("gwno", "").putExtra("sshy", "");
        QyzpxxActivity list = Robolectric.buildActivity(QyzpxxActivity.class, search).setup().get();
        RecyclerView postings = ReflectionHelpers.getField(list, "recyclerView");
        // Searching the company name "信科" returns three postings.
        waitFor(() -> rows(postings) == 3);
        clickRow(postings, 1);
        Intent toPosition = shadowOf(list).getNextStartedActivity();

        PositionDetailsActivity position = Robolectric.buildActivity(PositionDetailsActivity.class, toPosition).setup().get();
        waitFor(() -> "软件测试工程师".equals(text(position, "positionNameText")));
        assertEquals("汕尾信科软件有限公司", text(position, "companyNameText"));
        RecyclerView others = position.findViewById(R.id.rv);
        waitFor(() -> rows(others) == 4); // header + the company's three openings

        // companyLayout is private, so it is fetched by reflection and tapped.
        tap((View) ReflectionHelpers.getField(position, "companyLayout"));
        Intent toCompany = shadowOf(position).getNextStartedActivity();
        TwoEnterpriseDetailsActivity company = Robolectric.buildActivity(TwoEnterpriseDetailsActivity.class, toCompany).setup().get();
        waitFor(() -> "汕尾信科软件有限公司".equals(text(company, "tv_qyname")));
        assertEquals("民营企业", text(company, "qy_yymoshi"));
        RecyclerView openings = company.findViewById(R.id.rv);
        // As on the position page, four rows means a header plus the company's three openings.
        waitFor(() -> rows(openings) == 4);
        // All openings already fit on one page, so loading more toasts "没有更多数据了" instead of adding
        // rows.
        company.onLoadMore();
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        // Row 3 is the last opening, since the header takes row 0, and it opens "网店运营".
        clickRow(openings, 3);
        PositionDetailsActivity third = Robolectric.buildActivity(PositionDetailsActivity.class,
                shadowOf(company).getNextStartedActivity()).setup().get();
        waitFor(() -> "网店运营".equals(text(third, "positionNameText")));
    }

    @Test
    public void unknownPositionShowsTheEmptyPage() {
        PositionDetailsActivity position = Robolectric.buildActivity(PositionDetailsActivity.class,
                new Intent().putExtra("", "GW9999")).setup().get();
        // For the unknown id GW9999, the page hides contentLayout and shows ll_null.
        waitFor(() -> ((View) ReflectionHelpers.getField(position, "contentLayout")).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, position.findViewById(R.id.ll_null).getVisibility());
    }
}
