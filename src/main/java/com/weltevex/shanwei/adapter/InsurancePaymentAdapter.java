/*
 * Shows insurance payment orders in a RecyclerView, one inflated row per order with a type title,
 * a description, an amount and a status. Binding reads the order's type code and status code, then
 * picks the texts and which action buttons are visible. Row taps go to an OnItemClickListener, and
 * the cancel, pay and delete buttons go to an OnPaymentActionListener. Both listeners are read
 * from the adapter's fields at click time, so they may be set before or after rows exist, and the
 * setters return the adapter for chaining.
 */
package com.weltevex.shanwei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.modal.Down_DdcxBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.List;

public class InsurancePaymentAdapter extends RecyclerView.Adapter {
    private OnItemClickListener itemClickListener;
    private OnPaymentActionListener actionListener;
    private List<Down_DdcxBody.Datas> data;
    private Context context;

    /**
     * Returns this adapter so both listener setters can be chained after construction.
     */
    public InsurancePaymentAdapter setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public InsurancePaymentAdapter setOnActionListener(OnPaymentActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public InsurancePaymentAdapter(List<Down_DdcxBody.Datas> data, Context context) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the list reference and redraws every row; the list is stored as given.
     */
    public void setData(List<Down_DdcxBody.Datas> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public PaymentViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jfjl, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PaymentViewHolder) holder, position);
    }

    /**
     * Sets texts and button visibility from the order at this position; each status branch sets
     * all four visibility flags because a recycled holder keeps whatever the previous order left.
     */
    public void bindViewHolder(PaymentViewHolder holder, int position) {
        Down_DdcxBody.Datas datas = data.get(position);
        // insurance type code: 390 is medical, 150 is pension
        if (datas.getAae140().equals("390")) {
            holder.titleView.setText("医疗缴费");
            // When aae001 holds a year, the description is prefixed by that year and the year
            // character; when it is empty, the description alone is shown.
            holder.contentView.setText(TextUtils.isEmpty(datas.getAae001()) ? "城乡居民医疗保险缴费" : datas.getAae001() + "年城乡居民医疗保险缴费");
        } else if (datas.getAae140().equals("150")) {
            holder.titleView.setText("养老缴费");
            holder.contentView.setText(TextUtils.isEmpty(datas.getAae001()) ? "城乡居民养老保险缴费" : datas.getAae001() + "年城乡居民养老保险缴费");
        }
        // The amount line always starts with the currency sign; an empty yae303 shows
        // Constants.placeholder without the unit, otherwise the value goes through
        // AppUtil.formatStringFloat2 and gets the yuan unit appended.
        holder.amountView.setText("¥ " + (TextUtils.isEmpty(datas.getYae303()) ? Constants.placeholder : AppUtil.formatStringFloat2(datas.getYae303()) + "元"));
        // Status code 0 is an unpaid order, the only status whose bottom bar is shown, offering
        // cancel and pay.
        if (datas.getYae304().equals("0")) {
            holder.statusView.setText("待支付");
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.VISIBLE);
        } else if (datas.getYae304().equals("1")) {
            holder.statusView.setText("缴费成功");
            holder.bottomLayout.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        } else if (datas.getYae304().equals("3") || datas.getYae304().equals("2")) {
            if (TextUtils.equals(datas.getYae304(), "3")) {
                holder.statusView.setText("超时作废");
            } else if (TextUtils.equals(datas.getYae304(), "2")) {
                holder.statusView.setText("订单关闭");
            }
            holder.bottomLayout.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        } else if (datas.getYae304().equals("4")) {
            holder.statusView.setText("到账待确认");
            holder.bottomLayout.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be set before the RecyclerView asks for a count.
        return data.size() > 0 ? data.size() : 0;
    }

    /**
     * Looks up the row's views once and wires their click handlers; the handlers report
     * getAdapterPosition at click time, which can be RecyclerView.NO_POSITION while the row is
     * being removed.
     */
    class PaymentViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView statusView;
        private final TextView contentView;
        private final TextView amountView;
        private final LinearLayout bottomLayout;
        private final TextView cancelButton;
        private final TextView payButton;
        private final TextView deleteButton;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            amountView = (TextView) itemView.findViewById(R.id.tv_jine);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            cancelButton = (TextView) itemView.findViewById(R.id.tv_cancel);
            payButton = (TextView) itemView.findViewById(R.id.tv_pay);
            deleteButton = (TextView) itemView.findViewById(R.id.tv_delete_order);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that AppUtil.isFastClick flags is dropped before any listener is
                    // called, and the same guard sits in front of each button handler.
                    if (AppUtil.isFastClick()) {
                        return;
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            // The action buttons have their own click listeners, so tapping one consumes the click
            // and does not also fire the row's item click.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtil.isFastClick()) {
                        return;
                    }
                    if (actionListener != null) {
                        actionListener.onCancelClick(getAdapterPosition());
                    }
                }
            });
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtil.isFastClick()) {
                        return;
                    }
                    if (actionListener != null) {
                        actionListener.onPayClick(getAdapterPosition());
                    }
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtil.isFastClick()) {
                        return;
                    }
                    if (actionListener != null) {
                        actionListener.onDeleteClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Callbacks receive only the adapter position; the caller looks up the order in its own list.
     */
    public interface OnPaymentActionListener {
        void onCancelClick(int position);

        void onPayClick(int position);

        void onDeleteClick(int position);
    }
}
