package com.weltevex.shanwei;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltevex.shanwei.util.AppUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the social-insurance query tests (area Q). */
public abstract class QueryBaseTest extends AppTestBase {
    static final String CHEN = "441502198003152317";

    /** A tap: the app drops taps within 1 s of the last one (AppUtil.isFastClick), so the clock of that filter is reset. */
    static void click(View v) {
        allowClick();
        v.performClick();
    }

    /** Starts the menu screen, taps the row and returns the Intent it starts (the screen's caller, as in the app). */
    static Intent openFrom(Class<? extends Activity> menu, Intent extras, int row) {
        Activity a = Robolectric.buildActivity(menu, extras).setup().get();
        click(a.findViewById(row));
        Intent next = shadowOf(a).getNextStartedActivity();
        return next;
    }

    static <T extends Activity> T start(Class<T> screen, Intent callerIntent) {
        assertEquals(screen.getName(), callerIntent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, callerIntent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void setText(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Turns the showing OptionsPickerView's wheel (column 0-2) to the index and taps 确定. */
    static void pick(int column, int index) {
        waitFor(() -> picker() != null);
        android.view.ViewGroup root = picker();
        android.widget.NumberPicker np = (android.widget.NumberPicker) ((android.view.ViewGroup) root.getChildAt(1)).getChildAt(column * 2);
        int old = np.getValue();
        np.setValue(index);
        shadowOf(np).getOnValueChangeListener().onValueChange(np, old, index);
        ((android.view.ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    /** The content of the newest showing picker dialog (its wheels), or null. */
    static android.view.ViewGroup picker() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.view.View c = shown.get(i).isShowing() ? ((android.view.ViewGroup) shown.get(i).findViewById(android.R.id.content)).getChildAt(0) : null;
            if (c instanceof android.view.ViewGroup && ((android.view.ViewGroup) c).getChildCount() > 1
                    && ((android.view.ViewGroup) c).getChildAt(1) instanceof android.view.ViewGroup
                    && ((android.view.ViewGroup) ((android.view.ViewGroup) c).getChildAt(1)).getChildAt(0) instanceof android.widget.NumberPicker) {
                return (android.view.ViewGroup) c;
            }
        }
        return null;
    }

    /** Lays out the list so its rows exist, and returns the row view at the adapter position. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Lays the screen out at phone size, scrolls its scroll view to the end and drags up once as a finger does. */
    static void dragToEnd(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        android.widget.ScrollView sv = a.findViewById(R.id.scrollView);
        sv.scrollTo(0, sv.getChildAt(0).getHeight());
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 540, 1700, 0));
        for (int y = 1650; y >= 1500; y -= 50) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 540, y, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 540, 1500, 0));
    }
}
