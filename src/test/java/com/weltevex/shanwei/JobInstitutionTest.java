/*
 * Tests the institution lookup. The service hub opens a typed list, and a text search narrows it
 * to one institution. That institution's detail screen then starts the map screen from its address
 * and the dialer from its phone span. A second test starts the list directly with a title id and
 * checks that an empty search is refused and a search with no match shows the empty state. The tap
 * helper defined here is also used by the other job tests.
 */
package com.weltevex.shanwei;

import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weltevex.shanwei.activity.AdressActivity;
import com.weltevex.shanwei.activity.JgxxcxActivity;
import com.weltevex.shanwei.activity.JgxxcxContentActivity;
import com.weltevex.shanwei.activity.JiuYeFuWuActivity;
import com.weltevex.shanwei.util.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Institutions by type (JYFW001), searched, then one institution (JYFW002), its map and dialer. */
public class JobInstitutionTest extends AppTestBase {

    /** Taps as a user would: BaseActivity drops a tap within 1 s of the last one, so the test clears that clock. */
    static void tap(View v) {
        // Called before every click, so consecutive taps in one test each reach their listener
        // instead of being swallowed.
        allowClick();
        v.performClick();
    }

    @Test
    public void trainingInstitutionsListThenDetailMapAndDialer() {
        JiuYeFuWuActivity hub = Robolectric.buildActivity(JiuYeFuWuActivity.class).setup().get();
        tap(hub.findViewById(R.id.ll_pxjgcx));
        Intent toList = shadowOf(hub).getNextStartedActivity();
        JgxxcxActivity list = Robolectric.buildActivity(JgxxcxActivity.class, toList).setup().get();
        ListView rows = list.findViewById(R.id.list_xx);
        // The training-institution tile yields 3 entries, and the search for "陆丰" cuts them to 1.
        waitFor(() -> rows.getAdapter().getCount() == 3);

        ((EditText) list.findViewById(R.id.ed_xx)).setText("陆丰");
        tap(list.findViewById(R.id.img_sousuo));
        waitFor(() -> rows.getAdapter().getCount() == 1);

        // performItemClick with a null view at position 0 fires the list's item listener for the
        // single remaining row, which starts the detail screen with that entry's id.
        rows.performItemClick(null, 0, 0);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals("JG103", toDetail.getStringExtra("id"));
        JgxxcxContentActivity detail = Robolectric.buildActivity(JgxxcxContentActivity.class, toDetail).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        waitFor(() -> "陆丰市创业培训基地".equals(name.getText().toString()));

        tap(detail.findViewById(R.id.tv_dizhi));
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(AdressActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(22.9455, map.getDoubleExtra("latitude", 0), 1e-6);

        TextView phone = detail.findViewById(R.id.tv_phone);
        // The phone number is a ClickableSpan: the test selects the span's range, taps the view,
        // and then calls onClick itself; the tel: Intent that results is what the dialer would
        // receive.
        Spannable text = (Spannable) phone.getText();
        ClickableSpan span = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        Selection.setSelection(text, text.getSpanStart(span), text.getSpanEnd(span));
        tap(phone);
        span.onClick(phone);
        assertEquals("tel:0660-8801003", shadowOf(detail).getNextStartedActivity().getData().toString());
    }

    @Test
    public void searchWithNoMatchShowsNoDataAndBlankSearchIsRefused() {
        // A titleid of 2 selects a list that loads 2 entries, and the title extra sets the
        // screen's heading.
        Intent i = new Intent().putExtra("titleid", 2).putExtra("title", "人力资源服务机构查询");
        JgxxcxActivity list = Robolectric.buildActivity(JgxxcxActivity.class, i).setup().get();
        ListView rows = list.findViewById(R.id.list_xx);
        waitFor(() -> rows.getAdapter().getCount() == 2);

        // With the search box still empty, the tap only raises a toast and leaves both rows in
        // place.
        tap(list.findViewById(R.id.img_sousuo));
        assertEquals("搜索内容不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows.getAdapter().getCount());

        ((EditText) list.findViewById(R.id.ed_xx)).setText("不存在的机构");
        tap(list.findViewById(R.id.img_sousuo));
        // A search with no match clears the adapter to 0 and makes ll_null visible.
        waitFor(() -> list.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getCount());
    }
}
