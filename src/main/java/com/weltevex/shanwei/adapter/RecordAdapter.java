/*
 * Feeds a RecyclerView with one of six kinds of record rows, chosen once by the mViewType passed
 * to the constructor, with an optional header view placed before them. When a header is set,
 * position 0 is the header and every other adapter position maps to dataList index position - 1,
 * so getItemCount, getItemViewType and getDataPosition must agree on that one-slot shift.
 * onCreateViewHolder inflates the layout and holder class for mViewType. onBindViewHolder casts
 * each dataList element to the matching Datas type and copies its getters into that holder's
 * TextViews, writing "---" for any empty value and masking the middle of the getYhzh value. Only
 * YlbxHolder reports clicks, through the listener set with setOnItemClickListener.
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
import com.weltevex.shanwei.modal.Down_ylbxdetailBody;
import com.weltevex.shanwei.modal.Gsbxdyxxcx_jlReturnBody;
import com.weltevex.shanwei.modal.Sybxdyxxcx_jlReturnBody;
import com.weltevex.shanwei.modal.Sybxdyxxcx_jl_ReturnBody;
import com.weltevex.shanwei.modal.Ylbxdyxxcx_jlReturnBody;
import com.weltevex.shanwei.modal.Ylbxdyxxcx_jlReturnBody_;
import com.weltevex.shanwei.util.AppUtil;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter{
    /**
     * Used only to get a LayoutInflater for rows and to pass to AppUtil.getName when type 0 rows
     * are bound.
     */
    private Context mContext;
    /**
     * Held by reference from the constructor and may be null, in which case getItemCount reports
     * no data rows. Every element must be the Datas class that matches mViewType, or the casts in
     * onBindViewHolder throw ClassCastException.
     */
    private List<?> dataList;//数据源
    /**
     * Fixed per adapter: values 0 to 5 pick the holder, layout and Datas type used for every
     * non-header row. It is unrelated to the 0/1 values returned by getItemViewType.
     */
    private int mViewType = 0;//list类型
    /**
     * Null until setHeaderView is called; while set, it occupies adapter position 0 and shifts
     * every data row down by one.
     */
    private View mHeaderView;

    /**
     * Null unless setOnItemClickListener was called; YlbxHolder reads it at click time, so it can
     * be set after holders exist.
     */
    private ItemClickListener itemClickListener;

    /**
     * The third argument becomes mViewType; the list is stored as given, not copied.
     */
    public RecordAdapter(Context pContext, List<?> pDataList, int pViewTyoe)
    {
        mContext = pContext;
        dataList = pDataList;
        mViewType = pViewTyoe;
    }

    /**
     * 设置HeaderView，并通知刷新界面
     */
    public  void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        // Reports one insertion at position 0, matching the extra slot getItemCount now counts, so
        // the existing rows shift down by one.
        notifyItemInserted(0);
    }

    /**
     * 根据position，返回item的type
     */
    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the header slot and type 1 every data row; without a header, position 0 is
        // a data row and also gets type 1.
        if (mHeaderView != null &&position ==0) {
            return 0;
        }
        return 1;
    }

    /**
     * 返回对应的数据项position，HeaderView占据一个ViewHolder，
     * 所以要将RecyclerView的ViewHolder position 减1 才是对应的数据项
     *
     * @param viewHolder 列表项的ViewHolder
     * @return 对应的数据项position
     */
    public int getDataPosition(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getLayoutPosition();
        // Undoes the header shift: with a header, layout position 3 gives dataList index 2;
        // without one, the position is the index unchanged. For the header holder itself this
        // would give -1.
        return mHeaderView == null ? position : position - 1;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        //HeaderView
        if (mHeaderView != null &&viewType == 0) {
            // The same mHeaderView instance is wrapped each time, so the header is a single shared
            // view rather than one inflated per holder.
            return new BaseHolder(mHeaderView);
        }
        //normal

        if (mViewType == 0) {
            // Every data row uses the one layout and holder chosen by mViewType, whatever viewType
            // RecyclerView passes in; for example, mViewType 2 always yields a SybxHolder over
            // item_sybxdyxxcx.
            return new YlbxHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_ylbxdyxxcx, parent, false));
        } else if (mViewType == 1){
            return new GsbxHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_gsbxdyxxcx, parent, false));
        } else if (mViewType == 2){
            return new SybxHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_sybxdyxxcx, parent, false));
        }else if (mViewType == 3){
            return new SybxDetailHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_sybxdyxxcx_, parent, false));
        }else if (mViewType == 4){
            return new PensionHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_ylbxdyxxcx_, parent, false));
        }else if (mViewType == 5){
            return new DetailHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_ylbxdydetailcx_, parent, false));
        }

        // Reached only when mViewType is outside 0 to 5.
        return null;

    }


    /**
     * Fills one data row and skips the header. For data rows the element is looked up with
     * getDataPosition(viewHolder), i.e. from the holder's layout position, not from i. Each field
     * follows one pattern: TextUtils.isEmpty treats null and "" alike, so either shows "---";
     * otherwise the getter's text is shown, some fields first passing through
     * AppUtil.normalizeDate.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {

        // Re-derives the type from i instead of asking the holder; with no header set this is
        // always 1, so every position is bound as data.
        int itemViewType = getItemViewType(i);
        if (itemViewType != 0) {
            // Each branch must match the holder created for the same mViewType in
            // onCreateViewHolder, since the casts below assume that holder class.
            if (mViewType == 0) {
                // getFny fills tvFfny and getFftime fills tvSsny, both passed through
                // AppUtil.normalizeDate.
                if(!TextUtils.isEmpty(((Ylbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getFny())){
                    ((YlbxHolder)viewHolder).tvFfny.setText(AppUtil.normalizeDate(((Ylbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getFny()));
                }else {
                    ((YlbxHolder)viewHolder).tvFfny.setText("---");
                }
                if(!TextUtils.isEmpty(((Ylbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getFftime())){
                    ((YlbxHolder)viewHolder).tvSsny.setText(AppUtil.normalizeDate(((Ylbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getFftime()));
                }else {
                    ((YlbxHolder)viewHolder).tvSsny.setText("---");
                }
                // Shows AppUtil.getName(mContext), then the masked value in brackets: the first
                // four characters, four asterisks, then the last four. For "ABCDEFGHIJ" that gives
                // "ABCD****GHIJ"; for the five-character "ABCDE" the parts overlap as
                // "ABCD****BCDE". Both substring calls need the value to have at least four
                // characters.
                if(!TextUtils.isEmpty(((Ylbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh())){
                    ((YlbxHolder)viewHolder).tvYhzh.setText(AppUtil.getName(mContext)
                            +"   ["+((Ylbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().substring(0,4) +
                                    "****" +
                            ((Ylbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().substring((((Ylbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().length())-4,
                                    (((Ylbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().length()))+"]");
                }else {
                    ((YlbxHolder)viewHolder).tvYhzh.setText("---");
                }
                // getFfje's value is written to tvKhh. tvFflx is never filled here and serves only
                // as the click target set up in YlbxHolder.
                if(!TextUtils.isEmpty(((Ylbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getFfje())){
                    ((YlbxHolder)viewHolder).tvKhh.setText(((Ylbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getFfje());
                }else {
                    ((YlbxHolder)viewHolder).tvKhh.setText("---");
                }
                if(!TextUtils.isEmpty(((Ylbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getZtzt())){
                    ((YlbxHolder)viewHolder).tvZtzt.setText(((Ylbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getZtzt());
                }else {
                    ((YlbxHolder)viewHolder).tvZtzt.setText("---");
                }
            }else if (mViewType == 1){
                // Type 1 rows: getJzrq and getFkss go through AppUtil.normalizeDate; the other
                // fields are copied as text.
                if(!TextUtils.isEmpty(((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getJzrq())){
                    ((GsbxHolder)viewHolder).tvJzrq.setText(AppUtil.normalizeDate(((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getJzrq()));
                }else {
                    ((GsbxHolder)viewHolder).tvJzrq.setText("---");
                }
                if(!TextUtils.isEmpty(((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getTzzt())){
                    ((GsbxHolder)viewHolder).tvTzzt.setText(((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getTzzt());
                }else {
                    ((GsbxHolder)viewHolder).tvTzzt.setText("---");
                }
                if(!TextUtils.isEmpty(((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getFkss())){
                    ((GsbxHolder)viewHolder).tvFkss.setText(AppUtil.normalizeDate(((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getFkss()));
                }else {
                    ((GsbxHolder)viewHolder).tvFkss.setText("---");
                }
                if(!TextUtils.isEmpty(((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getDyje())){
                    ((GsbxHolder)viewHolder).tvDyje.setText(((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getDyje());
                }else {
                    ((GsbxHolder)viewHolder).tvDyje.setText("---");
                }
                if(!TextUtils.isEmpty(((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getGslb())){
                    ((GsbxHolder)viewHolder).tvGslb.setText(((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getGslb());
                }else {
                    ((GsbxHolder)viewHolder).tvGslb.setText("---");
                }
                if(!TextUtils.isEmpty(((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getFfdw())){
                    ((GsbxHolder)viewHolder).tvFfdw.setText(((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getFfdw());
                }else {
                    ((GsbxHolder)viewHolder).tvFfdw.setText("---");
                }
                // getYhhm is shown in tvHrxm; types 2 and 3 use the same pairing.
                if(!TextUtils.isEmpty(((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhhm())){
                    ((GsbxHolder)viewHolder).tvHrxm.setText(((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhhm());
                }else {
                    ((GsbxHolder)viewHolder).tvHrxm.setText("---");
                }
                // Uses the same four-asterisk mask as type 0 but without the name prefix or
                // brackets, e.g. "ABCDEFGHIJ" becomes "ABCD****GHIJ". As before, the value needs
                // at least four characters.
                if(!TextUtils.isEmpty(((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh())){
                    ((GsbxHolder)viewHolder).tvYhzh.setText(
                        ((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().substring(0,4) +
                                    "****" +
                    ((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().substring((((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().length())-4,
                    (((Gsbxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().length())));
                }else {
                    ((GsbxHolder)viewHolder).tvYhzh.setText("---");
                }
            }else if (mViewType == 2){
                // Type 2 rows: only getFfyf passes through AppUtil.normalizeDate; getSysj is shown
                // as returned.
                if(!TextUtils.isEmpty(((Sybxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getFfyf())){
                    ((SybxHolder)viewHolder).tvFfyf.setText(AppUtil.normalizeDate(((Sybxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getFfyf()));
                }else {
                    ((SybxHolder)viewHolder).tvFfyf.setText("---");
                }
                if(!TextUtils.isEmpty(((Sybxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getFftype())){
                    ((SybxHolder)viewHolder).tvFftype.setText(((Sybxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getFftype());
                }else {
                    ((SybxHolder)viewHolder).tvFftype.setText("---");
                }
                if(!TextUtils.isEmpty(((Sybxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getSysj())){
                    ((SybxHolder)viewHolder).tvSysj.setText(((Sybxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getSysj());
                }else {
                    ((SybxHolder)viewHolder).tvSysj.setText("---");
                }
                if(!TextUtils.isEmpty(((Sybxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getJe())){
                    ((SybxHolder)viewHolder).tvJe.setText(((Sybxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getJe());
                }else {
                    ((SybxHolder)viewHolder).tvJe.setText("---");
                }
                if(!TextUtils.isEmpty(((Sybxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getZtzt())){
                    ((SybxHolder)viewHolder).tvZtzt.setText(((Sybxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getZtzt());
                }else {
                    ((SybxHolder)viewHolder).tvZtzt.setText("---");
                }
                // Masked exactly as in type 1: the first four characters, "****", then the last
                // four.
                if(!TextUtils.isEmpty(((Sybxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh())){
                    ((SybxHolder)viewHolder).tvYhzh.setText(
                          ((Sybxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().substring(0,4) +
                                    "****" +
                    ((Sybxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().substring((((Sybxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().length())-4,
                    (((Sybxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().length())));
                }else {
                    ((SybxHolder)viewHolder).tvYhzh.setText("---");
                }
                if(!TextUtils.isEmpty(((Sybxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhhm())){
                    ((SybxHolder)viewHolder).tvHrxm.setText(((Sybxdyxxcx_jlReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhhm());
                }else {
                    ((SybxHolder)viewHolder).tvHrxm.setText("---");
                }
            }else if (mViewType == 3){
                // Type 3 rows use Sybxdyxxcx_jl_ReturnBody.Datas, not the type 2 class. getJzny
                // fills tvYzny and getSyny fills tvSyrq, both passed through
                // AppUtil.normalizeDate.
                if(!TextUtils.isEmpty(((Sybxdyxxcx_jl_ReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getJzny())){
                    ((SybxDetailHolder)viewHolder).tvYzny.setText(AppUtil.normalizeDate(((Sybxdyxxcx_jl_ReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getJzny()));
                }else {
                    ((SybxDetailHolder)viewHolder).tvYzny.setText("---");
                }
                if(!TextUtils.isEmpty(((Sybxdyxxcx_jl_ReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getTzzt())){
                    ((SybxDetailHolder)viewHolder).tvTzzt.setText(((Sybxdyxxcx_jl_ReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getTzzt());
                }else {
                    ((SybxDetailHolder)viewHolder).tvTzzt.setText("---");
                }
                if(!TextUtils.isEmpty(((Sybxdyxxcx_jl_ReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getSyny())){
                    ((SybxDetailHolder)viewHolder).tvSyrq.setText(AppUtil.normalizeDate(((Sybxdyxxcx_jl_ReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getSyny()));
                }else {
                    ((SybxDetailHolder)viewHolder).tvSyrq.setText("---");
                }
                if(!TextUtils.isEmpty(((Sybxdyxxcx_jl_ReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getDyje())){
                    ((SybxDetailHolder)viewHolder).tvDyje.setText(((Sybxdyxxcx_jl_ReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getDyje());
                }else {
                    ((SybxDetailHolder)viewHolder).tvDyje.setText("---");
                }
                if(!TextUtils.isEmpty(((Sybxdyxxcx_jl_ReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getSylb())){
                    ((SybxDetailHolder)viewHolder).tvSylb.setText(((Sybxdyxxcx_jl_ReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getSylb());
                }else {
                    ((SybxDetailHolder)viewHolder).tvSylb.setText("---");
                }
                // Same mask as types 1 and 2.
                if(!TextUtils.isEmpty(((Sybxdyxxcx_jl_ReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh())){
                    ((SybxDetailHolder)viewHolder).tvYhzh.setText(
                           ((Sybxdyxxcx_jl_ReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().substring(0,4) +
                                           "****" +
                           ((Sybxdyxxcx_jl_ReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().substring((((Sybxdyxxcx_jl_ReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().length())-4,
                                   (((Sybxdyxxcx_jl_ReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().length())));
                }else {
                    ((SybxDetailHolder)viewHolder).tvYhzh.setText("---");
                }
                if(!TextUtils.isEmpty(((Sybxdyxxcx_jl_ReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhhm())){
                    ((SybxDetailHolder)viewHolder).tvHrxm.setText(((Sybxdyxxcx_jl_ReturnBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhhm());
                }else {
                    ((SybxDetailHolder)viewHolder).tvHrxm.setText("---");
                }
            }else if (mViewType == 4){
                // Type 4 rows have no masked field. Only getSsny passes through
                // AppUtil.normalizeDate; the remaining four values are copied as text.
                if(!TextUtils.isEmpty(((Ylbxdyxxcx_jlReturnBody_.Datas)dataList.get(getDataPosition(viewHolder))).getSsny())){
                    ((PensionHolder)viewHolder).tvSsny.setText(AppUtil.normalizeDate(((Ylbxdyxxcx_jlReturnBody_.Datas)dataList.get(getDataPosition(viewHolder))).getSsny()));
                }else {
                    ((PensionHolder)viewHolder).tvSsny.setText("---");
                }
                if(!TextUtils.isEmpty(((Ylbxdyxxcx_jlReturnBody_.Datas)dataList.get(getDataPosition(viewHolder))).getType())){
                    ((PensionHolder)viewHolder).tvType.setText(((Ylbxdyxxcx_jlReturnBody_.Datas)dataList.get(getDataPosition(viewHolder))).getType());
                }else {
                    ((PensionHolder)viewHolder).tvType.setText("---");
                }
                if(!TextUtils.isEmpty(((Ylbxdyxxcx_jlReturnBody_.Datas)dataList.get(getDataPosition(viewHolder))).getJcylj())){
                    ((PensionHolder)viewHolder).tvJcylj.setText(((Ylbxdyxxcx_jlReturnBody_.Datas)dataList.get(getDataPosition(viewHolder))).getJcylj());
                }else {
                    ((PensionHolder)viewHolder).tvJcylj.setText("---");
                }
                if(!TextUtils.isEmpty(((Ylbxdyxxcx_jlReturnBody_.Datas)dataList.get(getDataPosition(viewHolder))).getGrzhylj())){
                    ((PensionHolder)viewHolder).tvGrzhylj.setText(((Ylbxdyxxcx_jlReturnBody_.Datas)dataList.get(getDataPosition(viewHolder))).getGrzhylj());
                }else {
                    ((PensionHolder)viewHolder).tvGrzhylj.setText("---");
                }
                if(!TextUtils.isEmpty(((Ylbxdyxxcx_jlReturnBody_.Datas)dataList.get(getDataPosition(viewHolder))).getDyzje())){
                    ((PensionHolder)viewHolder).tvDyzje.setText(((Ylbxdyxxcx_jlReturnBody_.Datas)dataList.get(getDataPosition(viewHolder))).getDyzje());
                }else {
                    ((PensionHolder)viewHolder).tvDyzje.setText("---");
                }
            }else if (mViewType == 5){
                // Type 5 rows: getXmmc goes to tvDylx, getYhhm to tvHrhm and getXmje to tvJe, none
                // through AppUtil.normalizeDate.
                if(!TextUtils.isEmpty(((Down_ylbxdetailBody.Datas)dataList.get(getDataPosition(viewHolder))).getXmmc())){
                    ((DetailHolder)viewHolder).tvDylx.setText(((Down_ylbxdetailBody.Datas)dataList.get(getDataPosition(viewHolder))).getXmmc());
                }else {
                    ((DetailHolder)viewHolder).tvDylx.setText("---");
                }
                if(!TextUtils.isEmpty(((Down_ylbxdetailBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhhm())){
                    ((DetailHolder)viewHolder).tvHrhm.setText(((Down_ylbxdetailBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhhm());
                }else {
                    ((DetailHolder)viewHolder).tvHrhm.setText("---");
                }
                if(!TextUtils.isEmpty(((Down_ylbxdetailBody.Datas)dataList.get(getDataPosition(viewHolder))).getXmje())){
                    ((DetailHolder)viewHolder).tvJe.setText(((Down_ylbxdetailBody.Datas)dataList.get(getDataPosition(viewHolder))).getXmje());
                }else {
                    ((DetailHolder)viewHolder).tvJe.setText("---");
                }
                // Masked like the other types. With an eight-character value such as "ABCDEFGH"
                // the result is "ABCD****EFGH", so at that length every character still appears.
                if(!TextUtils.isEmpty(((Down_ylbxdetailBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh())){
                    ((DetailHolder)viewHolder).tvYhzh.setText(
                    ((Down_ylbxdetailBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().substring(0,4) +
                                                "****" +
                    ((Down_ylbxdetailBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().substring((((Down_ylbxdetailBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().length())-4,
                            (((Down_ylbxdetailBody.Datas)dataList.get(getDataPosition(viewHolder))).getYhzh().length())));
                }else {
                    ((DetailHolder)viewHolder).tvYhzh.setText("---");
                }
            }
        }
    }


    /**
     * Must stay one larger than the data size whenever mHeaderView is set, to match
     * getItemViewType and getDataPosition. For example, 5 records and a header give 6; a null list
     * gives 0, or 1 when only the header is shown.
     */
    @Override
    public int getItemCount()
    {
        //如果mHeaderView为空，就返回原Size
        if (mHeaderView == null) {
            return dataList != null ? dataList.size() : 0;
        }
        //否则，就在原Size的基础上Size＋1
        return dataList != null ? dataList.size() + 1 : 1;
    }

    /**
     * Plain holder used directly for the header and as the base of every row holder; it adds
     * nothing to RecyclerView.ViewHolder.
     */
    class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for mViewType 0; its views are looked up once here, so binding only sets text.
     */
    class YlbxHolder extends BaseHolder {
        private TextView tvSsny;
        private TextView tvFfny;
        private final TextView tvFflx;
        private final TextView tvYhzh;
        private final TextView tvKhh;
        private final TextView tvZtzt;

        public YlbxHolder(View itemView) {
            super(itemView);
            tvSsny= (TextView) itemView.findViewById(R.id.tv_ssny);
            tvFfny= (TextView) itemView.findViewById(R.id.tv_ffny);
            tvFflx= (TextView) itemView.findViewById(R.id.tv_fflx);
            tvYhzh= (TextView) itemView.findViewById(R.id.tv_yhzh);
            tvKhh= (TextView) itemView.findViewById(R.id.tv_khh);
            tvZtzt= (TextView) itemView.findViewById(R.id.tv_ztzt);
            // Only tvFflx is clickable, not the whole row. The click reports the dataList index,
            // with the header shift already removed, rather than the adapter position.
            tvFflx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so a listener set later still receives clicks; with none
                    // set, the click does nothing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(getDataPosition(YlbxHolder.this)  );
                    }
                }
            });
        }

    }

    /**
     * Holder for mViewType 1, filled by the type 1 branch of onBindViewHolder; it has no click
     * handling.
     */
    class GsbxHolder extends BaseHolder {
        private TextView tvJzrq;
        private TextView tvTzzt;
        private TextView tvFkss;
        private TextView tvDyje;
        private TextView tvGslb;
        private TextView tvFfdw;
        private TextView tvHrxm;
        private TextView tvYhzh;

        public GsbxHolder(View itemView) {
            super(itemView);
            tvJzrq= (TextView) itemView.findViewById(R.id.tv_jzrq);
            tvTzzt= (TextView) itemView.findViewById(R.id.tv_tzzt);
            tvFkss= (TextView) itemView.findViewById(R.id.tv_fkss);
            tvDyje= (TextView) itemView.findViewById(R.id.tv_dyje);
            tvGslb= (TextView) itemView.findViewById(R.id.tv_gslb);
            tvFfdw= (TextView) itemView.findViewById(R.id.tv_ffdw);
            tvHrxm= (TextView) itemView.findViewById(R.id.tv_hrxm);
            tvYhzh= (TextView) itemView.findViewById(R.id.tv_yhzh);
        }

    }

    /**
     * Holder for mViewType 2; it looks up the same tv_hrxm and tv_yhzh ids as GsbxHolder, but
     * inside its own layout.
     */
    class SybxHolder extends BaseHolder {
        private TextView tvFfyf;
        private TextView tvFftype;
        private TextView tvSysj;
        private TextView tvJe;
        private TextView tvZtzt;
        private TextView tvHrxm;
        private TextView tvYhzh;

        public SybxHolder(View itemView) {
            super(itemView);
            tvFfyf= (TextView) itemView.findViewById(R.id.tv_ffyf);
            tvFftype= (TextView) itemView.findViewById(R.id.tv_fftype);
            tvSysj= (TextView) itemView.findViewById(R.id.tv_sysj);
            tvJe= (TextView) itemView.findViewById(R.id.tv_je);
            tvZtzt= (TextView) itemView.findViewById(R.id.tv_ztzt);
            tvHrxm= (TextView) itemView.findViewById(R.id.tv_hrxm);
            tvYhzh= (TextView) itemView.findViewById(R.id.tv_yhzh);
        }

    }

    /**
     * Holder for mViewType 3, inflated from item_sybxdyxxcx_; tv_yzny and tv_syrq receive the
     * normalized getJzny and getSyny values.
     */
    class SybxDetailHolder extends BaseHolder {
        private TextView tvYzny;
        private TextView tvTzzt;
        private TextView tvSyrq;
        private TextView tvDyje;
        private TextView tvSylb;
        private TextView tvHrxm;
        private TextView tvYhzh;

        public SybxDetailHolder(View itemView) {
            super(itemView);
            tvYzny= (TextView) itemView.findViewById(R.id.tv_yzny);
            tvTzzt= (TextView) itemView.findViewById(R.id.tv_tzzt);
            tvSyrq= (TextView) itemView.findViewById(R.id.tv_syrq);
            tvDyje= (TextView) itemView.findViewById(R.id.tv_dyje);
            tvSylb= (TextView) itemView.findViewById(R.id.tv_sylb);
            tvHrxm= (TextView) itemView.findViewById(R.id.tv_hrxm);
            tvYhzh= (TextView) itemView.findViewById(R.id.tv_yhzh);
        }

    }

    /**
     * Holder for mViewType 4; it reuses the tv_ssny id also looked up by YlbxHolder, but in its
     * own layout, item_ylbxdyxxcx_.
     */
    class PensionHolder extends BaseHolder {
        private TextView tvSsny;
        private TextView tvType;
        private TextView tvJcylj;
        private TextView tvGrzhylj;
        private TextView tvDyzje;


        public PensionHolder(View itemView) {
            super(itemView);
            tvSsny= (TextView) itemView.findViewById(R.id.tv_ssny);
            tvType= (TextView) itemView.findViewById(R.id.tv_type);
            tvJcylj= (TextView) itemView.findViewById(R.id.tv_jcylj);
            tvGrzhylj= (TextView) itemView.findViewById(R.id.tv_grzhylj);
            tvDyzje= (TextView) itemView.findViewById(R.id.tv_dyzje);
        }

    }

    /**
     * Holder for mViewType 5; tv_dylx holds getXmmc and tv_hrhm holds getYhhm.
     */
    class DetailHolder extends BaseHolder {
        private TextView tvDylx;
        private TextView tvHrhm;
        private TextView tvJe;
        private TextView tvYhzh;

        public DetailHolder(View itemView) {
            super(itemView);
            tvDylx= (TextView) itemView.findViewById(R.id.tv_dylx);
            tvHrhm= (TextView) itemView.findViewById(R.id.tv_hrhm);
            tvJe= (TextView) itemView.findViewById(R.id.tv_je);
            tvYhzh= (TextView) itemView.findViewById(R.id.tv_yhzh);
        }

    }

    /**
     * Receives the dataList index of the clicked row, already corrected for the header.
     */
    public interface ItemClickListener {
        public void onItemClick(int position);
    }
    /**
     * Returns this so the call can be chained after the constructor; a later call replaces the
     * earlier listener.
     */
    public RecordAdapter setOnItemClickListener(ItemClickListener listener) {
        itemClickListener=listener;
        return this;
    }
}
