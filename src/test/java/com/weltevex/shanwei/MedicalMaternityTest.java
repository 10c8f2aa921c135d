package com.weltevex.shanwei;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevex.shanwei.activity.shbx.sydyba.SydybaActivity;
import com.weltevex.shanwei.activity.shbx.sydyba.SydybaSczlActivity;
import com.weltevex.shanwei.activity.shbx.sydyba.sybacx.SydybaCxActivity;
import com.weltevex.shanwei.util.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** M7 maternity filing (only dead branches open it: started by Intent) and my filings. */
public class MedicalMaternityTest extends MedicalSteps {
    static final String ID = "441502199207081025";

    @Test
    public void fileForPrenatalCareThenSeeItAmongMyFilings() {
        signIn(ID);
        AppUtil.setGrno(RuntimeEnvironment.getApplication(), "SW0001002");
        SydybaActivity form = Robolectric.buildActivity(SydybaActivity.class).setup().get();
        TextView unit = form.findViewById(R.id.tv_dwmc);
        waitFor(() -> "汕尾市新港贸易有限公司".equals(unit.getText().toString()));
        tap(form.findViewById(R.id.btn_next));
        assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.tv_lxfs)).setText("13900002222");
        ((EditText) form.findViewById(R.id.tv_cqjcyljgmc)).setText("汕尾市妇幼保健院");
        tap(form.findViewById(R.id.tv_syts));
        tapInDialog("确定");
        tap(form.findViewById(R.id.btn_next));
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent upload = next(form);
        assertEquals(SydybaSczlActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("YM01", upload.getStringExtra("syyllbCode"));
        assertEquals("汕尾市妇幼保健院", item("maternityFilings", "transid", upload.getStringExtra("transid")).getString("ymc004"));

        SydybaCxActivity mine = Robolectric.buildActivity(SydybaCxActivity.class).setup().get();
        RecyclerView rv = mine.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
    }
}
