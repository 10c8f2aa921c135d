/*
 * Displays messages in a RecyclerView: each row shows an image loaded with Picasso, a title, the
 * date part of the publish time and a description, with a divider under every row except the last.
 * setData swaps in a new list and redraws all rows. Row taps are reported to an
 * OnItemClickListener read from the adapter field at click time, after a fast-click check.
 */
package com.weltevex.shanwei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.modal.Down_MessagersBody;
import com.weltevex.shanwei.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {
    private OnItemClickListener itemClickListener;
    private Context context;
    /**
     * Starts as an empty list so the count is 0 before setData runs.
     */
    private List<Down_MessagersBody.Lminfo> data = new ArrayList<>();

    public MessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list as is; the divider logic relies on this full redraw, because the
     * previous last row must show its divider again when rows are added.
     */
    public void setData(List<Down_MessagersBody.Lminfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MessageViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_msg, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MessageViewHolder) holder, position);
    }

    public void bindViewHolder(MessageViewHolder holder, int position) {
        // A URL loads into the image, with the default icon shown while loading and on failure.
        if (!TextUtils.isEmpty(data.get(position).getMobtitileimg())){
            com.squareup.picasso.Picasso.with(context).load(data.get(position).getMobtitileimg()).placeholder(R.drawable.icon_rszx).error(R.drawable.icon_rszx).into(holder.imageView);
        } else {
            // Without a URL, any pending load for this recycled view is cancelled first, so a late
            // image from an earlier row cannot replace the default icon.
            com.squareup.picasso.Picasso.with(context).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.icon_rszx);
        }
        holder.titleView.setText(data.get(position).getTitle());
        // Keeps the text before the first space, so a value "day time" shows as "day"; a value
        // with no space shows whole.
        holder.dateView.setText(TextUtils.isEmpty(data.get(position).getPublishdate()) ? "" : data.get(position).getPublishdate().split(" ")[0]);
        holder.descriptionView.setText(data.get(position).getDescription());
        // the last item has no divider
        if (position == data.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public MessageAdapter setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView dateView;
        TextView descriptionView;
        View dividerView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_msg);
            titleView = (TextView) itemView.findViewById(R.id.tv_msgTitle);
            dateView = (TextView) itemView.findViewById(R.id.tv_msgDate);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_msgContent);
            dividerView = itemView.findViewById(R.id.v_diver);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtil.isFastClick()){
                        return;
                    }
                    if (itemClickListener != null){
                        itemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
