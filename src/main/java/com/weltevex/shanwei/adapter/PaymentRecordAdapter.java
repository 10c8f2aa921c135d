/*
 * Lists DzsbkReturnBody.Datas payment rows in a ListView using the holder pattern. Each row from
 * item_zfjl caches three TextViews in a PaymentHolder tag. Each bind writes getAkb021 as the
 * title, getAae036 as the content and getAae058 as the amount, showing "--" for a null or empty
 * field. It also colours the amount by whether it contains a plus sign.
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
import com.weltevex.shanwei.modal.DzsbkReturnBody;
import com.weltevex.shanwei.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentRecordAdapter extends BaseAdapter {

    /**
     * Must be non-null after construction. The constructor replaces this empty default with its
     * argument, and getCount calls size() on it.
     */
    private List<DzsbkReturnBody.Datas> records = new ArrayList<>();
    private Context context;

    public PaymentRecordAdapter(List<DzsbkReturnBody.Datas> records, Context context) {
        this.records = records;
        this.context = context;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaymentHolder holder;
        // Only a brand-new row inflates and looks up its views. Recycled rows take the holder from
        // the tag.
        if (convertView == null) {
            holder = new PaymentHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zfjl,
                    parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_je);
            convertView.setTag(holder);
        } else {
            holder = (PaymentHolder) convertView.getTag();
        }


        holder.titleView.setText(TextUtils.isEmpty(records.get(position).getAkb021()) ? "--" : records.get(position).getAkb021());
        holder.contentView.setText(TextUtils.isEmpty(records.get(position).getAae036()) ? "--" : records.get(position).getAae036());
        // Amounts containing "+" are shown in red, all others in text_color01. An empty amount
        // is also shown in text_color01.
        if (!TextUtils.isEmpty(records.get(position).getAae058())) {
            // For example, "+120.00" turns red, while "-120.00" and "120.00" keep text_color01.
            if (AppUtil.containsString(records.get(position).getAae058(), "+")) {
                // Every branch sets a colour, so a recycled row never carries red over from an
                // earlier record.
                holder.amountView.setTextColor(context.getResources().getColor(R.color.text_red_001));
            } else {
                holder.amountView.setTextColor(context.getResources().getColor(R.color.text_color01));
            }
        } else {
            holder.amountView.setTextColor(context.getResources().getColor(R.color.text_color01));
        }
        // Set after the colour, so a "--" placeholder shows in text_color01.
        holder.amountView.setText(TextUtils.isEmpty(records.get(position).getAae058()) ? "--" : records.get(position).getAae058());
        return convertView;
    }

    /**
     * Built once per inflated row and reached again through the view tag. All three views are
     * rewritten on each bind.
     */
    class PaymentHolder {
        private TextView titleView;
        private TextView contentView;
        private TextView amountView;
    }
}
