/*
 * Displays a list of AgencyInfo records as rows built from the item_dingdian layout, filling four
 * text fields per row. Each new row's TextViews are looked up once and kept in a
 * DingdianViewHolder stored as the view's tag, so recycled rows skip findViewById. Item ids are
 * simply the row positions.
 */
package com.weltevex.shanwei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.bean.AgencyInfo;

import java.util.List;

public class DingdianAdapter  extends BaseAdapter {
    public DingdianAdapter(List<AgencyInfo> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Held by reference as passed to the constructor, so changes made by the caller show only
     * after notifyDataSetChanged on this adapter.
     */
    private List<AgencyInfo> items;
    private Context context;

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
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DingdianViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so a row is inflated with
        // attachToRoot false and the list view attaches it itself.
        if (convertView == null) {
            viewHolder = new DingdianViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dingdian, parent, false);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.categoryText = (TextView) convertView.findViewById(R.id.tv_jgfl);
            viewHolder.addressText = (TextView) convertView.findViewById(R.id.tv_adress);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set by setTag in the branch above.
            viewHolder = (DingdianViewHolder) convertView.getTag();
        }
        // All four fields are written on every call, so text left over from the row's previous
        // item is always overwritten.
        viewHolder.titleText.setText(items.get(position).getName());
        viewHolder.contentText.setText(items.get(position).getYylx());
        viewHolder.categoryText.setText(items.get(position).getYylx());
        viewHolder.addressText.setText(items.get(position).getAddress());

        return convertView;
    }

    class DingdianViewHolder {
        private TextView titleText;
        private TextView contentText;
        private TextView categoryText;
        private TextView addressText;
    }
}
