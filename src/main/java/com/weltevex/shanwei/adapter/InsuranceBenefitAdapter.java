/*
 * Shows a list of records in a RecyclerView, using one of four row layouts chosen once by the type
 * number given to the constructor, with an optional header view as an extra first row.
 * getItemCount adds one row for the header, and getItemViewType marks that row as type 0 and every
 * other row as type 1. onCreateViewHolder wraps the header or inflates the row layout for the
 * fixed type, and onBindViewHolder casts the matching list element to the Datas class for that
 * type and copies its fields into the holder's text views. Empty fields show "---", two date
 * fields pass through AppUtil.normalizeDate, and account numbers keep only their first and last
 * four characters around "****".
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
import com.weltevex.shanwei.modal.GsbxdyxxcxReturnBody;
import com.weltevex.shanwei.modal.SybxdyxxcxReturnBody;
import com.weltevex.shanwei.modal.Sybxdyxxcx_ReturnBody;
import com.weltevex.shanwei.modal.YlbxdyxxcxReturnBody;
import com.weltevex.shanwei.util.AppUtil;

import java.util.List;

/**
 * Works with the raw RecyclerView.Adapter type, so onBindViewHolder casts each holder to the
 * subclass that onCreateViewHolder made for the current mViewType.
 */
public class InsuranceBenefitAdapter extends RecyclerView.Adapter {

    /**
     * Used only to get a LayoutInflater when a row view is created.
     */
    private Context mContext;
    /**
     * The adapter keeps the list reference it is given and reads it on every count and bind. Its
     * elements must be the Datas class that matches mViewType, or the casts in onBindViewHolder
     * fail.
     */
    private List<?> items;

    /**
     * While this is null there is no header row, and every position maps straight to the same list
     * index.
     */
    private View mHeaderView;

    /**
     * Chooses the row layout and the Datas class for the whole adapter. This is separate from the
     * RecyclerView view type, which only tells the header row apart from data rows.
     */
    private int mViewType = 0;

    /**
     * The type passed here (0 to 3) fixes both the inflated layout and the record class read for
     * every data row.
     */
    public InsuranceBenefitAdapter(Context context, List<?> items, int type) {
        mContext = context;
        this.items = items;
        mViewType = type;
    }

    /**
     * notifyItemInserted(0) tells the RecyclerView that a row appeared at the top, so the rows
     * already shown move down by one and getItemCount grows by one.
     */
    public void setHeaderView(View view) {
        mHeaderView = view;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0 only when a header is set. Without a header, every position,
        // including 0, is type 1 and is bound as data.
        return mHeaderView != null && position == 0 ? 0 : 1;
    }

    /**
     * With a header, layout position 3 gives list index 2. Without one, it gives 3.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) { // adjust holder's raw position to data position
        int rawLayoutPosition = holder.getLayoutPosition();
        return mHeaderView != null ? rawLayoutPosition - 1 : rawLayoutPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the same View object that was passed to setHeaderView. Both
        // parts of the check are needed, because getItemViewType returns 0 only when a header
        // exists.
        if (mHeaderView != null && viewType == 0)
            return new BenefitItemHolder(mHeaderView);
        // Each branch inflates with attachToRoot false, so the RecyclerView attaches the row
        // itself while the parent's layout params still apply.
        if (mViewType == 0) {
            return new YlbxHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.item_ylbxdyxx, parent, false));
        } else if (mViewType == 1) {
            return new GsbxHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.item_gsbxdyxx, parent, false));
        } else if (mViewType == 2) {
            return new SybxHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.item_sybxdyxx, parent, false));
        } else if(mViewType == 3){
            return new SybxExtraHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.item_sybxdyxx_, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row has no record to bind. The position argument is used only for this check,
        // and the list index comes from the holder's layout position through getDataPosition.
        if (getItemViewType(position) == 0) {
            return;
        }

        // Each field below follows the same pattern: read the getter on the element at the data
        // position, and show its value, or "---" when TextUtils.isEmpty reports it null or of zero
        // length.
        if (mViewType == 0) {
            // For example, a null or "" amount shows "---", while "1200.00" is shown as it is.
            if(!TextUtils.isEmpty(((YlbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getTzje())){
                ((YlbxHolder)holder).tvDyje.setText(
                        ((YlbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getTzje());
            } else {
                ((YlbxHolder)holder).tvDyje.setText("---");
            }
            if(!TextUtils.isEmpty(((YlbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getDyxlb())){
                ((YlbxHolder)holder).tvDyxlb.setText(
                        ((YlbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getDyxlb());
            } else {
                ((YlbxHolder)holder).tvDyxlb.setText("---");
            }
            // Start and end dates are shown only after AppUtil.normalizeDate converts the stored
            // value. The other fields are shown unchanged.
            if(!TextUtils.isEmpty(((YlbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getKsny())){
                ((YlbxHolder)holder).tvKsny.setText(
                        AppUtil.normalizeDate(((YlbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getKsny()));
            } else {
                ((YlbxHolder)holder).tvKsny.setText("---");
            }
            if(!TextUtils.isEmpty(((YlbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getJzny())){
                ((YlbxHolder)holder).tvJsny.setText(
                        AppUtil.normalizeDate(((YlbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getJzny()));
            } else {
                ((YlbxHolder)holder).tvJsny.setText("---");
            }
        } else if (mViewType == 1) {
            // show only the first and last four digits of the account number
            if(!TextUtils.isEmpty(((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getYhzh())){
                ((GsbxHolder)holder).tvYhzh.setText(
                        ((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getYhzh().substring(0, 4)
                                + "****"
                                + ((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getYhzh().substring(
                                ((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getYhzh().length() - 4,
                                ((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getYhzh().length()));
            } else {
                ((GsbxHolder)holder).tvYhzh.setText("---");
            }
            // From here on, the type 1 fields are copied straight from the record, with "---" for
            // empty values.
            if(!TextUtils.isEmpty(((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getYwzt())){
                ((GsbxHolder)holder).tvYwzt.setText(
                        ((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getYwzt());
            } else {
                ((GsbxHolder)holder).tvYwzt.setText("---");
            }
            if(!TextUtils.isEmpty(((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getGsdyhdlb())){
                ((GsbxHolder)holder).tvGsdyhdlb.setText(
                        ((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getGsdyhdlb());
            } else {
                ((GsbxHolder)holder).tvGsdyhdlb.setText("---");
            }
            if(!TextUtils.isEmpty(((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getGsdylb())){
                ((GsbxHolder)holder).tvGsdylb.setText(
                        ((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getGsdylb());
            } else {
                ((GsbxHolder)holder).tvGsdylb.setText("---");
            }
            if(!TextUtils.isEmpty(((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getDyje())){
                ((GsbxHolder)holder).tvDyje.setText(
                        ((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getDyje());
            } else {
                ((GsbxHolder)holder).tvDyje.setText("---");
            }
            if(!TextUtils.isEmpty(((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getLqfs())){
                ((GsbxHolder)holder).tvLqfs.setText(
                        ((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getLqfs());
            } else {
                ((GsbxHolder)holder).tvLqfs.setText("---");
            }
            if(!TextUtils.isEmpty(((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getLqjgmc())){
                ((GsbxHolder)holder).tvLqjgmc.setText(
                        ((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getLqjgmc());
            } else {
                ((GsbxHolder)holder).tvLqjgmc.setText("---");
            }
            if(!TextUtils.isEmpty(((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getYhmc())){
                ((GsbxHolder)holder).tvYhmc.setText(
                        ((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getYhmc());
            } else {
                ((GsbxHolder)holder).tvYhmc.setText("---");
            }
            if(!TextUtils.isEmpty(((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getYhhm())){
                ((GsbxHolder)holder).tvYhhm.setText(
                        ((GsbxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getYhhm());
            } else {
                ((GsbxHolder)holder).tvYhhm.setText("---");
            }
        } else if (mViewType == 2) {
            // Type 2 records fill seven views. The account number at the end is masked the same
            // way as for type 1, so "6222000011112222" becomes "6222****2222".
            if(!TextUtils.isEmpty(((SybxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getFfdw())){
                ((SybxHolder)holder).tvFfdw.setText(
                        ((SybxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getFfdw());
            } else {
                ((SybxHolder)holder).tvFfdw.setText("---");
            }
            if(!TextUtils.isEmpty(((SybxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getDyxm())){
                ((SybxHolder)holder).tvDyxm.setText(
                        ((SybxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getDyxm());
            } else {
                ((SybxHolder)holder).tvDyxm.setText("---");
            }
            if(!TextUtils.isEmpty(((SybxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getDyje())){
                ((SybxHolder)holder).tvDyje.setText(
                        ((SybxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getDyje());
            } else {
                ((SybxHolder)holder).tvDyje.setText("---");
            }
            if(!TextUtils.isEmpty(((SybxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getLqfs())){
                ((SybxHolder)holder).tvLqfs.setText(
                        ((SybxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getLqfs());
            } else {
                ((SybxHolder)holder).tvLqfs.setText("---");
            }
            if(!TextUtils.isEmpty(((SybxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getLqjgmc())){
                ((SybxHolder)holder).tvLqjgmc.setText(
                        ((SybxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getLqjgmc());
            } else {
                ((SybxHolder)holder).tvLqjgmc.setText("---");
            }
            if(!TextUtils.isEmpty(((SybxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getKhh())){
                ((SybxHolder)holder).tvKhh.setText(
                        ((SybxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getKhh());
            } else {
                ((SybxHolder)holder).tvKhh.setText("---");
            }
            // show only the first and last four digits of the account number
            if(!TextUtils.isEmpty(((SybxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getYhzh())){
                ((SybxHolder)holder).tvYhzh.setText(
                        ((SybxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getYhzh().substring(0, 4)
                                + "****"
                                + ((SybxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getYhzh().substring(
                                ((SybxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getYhzh().length() - 4,
                                ((SybxdyxxcxReturnBody.Datas)items.get(getDataPosition(holder))).getYhzh().length()));
            } else {
                ((SybxHolder)holder).tvYhzh.setText("---");
            }
        } else if (mViewType == 3) {
            // Type 3 reads Sybxdyxxcx_ReturnBody.Datas, a different class from type 2's
            // SybxdyxxcxReturnBody.Datas. The list must hold the former when the adapter is built
            // with type 3.
            if(!TextUtils.isEmpty(((Sybxdyxxcx_ReturnBody.Datas)items.get(getDataPosition(holder))).getTzzt())){
                ((SybxExtraHolder)holder).tvTzzt.setText(
                        ((Sybxdyxxcx_ReturnBody.Datas)items.get(getDataPosition(holder))).getTzzt());
            } else {
                ((SybxExtraHolder)holder).tvTzzt.setText("---");
            }
            if(!TextUtils.isEmpty(((Sybxdyxxcx_ReturnBody.Datas)items.get(getDataPosition(holder))).getDyze())){
                ((SybxExtraHolder)holder).tvDyze.setText(
                        ((Sybxdyxxcx_ReturnBody.Datas)items.get(getDataPosition(holder))).getDyze());
            } else {
                ((SybxExtraHolder)holder).tvDyze.setText("---");
            }
            if(!TextUtils.isEmpty(((Sybxdyxxcx_ReturnBody.Datas)items.get(getDataPosition(holder))).getCjts())){
                ((SybxExtraHolder)holder).tvCjts.setText(
                        ((Sybxdyxxcx_ReturnBody.Datas)items.get(getDataPosition(holder))).getCjts());
            } else {
                ((SybxExtraHolder)holder).tvCjts.setText("---");
            }
            // This is the only type 3 field that goes through AppUtil.normalizeDate.
            if(!TextUtils.isEmpty(((Sybxdyxxcx_ReturnBody.Datas)items.get(getDataPosition(holder))).getSyrq())){
                ((SybxExtraHolder)holder).tvSyrq.setText(
                        AppUtil.normalizeDate(((Sybxdyxxcx_ReturnBody.Datas)items.get(getDataPosition(holder))).getSyrq()));
            } else {
                ((SybxExtraHolder)holder).tvSyrq.setText("---");
            }
            if(!TextUtils.isEmpty(((Sybxdyxxcx_ReturnBody.Datas)items.get(getDataPosition(holder))).getSyjt())){
                ((SybxExtraHolder)holder).tvSyjt.setText(
                        ((Sybxdyxxcx_ReturnBody.Datas)items.get(getDataPosition(holder))).getSyjt());
            } else {
                ((SybxExtraHolder)holder).tvSyjt.setText("---");
            }
            if(!TextUtils.isEmpty(((Sybxdyxxcx_ReturnBody.Datas)items.get(getDataPosition(holder))).getYlbz())){
                ((SybxExtraHolder)holder).tvYlbz.setText(
                        ((Sybxdyxxcx_ReturnBody.Datas)items.get(getDataPosition(holder))).getYlbz());
            } else {
                ((SybxExtraHolder)holder).tvYlbz.setText("---");
            }
            if(!TextUtils.isEmpty(((Sybxdyxxcx_ReturnBody.Datas)items.get(getDataPosition(holder))).getLcbz())){
                ((SybxExtraHolder)holder).tvLcbz.setText(
                        ((Sybxdyxxcx_ReturnBody.Datas)items.get(getDataPosition(holder))).getLcbz());
            } else {
                ((SybxExtraHolder)holder).tvLcbz.setText("---");
            }
            if(!TextUtils.isEmpty(((Sybxdyxxcx_ReturnBody.Datas)items.get(getDataPosition(holder))).getJhsy())){
                ((SybxExtraHolder)holder).tvJhsy.setText(
                        ((Sybxdyxxcx_ReturnBody.Datas)items.get(getDataPosition(holder))).getJhsy());
            } else {
                ((SybxExtraHolder)holder).tvJhsy.setText("---");
            }
            if(!TextUtils.isEmpty(((Sybxdyxxcx_ReturnBody.Datas)items.get(getDataPosition(holder))).getQtdy())){
                ((SybxExtraHolder)holder).tvQtdy.setText(
                        ((Sybxdyxxcx_ReturnBody.Datas)items.get(getDataPosition(holder))).getQtdy());
            } else {
                ((SybxExtraHolder)holder).tvQtdy.setText("---");
            }
        }
    }

    /**
     * The count is the list size plus one when a header is set. For example, five records with a
     * header give 6 rows, and a null list with a header gives 1 row, the header alone.
     */
    @Override
    public int getItemCount() {
        if (mHeaderView == null)
            return items != null ? items.size() : 0;
        else
            return items != null ? items.size() + 1 : 1;
    }

    /**
     * Holds no view references of its own. It wraps the header view directly and is the base class
     * of the four row holders.
     */
    class BenefitItemHolder extends RecyclerView.ViewHolder {

        public BenefitItemHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the type 0 layout.
     */
    class YlbxHolder extends BenefitItemHolder {

        private final TextView tvDyxlb;
        private final TextView tvDyje;
        private final TextView tvKsny;
        private final TextView tvJsny;

        /**
         * The views are looked up once when the holder is created, so a recycled holder is rebound
         * without searching its layout again.
         */
        public YlbxHolder(View view) {
            super(view);

            tvDyxlb = (TextView) view.findViewById(R.id.tv_dyxlb);
            tvDyje = (TextView) view.findViewById(R.id.tv_dyje);
            tvKsny = (TextView) view.findViewById(R.id.tv_ksny);
            tvJsny = (TextView) view.findViewById(R.id.tv_jsny);
        }
    }

    /**
     * Holder for the type 1 layout. Its nine views match the nine fields set in the type 1 branch
     * of onBindViewHolder.
     */
    class GsbxHolder extends BenefitItemHolder {

        private TextView tvYwzt;
        private TextView tvGsdyhdlb;
        private TextView tvGsdylb;
        private TextView tvDyje;
        private TextView tvLqfs;
        private TextView tvLqjgmc;
        private TextView tvYhmc;
        private TextView tvYhhm;
        private TextView tvYhzh;

        /**
         * Each ID must exist in the type 1 layout, or the reference stays null and the first
         * setText on it in onBindViewHolder fails.
         */
        public GsbxHolder(View view) {
            super(view);

            tvYwzt = (TextView) view.findViewById(R.id.tv_ywzt);
            tvGsdyhdlb = (TextView) view.findViewById(R.id.tv_gsdyhdlb);
            tvGsdylb = (TextView) view.findViewById(R.id.tv_gsdylb);
            tvDyje = (TextView) view.findViewById(R.id.tv_dyje);
            tvLqfs = (TextView) view.findViewById(R.id.tv_lqfs);
            tvLqjgmc = (TextView) view.findViewById(R.id.tv_lqjgmc);
            tvYhmc = (TextView) view.findViewById(R.id.tv_yhmc);
            tvYhhm = (TextView) view.findViewById(R.id.tv_yhhm);
            tvYhzh = (TextView) view.findViewById(R.id.tv_yhzh);
        }
    }

    /**
     * Holder for the type 2 layout. Its seven views match the fields set in the type 2 branch,
     * including the masked account number in tvYhzh.
     */
    class SybxHolder extends BenefitItemHolder {

        private TextView tvFfdw;
        private TextView tvDyxm;
        private TextView tvDyje;
        private TextView tvLqfs;
        private TextView tvLqjgmc;
        private TextView tvKhh;
        private TextView tvYhzh;

        public SybxHolder(View view) {
            super(view);

            // These IDs are looked up in the type 2 layout. Some of the same ID names appear in
            // the other layouts, but each holder only searches its own inflated view.
            tvFfdw = (TextView) view.findViewById(R.id.tv_ffdw);
            tvDyxm = (TextView) view.findViewById(R.id.tv_dyxm);
            tvDyje = (TextView) view.findViewById(R.id.tv_dyje);
            tvLqfs = (TextView) view.findViewById(R.id.tv_lqfs);
            tvLqjgmc = (TextView) view.findViewById(R.id.tv_lqjgmc);
            tvKhh = (TextView) view.findViewById(R.id.tv_khh);
            tvYhzh = (TextView) view.findViewById(R.id.tv_yhzh);
        }
    }

    /**
     * Holder for the type 3 layout. Its nine views match the nine fields set in the type 3 branch,
     * where only tvSyrq gets a normalized date.
     */
    class SybxExtraHolder extends BenefitItemHolder{

        private TextView tvTzzt;
        private TextView tvDyze;
        private TextView tvCjts;
        private TextView tvSyrq;
        private TextView tvSyjt;
        private TextView tvYlbz;
        private TextView tvLcbz;
        private TextView tvJhsy;
        private TextView tvQtdy;

        public SybxExtraHolder(View view) {
            super(view);

            // If a layout is changed, its IDs must stay in step with these lookups and with the
            // setText calls in the type 3 branch.
            tvTzzt = (TextView) view.findViewById(R.id.tv_tzzt);
            tvDyze = (TextView) view.findViewById(R.id.tv_dyze);
            tvCjts = (TextView) view.findViewById(R.id.tv_cjts);
            tvSyrq = (TextView) view.findViewById(R.id.tv_syrq);
            tvSyjt = (TextView) view.findViewById(R.id.tv_syjt);
            tvYlbz = (TextView) view.findViewById(R.id.tv_ylbz);
            tvLcbz = (TextView) view.findViewById(R.id.tv_lcbz);
            tvJhsy = (TextView) view.findViewById(R.id.tv_jhsy);
            tvQtdy = (TextView) view.findViewById(R.id.tv_qtdy);
        }
    }
}
