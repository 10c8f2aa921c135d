/*
 * Feeds a ListView of HospitalRecord rows using the holder pattern. A row inflated from
 * item_yljsxxcx caches seven TextViews in a RecordHolder tag, and every bind fills each view from
 * one record field. A null or empty field shows Constants.placeholder. Non-empty values of the two
 * date fields pass through AppUtil.normalizeDate, and the other five are shown as the record holds
 * them.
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
import com.weltevex.shanwei.bean.HospitalRecord;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class HospitalRecordAdapter extends BaseAdapter {

    /**
     * Must be non-null after construction. The constructor overwrites this empty default with its
     * argument, and getCount calls size() on it directly.
     */
    private List<HospitalRecord> records = new ArrayList<>();
    private Context context;

    public HospitalRecordAdapter(List<HospitalRecord> records, Context context) {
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
        // The position doubles as the id, so ids are not stable when records shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordHolder holder;
        // A null convertView means there is no row to recycle. Inflation and the seven lookups
        // below then run, once per new row.
        if (convertView == null) {
            holder = new RecordHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yljsxxcx,
                    parent, false);
            holder.categoryView = (TextView) convertView.findViewById(R.id.tv_jzlb);
            holder.outletView = (TextView) convertView.findViewById(R.id.tv_fwwdmc);
            holder.admitDateView = (TextView) convertView.findViewById(R.id.tv_zyrq);
            holder.dischargeDateView = (TextView) convertView.findViewById(R.id.tv_cyrq);
            holder.totalView = (TextView) convertView.findViewById(R.id.tv_bczfy);
            holder.personalPayView = (TextView) convertView.findViewById(R.id.tv_grzfze);
            holder.insuranceView = (TextView) convertView.findViewById(R.id.tv_bxzg);
            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();
        }


        // TextUtils.isEmpty treats null and "" alike. For example, getJzlb() returning either one
        // shows Constants.placeholder, and "A" shows "A". Each bind looks the record up again at
        // position, once per read.
        holder.categoryView.setText(TextUtils.isEmpty(records.get(position).getJzlb()) ? Constants.placeholder : records.get(position).getJzlb());
        holder.outletView.setText(TextUtils.isEmpty(records.get(position).getFwwd()) ? Constants.placeholder : records.get(position).getFwwd());
        // Only non-empty dates reach AppUtil.normalizeDate, so it never receives null or "" from
        // this adapter. The discharge date below follows the same rule.
        holder.admitDateView.setText(TextUtils.isEmpty(records.get(position).getZytime()) ? Constants.placeholder : AppUtil.normalizeDate(records.get(position).getZytime()));
        holder.dischargeDateView.setText(TextUtils.isEmpty(records.get(position).getCytime()) ? Constants.placeholder : AppUtil.normalizeDate(records.get(position).getCytime()));
        // The three amount fields are shown as the record's strings with no number formatting.
        // Empty amounts show the placeholder.
        holder.totalView.setText(TextUtils.isEmpty(records.get(position).getTotal()) ? Constants.placeholder : records.get(position).getTotal());
        holder.personalPayView.setText(TextUtils.isEmpty(records.get(position).getGrzf()) ? Constants.placeholder : records.get(position).getGrzf());
        holder.insuranceView.setText(TextUtils.isEmpty(records.get(position).getBxze()) ? Constants.placeholder : records.get(position).getBxze());
        return convertView;
    }

    /**
     * Built once per inflated row and reached again through the view tag. Every field is
     * overwritten on every bind, so no value leaks between records.
     */
    class RecordHolder {
        private TextView categoryView;
        private TextView outletView;
        private TextView admitDateView;
        private TextView dischargeDateView;
        private TextView totalView;
        private TextView personalPayView;
        private TextView insuranceView;
    }
}
