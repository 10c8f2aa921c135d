/*
 * Exercises off-site medical filing. A notice leads to the form, which loads the insured address
 * and checks each field before it submits. The upload screen then needs at least one image.
 * My-filings lists the account's records and opens a detail page, a web result or a rejection
 * reason. Results are checked both on screen and in the store's offsiteFilings list.
 */
package com.weltevex.shanwei;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weltevex.shanwei.activity.personalcenter.YBjybaXqActivity;
import com.weltevex.shanwei.activity.personalcenter.YdjybaCxActivity;
import com.weltevex.shanwei.activity.ydjyba.YdjyaDdshjgActivity;
import com.weltevex.shanwei.activity.ydjyba.YdjyaTjclActivity;
import com.weltevex.shanwei.activity.ydjyba.YdjyaTxxxActivity;
import com.weltevex.shanwei.activity.ydjyba.YdjybaXzActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Filing an off-site medical record with its images, my filings. */
public class MedicalFilingTest extends MedicalSteps {
    static final String ID = "441502198003152317";

    /**
     * Returns only after the insured address has loaded, so callers always get a filled form.
     */
    private static YdjyaTxxxActivity openForm(String idcard) {
        signIn(idcard);
        YdjybaXzActivity notice = Robolectric.buildActivity(YdjybaXzActivity.class).setup().get();
        tap(notice.findViewById(R.id.btn_next));
        Intent form = next(notice);
        assertEquals(YdjyaTxxxActivity.class.getName(), form.getComponent().getClassName());
        YdjyaTxxxActivity a = Robolectric.buildActivity(YdjyaTxxxActivity.class, form).setup().get();
        TextView address = a.findViewById(R.id.tv_cbdjtzz);
        waitFor(() -> address.getText().length() > 0);
        return a;
    }

    private static boolean pickHospitalRegion(YdjyaTxxxActivity a) {
        // Toasts are cleared and the current "确定" dialog is remembered, so the wait can tell a new
        // toast from a new dialog.
        ShadowToast.reset();
        View before = inDialog("确定");
        tap(a.findViewById(R.id.tv_wzs_sq));
        waitFor(() -> ShadowToast.getLatestToast() != null || inDialog("确定") != before);
        // A toast means no region dialog was offered, and the result is false. Otherwise the
        // dialog is confirmed and the result is true.
        if (ShadowToast.getLatestToast() != null) {
            return false;
        }
        tapInDialog("确定");
        return true;
    }

    @Test
    public void fileWithTwoImagesThenSeeItUnderReview() throws Exception {
        YdjyaTxxxActivity form = openForm(ID);
        assertEquals("广东省 汕尾市 城区 香洲街道 汕尾市城区香洲街道 1 号",
                ((TextView) form.findViewById(R.id.tv_cbdjtzz)).getText().toString());
        tap(form.findViewById(R.id.tv_rylx));
        tapInDialog("确定");
        assertEquals("异地转诊人员", ((TextView) form.findViewById(R.id.tv_rylx)).getText().toString());
        tap(form.findViewById(R.id.btn_next));
        // With the person type set but no region chosen yet, submitting is refused with the region
        // toast.
        assertEquals("请选择预计住院省市", ShadowToast.getTextOfLatestToast());
        assertTrue(pickHospitalRegion(form));
        ((EditText) form.findViewById(R.id.tv_lxdhone)).setText("13800001111");
        tap(form.findViewById(R.id.btn_next));
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent upload = next(form);
        // "register" 4 and the generated transid carry the filing to the upload screen, and
        // transid is later the key for finding it in the store.
        assertEquals("4", upload.getStringExtra("register"));
        String transid = upload.getStringExtra("transid");

        YdjyaTjclActivity tjcl = Robolectric.buildActivity(YdjyaTjclActivity.class, upload).setup().get();
        tap(tjcl.findViewById(R.id.btn_next));
        // Submitting with no image is refused.
        assertEquals("请上传入院诊断证明", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = tjcl.findViewById(R.id.rv);
        for (int i = 0; i < 2; i++) {
            // Each grid tap answered with "相册" adds one image, and after 2 images the grid shows 3
            // rows.
            tapRow(grid, i);
            tapInDialog("相册");
            answerGallery(tjcl, "zm" + i);
        }
        assertEquals(3, grid.getAdapter().getItemCount());
        tap(tjcl.findViewById(R.id.btn_next));
        waitFor(() -> shadowOf(tjcl).peekNextStartedActivity() != null);
        assertEquals(YdjyaDdshjgActivity.class.getName(), next(tjcl).getComponent().getClassName());
        JSONObject filing = item("offsiteFilings", "transid", transid);
        assertEquals(ID, filing.getString("idcard"));
        assertEquals(2, filing.getJSONArray("images").size());

        YdjybaCxActivity mine = Robolectric.buildActivity(YdjybaCxActivity.class).setup().get();
        RecyclerView rv = mine.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        JSONArray all = list("offsiteFilings");
        // row is the new filing's position among this account's filings in store order, and n is
        // their total. The screen is expected to list exactly n rows in that order.
        int row = -1, n = 0;
        for (Object o : all) {
            if (ID.equals(((JSONObject) o).getString("idcard"))) {
                if (transid.equals(((JSONObject) o).getString("transid"))) {
                    row = n;
                }
                n++;
            }
        }
        assertEquals(n, rv.getAdapter().getItemCount());
        tapRow(rv, row);
        Intent detail = next(mine);
        assertEquals("0", detail.getStringExtra("xqType"));
        YBjybaXqActivity xq = Robolectric.buildActivity(YBjybaXqActivity.class, detail).setup().get();
        assertEquals("审核中...", ((TextView) xq.findViewById(R.id.tv_imgzt)).getText().toString());
    }

    @Test
    public void myFilingsOpenTheReasonOrTheResultPage() throws java.io.IOException {
        signIn(ID);
        YdjybaCxActivity mine = Robolectric.buildActivity(YdjybaCxActivity.class).setup().get();
        RecyclerView rv = mine.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        tapRow(rv, 0);
        Intent web = next(mine);
        assertEquals(com.weltevex.shanwei.activity.WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The first row opens the result in WebViewActivity, keyed by transid. The page is fetched
        // directly from that URL to check its text.
        assertEquals(true, web.getStringExtra(com.weltevex.shanwei.util.Constants.webUrlKey).endsWith("transid=YD20240311001"));
        String page;
        try (java.io.InputStream in = new java.net.URL(web.getStringExtra(com.weltevex.shanwei.util.Constants.webUrlKey)).openStream()) {
            // UTF-8 decoding keeps the page's Chinese text comparable with the expected strings.
            page = new String(InfoTestBase.read(in), java.nio.charset.StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("陈志明") && page.contains("广东省广州市") && page.contains("中山二路58号") && page.contains("审核通过"));
        tapRow(rv, 1);
        Intent reason = next(mine);
        // The second row opens the detail screen, which shows the rejection reason in
        // tv_successorerror.
        YBjybaXqActivity xq = Robolectric.buildActivity(YBjybaXqActivity.class, reason).setup().get();
        assertEquals("转诊证明不清晰，请重新提交", ((TextView) xq.findViewById(R.id.tv_successorerror)).getText().toString());
    }

    @Test
    public void aSecondFilingWhileOneIsUnderReviewIsRefused() {
        // Submitting needs the hospital region from 110 (the account area's); up to it the form refuses empty fields.
        YdjyaTxxxActivity form = openForm("441502199207081025");
        tap(form.findViewById(R.id.btn_next));
        // An untouched form is refused first for the person type, and then for the phone number
        // once the region is set.
        assertEquals("请选择人员类别", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.tv_rylx));
        tapInDialog("确定");
        assertTrue(pickHospitalRegion(form));
        tap(form.findViewById(R.id.btn_next));
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.tv_lxdhone)).setText("13900002222");
        // The count taken before submitting must not change when the duplicate is refused.
        int before = list("offsiteFilings").size();
        tap(form.findViewById(R.id.btn_next));
        waitFor(() -> inDialog("我知道了") != null);
        assertNotNull(inDialog("您已有异地就医备案正在审核中，请勿重复提交"));
        assertEquals(before, list("offsiteFilings").size());
        // The refusal dialog is all that happens, and the upload screen is never started.
        assertEquals(null, shadowOf(form).peekNextStartedActivity());
    }
}
