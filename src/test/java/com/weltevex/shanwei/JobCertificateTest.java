/*
 * Tests certificate lookup. The hub passes a certificate kind as "title", query fills
 * CertificateQueryActivity's form and taps next, and a successful lookup starts GXjsksCertificate.
 * A row there opens GxjszsContentActivity. Refused or empty lookups show a toast and start
 * nothing.
 */
package com.weltevex.shanwei;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevex.shanwei.activity.CertificateQueryActivity;
import com.weltevex.shanwei.activity.GXjsksCertificate;
import com.weltevex.shanwei.activity.RenShiRenCaiActivity;
import com.weltevex.shanwei.activity.homepage.rsrc.GxjszsContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.weltevex.shanwei.JobDetailsTest.text;
import static com.weltevex.shanwei.JobInstitutionTest.tap;
import static com.weltevex.shanwei.JobPostingTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Certificate lookup by name and ID number or certificate number (MHWZ02/06/04/01), list and detail page. */
public class JobCertificateTest extends AppTestBase {

    /**
     * A null idType leaves tv_id_card as laid out. The second test uses this to look up by a
     * certificate number.
     */
    static CertificateQueryActivity query(String kind, String name, String idType, String number) {
        CertificateQueryActivity q = Robolectric.buildActivity(CertificateQueryActivity.class,
                new Intent().putExtra("title", kind)).setup().get();
        ((EditText) q.findViewById(R.id.ed_name)).setText(name);
        if (idType != null) {
            ((TextView) q.findViewById(R.id.tv_id_card)).setText(idType); // as the ID-type picker sets it
        }
        ((EditText) q.findViewById(R.id.ed_id_number)).setText(number);
        // tap idles the looper, but the lookup reply may come later, so callers wait for a started
        // activity or a toast.
        tap(q.findViewById(R.id.btn_next));
        return q;
    }

    @Test
    public void highTechCertificatesByIdNumberListedThenOneShown() {
        RenShiRenCaiActivity hub = Robolectric.buildActivity(RenShiRenCaiActivity.class).setup().get();
        tap(hub.findViewById(R.id.ll_gxjszscx));
        // The hub's ll_gxjszscx row passes kind "1", which the query below repeats.
        assertEquals("1", shadowOf(hub).getNextStartedActivity().getStringExtra("title"));

        CertificateQueryActivity q = query("1", "陈志明", "身份证", "441502198003152317");
        // peekNextStartedActivity waits without consuming the Intent, so the next line can still
        // take it.
        waitFor(() -> shadowOf(q).peekNextStartedActivity() != null);
        Intent toList = shadowOf(q).getNextStartedActivity();
        // This ID-number lookup hands the list "way" set to "2".
        assertEquals("2", toList.getStringExtra("way"));
        GXjsksCertificate list = Robolectric.buildActivity(GXjsksCertificate.class, toList).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        waitFor(() -> rows(rv) == 2);

        // Idling first lets the adapter bind before the fixed 1080×1920 layout, so the view holder
        // at position 1 exists.
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // The click goes to ll_item inside the second row.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item).performClick();
        GxjszsContentActivity page = Robolectric.buildActivity(GxjszsContentActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // numberView is a private field read by reflection, and it shows the second certificate's
        // number.
        assertEquals("GX2021007", text(page, "numberView"));
    }

    @Test
    public void missingNameRefusedAndWrongCertificateNumberFindsNothing() {
        CertificateQueryActivity noName = query("2", "", "身份证", "441502198003152317");
        // An empty name is refused with a toast straight after the tap.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        CertificateQueryActivity q = query("4", "陈志明", null, "JX0000000");
        waitFor(() -> "无证书信息".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the refused query nor the one that found no certificate started an activity.
        assertNull(shadowOf(q).getNextStartedActivity());
        assertNull(shadowOf(noName).getNextStartedActivity());
    }
}
