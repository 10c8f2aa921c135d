package com.weltevex.shanwei;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** Steps the medical tests share: tapping a dialog's text, a list row, picking a photo from a file. */
abstract class MedicalSteps extends AppTestBase {

    /** Taps the view showing the text in the latest dialog (picker 确定, action sheet 相册, dialog buttons). */
    static void tapInDialog(String text) {
        View v = inDialog(text);
        if (v == null) {
            String all = "";
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                all += d.isShowing() + ":" + dump(d.getWindow().getDecorView()) + "\n";
            }
            throw new AssertionError("no " + text + " in a dialog " + all + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        v.performClick();
    }

    /** The view showing the text in the latest showing dialog that has one. */
    static View inDialog(String text) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = find(shown.get(i).getWindow().getDecorView(), text);
            if (shown.get(i).isShowing() && v != null) {
                return v;
            }
        }
        return null;
    }

    /** A tap a second after the last one (BaseActivity drops taps within a second of each other). */
    static void tap(View v) {
        allowClick();
        v.performClick();
    }

    static String dump(View v) {
        String s = v.getClass().getSimpleName() + (v instanceof TextView ? "[" + ((TextView) v).getText() + "]" : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s += "(" + dump(((ViewGroup) v).getChildAt(i)) + ")";
            }
        }
        return s;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static void tapRow(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        tap(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A small PNG the test writes, handed back as the gallery's answer to the screen's request. */
    static void answerGallery(Activity activity, String name) throws Exception {
        Intent asked = shadowOf(activity).getNextStartedActivity();
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        img.setRGB(3, 3, 0xff0000);
        ImageIO.write(img, "png", f);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** The stand-in's list. */
    static JSONArray list(String name) {
        return backend.store.list(name);
    }

    static JSONObject item(String name, String key, String value) {
        for (Object o : list(name)) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** What the face SDK reports after a capture: its JSON with the face image (a small PNG) under images/0. */
    static void faceCaptured(com.syrirex.face.AEFaceInterface screen) throws Exception {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        img.setRGB(16, 16, 0xffcc99);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        JSONObject images = new JSONObject();
        images.put("0", java.util.Base64.getEncoder().encodeToString(out.toByteArray()));
        JSONObject report = new JSONObject();
        report.put("images", images);
        screen.onFinish(0, report.toJSONString());
    }

    /** Turns the showing OptionsPickerView's wheel (column 0-2) to the index and taps 确定. */
    static void pick(int column, int index) {
        ViewGroup root = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View c = d.isShowing() ? ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) : null;
            if (c instanceof ViewGroup && ((ViewGroup) c).getChildCount() > 1 && ((ViewGroup) c).getChildAt(1) instanceof ViewGroup
                    && ((ViewGroup) ((ViewGroup) c).getChildAt(1)).getChildAt(0) instanceof android.widget.NumberPicker) {
                root = (ViewGroup) c;
            }
        }
        android.widget.NumberPicker np = (android.widget.NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(column * 2);
        int old = np.getValue();
        np.setValue(index);
        shadowOf(np).getOnValueChangeListener().onValueChange(np, old, index);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
