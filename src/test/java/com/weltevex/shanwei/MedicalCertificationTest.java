/*
 * Drives eligibility certification for several signed-in accounts. The choose screen checks the
 * account and either refuses in a dialog or starts a notice and then the face screen. The
 * ENTER_SHUALIAN extra on the face screen records which flow it serves. The face screen fails
 * until faceCaptured hands it a capture report; it then shows a passed status, and backend.store
 * holds the new record. One test also certifies another person, and another sets the real-name
 * flag and restores it afterwards.
 */
package com.weltevex.shanwei;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.dyzgrz.WxtsActivity;
import com.weltevex.shanwei.activity.shbx.ShbxActivity;
import com.weltevex.shanwei.activity.yljudge.ChooseRZpeopleActivity;
import com.weltevex.shanwei.activity.yljudge.TxRzPeopleInfoActivity;
import com.weltevex.shanwei.util.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pension / work-injury eligibility certification and face real-name verification. The face SDK's
 * stand-in has no camera (never yields a face): the tests hand the screen the SDK's capture report itself.
 */
public class MedicalCertificationTest extends MedicalSteps {
    /**
     * This account passes the pension flow but is refused the injury flow.
     */
    static final String ID = "441502198003152317";

    @Test
    public void pensionCertificationReachesTheFaceStepAndPassesAfterAMatch() throws Exception {
        signIn(ID);
        ShbxActivity menu = Robolectric.buildActivity(ShbxActivity.class).setup().get();
        tap(menu.findViewById(R.id.ll_ylzgrz));
        ChooseRZpeopleActivity choose = Robolectric.buildActivity(ChooseRZpeopleActivity.class, next(menu)).setup().get();
        tap(choose.findViewById(R.id.ll_brrz));
        // The choose screen starts nothing until its check returns, so the test waits for that
        // start before reading it.
        waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
        Intent wxts = next(choose);
        assertEquals(WxtsActivity.class.getName(), wxts.getComponent().getClassName());
        WxtsActivity notice = Robolectric.buildActivity(WxtsActivity.class, wxts).setup().get();
        tap(notice.findViewById(R.id.btn_next));
        Intent face = next(notice);
        // This flow sends ENTER_SHUALIAN 0; the default of 10 makes a missing extra fail the
        // check.
        assertEquals(0, face.getIntExtra("ENTER_SHUALIAN", 10));
        SurvivalCertificationActivity cert = Robolectric.buildActivity(SurvivalCertificationActivity.class, face).setup().get();
        TextView status = cert.findViewById(R.id.tv_status);
        assertEquals("未进行资格认证", status.getText().toString());
        tap(cert.findViewById(R.id.sbtn_loading));
        // A tap before any capture ends only in the liveness-failure toast, and the status stays
        // unchanged.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("活体检测失败", ShadowToast.getTextOfLatestToast());

        faceCaptured(cert);
        // Once the capture is accepted, the status text ends with "月资格认证", and the record RZ110001
        // appears in the store.
        waitFor(() -> status.getText().toString().endsWith("月资格认证"));
        assertEquals("认证成功", ((TextView) cert.findViewById(R.id.tv_tiprz)).getText().toString());
        assertNotNull(item("certifications", "rzinfoid", "RZ110001"));
    }

    @Test
    public void injuryCertificationIsRefusedToWhoReceivesNoSuchBenefit() {
        signIn(ID);
        // rzlb 1 opens the choose screen in the injury flow directly, without going through the
        // menu.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChooseRZpeopleActivity.class).putExtra("rzlb", 1);
        ChooseRZpeopleActivity choose = Robolectric.buildActivity(ChooseRZpeopleActivity.class, i).setup().get();
        tap(choose.findViewById(R.id.ll_brrz));
        waitFor(() -> inDialog("我知道了") != null);
        assertNotNull(inDialog("未查询到您的待遇领取信息，无需进行资格认证"));
        // The refusal stops at the dialog, and no screen is started.
        assertNull(shadowOf(choose).peekNextStartedActivity());
    }

    @Test
    public void injuryCertificationPassesOnceTheFaceMatches() throws Exception {
        signIn("441502198506063316");
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChooseRZpeopleActivity.class).putExtra("rzlb", 1);
        ChooseRZpeopleActivity choose = Robolectric.buildActivity(ChooseRZpeopleActivity.class, i).setup().get();
        tap(choose.findViewById(R.id.ll_brrz));
        waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
        Intent face = next(choose);
        // This account's injury flow sends ENTER_SHUALIAN 3.
        assertEquals(3, face.getIntExtra("ENTER_SHUALIAN", 10));
        SurvivalCertificationActivity cert = Robolectric.buildActivity(SurvivalCertificationActivity.class, face).setup().get();
        TextView status = cert.findViewById(R.id.tv_status);
        assertEquals("未进行资格认证", status.getText().toString());
        faceCaptured(cert);
        waitFor(() -> status.getText().toString().endsWith("月资格认证"));
        assertEquals("认证成功", ((TextView) cert.findViewById(R.id.tv_tiprz)).getText().toString());
        // The stored record RZ410002 keeps the hdsj value that the store holds for it.
        assertEquals("2021-09-15", item("certifications", "rzinfoid", "RZ410002").getString("hdsj"));
    }

    @Test
    public void certifyingSomeoneElseChecksTheFormAndTheNameThenShowsTheOverdueNotice() {
        signIn(ID);
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChooseRZpeopleActivity.class).putExtra("rzlb", 0);
        ChooseRZpeopleActivity choose = Robolectric.buildActivity(ChooseRZpeopleActivity.class, i).setup().get();
        tap(choose.findViewById(R.id.ll_trrz));
        TxRzPeopleInfoActivity other = Robolectric.buildActivity(TxRzPeopleInfoActivity.class, next(choose)).setup().get();
        // With the form empty, the first check made is for the id number.
        tap(other.findViewById(R.id.btn_next));
        assertEquals("请输入社会保障号（身份证号码）", ShadowToast.getTextOfLatestToast());
        ((EditText) other.findViewById(R.id.ed_tx_sbkno)).setText("441521196511200039");
        ((EditText) other.findViewById(R.id.ed_tx_name)).setText("黄国");
        // A name that differs from the record for that id is refused in a dialog, and nothing is
        // started.
        tap(other.findViewById(R.id.btn_next));
        waitFor(() -> inDialog("我知道了") != null);
        assertNotNull(inDialog("被认证人姓名与社保信息不一致"));
        assertNull(shadowOf(other).peekNextStartedActivity());

        ((EditText) other.findViewById(R.id.ed_tx_name)).setText("黄国强");
        // With the full name the check passes, and the notice screen starts after the reply.
        tap(other.findViewById(R.id.btn_next));
        waitFor(() -> shadowOf(other).peekNextStartedActivity() != null);
        WxtsActivity notice = Robolectric.buildActivity(WxtsActivity.class, next(other)).setup().get();
        tap(notice.findViewById(R.id.btn_next));
        SurvivalCertificationActivity cert = Robolectric.buildActivity(SurvivalCertificationActivity.class, next(notice)).setup().get();
        assertEquals("黄国强", ((TextView) cert.findViewById(R.id.tv_name)).getText().toString());
        // For this person the last pass is over 12 months old. The face screen shows that month
        // and the overdue tip, and it hides the start button.
        assertEquals("已通过2023-05资格认证", ((TextView) cert.findViewById(R.id.tv_status)).getText().toString());
        assertTrue(((TextView) cert.findViewById(R.id.tv_tiprz)).getText().toString().startsWith("距离上次认证已超过12个月"));
        assertEquals(View.GONE, cert.findViewById(R.id.sbtn_loading).getVisibility());
    }

    @Test
    public void faceRealNameVerificationStoresTheVerifiedState() throws Exception {
        String id = "441502199207081025";
        signIn(id);
        // The finally block puts isrz and realauthtype back in the shared store, so later tests
        // see this account unverified whatever happens here.
        try {
            Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChooseRZpeopleActivity.class).putExtra("rzlb", 0);
            ChooseRZpeopleActivity choose = Robolectric.buildActivity(ChooseRZpeopleActivity.class, i).setup().get();
            tap(choose.findViewById(R.id.ll_brrz));
            waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
            Intent face = next(choose);
            // The real-name flow sends ENTER_SHUALIAN 2, and a tap before capture offers the
            // real-name dialog instead of a toast.
            assertEquals(2, face.getIntExtra("ENTER_SHUALIAN", 10));
            SurvivalCertificationActivity cert = Robolectric.buildActivity(SurvivalCertificationActivity.class, face).setup().get();
            tap(cert.findViewById(R.id.sbtn_loading));
            waitFor(() -> inDialog("是否前往银联实名认证") != null);
            assertEquals(0, AppUtil.getLiveAc(cert));

            faceCaptured(cert);
            waitFor(cert::isFinishing);
            // getLiveAc moves from 0 to 1 only after the capture, and the store marks the account
            // with isrz "1".
            assertEquals(1, AppUtil.getLiveAc(cert));
            assertEquals("1", backend.store.account(id).getString("isrz"));
        } finally {
            backend.store.account(id).put("isrz", "0");
            backend.store.account(id).put("realauthtype", "");
        }
    }
}
