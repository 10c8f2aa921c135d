/*
 * Loads one survey topic's items, lets the user tick items, submits the ticked ids and links to
 * the results screen. initData sends the topic id from the launching intent together with the user
 * id. onSuccess fills the title, the deadline and the rows, and only then reveals the root layout.
 * onItemChecked keeps checkedIds in step with the adapter's tick flags, and the save click turns
 * that list into one comma-joined field. A reply head code of 8888 locks the form. A successful
 * save also locks it and shows a dialog whose button closes the screen.
 */
package com.weltevex.shanwei.activity.zmhd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.RecordListAdapter;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DownHead;
import com.weltevex.shanwei.modal.Down_DCWJ_DetailBody;
import com.weltevex.shanwei.modal.Up_DCWJ_DetailBody;
import com.weltevex.shanwei.modal.Up_DCWJ_SaveBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.view.MessageDialog;

import java.util.ArrayList;
import java.util.List;

//群众活动之调查问卷详情界面
public class QuestionDcDetailActivity extends BaseActivity implements RecordListAdapter.ItemCheckListener, ResponseCallback {
    /*标题*/
    private TextView titleText;
    /*截止日期*/
    private TextView endTimeText;
    /*保存*/
    private TextView saveButton;
    /*问卷调查*/
    private RecordListAdapter adapter;

    private LinearLayout emptyLayout;
    private ImageView emptyIcon;
    private TextView noteText, refreshButton;

    private List<Down_DCWJ_DetailBody.Votes> votes = new ArrayList<>();
    //选中的调查问卷项
    private List<String> checkedIds = new ArrayList<>();
    /**
     * votetopic_id is read in initData and reused by the save request and the results link. titlee
     * comes from the detail reply and is quoted in the thank-you dialog after a save.
     */
    private String votetopic_id, titlee;

    /**
     * Kept invisible until a detail reply arrives, so a half-filled form is never shown. A detail
     * error hides it again.
     */
    private LinearLayout rootLayout;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_question_dc_detail);
        initTitle();
        initView();
        initData();
    }

    private void initData() {
        // Re-read on every call, including retries from the refresh button.
        votetopic_id = getIntent().getStringExtra("Votetopic_id");
        Up_DCWJ_DetailBody paramsBody = new Up_DCWJ_DetailBody();
        paramsBody.setVotetopicid(votetopic_id);
        paramsBody.setUserid(AppUtil.getId(this));
        ApiEndpoint.API_V1_APP_WJDC_DETAIL.newRequest(paramsBody, this, this).onStart();
    }

    private void initTitle() {
        setTitle("调查问卷详情");
        setRightText("查看结果");
        showBackButton();
    }

    private void initView() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        rootLayout.setVisibility(View.INVISIBLE);

        titleText = (TextView) findViewById(R.id.tv_title);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);
        saveButton = (TextView) findViewById(R.id.tv_save);
        saveButton.setOnClickListener(this);

        CustomRecyclerView recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordListAdapter(this, 2);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemCheckListener(this);

        emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
        noteText = (TextView) findViewById(R.id.tv_note);
        refreshButton = (TextView) findViewById(R.id.tv_refresh);
        emptyIcon = (ImageView) findViewById(R.id.iv_null);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void onClick_(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh:
                initData();
                break;
            case R.id.tv_save:
                // Nothing is sent unless at least one item is ticked. Otherwise a toast asks the
                // user to choose.
                if (checkedIds != null && checkedIds.size() > 0) {
                    Up_DCWJ_SaveBody paramsBody = new Up_DCWJ_SaveBody();
                    paramsBody.setTerminal("2");
                    paramsBody.setVotetopicid(votetopic_id);
                    paramsBody.setUserid(AppUtil.getId(this));
                    paramsBody.setVoteip(AppUtil.getLocalIp(this));
                    paramsBody.setVotecookie(AppUtil.getDeviceId(this));
                    // For ids 3 and 7, List.toString gives "[3, 7]"; stripping the brackets and
                    // spaces leaves "3,7". Any space inside an id is removed as well.
                    paramsBody.setVoteitemid(checkedIds.toString().replace("[", "").replace("]", "").replace(" ", ""));
                    ApiEndpoint.API_V1_APP_WJDC_SAVE.newRequest(paramsBody, this, this).onStart();
                } else
                    AppUtil.showToastCenter(this, "请选择投票项");
                break;
        }
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Forwards the topic id under the same Votetopic_id key that the results screen reads.
        startActivity(new Intent(this, QuestionDcResultActivity.class).
                putExtra("Votetopic_id", votetopic_id));
    }

    @Override
    public void onSuccess(ApiEndpoint head, BaseEntity entity) {

        switch (head) {
            case API_V1_APP_WJDC_DETAIL:
                Down_DCWJ_DetailBody data = (Down_DCWJ_DetailBody) entity.body;
                DownHead heads =  entity.head;
                // Any detail reply clears an earlier error view.
                emptyLayout.setVisibility(View.GONE);

                // Head code 8888 locks the form. The save button shows the reply's tips text, is
                // disabled and greyed, and the adapter gets setCheckEnabled(0, false).
                if(heads!=null&&!TextUtils.isEmpty(heads.getCode())&&heads.getCode().equals("8888")){
                    saveButton.setText(data.getTips());
                    adapter.setCheckEnabled(0, false);
                    saveButton.setEnabled(false);
                    saveButton.setBackgroundResource(R.drawable.button_huise);
                }

                if (data != null) {
                    titlee = data.getTitlee();
                    String end_time = data.getEnd_time();

                    titleText.setText(titlee);
                    if (!TextUtils.isEmpty(end_time)) {
                        // Only the text before the first space is kept, which drops any time part.
                        // A value with no space is shown whole, and an empty value leaves the
                        // deadline untouched.
                        if (end_time.contains(" ")) {
                            end_time = end_time.split(" ")[0];
                            endTimeText.setText("截止日期：" + end_time);
                        } else {
                            endTimeText.setText("截止日期：" + end_time);
                        }
                    }
                    if (data.getVotes() != null && data.getVotes().size() > 0) {
                        // Each successful detail reply replaces the rows.
                        votes.clear();
                        votes.addAll(data.getVotes());
                        adapter.setData(votes);
                    }
                }
                // The form is shown even when the body is null, with the title and deadline left
                // as they were.
                rootLayout.setVisibility(View.VISIBLE);
                break;
            case API_V1_APP_WJDC_SAVE:
                // After a save the adapter gets setCheckEnabled(0, true), and the button is reset
                // to the submit label but left disabled and grey.
                adapter.setCheckEnabled(0, true);
                saveButton.setEnabled(false);
                saveButton.setText("提交");
                saveButton.setBackgroundResource(R.drawable.button_huise);

                MessageDialog dialog = new MessageDialog(this);
                dialog.builder().setMessage("感谢您参与，问卷《" + titlee + "》已提交")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).setCancelable(false).show();
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint head, int status, String message) {
        boolean flag = false;
        // Only a detail-load failure shows the error view with a retry button and returns true. A
        // failed save falls through and returns false, leaving the form unchanged.
        switch (head) {
            case API_V1_APP_WJDC_DETAIL:
                if (status == 405) {
                    emptyIcon.setImageResource(R.drawable.no);
                    noteText.setText("暂时搜索不到网络");
                } else {
                    emptyIcon.setImageResource(R.drawable.icon_error);
                    noteText.setText(message);
                }
                emptyLayout.setVisibility(View.VISIBLE);
                rootLayout.setVisibility(View.GONE);
                refreshButton.setVisibility(View.VISIBLE);
                flag = true;
                break;
        }
        return flag;
    }

    @Override
    public void onCancel(ApiEndpoint head) {

    }

    @Override
    public void onItemChecked(List<?> modals, int pos) {
        // Rebuilt from every row's tick flag on each change. The list therefore follows row order
        // and holds an id twice only if two rows share it.
        checkedIds.clear();
        for (Object obj : modals) {
            Down_DCWJ_DetailBody.Votes data = (Down_DCWJ_DetailBody.Votes) obj;
            if (data.getIscheck()) {
                checkedIds.add(data.getVoteitem_id());
            }
        }
    }

}
