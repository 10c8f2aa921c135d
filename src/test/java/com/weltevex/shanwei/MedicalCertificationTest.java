package com.weltevex.shanwei;

import android.content.Intent;
import android.widget.TextView;

import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.dyzgrz.WxtsActivity;
import com.weltevex.shanwei.activity.shbx.ShbxActivity;
import com.weltevex.shanwei.activity.yljudge.ChooseRZpeopleActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DownHead;
import com.weltevex.shanwei.modal.FaceReturnBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * M5 pension / work-injury eligibility certification up to the face SDK (its stand-in has no camera and
 * never yields a face) and, from a face-match (107) reply on, through the screen's own handler.
 */
public class MedicalCertificationTest extends MedicalSteps {
    static final String ID = "441502198003152317";

    @Test
    public void pensionCertificationReachesTheFaceStepAndPassesAfterAMatch() {
        signIn(ID);
        ShbxActivity menu = Robolectric.buildActivity(ShbxActivity.class).setup().get();
        tap(menu.findViewById(R.id.ll_ylzgrz));
        ChooseRZpeopleActivity choose = Robolectric.buildActivity(ChooseRZpeopleActivity.class, next(menu)).setup().get();
        tap(choose.findViewById(R.id.ll_brrz));
        waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
        Intent wxts = next(choose);
        assertEquals(WxtsActivity.class.getName(), wxts.getComponent().getClassName());
        WxtsActivity notice = Robolectric.buildActivity(WxtsActivity.class, wxts).setup().get();
        tap(notice.findViewById(R.id.btn_next));
        Intent face = next(notice);
        assertEquals(0, face.getIntExtra("ENTER_SHUALIAN", 10));
        SurvivalCertificationActivity cert = Robolectric.buildActivity(SurvivalCertificationActivity.class, face).setup().get();
        TextView status = cert.findViewById(R.id.tv_status);
        assertEquals("未进行资格认证", status.getText().toString());
        tap(cert.findViewById(R.id.sbtn_loading));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("活体检测失败", ShadowToast.getTextOfLatestToast());

        cert.onSuccess(ApiEndpoint.API_V1_APP_ZC_RLRZ, matched());
        waitFor(() -> status.getText().toString().endsWith("月资格认证"));
        assertEquals("认证成功", ((TextView) cert.findViewById(R.id.tv_tiprz)).getText().toString());
        assertNotNull(item("certifications", "rzinfoid", "RZ110001"));
    }

    @Test
    public void injuryCertificationIsRefusedToWhoReceivesNoSuchBenefit() {
        signIn(ID);
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChooseRZpeopleActivity.class).putExtra("rzlb", 1);
        ChooseRZpeopleActivity choose = Robolectric.buildActivity(ChooseRZpeopleActivity.class, i).setup().get();
        tap(choose.findViewById(R.id.ll_brrz));
        waitFor(() -> inDialog("我知道了") != null);
        assertNotNull(inDialog("未查询到您的待遇领取信息，无需进行资格认证"));
        assertNull(shadowOf(choose).peekNextStartedActivity());
    }

    /** What a 107 reply carries when the face matches the person (107 is the account area's). */
    private static BaseEntity matched() {
        BaseEntity e = new BaseEntity();
        e.head = new DownHead();
        e.head.setCode("0000");
        FaceReturnBody body = new FaceReturnBody();
        body.result = "1";
        e.body = body;
        return e;
    }
}
