/*
 * Lists job fair entries in a RecyclerView, filling five text views per row from a
 * JobInfoInquiryData and reporting row taps by adapter position. The click listener is handed to
 * each holder when it is created, so setOnItemClickListener must be called before the RecyclerView
 * creates its rows; holders made earlier keep the listener that was current then.
 */
package com.weltevex.shanwei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.modal.JobInfoInquiryData;

import java.util.List;

public class JobFairAdapter extends RecyclerView.Adapter {
    private OnItemClickListener itemClickListener;
    private Context mContext;
    private List<JobInfoInquiryData> data;

    public JobFairAdapter(Context context) {
        mContext = context;
    }

    /**
     * Null or empty input is ignored with no redraw, so the rows already shown stay on screen.
     */
    public void setData(List<JobInfoInquiryData> data){
        if (data != null && data.size() > 0){
            this.data = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public JobFairViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_job_fair_info_inquiry, parent, false);
        // The listener is captured here once, not read from the field at click time.
        return new JobFairViewHolder(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((JobFairViewHolder) holder, position);
    }

    public void bindViewHolder(JobFairViewHolder holder, int position) {
        JobInfoInquiryData jobData = data.get(position);
        // Empty fields become an empty string, while the title and time keep their fixed label
        // even when the value is empty, so an empty zt shows just the theme label.
        holder.tipsView.setText(TextUtils.isEmpty(jobData.getMc()) ? "" : jobData.getMc());
        holder.statusView.setText(TextUtils.isEmpty(jobData.getZphzt()) ? "" : jobData.getZphzt());
        holder.titleView.setText(TextUtils.isEmpty(jobData.getZt()) ? "主题：" : "主题：" + jobData.getZt());
        holder.timeView.setText(TextUtils.isEmpty(jobData.getJbsj()) ? "举办时间：" : "举办时间：" + jobData.getJbsj());
        holder.addressView.setText(TextUtils.isEmpty(jobData.getSsxzqmc()) ? "" : jobData.getSsxzqmc());
    }

    @Override
    public int getItemCount() {
        // Null-safe because data stays null until the first non-empty setData.
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class JobFairViewHolder extends RecyclerView.ViewHolder {
        private TextView tipsView;
        private TextView statusView;
        private TextView titleView;
        private TextView timeView;
        private TextView addressView;

        public JobFairViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            tipsView = (TextView) itemView.findViewById(R.id.tv_tips);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            addressView = (TextView) itemView.findViewById(R.id.tv_address);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        // The position may be RecyclerView.NO_POSITION if the row is being removed
                        // when tapped.
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
