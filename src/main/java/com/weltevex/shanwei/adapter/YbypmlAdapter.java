/*
 * Shows Down_YbypmlBody.YbypmlData entries in a RecyclerView with an optional header view at
 * position 0. With a header set, every adapter position shifts by one: getItemViewType reports
 * position 0 as TYPE_HEADER, getItemCount adds one, and getDataPosition subtracts one to map a
 * holder back into items. Data rows inflate item_ybypml and fill six TextViews, showing
 * Constants.placeholder for null or empty fields.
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
import com.weltevex.shanwei.modal.Down_YbypmlBody;
import com.weltevex.shanwei.util.Constants;

import java.util.List;

public class YbypmlAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * May be null. getItemCount then counts no data rows, so onBindViewHolder is never asked to
     * bind one.
     */
    private List<Down_YbypmlBody.YbypmlData> items;
    /**
     * Null means no header. The same View instance becomes the header row, so it must not already
     * have a parent.
     */
    private View mHeaderView;

    public YbypmlAdapter(Context mContext, List<Down_YbypmlBody.YbypmlData> items) {
        this.mContext = mContext;
        this.items = items;
    }

    /**
     * Announces an insertion at 0, matching the extra row getItemCount adds once mHeaderView is
     * non-null.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is a data row.
        if (mHeaderView == null) return TYPE_ITEM;

        if (position == 0) return TYPE_HEADER;

        return TYPE_ITEM;
    }

    /**
     * Maps a holder's layout position to an index in items. With a header, layout position 3 gives
     * item 2; without one, it gives 3.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int pos;
        pos = holder.getLayoutPosition();
        return mHeaderView == null ? pos : pos - 1;
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The header holder wraps mHeaderView as it is and is never filled by onBindViewHolder.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new YbypmlHolder(mHeaderView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ybypml, parent, false);
        return new YbypmlHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header returns before any lookup, so getDataPosition never yields index -1 into
        // items.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        } else {
            ((YbypmlHolder) holder).ypNameView.setText(TextUtils.isEmpty(items.get(getDataPosition(holder)).getZwm()) ? Constants.placeholder : items.get(getDataPosition(holder)).getZwm());
            ((YbypmlHolder) holder).yjjbmView.setText(TextUtils.isEmpty(items.get(getDataPosition(holder)).getYjjbm()) ? Constants.placeholder : items.get(getDataPosition(holder)).getYjjbm());
            ((YbypmlHolder) holder).sbypbmView.setText(TextUtils.isEmpty(items.get(getDataPosition(holder)).getSbypbm()) ? Constants.placeholder : items.get(getDataPosition(holder)).getSbypbm());
            ((YbypmlHolder) holder).yplbView.setText(TextUtils.isEmpty(items.get(getDataPosition(holder)).getYplb()) ? Constants.placeholder : items.get(getDataPosition(holder)).getYplb());
            ((YbypmlHolder) holder).yblxView.setText(TextUtils.isEmpty(items.get(getDataPosition(holder)).getYblx()) ? Constants.placeholder : items.get(getDataPosition(holder)).getYblx());
            ((YbypmlHolder) holder).guigeView.setText(TextUtils.isEmpty(items.get(getDataPosition(holder)).getGuige()) ? Constants.placeholder : items.get(getDataPosition(holder)).getGuige());
        }
    }


    @Override
    public int getItemCount() {

        // For example, 10 items give 10 rows without a header and 11 with one. A null list gives 0
        // rows, or only the header.
        if (mHeaderView == null) return items != null ? items.size() : 0;
        else return items != null ? items.size() + 1 : 1;

    }

    /**
     * Serves both header and data rows. Only data rows read its TextViews.
     */
    class YbypmlHolder extends RecyclerView.ViewHolder {
        private TextView ypNameView;
        private final TextView yjjbmView;
        private final TextView sbypbmView;
        private final TextView yplbView;
        private final TextView yblxView;
        private final TextView guigeView;

        public YbypmlHolder(View itemView) {
            super(itemView);
            ypNameView = (TextView) itemView.findViewById(R.id.tv_ypname);
            yjjbmView = (TextView) itemView.findViewById(R.id.tv_yjjbm);
            sbypbmView = (TextView) itemView.findViewById(R.id.tv_sbypbm);
            yplbView = (TextView) itemView.findViewById(R.id.tv_yplb);
            yblxView = (TextView) itemView.findViewById(R.id.tv_yblx);
            guigeView = (TextView) itemView.findViewById(R.id.tv_guige);
        }
    }
}
