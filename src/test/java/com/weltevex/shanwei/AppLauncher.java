package com.weltevex.shanwei;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevex.shanwei.activity.MainActivity;
import com.weltevex.shanwei.activity.WelcomeActivity;
import com.weltevex.shanwei.util.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the host's part only. Starts WelcomeActivity against the backend
 * stand-in, lets the clock reach MainActivity, prints each tab's text and saves target/screen-N.png.
 * Named so that surefire's default pattern skips it; run with -Dtest=AppLauncher.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestBase {

    @Test
    public void launch() throws Exception {
        System.out.println("backend stand-in: " + backend.host());
        // Stored before WelcomeActivity is built, so the value is in place when the welcome screen
        // starts.
        AppUtil.setYdData(RuntimeEnvironment.getApplication(), "1");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Waits until the welcome screen has started its next screen, then uses that intent to
        // build MainActivity.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        for (int i = 0; i < 3; i++) { // MainActivity's three tabs
            tabs.setCurrentTab(i);
            // No condition marks a tab as loaded, so each tab gets three seconds of real time. The
            // main looper is idled every 50 ms so that replies from other threads are handled.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View root = main.getWindow().getDecorView();
            StringBuilder text = new StringBuilder();
            collect(root, text);
            View banner = main.findViewById(R.id.vp_title_container);
            // The banner's pages are counted only when it shows on this tab; a ViewPager without
            // an adapter counts as 0 pages.
            if (banner != null && banner.isShown()) {
                android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) ((ViewGroup) banner).getChildAt(0);
                text.append("[banner: ").append(pages.getAdapter() == null ? 0 : pages.getAdapter().getCount()).append(" pages]\n");
            }
            System.out.println("=== tab " + i + " ===\n" + text);
            // The view is measured and laid out at a fixed 720 by 1280 so that drawing has sizes.
            // The bitmap is filled white first so that empty areas come out white.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            canvas.drawColor(0xFFFFFFFF);
            // The tab content: Robolectric lays the tab indicators over the whole tab host.
            main.findViewById(android.R.id.tabcontent).draw(canvas);
            // File names follow the tab index, so tab 0 is saved as target/screen-0.png.
            try (FileOutputStream out = new FileOutputStream("target/screen-" + i + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE is skipped together with its
     * whole subtree, and empty texts are left out.
     */
    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
