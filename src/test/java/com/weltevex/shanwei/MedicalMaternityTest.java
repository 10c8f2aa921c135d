/*
 * Drives the maternity filing screens under Robolectric against the backend's store, using the
 * shared steps from MedicalSteps for taps, dialogs, picker wheels and gallery answers. Each test
 * signs in one person, builds a screen, waits for its asynchronous load, then acts and checks
 * toasts, started Intents or the store's maternityFilings list. The first test follows the form
 * into SydybaSczlActivity through the Intent it launches. The upload and detail tests build their
 * screens directly from Intents made by hand or taken from the list screen.
 */
package com.weltevex.shanwei;

import android.content.Intent;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevex.shanwei.activity.shbx.sydyba.SydybaActivity;
import com.weltevex.shanwei.activity.shbx.sydyba.SydybaSczlActivity;
import com.weltevex.shanwei.activity.shbx.sydyba.SydybaTjjgActivity;
import com.weltevex.shanwei.activity.shbx.sydyba.sybacx.SydybaContentActivity;
import com.weltevex.shanwei.activity.shbx.sydyba.sybacx.SydybaCxActivity;
import com.weltevex.shanwei.util.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Maternity filing (only dead branches open it: started by Intent), its materials, my filings and their detail. */
public class MedicalMaternityTest extends MedicalSteps {
    /**
     * Every test here signs in with this id, so the unit name and filing rows the tests wait for
     * are this person's.
     */
    static final String ID = "441502199207081025";

    @Test
    public void fileForPrenatalCareThenSeeItAmongMyFilings() {
        signIn(ID);
        // Set before the form is built, so whatever the form reads during setup already sees this
        // grno.
        AppUtil.setGrno(RuntimeEnvironment.getApplication(), "SW0001002");
        SydybaActivity form = Robolectric.buildActivity(SydybaActivity.class).setup().get();
        TextView unit = form.findViewById(R.id.tv_dwmc);
        // The unit name arrives asynchronously, and pressing next before it shows would test a
        // half-loaded form.
        waitFor(() -> "汕尾市新港贸易有限公司".equals(unit.getText().toString()));
        tap(form.findViewById(R.id.btn_next));
        // With the contact field still empty, next stops at a validation toast and starts no
        // screen.
        assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.tv_lxfs)).setText("13900002222");
        ((EditText) form.findViewById(R.id.tv_cqjcyljgmc)).setText("汕尾市妇幼保健院");
        tap(form.findViewById(R.id.tv_syts));
        // Confirming the picker without turning its wheel keeps the initial entry, which the
        // launched Intent later reports as syyllbCode YM01.
        tapInDialog("确定");
        tap(form.findViewById(R.id.btn_next));
        // The upload screen is started only after the server replies, so the test polls for it
        // instead of checking at once.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent upload = next(form);
        assertEquals(SydybaSczlActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("YM01", upload.getStringExtra("syyllbCode"));
        // The transid handed to the upload screen is the key of the newly stored record, which
        // ties the Intent to what the backend saved.
        assertEquals("汕尾市妇幼保健院", item("maternityFilings", "transid", upload.getStringExtra("transid")).getString("ymc004"));

        SydybaCxActivity mine = Robolectric.buildActivity(SydybaCxActivity.class).setup().get();
        RecyclerView rv = mine.findViewById(R.id.rv);
        // Three rows appear once the new filing has been stored alongside this person's others.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
    }

    @Test
    public void hospitalArrowPicksFromTheListedHospitals() {
        signIn(ID);
        SydybaActivity form = Robolectric.buildActivity(SydybaActivity.class).setup().get();
        tap(form.findViewById(R.id.img_cqjzyyxz));
        waitFor(() -> inDialog("确定") != null);
        // Turns column 0 to index 1 and confirms, so the hospital field takes the list's second
        // entry.
        pick(0, 1);
        assertEquals("汕尾市第二人民医院", ((TextView) form.findViewById(R.id.tv_cqjcyljgmc)).getText().toString());
    }

    @Test
    public void materialsAreUploadedAndFiledWithTheFiling() throws Exception {
        signIn(ID);
        // The upload screen takes transid and syyllbCode from its caller, and here they name an
        // existing record, so the filed images can be found under it later.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SydybaSczlActivity.class)
                .putExtra("transid", "SY20240612001").putExtra("syyllbCode", "YM01");
        SydybaSczlActivity upload = Robolectric.buildActivity(SydybaSczlActivity.class, i).setup().get();
        tap(upload.findViewById(R.id.btn_next));
        // Before any photo is chosen, next stops at the toast for the first required slot.
        assertEquals("请上传结婚证", ShadowToast.getTextOfLatestToast());
        // The slots are filled in this order, and the wait below checks each slot's data field at
        // the same index.
        int[] slots = {R.id.img_jhz, R.id.img_sfzzm, R.id.img_sfzfm};
        for (int n = 0; n < slots.length; n++) {
            tap(upload.findViewById(slots[n]));
            tapInDialog("相册");
            // Tapping the album entry starts a gallery request, which answerGallery answers with a
            // fresh PNG named sy0, sy1 or sy2.
            answerGallery(upload, "sy" + n);
            // Copied to a final local because the lambda cannot capture the changing loop counter.
            final int done = n;
            // Each image is decoded asynchronously, so the test polls the field for this slot:
            // index 0 marriageCertData, 1 idFrontData, 2 idBackData.
            waitFor(() -> new String[]{upload.marriageCertData, upload.idFrontData, upload.idBackData}[done] != null);
        }
        tap(upload.findViewById(R.id.btn_next));
        waitFor(() -> shadowOf(upload).peekNextStartedActivity() != null);
        assertEquals(SydybaTjjgActivity.class.getName(), next(upload).getComponent().getClassName());
        JSONArray images = item("maternityFilings", "transid", "SY20240612001").getJSONArray("images");
        assertEquals(3, images.size());
        int marriage = 0;
        for (Object o : images) {
            // Exactly one of the three stored images must have zlmz equal to "1", so a slot stored
            // twice or left out fails the count.
            marriage += "1".equals(((JSONObject) o).getString("zlmz")) ? 1 : 0;
        }
        assertEquals(1, marriage);
    }

    @Test
    public void aFilingOpensItsDetail() {
        signIn(ID);
        SydybaCxActivity mine = Robolectric.buildActivity(SydybaCxActivity.class).setup().get();
        RecyclerView rv = mine.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        rv.measure(0, 0);
        // A RecyclerView creates no child views without a layout pass, so the list is laid out in
        // a tall frame first.
        rv.layout(0, 0, 1080, 4000);
        View row = null;
        // Rows are matched by their tv_grbh text rather than by position. If none matches, row
        // stays null and the tap below fails.
        for (int n = 0; n < rv.getChildCount(); n++) {
            if ("SY20250302002".equals(((TextView) rv.getChildAt(n).findViewById(R.id.tv_grbh)).getText().toString())) {
                row = rv.getChildAt(n);
            }
        }
        tap(row.findViewById(R.id.tv_ckxq));
        Intent detail = next(mine);
        // The detail screen is keyed by aaz238, which carries the same number the row showed.
        assertEquals("SY20250302002", detail.getStringExtra("aaz238"));
        SydybaContentActivity page = Robolectric.buildActivity(SydybaContentActivity.class, detail).setup().get();
        TextView status = page.findViewById(R.id.tv_bazt);
        // The status text arrives with the asynchronous detail reply, so it is the signal that the
        // page has loaded.
        waitFor(() -> "备案成功".equals(status.getText().toString()));
        assertEquals("分娩", ((TextView) page.findViewById(R.id.tv_syjylb)).getText().toString());
        assertEquals("汕尾市人民医院", ((TextView) page.findViewById(R.id.tv_fmyljg)).getText().toString());
        // The ll_cqjc block stays hidden for this filing's type.
        assertEquals(View.GONE, page.findViewById(R.id.ll_cqjc).getVisibility());
        assertEquals("2025-03-02", ((TextView) page.findViewById(R.id.tv_basj)).getText().toString());
    }
}
