/*
 * Backs a ListView of AccountResult.AccountItem spending records, each shown in an inflated
 * item_grylzhxfjl row. setDatas and clearDatas replace or empty the single list and ask the view
 * to redraw. getView recycles rows through an ExpenseViewHolder stored in the view's tag and
 * writes four fields, using Constants.placeholder for any empty one.
 */
package com.weltevex.shanwei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.bean.AccountResult;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class ExpenseAdapter extends BaseAdapter {
    private Context context;

    private List<AccountResult.AccountItem> items = new ArrayList<>();

    public ExpenseAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null or empty argument leaves the current items in place but still triggers a redraw; a
     * non-empty one is kept by reference.
     */
    public void setDatas(List<AccountResult.AccountItem> items) {
        if (items != null && items.size() > 0) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    /**
     * Because setDatas keeps the caller's list, clearing here also empties that same list object.
     */
    public void clearDatas() {
        if (this.items != null && this.items.size() > 0) {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ExpenseViewHolder viewHolder;

        // A new row is inflated and its text views are cached in a holder stored as the view's
        // tag; a recycled row gets its holder back from that tag and skips the lookups.
        if (view == null) {
            viewHolder = new ExpenseViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_grylzhxfjl, viewGroup, false);
            viewHolder.consumeTimeText = (TextView) view.findViewById(R.id.tv_xfsj);
            viewHolder.payTypeText = (TextView) view.findViewById(R.id.tv_pay_type);
            viewHolder.consumeAmountText = (TextView) view.findViewById(R.id.tv_xfje);
            viewHolder.consumePlaceText = (TextView) view.findViewById(R.id.tv_xfdd);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ExpenseViewHolder) view.getTag();
        }

        // The time is normalized with AppUtil.normalizeDate only when it is present; the other
        // three fields are shown as they are or replaced by the placeholder.
        String sfsj = items.get(i).getSfsj();

        if (!TextUtils.isEmpty(sfsj)) {
            viewHolder.consumeTimeText.setText(AppUtil.normalizeDate(sfsj));
        } else {
            viewHolder.consumeTimeText.setText(Constants.placeholder);
        }
        viewHolder.payTypeText.setText(TextUtils.isEmpty(items.get(i).getXxlx()) ? Constants.placeholder : items.get(i).getXxlx());
        viewHolder.consumeAmountText.setText(TextUtils.isEmpty(items.get(i).getXfje()) ? Constants.placeholder : items.get(i).getXfje());
        viewHolder.consumePlaceText.setText(TextUtils.isEmpty(items.get(i).getFwwd()) ? Constants.placeholder : items.get(i).getFwwd());
        return view;
    }

    class ExpenseViewHolder {
        private TextView payTypeText, consumeTimeText, consumeAmountText, consumePlaceText;
    }
}
