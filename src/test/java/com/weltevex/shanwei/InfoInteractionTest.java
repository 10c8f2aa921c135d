/*
 * Robolectric tests that drive the info area's interaction screens from end to end. Each test
 * starts activities with the InfoTestBase helpers, taps views and waits for the asynchronous
 * backend replies. It then checks the shown text, toasts, dialogs, started Intents or records in
 * the backend's store. Navigation is followed by taking the Intent an activity started and
 * starting the target activity from it, so each screen runs on its own. The questionnaire test
 * relies on its order: submitting adds a record, the results page counts that record, and the
 * record then locks the same questionnaire for that account.
 */
package com.weltevex.shanwei;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.weltevex.shanwei.activity.ChangJianWenTiActivity;
import com.weltevex.shanwei.activity.GuanYuOurActivity;
import com.weltevex.shanwei.activity.MessageCenterActivity;
import com.weltevex.shanwei.activity.OfficialWeChatActivity;
import com.weltevex.shanwei.activity.PolitiPersonInteractAct;
import com.weltevex.shanwei.activity.WebViewActivity;
import com.weltevex.shanwei.activity.ZhengMinHuDongActivity;
import com.weltevex.shanwei.activity.zmhd.QuestionDcActivity;
import com.weltevex.shanwei.activity.zmhd.QuestionDcDetailActivity;
import com.weltevex.shanwei.activity.zmhd.QuestionDcResultActivity;
import com.weltevex.shanwei.activity.zmhd.QuickMessageActivity;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.util.UrlConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Official QR pages, messages, questionnaires, quick message, interaction hub, contact, about, FAQ. */
public class InfoInteractionTest extends InfoTestBase {

    /**
     * Reads the item count of the activity's recycler_view adapter. Callers wrap it in waitFor
     * because the list fills only after the backend replies, so a count taken right after start
     * would see an empty adapter.
     */
    private static int count(android.app.Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /**
     * tapItem lays out the recycler first, so the view holder at this position exists. Without
     * that layout, findViewHolderForAdapterPosition would return null before the row's radio
     * button is tapped.
     */
    private static void check(RecyclerView rv, int position) {
        tapItem(rv, position);
        tap(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.radio));
    }

    /** List, answer (kept), thanks, results computed from the kept answers, then the form locked for this person. */
    @Test
    public void questionnaireAnsweredAndCounted() {
        // The stored answer's userid "1001" checked below belongs to this signed-in account.
        signIn("441502198003152317");
        // Tab 2 is "我的", and its linear_dcwj row opens the questionnaire list.
        Intent open = tapRow(openTab(2), R.id.linear_dcwj);
        QuestionDcActivity list = start(QuestionDcActivity.class, open);
        waitFor(() -> count(list) == 3);
        tapItem(list.findViewById(R.id.recycler_view), 0);
        // next passes over permission requests, so this is the Intent the row started. Its
        // Votetopic_id "501" is kept so the same questionnaire can be reopened later.
        Intent detailIntent = next(list);
        assertEquals("501", detailIntent.getStringExtra("Votetopic_id"));

        QuestionDcDetailActivity d = start(QuestionDcDetailActivity.class, detailIntent);
        waitFor(() -> count(d) == 3);
        // The option at position 1 is chosen, and the assertion below expects its voteitemid
        // "5012" to be the only one saved.
        check(d.findViewById(R.id.recycler_view), 1);
        tap(d.findViewById(R.id.tv_save));
        waitFor(() -> inDialog("感谢您参与，问卷《社保服务满意度调查》已提交") != null);
        // The save appends, so the last entry of dcwjAnswers is the submission just made.
        JSONObject kept = (JSONObject) stored("dcwjAnswers").get(stored("dcwjAnswers").size() - 1);
        assertEquals("1001", kept.getString("userid"));
        assertEquals("[\"5012\"]", kept.getJSONArray("voteitemid").toJSONString());

        tap(d.findViewById(R.id.title_right));
        QuestionDcResultActivity r = start(QuestionDcResultActivity.class, next(d));
        // The total of 4 is computed from the kept answers, so it includes the answer submitted
        // above.
        waitFor(() -> text(r, R.id.tv_cout).equals("总票数：4"));

        // Reopening the same questionnaire for the same account shows it as answered and disables
        // saving.
        QuestionDcDetailActivity again = start(QuestionDcDetailActivity.class, detailIntent);
        waitFor(() -> text(again, R.id.tv_save).equals("您已参与过本次问卷"));
        assertFalse(again.findViewById(R.id.tv_save).isEnabled());
    }

    /** Questionnaire mistakes: saving with nothing chosen is refused; an ended questionnaire is locked with its tips. */
    @Test
    public void questionnaireMistakes() {
        // A different account is used, so questionnaire 502 holds no earlier answer from it.
        signIn("441502199207081025");
        QuestionDcDetailActivity d = start(QuestionDcDetailActivity.class, new Intent().putExtra("Votetopic_id", "502"));
        waitFor(() -> count(d) == 3);
        // No radio is checked yet, so saving is refused with a toast.
        tap(d.findViewById(R.id.tv_save));
        assertEquals("请选择投票项", ShadowToast.getTextOfLatestToast());

        // Questionnaire 503 has ended, so the form relabels and disables its save button without
        // any user action.
        QuestionDcDetailActivity ended = start(QuestionDcDetailActivity.class, new Intent().putExtra("Votetopic_id", "503"));
        waitFor(() -> text(ended, R.id.tv_save).equals("本次问卷已结束"));
        assertFalse(ended.findViewById(R.id.tv_save).isEnabled());
    }

    /** A quick message needs a type; the types come from SWWZ_KSLY001 and the message is kept by SWWZ_KSLY002. */
    @Test
    public void quickMessageIsKept() {
        // The hub is started directly, with no sign-in.
        ZhengMinHuDongActivity hub = start(ZhengMinHuDongActivity.class, new Intent());
        tap(hub.findViewById(R.id.ll_ksly));
        QuickMessageActivity a = start(QuickMessageActivity.class, next(hub));
        ((EditText) a.findViewById(R.id.ed_content)).setText("社保卡丢失如何补办？");
        // The content is filled but no type is chosen, so submitting is refused.
        tap(a.findViewById(R.id.btn_ksly));
        assertEquals("请选择留言类型", ShadowToast.getTextOfLatestToast());

        // The new record is expected at this index, because the store appends to the end of the
        // list.
        int before = stored("guestbook").size();
        tap(a.findViewById(R.id.tv_lylx));
        // Confirming the type dialog without moving the picker keeps its default, which the next
        // line expects to be "咨询".
        tapInDialog("确定");
        assertEquals("咨询", text(a, R.id.tv_lylx));
        ((EditText) a.findViewById(R.id.ed_zt)).setText("补卡");
        tap(a.findViewById(R.id.btn_ksly));
        // Submitting is asynchronous, so the test waits for the success toast before reading the
        // store.
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject kept = (JSONObject) stored("guestbook").get(before);
        assertEquals("社保卡丢失如何补办？", kept.getString("content"));
        // The chosen type is stored by its id "1", not by its label.
        assertEquals("1", kept.getString("guestbookctgid"));
        assertEquals("补卡", kept.getString("title"));
    }

    /** My messages, newest first; a row opens its page. */
    @Test
    public void messagesListAndOpen() {
        signIn("441502198003152317");
        MessageCenterActivity a = start(MessageCenterActivity.class, new Intent());
        waitFor(() -> count(a) == 3);
        tapItem(a.findViewById(R.id.recycler_view), 0);
        Intent page = next(a);
        assertOpens(WebViewActivity.class, page);
        // The page URL is zxxqUrl followed by the message id, and the first (newest) row has id
        // 9103.
        assertEquals(UrlConfig.zxxqUrl + "9103", page.getStringExtra(Constants.webUrlKey));
    }

    /** About page, its QR pages by type, the contact page's map point and dialer, the hub's rows, the FAQ. */
    @Test
    public void aboutContactQrPagesHubAndFaq() {
        GuanYuOurActivity about = start(GuanYuOurActivity.class, tapRow(openTab(2), R.id.linear_gywm));
        // The title joins "V", the version name from AppUtil and a fixed suffix, so the check
        // follows whatever version the build reports.
        assertEquals("V" + com.weltevex.shanwei.util.AppUtil.getVersionName(about) + "智慧人社", text(about, R.id.tv_title));
        tap(about.findViewById(R.id.tv_gfwx));
        OfficialWeChatActivity account = start(OfficialWeChatActivity.class, next(about));
        assertEquals("官方微信", text(account, R.id.tv_title_name));
        assertEquals("汕尾人社公众号", text(account, R.id.tv_title));
        // The mini program opens the same OfficialWeChatActivity as the account page. Only the
        // Intent from the about page differs, and it yields a different tv_title.
        tap(about.findViewById(R.id.tv_gfxcx));
        OfficialWeChatActivity mini = start(OfficialWeChatActivity.class, next(about));
        assertEquals("汕尾人社小程序", text(mini, R.id.tv_title));

        tap(about.findViewById(R.id.tv_lxxx));
        PolitiPersonInteractAct contact = start(PolitiPersonInteractAct.class, next(about));
        // The first overlay on the contact map is the office marker, and its latitude is checked
        // to within 0.001.
        MarkerOptions marker = (MarkerOptions) ((MapView) contact.findViewById(R.id.mv)).getMap().getOverlays().get(0);
        assertEquals(22.7863, marker.getPosition().latitude, 1e-3);
        ((TextView) contact.findViewById(R.id.tv_phone1)).setText("电话：0660-3213000");
        tap(contact.findViewById(R.id.tv_phone1));
        // The dial Intent is started only after "拨打" is confirmed in the dialog.
        tapInDialog("拨打");
        assertEquals("tel:0660-3213000", next(contact).getDataString());

        ZhengMinHuDongActivity hub = start(ZhengMinHuDongActivity.class, new Intent());
        tap(hub.findViewById(R.id.ll_wjdc));
        assertOpens(QuestionDcActivity.class, next(hub));
        tap(hub.findViewById(R.id.ll_lxwm02));
        assertOpens(PolitiPersonInteractAct.class, next(hub));

        Intent faq = tapRow(openTab(2), R.id.ll_cjwt);
        assertOpens(ChangJianWenTiActivity.class, faq);
        // The FAQ page is only checked to start and show its window.
        assertEquals(View.VISIBLE, start(ChangJianWenTiActivity.class, faq).getWindow().getDecorView().getVisibility());
    }
}
