/*
 * Checks three query screens: the account balances and the business-progress list, both reached
 * from the third tab of MainActivity, and the contribution calculator, which is opened on its own
 * without signing in. fromMyTab stands in for the user's tap and returns the started Intent. start
 * then checks that Intent against the expected screen before building it.
 */
package com.weltevex.shanwei;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.weltevex.shanwei.activity.GrzhxxActivity;
import com.weltevex.shanwei.activity.MainActivity;
import com.weltevex.shanwei.activity.MyBusinessActivity;
import com.weltevex.shanwei.activity.MyBusinessDetailsActivity;
import com.weltevex.shanwei.activity.sbjb.SheBaoJSQActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Account balances, business progress, contribution calculator. */
public class QueryAccountTest extends QueryBaseTest {

    /** Taps a row of the 我的 tab and returns the Intent it starts. */
    private static Intent fromMyTab(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Switching tabs commits the fragment asynchronously. Idling the main looper runs that
        // transaction, so findFragmentById finds the tab's fragment instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment me = main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
        click(me.getView().findViewById(row));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void accountBalancesSkipTheRecordWithoutInsurance() {
        signIn(CHEN);
        GrzhxxActivity a = start(GrzhxxActivity.class, fromMyTab(R.id.linear_grzhxx));
        LinearLayout rows = a.findViewById(R.id.ll_zhxx);
        waitFor(() -> rows.getChildCount() > 0);
        // The test waits for any row and then requires exactly two, so both rows must be there as
        // soon as the first appears.
        assertEquals(2, rows.getChildCount());
        assertEquals("医疗保险个人账户", text(rows.getChildAt(1), R.id.tv_name));
        assertEquals("1560.00元", text(rows.getChildAt(1), R.id.tv_yue));
        assertEquals("SW0001001", text(a, R.id.tv_grno));
    }

    @Test
    public void businessProgressPagesThenOpensOne() {
        signIn(CHEN);
        MyBusinessActivity a = start(MyBusinessActivity.class, fromMyTab(R.id.linear_wgyw));
        RecyclerView rv = a.findViewById(R.id.rv);
        // The first page brings ten items and the second only two more, making 12. The third call
        // finds nothing and toasts 暂无更多记录 without changing the count.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        a.onLoadMore();
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        a.onLoadMore();
        waitFor(() -> "暂无更多记录".equals(toast()));
        assertEquals(12, rv.getAdapter().getItemCount());
        // Position 11 is the last item, the one the second page added.
        click(row(rv, 11));
        MyBusinessDetailsActivity d = start(MyBusinessDetailsActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("参保证明打印", text(d, R.id.tv_ywmc));
        assertEquals("SL20240012", text(d, R.id.tv_slh));
    }

    @Test
    public void calculatorComputesLinesAndTotalsFromTheBases() {
        SheBaoJSQActivity a = Robolectric.buildActivity(SheBaoJSQActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SheBaoJSQActivity.class)).setup().get();
        EditText medical = a.findViewById(R.id.ed_xzjs), other = a.findViewById(R.id.ed_qtxzjs);
        // Inputs are entered only after the hint shows the allowed base range 3200~16000.
        waitFor(() -> "3200~16000".equals(String.valueOf(medical.getHint())));
        medical.setText("20000");
        other.setText("4000");
        click(a.findViewById(R.id.btn_query));
        // 20000 is above 16000, so the query is refused and the toast is read at once, without
        // waiting.
        assertEquals("医保的缴费基数不在有效范围内，请重新输入", toast());
        medical.setText("5000");
        click(a.findViewById(R.id.btn_query));
        // With a medical base of 5000 and an other base of 4000, the unit total is 939.50 and the
        // personal total 428.00.
        waitFor(() -> "939.50".equals(text(a, R.id.tv_dw_total)));
        assertEquals("428.00", text(a, R.id.tv_gr_total));
        assertEquals("320.00", text(a, R.id.tv_yl_grje));
        assertEquals("20.00", text(a, R.id.tv_gs_dwje));
        click(a.findViewById(R.id.tv_select));
        // Turning column 0 to index 4 picks the rate shown as 0.9%, and the unit total rises by
        // 16.00, from 939.50 to 955.50.
        pick(0, 4);
        waitFor(() -> "955.50".equals(text(a, R.id.tv_dw_total)));
        assertEquals("0.9%", text(a, R.id.tv_select));
    }
}
