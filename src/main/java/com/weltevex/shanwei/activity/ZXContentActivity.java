/*
 * Shows one news item whose id comes from the "contentId" intent extra. loadDetail sends that id
 * to the detail endpoint at start-up and again each time the retry text is tapped. When the reply
 * carries a news detail, onSuccess fills in the title, author, publish date and text and shows the
 * scroll view. A reply without detail, or any error, hides the content and shows the empty layout
 * with a retry link and an error message with its icon. A cancel leaves the screen as it is.
 */
package com.weltevex.shanwei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.ZxContentBody;
import com.weltevex.shanwei.modal.ZxContentReturnBody;

public class ZXContentActivity extends BaseActivity implements ResponseCallback {
    private LinearLayout nullLayout;
    private ScrollView contentScroll;
    private TextView titleText5, publisherText, timeText, contentText, noDataText, refreshText;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zxcontent);
        initTitle();
        initView();
        loadDetail();
    }

    private void initTitle() {
        setTitle("资讯详情");
        showBackButton();
    }

    private void initView() {
        nullLayout = (LinearLayout) findViewById(R.id.ll_null);
        contentScroll = (ScrollView) findViewById(R.id.ll_have);
        noDataText = (TextView) findViewById(R.id.tv_nodata);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        refreshText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });
        titleText5 = (TextView) findViewById(R.id.tv_title);
        publisherText = (TextView) findViewById(R.id.tv_publisher);
        timeText = (TextView) findViewById(R.id.tv_time);
        contentText = (TextView) findViewById(R.id.tv_content);
    }

    public void loadDetail() {
        ZxContentBody contentBody = new ZxContentBody();
        // If the extra is absent, getStringExtra gives null, and that null is what gets sent.
        contentBody.setContentid(getIntent().getStringExtra("contentId"));
        ApiEndpoint.API_V1__APP_XXGK_ZXXQ.newRequest(contentBody, this, this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity ent) {
        switch (api) {
            case API_V1__APP_XXGK_ZXXQ:
                // A null entity leaves every view untouched.
                if (ent != null) {
                    ZxContentReturnBody body = (ZxContentReturnBody) ent.body;
                    // The scroll view is shown and the empty layout hidden only on this branch, so
                    // a successful retry replaces an earlier error screen.
                    if (body.getNewsDetail() != null) {
                        contentScroll.setVisibility(View.VISIBLE);
                        nullLayout.setVisibility(View.GONE);
                        titleText5.setText(body.getNewsDetail().getTitle());
                        publisherText.setText(body.getNewsDetail().getAuthor());
                        timeText.setText(body.getNewsDetail().getPublishdate());
                        contentText.setText(body.getNewsDetail().getTxt());
                    } else {
                        contentScroll.setVisibility(View.GONE);
                        nullLayout.setVisibility(View.VISIBLE);
                        refreshText.setVisibility(View.VISIBLE);
                        noDataText.setText("数据获取失败，请稍后重试");
                        // The icon goes in the top drawable slot, above the message text.
                        noDataText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_error),
                                null, null);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int err_code, String err_msg) {
        // This is the same error screen as a reply without detail, so both kinds of failure offer
        // the retry link.
        contentScroll.setVisibility(View.GONE);
        nullLayout.setVisibility(View.VISIBLE);
        refreshText.setVisibility(View.VISIBLE);
        noDataText.setText("数据获取失败，请稍后重试");
        noDataText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_error),
                null, null);
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {

    }
}
