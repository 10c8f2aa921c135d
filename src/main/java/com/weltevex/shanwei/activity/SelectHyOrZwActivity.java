/*
 * Lets the user pick up to five items on a two-pane screen. The left RecyclerView lists categories
 * under a header row for the current picks. The right pane holds a picks fragment at index 0 and
 * one ZyOrHyChildFragment per category, and shows one at a time. With TYPE "1" the categories and
 * picks come from the launching Intent; otherwise the categories are fetched through
 * API_V1_APP_ZWCX_ONE and built in onSuccess. Picks live in checkedItems, change through
 * addChecked and removeChecked, and are capped by canAddChecked; the confirm button returns them
 * as CHECKED_LIST with result code 8888.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.JobListAdapter;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.fragment.ZyOrHyChildFragment;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_HyOrZyListBody;
import com.weltevex.shanwei.modal.Up_Hy_ZwBody;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectHyOrZwActivity extends BaseActivity implements JobListAdapter.OnJobSelectListener, ResponseCallback {

    /**
     * Categories shown in the left list. The same list object is handed to the adapter, so it is
     * filled in place and then followed by notifyDataSetChanged.
     */
    private ArrayList<Down_HyOrZyListBody.Datas> allItems = new ArrayList<>();
    /**
     * Current picks, kept to at most five by canAddChecked. For TYPE "1" this list is replaced by
     * the CHECKED_LISTSTWO extra.
     */
    private ArrayList<Down_HyOrZyListBody.Datas> checkedItems = new ArrayList<>(5);
    /**
     * Chosen second-level categories. For TYPE "1" they also become the left list, and updateCount
     * empties them once no pick remains.
     */
    private ArrayList<Down_HyOrZyListBody.Datas> checkedSecondItems = new ArrayList<>(5);

    private RecyclerView leftRecyclerView;
    private JobListAdapter adapter;
    private TextView headerTitle;
    private TextView headerCount;
    private View headerView;
    /**
     * True while the header row, rather than a category, is the active left entry; it decides the
     * header text colour.
     */
    private boolean headerSelected = false;
    /**
     * Index 0 is the picks fragment and index i+1 is the fragment for left item i, which is why
     * the selection handlers add one to the adapter position.
     */
    private List<ZyOrHyChildFragment> fragments = new ArrayList<>();


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_hy_zw);

        // initView must run first, because it reads the Intent extras into checkedSecondItems and
        // checkedItems and creates the adapter and header views used below.
        initView();

        if (getIntent().getStringExtra("TYPE").equals("1")) {
            // 有 选定的二级列表，直接用选定的二级列表设置右边的碎片，选中 顶部。  如果 没有，默认第一个二级列表。
            // 设置左边的 顶部碎片的数据、创建 选择职业右边的碎片，
            headerTitle.setText("已选职业");
            adapter.setHeaderView(headerView);

            ZyOrHyChildFragment newFragment = ZyOrHyChildFragment.newSelectInstance(0, checkedItems);
            fragments.add(0, newFragment);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Runs size+1 times so that every fragment gets added: each pass creates the fragment
            // for category j at index j+1, then adds the one at index j. With two categories, pass
            // 0 adds the picks fragment, pass 1 adds the first category, and pass 2 adds the
            // second, which was created in pass 1.
            for (int j = 0; j < checkedSecondItems.size() + 1; j++) {
                if (j != checkedSecondItems.size()) {
                    ZyOrHyChildFragment newFragment_1 = ZyOrHyChildFragment.newInstance(1, checkedSecondItems.get(j).getPost_id(), checkedItems);
                    fragments.add(j + 1, newFragment_1);
                }

                ft.add(R.id.fl_right, fragments.get(j));
            }

            // With existing picks, the header is selected and the picks fragment is shown.
            // Otherwise the first category is marked checked and its fragment at index 1 is shown.
            if (checkedItems != null && checkedItems.size() > 0) {
                headerSelected = true;
                headerTitle.setTextColor(getResources().getColor(R.color.text_color02_blue));
                hideFragmentsExcept(ft, 0);
                ft.show(fragments.get(0));
            } else {
                checkedSecondItems.get(0).setChecked(true);
                hideFragmentsExcept(ft, 1);
                ft.show(fragments.get(1));
            }
            ft.commit();

            // The categories are appended in the same order used to build the fragments, so left
            // position p matches fragment p+1.
            allItems.addAll(checkedSecondItems);
            adapter.notifyDataSetChanged();
        } else {
            initData();
        }
    }


    /**
     * Sets the title from TYPE, loads preselected items from the CHECKED_LISTS extra, and builds
     * the left list together with its header row.
     */
    private void initView() {
        showBackButton();
        setRightText("确定");
        if (getIntent() != null) {
            //0 行业；1职业
            String type = getIntent().getStringExtra("TYPE");
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("0")) {
                    setTitle("选择行业");
                } else if (type.equals("1")) {
                    setTitle("选择职业");
                }
            }
            ArrayList<Down_HyOrZyListBody.Datas> lists = (ArrayList<Down_HyOrZyListBody.Datas>) getIntent().getSerializableExtra("CHECKED_LISTS");
            // For TYPE "1" the passed list holds second-level categories, and the picks arrive
            // separately in CHECKED_LISTSTWO. For other types the passed list is the picks
            // themselves.
            if (lists != null && lists.size() > 0) {
                if (getIntent().getStringExtra("TYPE").equals("1")) {
                    checkedSecondItems.addAll(lists);
                    checkedItems = (ArrayList<Down_HyOrZyListBody.Datas>) getIntent().getSerializableExtra("CHECKED_LISTSTWO");
                } else {
                    checkedItems.addAll(lists);
                }
            }
        }
        leftRecyclerView = findViewById(R.id.rv_left);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        headerView = LayoutInflater.from(this).inflate(R.layout.header_item_hy_zw_left, leftRecyclerView, false);
        headerTitle = headerView.findViewById(R.id.tv_left_header);
        headerCount = headerView.findViewById(R.id.tv_left_header_count);
        // Shows the number of picks out of the five allowed, e.g. "2/5"; a null checkedItems shows
        // "0/5".
        headerCount.setText((checkedItems == null ? 0 : checkedItems.size()) + "/5");
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the header clears the category selection in the adapter, marks the
                // header active, and shows only the picks fragment. It then reloads that fragment
                // with the current checkedItems, which addChecked and removeChecked may have
                // changed meanwhile.
                if (adapter != null) {
                    adapter.clearChecked();
                }
                headerSelected = true;
                headerTitle.setTextColor(getResources().getColor(R.color.text_color02_blue));
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                SelectHyOrZwActivity.this.hideFragmentsExcept(ft, 0);
                if (fragments != null && fragments.size() > 0) {
                    ft.show(fragments.get(0));
                    ft.commit();
                    fragments.get(0).replaceDatas(checkedItems);
                    fragments.get(0).updateClearVisibility();
                }
            }
        });
        // allItems is still empty at this point; it is filled later in initContent or onSuccess.
        adapter = new JobListAdapter(this, allItems, 0);
        leftRecyclerView.setAdapter(adapter);
        adapter.setOnJobSelectListener(this);

    }

    /**
     * Requests rows 1 to 20 of categories; the response arrives in onSuccess.
     */
    private void initData() {
        Up_Hy_ZwBody bodyBody = new Up_Hy_ZwBody();
        bodyBody.setStartrow("1");
        bodyBody.setEndrow("20");
        ApiEndpoint.API_V1_APP_ZWCX_ONE.newRequest(bodyBody, SelectHyOrZwActivity.this, SelectHyOrZwActivity.this).onStart();
    }

    /**
     * 使用这个标题的界面 需要复写这个回调方法 监听右边按钮点击事件
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Returns checkedItems as CHECKED_LIST under result code 8888 and closes the screen.
        Intent intent = new Intent();
        intent.putExtra("CHECKED_LIST", checkedItems);
        setResult(8888, intent);
        finish();
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity entity) {
        switch (api) {
            case API_V1_APP_ZWCX_ONE:
                if (entity != null) {
                    Down_HyOrZyListBody hyOrZyListBody = (Down_HyOrZyListBody) entity.body;
                    // Builds the same header, fragments and left list as the TYPE "1" branch of
                    // initContent, but from the response's categories. A missing or empty data
                    // list leaves the screen unbuilt.
                    if (hyOrZyListBody.getDatas() != null && hyOrZyListBody.getDatas().size() > 0) {
                        adapter.setHeaderView(headerView);

                        ZyOrHyChildFragment zyOrHyChildFragment = ZyOrHyChildFragment.newSelectInstance(0, checkedItems);
                        fragments.add(0, zyOrHyChildFragment);

                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        // Same size+1 loop: pass j creates the fragment for category j at index
                        // j+1 and adds the one at index j, so each fragment is added once.
                        for (int j = 0; j < hyOrZyListBody.getDatas().size() + 1; j++) {
                            if (j != hyOrZyListBody.getDatas().size()) {
                                ZyOrHyChildFragment zyOrHyChildFragment1 = ZyOrHyChildFragment.newInstance(1, hyOrZyListBody.getDatas().get(j).getPost_id(), checkedItems);
                                fragments.add(j + 1, zyOrHyChildFragment1);
                            }

                            ft.add(R.id.fl_right, fragments.get(j));
                        }

                        if (checkedItems != null && checkedItems.size() > 0) {
                            headerSelected = true;
                            headerTitle.setTextColor(getResources().getColor(R.color.text_color02_blue));
                            hideFragmentsExcept(ft, 0);
                            ft.show(fragments.get(0));
                        } else {
                            // With no picks, the first category from the response is marked
                            // checked and its fragment is shown.
                            hyOrZyListBody.getDatas().get(0).setChecked(true);
                            hideFragmentsExcept(ft, 1);
                            ft.show(fragments.get(1));
                        }
                        ft.commit();

                        allItems.addAll(hyOrZyListBody.getDatas());
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int httpCode, String message) {
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {
    }


    /**
     * Maps left position p to fragment p+1, since index 0 belongs to the header. The header loses
     * its highlight once a category is chosen.
     */
    @Override
    public void onLeftItemSelected(int position) {
        if (headerSelected) {
            headerSelected = false;
            headerTitle.setTextColor(getResources().getColor(R.color.text_color01));
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideFragmentsExcept(ft, position + 1);
        ft.show(fragments.get(position + 1));
        ft.commit();
    }

    @Override
    public void onRightItemClicked(List<Down_HyOrZyListBody.Datas> item, int p) {

    }

    /**
     * Only queues hide operations on the given transaction; the caller must still show fragment p
     * and commit.
     */
    public void hideFragmentsExcept(FragmentTransaction ft, int p) {
        for (int i = 0; i < fragments.size(); i++) {
            if (i != p) {
                ft.hide(fragments.get(i));
            }
        }
    }

    /**
     * 添加到已选择列表
     */
    public void addChecked(Down_HyOrZyListBody.Datas checked) {
        checkedItems.add(checked);
        updateCount(checkedItems);
    }

    /**
     * 从已选择列表中取出
     */
    public void removeChecked(Down_HyOrZyListBody.Datas checked) {
        // Matches by post id, so every entry with that id is removed, duplicates included.
        for (Iterator<Down_HyOrZyListBody.Datas> iterator = checkedItems.iterator(); iterator.hasNext(); ) {
            Down_HyOrZyListBody.Datas item = iterator.next();
            if (item.getPost_id().equals(checked.getPost_id())) {
                iterator.remove();
            }
        }
        updateCount(checkedItems);
    }

    /**
     * Refreshes the header counter; once the last pick is gone, it also drops all chosen
     * second-level categories.
     */
    public void updateCount(ArrayList<Down_HyOrZyListBody.Datas> checkedItems) {
        headerCount.setText((checkedItems.size() + "/5"));
        if (checkedItems != null && checkedItems.size() == 0) {
            checkedSecondItems.clear();
        }
    }

    /**
     * Returns true while fewer than five items are picked, or when there is no pick list at all.
     * For example, four picks allow one more, but five do not.
     */
    public boolean canAddChecked() {
        if (checkedItems == null || checkedItems.size() < 5) {
            return true;
        }
        return false;
    }

    public void addSecondLevel(Down_HyOrZyListBody.Datas checkedItem) {
        checkedSecondItems.add(checkedItem);
    }

    /**
     * Returns the live list, so a caller's changes affect this screen directly.
     */
    public ArrayList<Down_HyOrZyListBody.Datas> getSecondLevelItems() {
        return checkedSecondItems;
    }

    public ArrayList<Down_HyOrZyListBody.Datas> getCheckedItems() {
        return checkedItems;
    }

    /**
     * Reads TYPE from the Intent on every call.
     */
    public String getType() {
        return getIntent().getStringExtra("TYPE");
    }
}
