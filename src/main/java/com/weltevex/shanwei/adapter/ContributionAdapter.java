/*
 * Feeds a RecyclerView with one row per InsuranceInfo record, with an optional single header view
 * in front. getItemViewType marks the header as type 0 and every data row as type 1.
 * onCreateViewHolder reuses the supplied header view for type 0 and inflates item_grcbxx
 * otherwise, and onBindViewHolder fills only data rows. getDataPosition turns a holder's layout
 * position back into a list index by skipping the header, so setHeaderView, getItemCount and
 * getDataPosition must agree on whether a header exists.
 */
package com.weltevex.shanwei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.bean.InsuranceInfo;
import com.weltevex.shanwei.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ContributionAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private View mHeaderView;

    private List<InsuranceInfo> items = new ArrayList<>();

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it show up here
     * only after a notify call.
     */
    public ContributionAdapter(Context context, List<InsuranceInfo> items) {
        this.items = items;
        this.mContext = context;
    }

    /**
     * Reports one new row at position 0, so the RecyclerView shifts existing rows down and asks
     * for the header's holder.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when one was set; without a header every position,
        // including 0, is a data row.
        if (mHeaderView != null && position == 0)
            return 0;
        return 1;
    }

    /**
     * Maps a holder to its items index from its layout position; with a header, layout position 3
     * gives index 2, and without one it gives 3.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();

        if (mHeaderView != null)
            return position - 1;
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the one supplied view rather than inflating a new row.
        if (mHeaderView != null && viewType == 0)
            return new ContributionViewHolder(mHeaderView);

        return new ContributionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grcbxx, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows carry no data, so binding is skipped for them; data rows read their record
        // through getDataPosition rather than the position argument.
        if (getItemViewType(position) != 0) {

            // Each field falls back to "---" when it is empty or null; the two date fields pass
            // through AppUtil.normalizeDate first.
            if (!TextUtils.isEmpty(items.get(getDataPosition(holder)).getJfdw())) {
                ((ContributionViewHolder) holder).cbdwText.setText(items.get(getDataPosition(holder)).getJfdw());
            } else {
                ((ContributionViewHolder) holder).cbdwText.setText("---");
            }

            if (!TextUtils.isEmpty(items.get(getDataPosition(holder)).getSccbsj())){
                ((ContributionViewHolder) holder).startNyText.setText(AppUtil.normalizeDate(items.get(getDataPosition(holder)).getSccbsj()));
            } else {
                ((ContributionViewHolder) holder).startNyText.setText("---");
            }

            if (!TextUtils.isEmpty(items.get(getDataPosition(holder)).getCbjzny())){
                ((ContributionViewHolder) holder).endNyText.setText(AppUtil.normalizeDate(items.get(getDataPosition(holder)).getCbjzny()));
            } else {
                ((ContributionViewHolder) holder).endNyText.setText("---");
            }

            if (!TextUtils.isEmpty(items.get(getDataPosition(holder)).getLjys())){
                ((ContributionViewHolder) holder).ljjfysText.setText(items.get(getDataPosition(holder)).getLjys());
            } else {
                ((ContributionViewHolder) holder).ljjfysText.setText("---");
            }

            if (!TextUtils.isEmpty(items.get(getDataPosition(holder)).getCjxz())) {
                ((ContributionViewHolder) holder).cjxzText.setText(items.get(getDataPosition(holder)).getCjxz());
            } else {
                ((ContributionViewHolder) holder).cjxzText.setText("---");
            }

            if (!TextUtils.isEmpty(items.get(getDataPosition(holder)).getCbzt())) {
                ((ContributionViewHolder) holder).cbztText.setText(items.get(getDataPosition(holder)).getCbzt());
            } else {
                ((ContributionViewHolder) holder).cbztText.setText("---");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts one extra slot for the header, so a header with a null list gives 1, just the
        // header, and no header with a null list gives 0.
        return mHeaderView == null ? (items != null ? items.size() : 0) : (items != null ? items.size() + 1 : 1);
    }

    /**
     * Looks up all six text fields once per holder; for the header holder these lookups are never
     * read, since header rows are not bound.
     */
    private class ContributionViewHolder extends RecyclerView.ViewHolder {
        private TextView cjxzText, cbdwText, cbztText, startNyText, endNyText, ljjfysText;

        private ContributionViewHolder(View itemView) {
            super(itemView);
            cjxzText = (TextView) itemView.findViewById(R.id.tv_cjxz);
            cbdwText = (TextView) itemView.findViewById(R.id.tv_cbdw);
            cbztText = (TextView) itemView.findViewById(R.id.tv_cbzt);
            startNyText = (TextView) itemView.findViewById(R.id.tv_cbstartny);
            endNyText = (TextView) itemView.findViewById(R.id.tv_cbendny);
            ljjfysText = (TextView) itemView.findViewById(R.id.tv_ljjfys);
        }
    }
}
