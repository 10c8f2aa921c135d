/*
 * Checks the home screen's banner pager, the version check and the privacy consent dialog. Each
 * test builds MainActivity through openHome, which can store consent beforehand so that the
 * consent dialog does not come first. Dialogs are located by scanning ShadowDialog's shown list
 * with findButton, which matches text on any TextView. The update test changes the backend's
 * latestVersion record and puts the old values back in finally.
 */
package com.weltevex.shanwei;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.weltevex.shanwei.activity.MainActivity;
import com.weltevex.shanwei.activity.WebViewActivity;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.util.UrlConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's banner, update check and privacy consent. */
public class HomeTest extends AppTestBase {

    /**
     * When consented is true, "yes" is stored before the activity is built. Otherwise nothing is
     * stored, and the consent dialog appears only if no answer is already saved.
     */
    private MainActivity openHome(boolean consented) {
        if (consented) {
            AppUtil.setYsqxData(RuntimeEnvironment.getApplication(), "yes");
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void bannerShowsNewsAndTapsOpenTheArticleOrLink() {
        MainActivity main = openHome(true);
        // The banner's pager is the container's first child, not a view with its own id.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.vp_title_container)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Moving to page 1 with ViewPager's default offscreen limit of one keeps pages 0 and 2
        // created as well, so all three pages become children and can be clicked.
        pager.setCurrentItem(1, false);
        waitFor(() -> pager.getChildCount() == 3);
        // Drains every intent started so far, so the loop below sees only intents started by
        // banner clicks.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what the start itself opened (the permission request)
        }
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            // A static banner starts nothing, so its null is skipped. That is why three pages
            // yield two URLs.
            if (next != null) {
                assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
                urls.add(next.getStringExtra(Constants.webUrlKey));
            }
        }
        // N001 is an article, N002 an outside link, N003 static (no page).
        assertEquals(2, urls.size());
        assertTrue(urls.contains(UrlConfig.zxxqUrl + "N001"));
        assertTrue(urls.contains("http://127.0.0.1/files/notice.html"));
        // The article address points at the test backend's host, so the article page is served by
        // that backend.
        assertTrue(UrlConfig.zxxqUrl.startsWith(backend.host()));
    }

    @Test
    public void updateCheckSaysLatestOrOffersTheNewVersion() {
        openHome(true);
        // With the stored version equal to the app's own, the check ends in the toast "已是最新版本".
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject latest = backend.store.data.getJSONObject("latestVersion");
        // A higher version with isbx "1" makes the update compulsory: the dialog hides its cancel
        // button, and confirming opens the package link in a browser and closes the app.
        latest.put("tobb", "1.0.1");
        latest.put("isbx", "1");
        try {
            MainActivity main = openHome(true);
            waitFor(() -> dialogWithText("新版本：修复已知问题") != null);
            Dialog dialog = dialogWithText("新版本：修复已知问题");
            // The cancel button is found even though it is hidden, because findButton ignores
            // visibility; isShown then checks that it is hidden.
            assertFalse(findButton(dialog.getWindow().getDecorView(), "取消").isShown());
            findButton(dialog.getWindow().getDecorView(), "确定").performClick();
            Intent browser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("http://127.0.0.1/files/shanwei.apk", browser.getDataString());
            assertTrue(main.isFinishing());
        } finally {
            // Restores the record so that later tests again see no update.
            latest.put("tobb", "1.0.0");
            latest.put("isbx", "0");
        }
    }

    @Test
    public void privacyConsentIsAskedFirstAndKeptOrRefused() {
        MainActivity main = openHome(false);
        Dialog consent = dialogWithText("同意");
        findButton(consent.getWindow().getDecorView(), "同意").performClick();
        assertEquals("yes", AppUtil.getYsqxData(main));
        // Counts the dialogs shown so far, so that only the dialogs from the second opening are
        // checked. None of them has "不同意", which shows that the stored consent stops the question.
        int shown = ShadowDialog.getShownDialogs().size();
        openHome(false);
        for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            assertEquals(null, findButton(d.getWindow().getDecorView(), "不同意"));
        }

        // Clearing the stored answer makes the next opening ask again. Refusing stores "no" and
        // finishes the activity.
        AppUtil.setYsqxData(main, "");
        MainActivity again = openHome(false);
        Dialog asked = dialogWithText("不同意");
        findButton(asked.getWindow().getDecorView(), "不同意").performClick();
        assertEquals("no", AppUtil.getYsqxData(again));
        assertTrue(again.isFinishing());
    }

    /**
     * Returns the first dialog still showing that contains the text anywhere in its views, or
     * null.
     */
    private static Dialog dialogWithText(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && findButton(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    /** The first shown TextView (a Button is one) whose text is exactly the given text. */
    private static TextView findButton(View v, String text) {
        // contentEquals compares the CharSequence directly. Visibility is not checked, so hidden
        // views also match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findButton(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
