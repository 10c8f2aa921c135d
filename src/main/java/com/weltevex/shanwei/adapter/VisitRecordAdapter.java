/*
 * Feeds a ListView with medical visit records, filling the time, type, clinic, hospital serial and
 * diagnosis views of each row. Rows are recycled through a holder stored as the view's tag, and
 * each empty field shows Constants.placeholder instead.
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
import com.weltevex.shanwei.bean.MedicalVisit;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.List;

public class VisitRecordAdapter extends BaseAdapter {
    /**
     * Kept by reference with no setter; a caller that changes this list must call
     * notifyDataSetChanged itself.
     */
    private List<MedicalVisit> data;
    private Context context;

    public VisitRecordAdapter(List<MedicalVisit> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids do not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VisitViewHolder holder;
        // Only a fresh row needs inflating and its views looked up; a recycled row returns its
        // holder from the tag.
        if (convertView == null) {
            holder = new VisitViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jzdjxxcx, parent, false);
            holder.visitTimeView = (TextView) convertView.findViewById(R.id.tv_jzsj);
            holder.visitTypeView = (TextView) convertView.findViewById(R.id.tv_jzlx);
            holder.clinicView = (TextView) convertView.findViewById(R.id.tv_fwwdmc);
            holder.hospitalSerialView = (TextView) convertView.findViewById(R.id.tv_zylsh);
            holder.diagnosisView = (TextView) convertView.findViewById(R.id.tv_ryzd);
            convertView.setTag(holder);
        }else{
            holder = (VisitViewHolder) convertView.getTag();
        }
        // The visit time goes through AppUtil.normalizeDate only when non-empty, so that call
        // never receives a null or empty string.
        holder.visitTimeView.setText(TextUtils.isEmpty(data.get(position).getJzsj()) ? Constants.placeholder : AppUtil.normalizeDate(data.get(position).getJzsj()));
        holder.diagnosisView.setText(TextUtils.isEmpty(data.get(position).getRyzd()) ? Constants.placeholder : data.get(position).getRyzd());
        holder.hospitalSerialView.setText(TextUtils.isEmpty(data.get(position).getZylsh()) ? Constants.placeholder : data.get(position).getZylsh());
        holder.clinicView.setText(TextUtils.isEmpty(data.get(position).getWdname()) ? Constants.placeholder : data.get(position).getWdname());
        holder.visitTypeView.setText(TextUtils.isEmpty(data.get(position).getJzlb()) ? Constants.placeholder : data.get(position).getJzlb());
        return convertView;
    }

    class VisitViewHolder {
        private TextView visitTimeView;
        private TextView visitTypeView;
        private TextView clinicView;
        private TextView hospitalSerialView;
        private TextView diagnosisView;
    }
}
