/*
 * Shows the vote counts for one survey topic. initData requests the topic's detail by the
 * Votetopic_id extra, without a user id. onSuccess fills a title, a total-vote line and a list,
 * and gives the adapter both the rows and the total. The scroll root stays invisible until a reply
 * with a body, or any error, arrives. Errors show the empty view with a retry button that repeats
 * initData.
 */
package com.weltevex.shanwei.activity.zmhd;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.RecordListAdapter;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_DCWJ_DetailBody;
import com.weltevex.shanwei.modal.Up_DCWJ_DetailBody;

import java.util.ArrayList;
import java.util.List;

///群众活动之调查问卷投票结果界面
public class QuestionDcResultActivity extends BaseActivity implements ResponseCallback {
    /*标题*/
    private TextView titleText, totalText;
    /*问卷调查*/
    private RecordListAdapter adapter;

    private ScrollView scrollRoot;

    private LinearLayout emptyLayout;
    private ImageView emptyIcon;
    private TextView noteText, refreshButton;

    private List<Down_DCWJ_DetailBody.Votes> votes = new ArrayList<>();

    private String votetopic_id;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_question_dc_result);
        initView();
        initData();
    }

    private void initData() {
        votetopic_id = getIntent().getStringExtra("Votetopic_id");
        Up_DCWJ_DetailBody paramsBody = new Up_DCWJ_DetailBody();
        paramsBody.setVotetopicid(votetopic_id);
        // Uses the same detail endpoint as the answering screen, but the body carries only the
        // topic id.
        ApiEndpoint.API_V1_APP_WJDC_DETAIL.newRequest(paramsBody, this, this).onStart();
    }

    private void initView() {
        setTitle("投票结果");
        showBackButton();

        scrollRoot = (ScrollView) findViewById(R.id.ll_root);
        scrollRoot.setVisibility(View.INVISIBLE);

        titleText = (TextView) findViewById(R.id.tv_title);
        totalText = (TextView) findViewById(R.id.tv_cout);

        CustomRecyclerView recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordListAdapter(this, 3);
        recyclerView.setAdapter(adapter);

        emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
        noteText = (TextView) findViewById(R.id.tv_note);
        refreshButton = (TextView) findViewById(R.id.tv_refresh);
        emptyIcon = (ImageView) findViewById(R.id.iv_null);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_refresh:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(ApiEndpoint head, BaseEntity entity) {

        switch (head) {
            case API_V1_APP_WJDC_DETAIL:
                Down_DCWJ_DetailBody data = (Down_DCWJ_DetailBody) entity.body;
                // A null body changes nothing, so on a first load the screen stays blank.
                if (data != null) {
                    scrollRoot.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    String titlee = data.getTitlee();
                    String total_count = data.getTotal_count();

                    titleText.setText(titlee);
                    // The total is shown exactly as received. If the reply has no total, Java
                    // string concatenation prints null after the label.
                    totalText.setText("总票数：" + total_count);
                    if (data.getVotes() != null && data.getVotes().size() > 0) {
                        // Each successful reply replaces the rows.
                        votes.clear();
                        votes.addAll(data.getVotes());
                        // The rows and the raw total string go to the adapter together, so every
                        // successful reply updates both.
                        adapter.setDataWithTotal(votes, total_count);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint head, int status, String message) {
        // Runs for any endpoint and always returns true. Status 405 gets the no-network text and
        // any other status gets the server message. The scroll root is made visible along with the
        // error view.
        scrollRoot.setVisibility(View.VISIBLE);
        if (status == 405) {
            emptyIcon.setImageResource(R.drawable.no);
            noteText.setText("暂时搜索不到网络");
        } else {
            emptyIcon.setImageResource(R.drawable.icon_error);
            noteText.setText(message);
        }
        emptyLayout.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void onCancel(ApiEndpoint head) {

    }
}
