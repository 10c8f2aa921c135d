/*
 * Checks insurance voucher images, payment proof over several ranges and the hospital list for
 * mobile medical payment, each as a Robolectric screen after signing in. Tests wait on
 * RecyclerView adapter counts because the screens fill their lists from asynchronous replies. The
 * voucher test follows the row's Intent into the image screen. The proof tests switch
 * CbzmcxActivity's range controls before counting images. The hospital test filters the list and
 * checks the URL handed to WebViewActivity, which carries the signed-in person's id and name.
 */
package com.weltevex.shanwei;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevex.shanwei.activity.WebViewActivity;
import com.weltevex.shanwei.activity.cbpzcx.CbzmcxActivity;
import com.weltevex.shanwei.activity.homepage.cbpzcx.CbpzCxActivity;
import com.weltevex.shanwei.activity.homepage.cbpzcx.CbpzxqActivity;
import com.weltevex.shanwei.activity.homepage.ybydzf.YyListcxActivity;
import com.weltevex.shanwei.util.BitmapUtil;
import com.weltevex.shanwei.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Insurance voucher and proof images, hospitals for mobile medical payment. */
public class MedicalVoucherTest extends MedicalSteps {
    /**
     * Most tests sign in with this id. The empty-result test uses another person whose paid months
     * fall outside the chosen range.
     */
    static final String ID = "441502198003152317";

    @Test
    public void voucherListOpensItsImages() {
        signIn(ID);
        CbpzCxActivity list = Robolectric.buildActivity(CbpzCxActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // tapRow lays the list out first so that the row view exists, and the first voucher passes
        // its aaz002 to the image screen.
        tapRow(rv, 0);
        Intent open = next(list);
        assertEquals("4415020001", open.getStringExtra("aaz002"));
        CbpzxqActivity images = Robolectric.buildActivity(CbpzxqActivity.class, open).setup().get();
        RecyclerView pages = images.findViewById(R.id.rv);
        waitFor(() -> pages.getAdapter().getItemCount() == 2);
        // BitmapUtil records the last image path it wrote, and a non-empty file shows the pages
        // reached disk, not only the adapter.
        assertTrue(new File(BitmapUtil.getLastImagePath()).length() > 0);
    }

    @Test
    public void proofForTheLastHalfYearShowsOneImagePerInsurancePaid() {
        signIn(ID);
        CbzmcxActivity proof = Robolectric.buildActivity(CbzmcxActivity.class).setup().get();
        RecyclerView rv = proof.findViewById(R.id.rv);
        // tv_jbn selects the recent range, and the row count equals the insurances paid in it: two
        // for this person.
        tap(proof.findViewById(R.id.tv_jbn));
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
    }

    /** A custom range of years (2018 to 2019; the picker lists them from 1990 up) covers the three insurances paid then. */
    @Test
    public void proofForACustomRangeOfYears() {
        signIn(ID);
        CbzmcxActivity proof = Robolectric.buildActivity(CbzmcxActivity.class).setup().get();
        RecyclerView rv = proof.findViewById(R.id.rv);
        tap(proof.findViewById(R.id.tv_zdy));
        tap(proof.findViewById(R.id.tv_starttime));
        // The wheel index is the year's offset from the first listed year, so each pick subtracts
        // that base year.
        pick(0, 2018 - 1990);
        tap(proof.findViewById(R.id.tv_endtime));
        pick(0, 2019 - 1990);
        // Only confirming with btn_qd sends the query, so the picks alone change no rows.
        tap(proof.findViewById(R.id.btn_qd));
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
    }

    @Test
    public void proofOutsideThePaidMonthsShowsNoData() {
        signIn("441502199207081025");
        CbzmcxActivity proof = Robolectric.buildActivity(CbzmcxActivity.class).setup().get();
        tap(proof.findViewById(R.id.tv_jyn));
        TextView note = proof.findViewById(R.id.tv_note);
        waitFor(() -> "暂无数据".equals(note.getText().toString()));
        // ll_null is the empty-state container, and it must turn visible as well as the note's
        // text changing.
        assertEquals(View.VISIBLE, proof.findViewById(R.id.ll_null).getVisibility());
    }

    @Test
    public void hospitalsAreSearchedAndOpenWithThePerson() {
        signIn(ID);
        YyListcxActivity list = Robolectric.buildActivity(YyListcxActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        // Three hospitals load first, and the search text narrows them to two.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        ((EditText) list.findViewById(R.id.ed_xx)).setText("汕尾市");
        tap(list.findViewById(R.id.img_sousuo));
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        // The click listener sits on ll_item inside the row, so the tap targets that view rather
        // than the row root.
        tap(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item));
        Intent web = next(list);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page path is followed by the person's id, name and a key as query parameters.
        assertEquals("http://127.0.0.1/ybydzf/swdeyy.html?bac002=" + ID + "&bac003=陈志明&key=YOUR_API_KEY",
                web.getStringExtra(Constants.webUrlKey));
    }
}
