package com.weltevex.shanwei;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.weltevex.shanwei.util.AppUtil;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Screen helpers shared by the account tests (area A). */
abstract class AccountTestSupport extends AppTestBase {

    /** Clicks as a user would: BaseActivity drops taps less than a second apart, so the last tap time is cleared first. */
    static void click(View v) {
        allowClick();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The dialogs now showing, newest first. */
    static List<Dialog> showingDialogs() {
        List<Dialog> shown = new ArrayList<>();
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).isShowing()) {
                shown.add(all.get(i));
            }
        }
        return shown;
    }

    private static void collect(View v, List<TextView> out) {
        if (v instanceof TextView) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The texts of the showing dialogs (with the values of their picker wheels), joined. */
    static String dialogTexts() {
        StringBuilder sb = new StringBuilder();
        for (Dialog d : showingDialogs()) {
            List<TextView> views = new ArrayList<>();
            collect(d.getWindow().getDecorView(), views);
            for (TextView t : views) {
                sb.append(t.getText()).append('|');
            }
            List<NumberPicker> wheels = new ArrayList<>();
            findWheels(d.getWindow().getDecorView(), wheels);
            for (NumberPicker w : wheels) {
                for (int i = 0; w.getDisplayedValues() != null && i <= w.getMaxValue(); i++) {
                    sb.append(w.getDisplayedValues()[i]).append('|');
                }
            }
        }
        return sb.toString();
    }

    /** Clicks the item with this text in the newest showing dialog that has one. */
    static void clickInDialog(String text) {
        for (Dialog d : showingDialogs()) {
            List<TextView> views = new ArrayList<>();
            collect(d.getWindow().getDecorView(), views);
            for (TextView t : views) {
                if (text.contentEquals(t.getText())) {
                    click(t);
                    return;
                }
            }
        }
        throw new AssertionError("no dialog item " + text + " in " + dialogTexts());
    }

    /** Turns a wheel of the showing picker to a value, as a swipe would (the change is reported to the picker). */
    static void turnWheel(int column, int value) {
        for (Dialog d : showingDialogs()) {
            List<NumberPicker> wheels = new ArrayList<>();
            findWheels(d.getWindow().getDecorView(), wheels);
            if (!wheels.isEmpty()) {
                try {
                    Method m = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                    m.setAccessible(true);
                    m.invoke(wheels.get(column), value, true);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
        throw new AssertionError("no picker showing");
    }

    private static void findWheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The next screen the activity started (permission requests, which name no component, are skipped). */
    static Intent nextStarted(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull("no activity started", next);
        return next;
    }

    /** Waits for the reply that makes the activity start its next screen, and returns that screen's intent. */
    static Intent awaitStarted(Activity a) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            if (found[0] != null) {
                return true;
            }
            Intent next = shadowOf(a).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                next = shadowOf(a).getNextStartedActivity();
            }
            found[0] = next;
            return next != null;
        });
        return found[0];
    }

    static String smsCode(String mobile) {
        return backend.actions.lastSmsCode(mobile);
    }
}
