/*
 * Builds a single-choice code picker in a two-column grid, filled by one network request whose
 * items are kept in categories. Each time the host shows the panel, the list is requested if still
 * empty, or else redrawn with the host's getWelfare value checked. Each time it is hidden, the
 * pending pick is reset to that value. Grid taps set selectedDmz from the item's getDmz, reset
 * clears it, and commit passes it to the OnCategorySelectListener.
 */
package com.weltevex.shanwei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.ListAdapter;
import com.weltevex.shanwei.activity.QyzpxxActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_ZpxxmzcxBody;
import com.weltevex.shanwei.modal.Up_ZPXXMZCXQBody;

import java.util.ArrayList;
import java.util.List;

public class PopXZFragment extends Fragment implements View.OnClickListener, ListAdapter.OnItemClickListener, ResponseCallback {

    private View rootView;
    private TextView resetView;
    private TextView commitView;
    /**
     * Host cast in onAttach; any other activity type throws ClassCastException.
     */
    private QyzpxxActivity activity;
    private ListAdapter optionAdapter;
    private OnCategorySelectListener listener;
    private RecyclerView recyclerView;
    private int pageNum = 1;
    private int pageSize = 10;


    private List<Down_ZpxxmzcxBody.Datas> categories = new ArrayList<>();
    /**
     * Code of the item picked but not yet committed; an empty string means none.
     */
    private String selectedDmz = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (QyzpxxActivity) context;
    }

    public static PopXZFragment newInstance(OnCategorySelectListener categorySelectListener) {
        PopXZFragment fragment = new PopXZFragment();
        fragment.setListener(categorySelectListener);
        return fragment;
    }


    private void setListener(OnCategorySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Cached so the grid and buttons are built once. It uses the same fragment_popsxq layout
        // as the town picker.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_popsxq, null);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(manager);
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
        // Created after onCreateView because it is set on recyclerView. The show branch of
        // onHiddenChanged and onSuccess call it without a null check.
        optionAdapter = new ListAdapter(getActivity(), 1);
        optionAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(optionAdapter);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // An empty list sends a request; otherwise the loaded items are redrawn with the
            // host's current value checked.
            if (categories == null || (categories != null && categories.size() == 0)) {
                initData();
            } else
                optionAdapter.setItemsWithId(categories,activity.getWelfare());
        } else {
            // Resets the pending pick to the host's value, so uncommitted taps are dropped. The
            // optionAdapter check covers a hide that comes before onActivityCreated.
            selectedDmz = activity.getWelfare();
            if (TextUtils.isEmpty(activity.getWelfare())&&optionAdapter!=null)
                optionAdapter.clearChecked();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initData() {

        // Asks for rows 1 to 100 in a single request with a fixed code; no further rows are
        // requested here.
        Up_ZPXXMZCXQBody body = new Up_ZPXXMZCXQBody();
        body.setAaa100("ACB248");
        body.setStartrow("1");
        body.setEndrow("100");
        ApiEndpoint.API_V1_APP_ZPXX_MZCX.newRequest(body, getActivity(), this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint apiEndpoint, BaseEntity result) {
        switch (apiEndpoint) {
            case API_V1_APP_ZPXX_MZCX:

                List<Down_ZpxxmzcxBody.Datas> temp = ((Down_ZpxxmzcxBody) result.body).getDatas();
                // The grid is redrawn only when the reply has items. An empty reply leaves
                // categories empty, so the next show sends the request again.
                if (temp != null && temp.size() > 0) {
                    categories.addAll(temp);
                    optionAdapter.setItemsWithId(categories,activity.getWelfare());
                }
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
                // Passes the pending code even when it is empty, so the listener receives an empty
                // string for no choice.
                if (listener != null)
                    listener.onSelect(selectedDmz);
                break;
            case R.id.tv_reset:
                selectedDmz = "";
                optionAdapter.clearChecked();
                break;
        }
    }

    @Override
    public void onItemClick(List<?> datas, int position, boolean isChecked) {
        // Unchecking an item clears the pick, so only one code is held at a time.
        if (isChecked)
            selectedDmz = ((Down_ZpxxmzcxBody.Datas) datas.get(position)).getDmz();
        else
            selectedDmz = "";
    }

    /**
     * 选择监听器，把选中项的代码值传递回去
     */
    public interface OnCategorySelectListener {

        /**
         * catId carries the picked item's getDmz code, or an empty string after reset or uncheck.
         */
        void onSelect(String catId);
    }

}
