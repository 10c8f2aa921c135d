/*
 * Walks the pension-calculator form, starting from the home screen tile. Gender is chosen in a
 * dialog, and a payment row is added to the list. Each row's start and end fields then open a
 * year-month picker that reopens on that field's own last choice. MedicalSteps helpers do the
 * tapping, dialog answers and picking, and the newest picker's year wheel is read straight from
 * the dialog's view tree.
 */
package com.weltevex.shanwei;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.weltevex.shanwei.activity.MainActivity;
import com.weltevex.shanwei.activity.homepage.yljjsq.YljjsqAcitivty;
import com.weltevex.shanwei.util.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Pension calculator form (home tile 养老金计算器): gender, payment rows and their year-month pickers; it sends nothing. */
public class MedicalCalculatorTest extends MedicalSteps {

    @Test
    public void formTakesGenderAndPaymentRowsEachRememberingItsPickedMonth() {
        AppUtil.setYsqxData(RuntimeEnvironment.getApplication(), "yes");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This drains every activity started during setup, so that next(main) returns the one the
        // tile opens.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what the start itself opened
        }
        main.findViewById(R.id.ll_home_yljjsq).performClick();
        Intent intent = next(main);
        assertEquals(YljjsqAcitivty.class.getName(), intent.getComponent().getClassName());
        YljjsqAcitivty form = Robolectric.buildActivity(YljjsqAcitivty.class, intent).setup().get();

        tap(form.findViewById(R.id.ed_xb));
        tapInDialog("女");
        assertEquals("女", ((TextView) form.findViewById(R.id.ed_xb)).getText().toString());

        ListView rows = form.findViewById(R.id.list_xx);
        tap(form.findViewById(R.id.tv_tjfqk));
        // After the tap the list holds 2 payment rows, and the second is labelled "缴费情况2".
        assertEquals(2, rows.getAdapter().getCount());
        // A ListView only creates its child views during layout. An exact width and an unspecified
        // height of 0 let it size to all its rows, so getChildAt(1) exists.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        TextView secondStart = rows.getChildAt(1).findViewById(R.id.ed_kssj);
        assertEquals("缴费情况2", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_jdqk)).getText().toString());

        secondStart.performClick();
        pick(0, 30);
        // Year index 30 with month index 0 is written into this row's start field as year-month.
        assertEquals("2020-01", secondStart.getText().toString());

        // The second row's start picker reopens on 2020; the first row's end picker opens on the first year.
        secondStart.performClick();
        assertEquals(30, yearWheel().getValue());
        rows.getChildAt(0).findViewById(R.id.ed_jssj).performClick();
        assertEquals(0, yearWheel().getValue());
        // The wheel runs from index 0 to the current year minus 1990, so its upper bound grows
        // each year and the check needs no fixed date.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1990, yearWheel().getMaxValue());
    }

    /** The year column of the newest picker shown. */
    private static NumberPicker yearWheel() {
        // The path goes through the dialog's content view to its first child, then to that child's
        // second child group, whose first child is the year wheel. Any change to the dialog's
        // layout breaks this path.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        return (NumberPicker) ((android.view.ViewGroup) root.getChildAt(1)).getChildAt(0);
    }
}
