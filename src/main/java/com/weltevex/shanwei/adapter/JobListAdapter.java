/*
 * Drives one of two RecyclerView lists of Down_HyOrZyListBody.Datas entries, chosen by the type
 * set at construction. Type 0 draws left-column rows with an optional leading header, and type 1
 * draws right-column rows with an optional trailing footer. getItemViewType, getItemCount and
 * getDataPosition together map layout positions to view types 0 (header), 1 (data) and 2 (footer),
 * and back to list indexes. Selection lives in each entry's checked flag: left-row clicks,
 * setCheckedPosition and clearChecked rewrite those flags and redraw, while right-row clicks only
 * report to the OnJobSelectListener.
 */
package com.weltevex.shanwei.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.modal.Down_HyOrZyListBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * recyclerView适配器
 */
public class JobListAdapter extends RecyclerView.Adapter {
    //上下文
    private Context mContext;
    //数据类型 0:左侧 1:右侧
    private int type = 0;
    //数据列表
    private List<Down_HyOrZyListBody.Datas> items = new ArrayList<>();
    //头部
    private View mHeaderView;
    //尾部
    private View footerView;
    /**
     * Receives left selections and right clicks; it is set through setOnJobSelectListener and
     * checked for null before each call.
     */
    private OnJobSelectListener listener;

    /**
     * Starts with an empty list until setDatas supplies one.
     */
    public JobListAdapter(Context context, int type){
        this.mContext = context;
        this.type = type;
    }

    /**
     * Keeps the given list by reference; a null list yields an item count of 0.
     */
    public JobListAdapter(Context context, List<Down_HyOrZyListBody.Datas> items, int type) {
        this.mContext = context;
        this.items = items;
        this.type = type;
    }

    /**
     * Announces the header as a new first row; it only gets view type 0 when the adapter's type is
     * 0.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * The footer is announced at index items.size(), which is the last slot when there is no
     * header; a null list skips the notify.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        if (items != null) {
            notifyItemInserted(items.size());
        }
    }

    /**
     * 清除所有选择
     */
    public void clearChecked() {
        // Does nothing, not even a redraw, when the list is null or empty.
        if (items != null && items.size() > 0) {
            for (Down_HyOrZyListBody.Datas jsonObject : items) {
                jsonObject.setChecked(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 设置选中状态
     */
    public void setCheckedPosition(int position){
        // position is a list index, not a layout position. Every entry is unchecked first, so
        // afterwards exactly one is checked, and an index outside the list makes List.get throw.
        if (items != null && items.size() > 0) {
            for (Down_HyOrZyListBody.Datas jsonObject : items) {
                jsonObject.setChecked(false);
            }
            items.get(position).setChecked(true);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Header and footer types apply only to their own side: a left list without a header, or a
        // right list without a footer, treats every position as data. For a right list with 4
        // entries plus a footer, getItemCount is 5 and position 4 is type 2.
        if ((type == 0 && mHeaderView == null) || (type == 1 && footerView == null))
            return 1;
        else
        if (position == 0 && type == 0)
            return 0;
        else if(position == getItemCount() - 1 && type == 1)
            return 2;
        return 1;
    }

    /**
     * Subtracts one for a header regardless of type, so layout position 2 maps to index 1 when a
     * header is set.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();

        if (mHeaderView != null)
            return position - 1;
        return position;
    }

    /**
     * Replaces the list by reference, accepting null, and redraws everything.
     */
    public void setDatas(List<Down_HyOrZyListBody.Datas> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the supplied views; otherwise the adapter type alone
        // picks the left or right row layout.
        if (mHeaderView != null && viewType == 0) {
            return new PlaceholderViewHolder(mHeaderView);
        } else if (footerView != null && viewType == 2) {
            return new PlaceholderViewHolder(footerView);
        } else if (type == 0) {
            return new LeftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hy_zw_left, parent, false));
        } else if (type == 1) {
            return new RightViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hy_zw_right, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only data rows are bound, and pos comes from the holder's layout position through
        // getDataPosition.
        if (getItemViewType(position) != 0 && getItemViewType(position) != 2) {
            int pos = getDataPosition(holder);
            if (type == 0) {
                ((LeftViewHolder) holder).titleText.setText(TextUtils.isEmpty(items.get(pos).getPost_name()) ? Constants.placeholder : items.get(pos).getPost_name());

                // A checked left entry is drawn with blue text and a blue line, and an unchecked
                // one with the default text and line colors, so every bind resets the look of a
                // recycled row.
                if (items.get(pos).isChecked()) {
                    ((LeftViewHolder) holder).titleText.setTextColor(mContext.getResources().getColor(R.color.text_color_blue));
                    ((LeftViewHolder) holder).lineView.setBackgroundColor(mContext.getResources().getColor(R.color.text_color_blue));
                } else {
                    ((LeftViewHolder) holder).titleText.setTextColor(mContext.getResources().getColor(R.color.text_color01));
                    ((LeftViewHolder) holder).lineView.setBackgroundColor(mContext.getResources().getColor(R.color.line_));
                }
            } else if (type == 1) {
                ((RightViewHolder) holder).titleText.setText(TextUtils.isEmpty(items.get(pos).getPost_name()) ? Constants.placeholder : items.get(pos).getPost_name());

                // A checked right entry gets white text on the blue circle background; an
                // unchecked one gets the default text color on the blue stroke shape.
                if (items.get(pos).isChecked()) {
                    ((RightViewHolder) holder).titleText.setTextColor(Color.WHITE);
                    ((RightViewHolder) holder).titleText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_cicle_blue));
                } else {
                    ((RightViewHolder) holder).titleText.setTextColor(mContext.getResources().getColor(R.color.text_color01));
                    ((RightViewHolder) holder).titleText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.blue_stroke_shape));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 even with a header or footer; otherwise each extra view that is
        // present adds one, so 5 entries with both give 7.
        int count = 0;
        if (items != null){
            if (mHeaderView == null && footerView == null){
                count = items.size();
            }else if (mHeaderView != null && footerView == null){
                count = items.size() + 1;
            }else if(mHeaderView == null && footerView != null){
                count = items.size() + 1;
            }else if(mHeaderView != null && footerView != null){
                count = items.size() + 2;
            }
        }
        return count;
    }

    /**
     * Plain holder for the header and footer views, and the base class of both row holders.
     */
    class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 左侧布局
     */
    class LeftViewHolder extends PlaceholderViewHolder {
        private View lineView;
        private TextView titleText;

        public LeftViewHolder(View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.v_line);
            titleText = (TextView) itemView.findViewById(R.id.tv_text);
            // Without a listener, or on an entry that is already checked, a click changes nothing.
            // Otherwise the listener hears the new index first, while the old checked flags are
            // still in place. Then the clicked entry becomes the only checked one and all rows
            // redraw.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && !items.get(getDataPosition(LeftViewHolder.this)).isChecked()) {
                        listener.onLeftItemSelected(getDataPosition(LeftViewHolder.this));
                        for (Down_HyOrZyListBody.Datas jsonObject : items) {
                            jsonObject.setChecked(false);
                        }
                        items.get(getDataPosition(LeftViewHolder.this)).setChecked(true);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

        /**
         * 右侧布局
         */
    class RightViewHolder extends PlaceholderViewHolder {
        private TextView titleText;
        private LinearLayout clearLayout;
        public RightViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_text);
            clearLayout = (LinearLayout) itemView.findViewById(R.id.ll_clear);
            // Sets a 20 dp top margin, converted through AppUtil.dip2px, on the clear layout; the
            // cast requires its layout params to be RecyclerView.LayoutParams.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clearLayout.getLayoutParams();
            layoutParams.setMargins(0, AppUtil.dip2px(mContext, 20.0F), 0, 0);
            clearLayout.setLayoutParams(layoutParams);
            // Right clicks leave the checked flags untouched; the listener gets the whole list and
            // the data index and decides what to select.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onRightItemClicked(items, getDataPosition(RightViewHolder.this));
                }
            });
        }
    }

    /**
     * 选择职位或者行业监听器
     */
    public interface OnJobSelectListener {
        /**
         * Called with the list index of a left entry that was not checked before the click.
         */
        void onLeftItemSelected(int position);
        /**
         * Called on each right-row click with the adapter's own list, not a copy, and the clicked
         * entry's index.
         */
        void onRightItemClicked(List<Down_HyOrZyListBody.Datas> items, int position);
    }

    /**
     * A null listener is ignored, which leaves any earlier one in place; returning the adapter
     * allows chained calls.
     */
    public JobListAdapter setOnJobSelectListener(OnJobSelectListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
        return this;
    }
}
