package com.weltevex.shanwei;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.weltevex.shanwei.activity.MainActivity;
import com.weltevex.shanwei.activity.personalcenter.zfjl.ZfjlContentActivity;
import com.weltevex.shanwei.activity.personalcenter.zfjl.ZfjlcxActivity;
import com.weltevex.shanwei.activity.sbkyw.SheBaoKaYeWuActivity;
import com.weltevex.shanwei.activity.sbkyw.wddzsbk.DzsbkPaySuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import essclib.pingan.ai.request.biap.Biap;
import hc.mhis.paic.com.essclibrary.EsscSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The electronic card (sign, SDK page, ECARD_SAVE, payment-result poll); its payment records. */
public class CardEcardTest extends CardTestBase {
    static final String CHEN = "441502198003152317", LIN = "441502199207081025";

    /** Taps a tile; sign_info and signEcard run; answers the SDK page address the app opened. */
    static Uri openSdkPage(Activity screen, android.view.View tile) {
        // Clears the last tap time first, since a tap within a second of the previous one is
        // dropped.
        allowClick();
        tile.performClick();
        Intent[] page = new Intent[1];
        // Each getNextStartedActivity call removes an intent, so the match is kept in page[0]. The
        // short-circuit then stops further reads.
        waitFor(() -> page[0] != null || (page[0] = started(screen, Intent.ACTION_VIEW)) != null);
        return page[0].getData();
    }

    /** The started Intent with this action or component class (others, e.g. the permission request, are skipped). */
    static Intent started(Activity screen, String what) {
        // Consumes started intents in order until one matches by action or by component class
        // name. Skipped intents are gone for later calls, and null means none matched.
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (what.equals(i.getAction()) || i.getComponent() != null && what.equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    static String result(String actionType, Uri page) {
        // Builds the answer the SDK page would give. signSeq is copied from the opened page
        // address; the other fields are fixed. For example, validDate 20351216 is later expected
        // in the store as 2035-12-16 00:00:00.
        JSONObject r = new JSONObject();
        r.put("actionType", actionType);
        r.put("aab301", "441500");
        r.put("signNo", "441500D156000101");
        r.put("signSeq", page.getQueryParameter("signSeq"));
        r.put("signLevel", "3");
        r.put("signDate", "20251216");
        r.put("validDate", "20351216");
        return r.toJSONString();
    }

    static Fragment home(MainActivity main) {
        // Idles first so the tab's fragment is committed before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
    }

    @Test
    public void homeTileSignsTheECardAndStoresItsId() {
        signIn(CHEN);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Uri page = openSdkPage(main, home(main).getView().findViewById(R.id.ll_dzsbk));
        assertTrue(page.toString().startsWith(Biap.getInstance().getMainUrl() + "?signSeq="));
        assertEquals(CHEN, page.getQueryParameter("aac002"));

        EsscSDK.deliverResult(result("001", page));
        // After the "001" answer, the preference is set once the save reply arrives, so it is
        // awaited before the store is read.
        waitFor(() -> !pref("dzsbk_id").isEmpty());
        JSONObject saved = null;
        // If several saved cards matched CHEN, the last one would be kept.
        for (Object o : storeList("ecards")) {
            if (CHEN.equals(((JSONObject) o).getString("aac002"))) {
                saved = (JSONObject) o;
            }
        }
        assertEquals(saved.getString("id"), pref("dzsbk_id"));
        assertEquals("441500D156000101", saved.getString("signno"));
        assertEquals("2035-12-16 00:00:00", saved.getString("validdate"));
        assertEquals("0", saved.getString("islogout"));
    }

    /** The card hub's tile sends the earlier signing number; the SDK's "003" (cancel) is saved with islogout 1. */
    @Test
    public void hubTileOpensTheSignedCardAndCancellingIsSaved() {
        signIn(LIN);
        SheBaoKaYeWuActivity hub = Robolectric.buildActivity(SheBaoKaYeWuActivity.class).setup().get();
        Uri page = openSdkPage(hub, hub.findViewById(R.id.ll_wddzsbk));
        // For an account with an earlier signing, the page address carries historyFlag 1 and that
        // signing number.
        assertEquals("1", page.getQueryParameter("historyFlag"));
        assertEquals("441500D156000002", page.getQueryParameter("signNo"));

        EsscSDK.deliverResult(result("003", page));
        // After the "003" answer, the preference becomes EC1001 and the first stored card is
        // marked islogout 1.
        waitFor(() -> "EC1001".equals(pref("dzsbk_id")));
        assertEquals("1", ((JSONObject) storeList("ecards").get(0)).getString("islogout"));
    }

    static void addPayment(String sbno, String hospital, String amount) {
        JSONObject p = new JSONObject();
        p.put("aac001", sbno);
        p.put("akb021", hospital);
        p.put("akb020", "H44150001");
        p.put("aae058", amount);
        p.put("aaa097", "医保个人账户");
        // The payment is dated one second ahead of now, so its time is later than the moment the
        // poll was started.
        p.put("aae036", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 1000)));
        // The store is locked while adding, so the add does not interleave with other code that
        // locks the same store.
        synchronized (backend.store) {
            storeList("ecardPayments").add(p);
        }
    }

    /** Lets the 2 s poll fire and its reply arrive. */
    static void pollOnce() {
        // Advancing the looper clock by 2100 ms passes the 2 s poll delay once. The following 600
        // ms of real time, with the looper idled by each waitFor call, lets the reply be handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            waitFor(() -> true);
        }
    }

    /** The QR page's "007" (pay) starts the poll of queryPayResult; it ends when the payment arrives. */
    @Test
    public void qrCodePaymentIsPolledUntilTheRecordArrives() {
        signInWithGrno(CHEN);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Uri page = openSdkPage(main, home(main).getView().findViewById(R.id.tv_home_zfewm));
        assertTrue(page.toString().startsWith(Biap.getInstance().getQrCode() + "?"));
        assertEquals("1", page.getQueryParameter("isIndep"));

        EsscSDK.deliverResult("{\"actionType\":\"007\"}");
        pollOnce();
        String success = DzsbkPaySuccessActivity.class.getName();
        // The first poll finds no payment, so no success screen is started yet.
        assertNull(started(main, success));
        addPayment("SW0001001", "汕尾市人民医院", "-42.50");
        pollOnce();
        Intent[] found = new Intent[1];
        waitFor(() -> found[0] != null || (found[0] = started(main, success)) != null);
        Intent next = found[0];
        DzsbkPaySuccessActivity done = Robolectric.buildActivity(DzsbkPaySuccessActivity.class, next).setup().get();
        assertEquals("汕尾市人民医院", text(done, R.id.tv_yymc));
        assertEquals("-42.50", text(done, R.id.tv_zfje));
    }

    @Test
    public void pollStopsWhenTheScreenIsLeft() {
        signInWithGrno(LIN);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Uri page = openSdkPage(main, home(main).getView().findViewById(R.id.ll_dzsbk));
        EsscSDK.deliverResult("{\"actionType\":\"007\"}");
        addPayment("SW0001002", "汕尾市第二人民医院", "-12.00");
        // The payment is already stored, yet the screen is destroyed before the next poll tick, so
        // no success screen follows.
        controller.pause().stop().destroy();
        pollOnce();
        assertNull(started(main, DzsbkPaySuccessActivity.class.getName()));
    }

    static int count(ZfjlcxActivity list) {
        return ((ListView) list.findViewById(R.id.list_xx)).getAdapter().getCount();
    }

    @Test
    public void paymentRecordsArePagedSearchedAndOpenTheirDetail() {
        signInWithGrno(CHEN);
        ZfjlcxActivity list = Robolectric.buildActivity(ZfjlcxActivity.class).setup().get();
        // The first page holds 10 rows. Scrolling to the last row loads more, bringing the count
        // to at least 12, and a further scroll shows only 没有更多了.
        waitFor(() -> count(list) == 10);
        scrollToEnd(list);
        waitFor(() -> count(list) >= 12);
        scrollToEnd(list);
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) list.findViewById(R.id.ed_xx)).setText("第二");
        // Searching for 第二 narrows the list to 3 rows.
        tap(list, R.id.img_sousuo);
        waitFor(() -> count(list) == 3);
        ListView lv = list.findViewById(R.id.list_xx);
        lv.performItemClick(null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        ZfjlContentActivity detail = Robolectric.buildActivity(ZfjlContentActivity.class, next).setup().get();
        assertEquals("汕尾市第二人民医院", text(detail, R.id.tv_yymc));
        assertEquals("SW0001001", text(detail, R.id.tv_grbh));
        assertEquals("-83.17", text(detail, R.id.tv_zfje));
        assertEquals("医保统筹+个人账户", text(detail, R.id.tv_zffs));

        // Refreshing an older record's detail shows that record again, not the newest one.
        lv.performItemClick(null, 1, 1);
        // The older record's time and amount are kept before the refresh. The refresh counts as
        // done once tv_ddzt reads 未提供.
        ZfjlContentActivity older = Robolectric.buildActivity(ZfjlContentActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        String time = text(older, R.id.tv_xfsj), amount = text(older, R.id.tv_zfje);
        tap(older, R.id.tv_refresh);
        waitFor(() -> "未提供".equals(text(older, R.id.tv_ddzt)));
        assertEquals(time, text(older, R.id.tv_xfsj));
        assertEquals(amount, text(older, R.id.tv_zfje));
    }

    @Test
    public void emptySearchIsRefused() {
        signInWithGrno(CHEN);
        ZfjlcxActivity list = Robolectric.buildActivity(ZfjlcxActivity.class).setup().get();
        waitFor(() -> count(list) == 10);
        tap(list, R.id.img_sousuo);
        // The toast is expected directly after the tap, with no waitFor.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
    }
}
