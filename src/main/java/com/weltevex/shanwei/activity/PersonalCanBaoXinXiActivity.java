/*
 * Sets up an empty list screen and builds a request body from the user's card id and the "xzzx"
 * extra. That body is built once on start and again when the empty-state image is tapped. The
 * ResponseCallback methods have no endpoint-specific branches.
 */
package com.weltevex.shanwei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Up_Pay_inforBody;
import com.weltevex.shanwei.util.AppUtil;

public class PersonalCanBaoXinXiActivity extends BaseActivity implements View.OnClickListener,
        ResponseCallback {




    /**
     * Copied from the "xzzx" extra in initContent and then put into every request body.
     */
    private String xzzx;
    private RecyclerView recyclerView;
    private ImageView emptyImage;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView( R.layout.activity_personal_can_bao_xin_xi);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyImage= (ImageView) findViewById(R.id.iv_empty);
        emptyImage.setOnClickListener(this);
        setTitle("\u4e2a\u4eba\u53c2\u4fdd\u4fe1\u606f");
        showBackButton();
        // getExtras() is dereferenced directly, so the intent has to carry extras for this screen
        // to open.
        xzzx = getIntent().getExtras().getString("xzzx");
        buildRequestBody();

    }

    /**
     * Fills a new Up_Pay_inforBody with the card id from AppUtil.getCardId and the stored xzzx
     * value.
     */
    private void buildRequestBody() {
        Up_Pay_inforBody body = new Up_Pay_inforBody();
        body.setZjhm(AppUtil.getCardId(this));
        body.setXzzx(xzzx);

    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()){
            case R.id.iv_empty:
                // Tapping the empty-state image builds the body again with the same card id and
                // xzzx.
                buildRequestBody();
                break;
        }
    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity baseEntity) {
        switch (endpoint){
            default:
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int code, String message) {
        switch (endpoint){
            default:
                break;
        }
        // It always returns false, whatever the endpoint or code.
        return  false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {
    }
}
