package com.weltevex.shanwei;

import android.support.v7.widget.RecyclerView;

import com.weltevex.shanwei.activity.rsrc.KsggxxActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.weltevex.shanwei.JobPostingTest.clickRow;
import static org.junit.Assert.assertEquals;

/** The exam announcements screen, started as the host would (nothing in the app starts it); its list is its own. */
public class JobExamNoticeTest extends AppTestBase {

    @Test
    public void announcementListShowsItsEntriesAndATapNamesOne() {
        KsggxxActivity notices = Robolectric.buildActivity(KsggxxActivity.class).setup().get();
        RecyclerView rv = notices.findViewById(R.id.rv);
        assertEquals(10, rv.getAdapter().getItemCount());
        clickRow(rv, 0);
        assertEquals("click Android", ShadowToast.getTextOfLatestToast());
    }
}
