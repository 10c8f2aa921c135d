/*
 * Feeds a ListView with agency entries, showing each entry's name and address in an inflated row.
 * Rows are reused through a holder stored as the view's tag, and setData and clear change the
 * backing list before asking the list to redraw.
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

import java.util.ArrayList;
import java.util.List;

public class InfoListAdapter extends BaseAdapter {
    private List<AgencyInfo> data = new ArrayList<>();
    private Context context;

    public InfoListAdapter(List<AgencyInfo> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * A null or empty list is ignored and the current rows stay, but the list is still told to
     * redraw.
     */
    public void setData(List<AgencyInfo> data) {
        if (data != null && data.size() > 0){
            this.data = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list object currently held, which is the one handed to the constructor or
     * setData, so the caller's list is emptied as well.
     */
    public void clear(){
        data.clear();
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InfoViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its two text
        // views are looked up once and stored as the tag.
        if (convertView == null) {
            holder = new InfoViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jgxxcx, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        }else{
            holder = (InfoViewHolder) convertView.getTag();
        }
        holder.titleView.setText(data.get(position).getName());
        holder.addressView.setText(data.get(position).getAddress());
        return convertView;
    }

    class InfoViewHolder {
        private TextView titleView;
        private TextView addressView;
    }
}
