/*
 * Backs a ListView of PaymentListResult.PaymentRecord entries, each shown in an inflated
 * item_grylzhszjl row with eight text fields. setDatas and clearDatas manage the single list and
 * trigger redraws. getView reuses rows through an IncomeViewHolder kept in the view's tag. Empty
 * fields show Constants.placeholder, dates go through AppUtil.normalizeDate, and the payment month
 * and base fields carry a Chinese label prefix.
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
import com.weltevex.shanwei.bean.PaymentListResult;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class IncomeAdapter extends BaseAdapter{
    private Context context;

    private List<PaymentListResult.PaymentRecord> items = new ArrayList<>();

    public IncomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null or empty argument keeps the existing list; only a non-empty list replaces it, and it
     * is kept by reference.
     */
    public void setDatas(List<PaymentListResult.PaymentRecord> items) {
        if (items != null && items.size() > 0) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list object itself, which after setDatas is the caller's list.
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
        // Uses the position as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IncomeViewHolder viewHolder;

        // Inflation and the eight view lookups happen only for new rows; recycled rows reuse the
        // holder from the tag.
        if (view == null) {
            viewHolder = new IncomeViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_grylzhszjl, viewGroup, false);
            viewHolder.payTimeText = (TextView) view.findViewById(R.id.tv_hzsj);
            viewHolder.payAmountText = (TextView) view.findViewById(R.id.tv_hzje);
            viewHolder.payYearText = (TextView) view.findViewById(R.id.tv_pay_year);
            viewHolder.baseText = (TextView) view.findViewById(R.id.tv_jfjs);
            viewHolder.personalMoneyText = (TextView) view.findViewById(R.id.tv_person_money);
            viewHolder.unitIncomeText = (TextView) view.findViewById(R.id.tv_dwhr);
            viewHolder.pensionText = (TextView) view.findViewById(R.id.tv_ylbz);
            viewHolder.orgNameText = (TextView) view.findViewById(R.id.tv_szjgmc);
            view.setTag(viewHolder);

        } else {
            viewHolder = (IncomeViewHolder) view.getTag();
        }

        // The posting date is normalized when present and replaced by the placeholder otherwise.
        if (!TextUtils.isEmpty(items.get(i).getHbrq())) {
            viewHolder.payTimeText.setText(AppUtil.normalizeDate(items.get(i).getHbrq()));
        } else {
            viewHolder.payTimeText.setText(Constants.placeholder);
        }

        if (!TextUtils.isEmpty(items.get(i).getJfny())) {
            viewHolder.payYearText.setText("缴费年月  " + AppUtil.normalizeDate(items.get(i).getJfny()));
        } else {
            viewHolder.payYearText.setText("缴费年月  " + Constants.placeholder);
        }

        viewHolder.payAmountText.setText(TextUtils.isEmpty(items.get(i).getHbje()) ? Constants.placeholder : items.get(i).getHbje());
        // This final write sets the month text, replacing what the branch above set: the
        // placeholder alone when the month is empty, otherwise the label followed by the
        // normalized month.
        viewHolder.payYearText.setText(TextUtils.isEmpty(items.get(i).getJfny()) ? Constants.placeholder : "缴费年月  " + AppUtil.normalizeDate(items.get(i).getJfny()));
        // The base gets its label only when present; an empty base shows the bare placeholder.
        viewHolder.baseText.setText(TextUtils.isEmpty(items.get(i).getJfjs()) ? Constants.placeholder : "缴费基数  " + items.get(i).getJfjs());
        viewHolder.personalMoneyText.setText(TextUtils.isEmpty(items.get(i).getGrhr()) ? Constants.placeholder : items.get(i).getGrhr());
        viewHolder.unitIncomeText.setText(TextUtils.isEmpty(items.get(i).getDwhr()) ? Constants.placeholder : items.get(i).getDwhr());
        viewHolder.pensionText.setText(TextUtils.isEmpty(items.get(i).getYlbz()) ? Constants.placeholder : items.get(i).getYlbz());
        viewHolder.orgNameText.setText(TextUtils.isEmpty(items.get(i).getDwmc()) ? Constants.placeholder : items.get(i).getDwmc());
        return view;
    }

    class IncomeViewHolder {
        private TextView payTimeText, payAmountText, payYearText, baseText, personalMoneyText, unitIncomeText, pensionText, orgNameText;
    }
}
