/*
 * Builds a filter panel with four criteria. A left RecyclerView lists the criterion headings, and
 * a right container holds one ZyOrHyChildFragment per criterion, of which only the selected one is
 * shown. Left picks arrive in onLeftItemSelected, which records mPosition and switches the visible
 * child. Right-side checks arrive in onItemCheck, which stores the picked code in the field
 * matching mPosition. The host QyzpxxActivity supplies the current filters, and onHiddenChanged
 * reads its getters to restore the fields and the grids' checks. Commit hands the four codes to
 * the OnConditionConfirmListener; reset clears them.
 */
package com.weltevex.shanwei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.JobListAdapter;
import com.weltevex.shanwei.activity.QyzpxxActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_HyOrZyListBody;
import com.weltevex.shanwei.modal.Down_ZpxxmzcxBody;
import com.weltevex.shanwei.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PopMoreFragment extends Fragment implements View.OnClickListener, JobListAdapter.OnJobSelectListener, ZyOrHyChildFragment.CheckListener, ResponseCallback {

    private View rootView;
    private TextView resetView;
    private TextView commitView;
    private JobListAdapter filterAdapter;
    private OnConditionConfirmListener confirmListener;
    /**
     * Host cast in onAttach; attaching to any other activity type throws ClassCastException.
     */
    private QyzpxxActivity activity;
    private int pageIndex = 1;
    private int pageSize = 10;
    private int pageLimit = 10;
    /**
     * These four fields hold the picked codes, one per criterion in left-list order: 0 work year,
     * 1 unit type, 2 education, 3 job type. An empty string means nothing is picked, and each
     * field is null until first filled.
     */
    private String selectedWorkYear;
    private String selectedUnitType;
    private String selectedJobType;
    private String selectedEducation;
    private RecyclerView recyclerView;

    private List<Down_HyOrZyListBody.Datas> filterItems = new ArrayList<>();
    private List<ZyOrHyChildFragment> childFragments = new ArrayList<>();
    /**
     * Index of the criterion whose child grid is showing; onItemCheck uses it to pick which field
     * a check writes to. It starts at 0, matching the first heading, which is checked by default.
     */
    private int mPosition = 0;
    /**
     * Refilled from the host's four getters, in criterion order, each time the panel is shown.
     */
    private List<String> selectedNames = new ArrayList<>(); //选择的结果



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (QyzpxxActivity) context;

    }

    /**
     * The only path that sets confirmListener; onClick checks it for null before committing.
     */
    public static PopMoreFragment newInstance(OnConditionConfirmListener conditionConfirmListener) {
        PopMoreFragment fragment = new PopMoreFragment();
        fragment.setListener(conditionConfirmListener);
        return fragment;
    }

    private void setListener(OnConditionConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached in rootView, so the criteria list and the buttons are built
        // once and reused when the view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_select_hy_zw, null);
            LinearLayout contentView = (LinearLayout) rootView.findViewById(R.id.ll_content);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            // Adds a top margin of 10 dp to the content area, converted to pixels for the current
            // screen by AppUtil.dip2px.
            lp.setMargins(0, AppUtil.dip2px(getActivity(), 10.0F), 0, 0);
            contentView.setLayoutParams(lp);
            LinearLayout llShaixuan = (LinearLayout) rootView.findViewById(R.id.ll_shaixuan);
            llShaixuan.setVisibility(View.VISIBLE);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_left);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            resetView = (TextView) rootView.findViewById(R.id.tv_reset);
            resetView.setOnClickListener(this);
            commitView = (TextView) rootView.findViewById(R.id.tv_commit);
            commitView.setOnClickListener(this);
        }
        //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is built here rather than in onCreate because initData sets it on
        // recyclerView, which exists only after onCreateView.
        filterAdapter = new JobListAdapter(getActivity(), filterItems, 0);
        filterAdapter.setOnJobSelectListener(this);
        initData();
    }

    /**
     * Fills the four criterion headings and checks the first by default. It then adds one child
     * fragment per criterion to fl_right in the same order and hides them all in the same
     * transaction, so nothing shows on the right until onHiddenChanged or a left pick shows one.
     */
    private void initData() {

        if (filterItems != null && filterItems.size() > 0)
            filterItems.clear();

        // The heading order here must match the order of childFragments below and the mPosition
        // branches in onItemCheck, because one index ties all three together.
        Down_HyOrZyListBody.Datas item1 = new Down_HyOrZyListBody.Datas();
        item1.setPost_name("工作年限");
        Down_HyOrZyListBody.Datas item2 = new Down_HyOrZyListBody.Datas();
        item2.setPost_name("单位类型");
        Down_HyOrZyListBody.Datas item3 = new Down_HyOrZyListBody.Datas();
        item3.setPost_name("学历要求");
        Down_HyOrZyListBody.Datas item4 = new Down_HyOrZyListBody.Datas();
        item4.setPost_name("工作类型");

        filterItems.add(item1);
        filterItems.add(item2);
        filterItems.add(item3);
        filterItems.add(item4);
        filterItems.get(0).setChecked(true); //默认选中

        recyclerView.setAdapter(filterAdapter);

        if (childFragments != null && childFragments.size() > 0)
            childFragments.clear();

        // Each child gets a different code string and this fragment as its check listener. The
        // order of these adds sets which index each grid answers to.
        childFragments.add(ZyOrHyChildFragment.newCompanyInstance(2, "ACC217", this, activity));
        childFragments.add(ZyOrHyChildFragment.newCompanyInstance(2, "AAB022", this, activity));
        childFragments.add(ZyOrHyChildFragment.newCompanyInstance(2, "AAC011", this, activity));
        childFragments.add(ZyOrHyChildFragment.newCompanyInstance(2, "YCB213", this, activity));

        FragmentTransaction manager = getFragmentManager().beginTransaction();
        for (ZyOrHyChildFragment fragment : childFragments) {
            manager.add(R.id.fl_right, fragment);
        }
        // Passing -1 matches no index, so every child is hidden.
        hideOtherFragments(manager, -1);
        manager.commit();
    }

    /**
     * Runs when the host shows or hides this fragment, so this is where the panel syncs with the
     * host's current filters. On show, the first criterion's grid becomes the only visible one. On
     * hide, the stored codes and each grid's checks are set back to the host's values, which drops
     * any picks not committed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) { //注意事项：跟上一个界面的交互，还有清空的情况
        super.onHiddenChanged(hidden);
        if (!hidden) {

            if (selectedNames != null && selectedNames.size() > 0)
                selectedNames.clear();

            selectedNames.add(activity.getWorkYear());
            selectedNames.add(activity.getCompanyType());
            selectedNames.add(activity.getEducation());
            selectedNames.add(activity.getWorkType());

            FragmentTransaction manager = getFragmentManager().beginTransaction();
            // Hides every grid except index 0, then shows index 0, matching the first heading that
            // the hide branch re-checks.
            hideOtherFragments(manager, 0);
            manager.show(childFragments.get(0));
            manager.commit();
        } else {

            // Copying the host's values back means the next opening starts from those values
            // rather than from taps made without pressing commit.
            selectedWorkYear = activity.getWorkYear();
            selectedUnitType = activity.getCompanyType();
            selectedEducation = activity.getEducation();
            selectedJobType = activity.getWorkType();

            // The grids are addressed by the fixed indexes 0 to 3, so this relies on initData
            // having added all four children.
            if (childFragments != null && childFragments.size() > 0) {
                filterAdapter.setCheckedPosition(0);
                // An empty host value clears that grid's checks; otherwise setId gets the host
                // value for that criterion. The indexes follow the same order as onItemCheck, for
                // example index 2 for education.
                if (TextUtils.isEmpty(activity.getWorkYear())) {
                    childFragments.get(0).gridAdapter.clearChecked();
                } else {
                    childFragments.get(0).gridAdapter.setId(activity.getWorkYear());
                }

                if (TextUtils.isEmpty(activity.getCompanyType())) {
                    childFragments.get(1).gridAdapter.clearChecked();
                } else {
                    childFragments.get(1).gridAdapter.setId(activity.getCompanyType());
                }

                if (TextUtils.isEmpty(activity.getEducation())) {
                    childFragments.get(2).gridAdapter.clearChecked();
                } else {
                    childFragments.get(2).gridAdapter.setId(activity.getEducation());
                }

                if (TextUtils.isEmpty(activity.getWorkType())) {
                    childFragments.get(3).gridAdapter.clearChecked();
                } else {
                    childFragments.get(3).gridAdapter.setId(activity.getWorkType());
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onSuccess(ApiEndpoint apiEndpoint, BaseEntity result) {
        switch (apiEndpoint) {
            case API_V1_APP_ZC_CXSSQ:

                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint apiEndpoint, int code, String message) {
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint apiEndpoint) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // Sends the four codes in the order the interface declares: work year, unit type,
                // education, job type.
                if (confirmListener != null) {
                    confirmListener.onConfirm(selectedWorkYear, selectedUnitType, selectedEducation, selectedJobType);
                }
                break;
            case R.id.tv_reset:
                resetSelections();
                break;
        }
    }

    /**
     * Clears the grids, through refreshGrid on each child, and the four stored codes. Nothing is
     * sent to the host until commit.
     */
    private void resetSelections() {
        for (ZyOrHyChildFragment fragment : childFragments) {
            fragment.refreshGrid();
        }
        selectedWorkYear = "";
        selectedUnitType = "";
        selectedEducation = "";
        selectedJobType = "";
    }

    /**
     * Called by the criteria list with the tapped index. Storing it in mPosition first routes
     * later grid checks to the right field. The index is used directly on childFragments, so it
     * must be between 0 and 3.
     */
    @Override
    public void onLeftItemSelected(int position) {
        mPosition = position;
        FragmentTransaction manager = getFragmentManager().beginTransaction();
        hideOtherFragments(manager, position);
        manager.show(childFragments.get(position));
        manager.commit();
    }

    @Override
    public void onRightItemClicked(List<Down_HyOrZyListBody.Datas> datas, int position) {

    }

    @Override
    public void onItemCheck(List<?> datas, int position, boolean isChecked) {
        // Example: with mPosition 2 and a checked item, selectedEducation becomes that item's
        // getDmz value, and unchecking the same item sets it to an empty string. The cast expects
        // each child's list to hold Down_ZpxxmzcxBody.Datas.
        if (mPosition == 0) {
            if (isChecked) {
                selectedWorkYear = ((Down_ZpxxmzcxBody.Datas) datas.get(position)).getDmz();
            } else {
                selectedWorkYear = "";
            }
        } else if (mPosition == 1) {
            if (isChecked) {
                selectedUnitType = ((Down_ZpxxmzcxBody.Datas) datas.get(position)).getDmz();
            } else {
                selectedUnitType = "";
            }
        } else if (mPosition == 2) {
            if (isChecked) {
                selectedEducation = ((Down_ZpxxmzcxBody.Datas) datas.get(position)).getDmz();
            } else {
                selectedEducation = "";
            }
        } else if (mPosition == 3) {
            if (isChecked) {
                selectedJobType = ((Down_ZpxxmzcxBody.Datas) datas.get(position)).getDmz();
            } else {
                selectedJobType = "";
            }
        }
    }

    /**
     * Adds a hide for every child except position to the given transaction without committing it.
     * The caller commits, after a matching show where one is wanted.
     */
    public void hideOtherFragments(FragmentTransaction manager, int position) {
        for (int i = 0; i < childFragments.size(); i++) {
            if (i != position) {
                manager.hide(childFragments.get(i));
            }
        }
    }


    /**
     * Receives the four picked codes on commit; an empty string means no choice for that
     * criterion.
     */
    public interface OnConditionConfirmListener {

        void onConfirm(String yearsString, String unitType, String education, String jobType);
    }

}
