/*
 * Backs a ListView of form rows, one per element of items, whose string values are never
 * displayed. Each row from item_yljjsq holds a label, two time TextViews and three EditTexts,
 * cached in a YljsqHolder tag. On every getView the label is numbered from one, and the optional
 * OnDatesPickedListener receives the position and the two time views. The OnPositionBoundListener
 * then receives a fresh empty list and the position.
 */
package com.weltevex.shanwei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.modal.YljsqData;

import java.util.ArrayList;
import java.util.List;

public class YljsqAdapter extends BaseAdapter {

    /**
     * Only its size and getItem read the elements.
     */
    private List<String> items;
    private Context context;
    /**
     * Shared by all rows and overwritten on every getView. It refers to the holder of the row
     * bound last, not to any fixed position.
     */
    YljsqHolder holder;
    /**
     * Must be set before the list draws, because getView calls it without a null check.
     */
    OnPositionBoundListener bindListener;
    /**
     * Optional. getView skips it when null.
     */
    OnDatesPickedListener dateListener;

    public YljsqAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new YljsqHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yljjsq,
                    parent, false);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_jdqk);
            holder.startTimeView = (TextView) convertView.findViewById(R.id.ed_kssj);
            holder.endTimeView = (TextView) convertView.findViewById(R.id.ed_jssj);
            holder.feeEdit = (EditText) convertView.findViewById(R.id.ed_jfjs);
            holder.personalRatioEdit = (EditText) convertView.findViewById(R.id.ed_grjfbl);
            holder.employerRatioEdit = (EditText) convertView.findViewById(R.id.ed_dwjfbl);

            convertView.setTag(holder);
        } else {
            holder = (YljsqHolder) convertView.getTag();
        }
        // Numbering starts at one, so position 0 shows "缴费情况1".
        holder.statusView.setText("缴费情况" + (position + 1));
        // 绑定数据
        if(dateListener != null) {
            // Runs on every bind, including recycled rows, so the listener gets the current
            // position together with whatever views that row now holds.
            dateListener.onDatesPicked(position,holder.startTimeView,holder.endTimeView);
        }
        new YljsqData().setDwjfbl(holder.employerRatioEdit.getText().toString());

        // A new empty list is made per bind and passed to the listener with the position.
        List<String> paras = new ArrayList<>();
        bindListener.onPositionBound(paras, position);
        return convertView;
    }

    public void setBindListener(OnPositionBoundListener bindListener) {
        this.bindListener = bindListener;
    }

    public void setDateListener(OnDatesPickedListener dateListener) {
        this.dateListener = dateListener;
    }

    public interface OnPositionBoundListener {
        void onPositionBound(List<?> paras, int position);
    }

    public interface OnDatesPickedListener {
        void onDatesPicked(int position,TextView startView,TextView endView);
    }

    /**
     * Built once per inflated row and reached again through the view tag.
     */
    class YljsqHolder {
        private TextView statusView;
        private TextView startTimeView;
        private TextView endTimeView;
        private EditText feeEdit;
        private EditText personalRatioEdit;
        private EditText employerRatioEdit;
    }
}
