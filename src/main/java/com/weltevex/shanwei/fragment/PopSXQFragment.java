/*
 * Builds a single-choice town picker in a two-column grid, fed by one network request whose result
 * is kept in districts. Each time the host shows the panel, the town list is requested if still
 * empty, or else redrawn with the host's current district id checked. Each time it is hidden, the
 * pending pick is reset to that id. Grid taps update selectedTownId, reset clears it, and commit
 * passes it to the OnDistrictSelectListener.
 */
package com.weltevex.shanwei.fragment;

import android.app.Activity;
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
import com.weltevex.shanwei.modal.Down_CXJDBody;
import com.weltevex.shanwei.modal.Up_CXSSQBody;

import java.util.ArrayList;
import java.util.List;

public class PopSXQFragment extends Fragment implements View.OnClickListener, ListAdapter.OnItemClickListener, ResponseCallback {

    private View rootView;
    private TextView resetView;
    private TextView commitView;
    private RecyclerView recyclerView;
    private ListAdapter optionAdapter;
    private OnDistrictSelectListener listener;
    private int pageIndex = 1;
    private int pageNum = 1;
    private int pageSize = 10;
    private int pageLimit = 10;
    /**
     * Host activity cast in both onAttach overloads, so it is set whichever one the platform
     * calls. Any other activity type throws ClassCastException.
     */
    private QyzpxxActivity activity;
    private List<Down_CXJDBody.Town> districts = new ArrayList<>();
    /**
     * Id of the town picked but not yet committed; an empty string means no town.
     */
    private String selectedTownId="";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (QyzpxxActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (QyzpxxActivity) activity;
    }

    public static PopSXQFragment newInstance(OnDistrictSelectListener districtSelectListener) {

        PopSXQFragment fragment = new PopSXQFragment();
        fragment.setListener(districtSelectListener);
        return fragment;
    }

    private void setListener(OnDistrictSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Cached so the grid and buttons are built once. The parent check below detaches the view
        // before it is returned again.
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
        // onSuccess and the show branch of onHiddenChanged use optionAdapter without a null check,
        // so they rely on this having run.
        optionAdapter = new ListAdapter(getActivity(), 0);
        optionAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(optionAdapter);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // An empty list means the towns are not loaded yet, so a request is sent. Once loaded,
            // the cached list is reused and only the checked id is refreshed from the host.
            if (districts == null || (districts != null && districts.size() == 0)) {
                initData();
            } else
                optionAdapter.setItemsWithId(districts,activity.getDistrictId());
        } else {
            System.out.println("onattch-----2--"+activity);
            // Resets the pending pick to the host's value, so taps never committed are dropped.
            // The optionAdapter check covers a hide that comes before onActivityCreated.
            selectedTownId = activity.getDistrictId();
            if (TextUtils.isEmpty(activity.getDistrictId())&&optionAdapter!=null)
                optionAdapter.clearChecked();
        }
    }

    /**
     * Sends the town query with a fixed code. The reply comes back through onSuccess, because this
     * fragment is passed as the callback.
     */
    private void initData() {

        Up_CXSSQBody body = new Up_CXSSQBody();
        body.setCode("441500000000");
        ApiEndpoint.API_V1_APP_ZC_CXJD.newRequest(body, getActivity(), this).onStart();

    }

    @Override
    public void onSuccess(ApiEndpoint apiEndpoint, BaseEntity result) {
        switch (apiEndpoint) {
            case API_V1_APP_ZC_CXJD:

                // Towns from the reply are appended to districts, and the grid is redrawn with the
                // host's district id checked. A missing or empty town list still triggers the
                // redraw and leaves districts unchanged.
                Down_CXJDBody body = (Down_CXJDBody) result.body;
                if (body.getTown() != null && body.getTown().size() > 0) {
                    districts.addAll(body.getTown());
                }
                optionAdapter.setItemsWithId(districts,activity.getDistrictId());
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
                // Passes the pending id even when it is empty, so the listener receives an empty
                // string when no town is chosen.
                if (listener != null)
                    listener.onSelect2(selectedTownId);
                break;
            case R.id.tv_reset:
                selectedTownId = "";
                optionAdapter.clearChecked();
                break;
        }
    }

    @Override
    public void onItemClick(List<?> datas, int position, boolean isChecked) {
        // Unchecking an item clears the pick, so only one town id is held at a time.
        if (isChecked)
            selectedTownId = ((Down_CXJDBody.Town) datas.get(position)).getId();
        else
            selectedTownId = "";
    }

    public interface OnDistrictSelectListener {

        /**
         * Receives the committed town id, or an empty string after reset or uncheck.
         */
        void onSelect2(String townId);
    }

}
