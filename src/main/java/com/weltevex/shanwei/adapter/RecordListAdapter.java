/*
 * Adapts one RecyclerView to many kinds of rows, each chosen once by the integer passed to the
 * constructor. That value picks the layout and holder class in onCreateViewHolder and the model
 * class that every dataList element is cast to in onBindViewHolder, so the list given to setData
 * or its variants must hold that class. An optional header view takes adapter position 0, and
 * getItemViewType, getItemCount and getDataPosition shift the data by one around it. Holders wire
 * clicks to the listener interfaces near the end and pass back the whole list and an index. Check
 * state for vote options and recruitment rows is kept on the model objects themselves, flipped by
 * holder clicks and redrawn by a full notifyDataSetChanged.
 */
package com.weltevex.shanwei.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.sbkyw.wdxxcx.YhfwwdContentActivity;
import com.weltevex.shanwei.bean.HandlingListResult;
import com.weltevex.shanwei.modal.CbzmdyRetureBody;
import com.weltevex.shanwei.modal.CompanyOtherPositionsReturnBody;
import com.weltevex.shanwei.modal.CywdBody;
import com.weltevex.shanwei.modal.DeliveryProgessReturnBody;
import com.weltevex.shanwei.modal.Down_DCWJ_DetailBody;
import com.weltevex.shanwei.modal.Down_DcwjBody;
import com.weltevex.shanwei.modal.Down_QYZPXXBody;
import com.weltevex.shanwei.modal.Down_ZcfgBody;
import com.weltevex.shanwei.modal.DybacxReturnBody;
import com.weltevex.shanwei.modal.FwwdcxBody;
import com.weltevex.shanwei.modal.ImageBody;
import com.weltevex.shanwei.modal.YbydzfListBody;
import com.weltevex.shanwei.modal.YdjybaCxReturnBody;
import com.weltevex.shanwei.modal.YlcbpzRetureBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter type, so every holder arrives as a plain
 * RecyclerView.ViewHolder and each bind branch casts it to its own class; a holder that does not
 * match listType would fail there with ClassCastException.
 */
public class RecordListAdapter extends RecyclerView.Adapter {
    /**
     * Non-null means row 0 is the header: getItemCount adds one, getItemViewType reports
     * TYPE_HEADER for position 0, and getDataPosition subtracts one.
     */
    private View mHeaderView;//头部View
    /**
     * Returned by getItemViewType only for position 0 while a header is set; onCreateViewHolder
     * then wraps mHeaderView instead of inflating a row layout.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    /**
     * Every row other than the header uses this type; the row's actual layout comes from listType,
     * not from the view type.
     */
    public static final int TYPE_NORMAL = 1;  //说明是不带有header和footer的

    /**
     * Holds the list the caller passed in, not a copy, so removals made by the type-12 delete
     * button and toggles of model check flags show up in the caller's list too.
     */
    private List<?> dataList = new ArrayList<>();
    /**
     * Receives, as a string, the adapter position of each type-2 option the user ticks, and loses
     * it again when the option is unticked, through the VoteCheckViewHolder click handler.
     */
    private List<String> checkedKeys = new ArrayList<>();
    /**
     * Starts true, and setCheckEnabled sets it to false. Type-2 binding passes it to each
     * CheckBox's setEnabled and combines it with checkable to choose the box icon.
     */
    private boolean itemEnabled = true;
    /**
     * Matters only once itemEnabled is false: true keeps the normal check_bg icon on the disabled
     * boxes, false swaps in icon_bkcheck.
     */
    private boolean checkable = false;
    /**
     * Read only by type-6 binding, to show or hide each row's CheckBox.
     */
    private boolean checkBoxVisible = false;
    private Context mContext;
    ItemClickListener itemClickListener;
    private ItemCheckListener itemCheckListener;
    /**
     * Scratch strings rewritten on every type-6 and type-10 bind, so they hold the formatted
     * values of whichever row was bound last, not of any particular row.
     */
    public String yxsx;
    public String yxxx;
    /**
     * Written only by type-10 binding; type 6 uses a local variable of the same name that shadows
     * this field.
     */
    public String xcfl = "";
    /**
     * Fixed for the adapter's lifetime, which keeps the holder class created in onCreateViewHolder
     * and the cast in onBindViewHolder in step.
     */
    private int listType;
    /**
     * Only type 3 reads it, through Integer.parseInt, as both the percentage denominator and the
     * ProgressBar maximum. It must therefore be a decimal integer string before those rows bind;
     * null or any other text throws NumberFormatException.
     */
    private String totalCount;
    /**
     * Rebuilt on each type-3 bind rather than once.
     */
    private NumberFormat percentFormat;
    /**
     * Listeners stay null until the setters near the end of the class are called. Every call site
     * checks for null first, so an unset listener makes the click do nothing.
     */
    DownloadClickListener downloadListener;
    ImageClickListener imageClickListener;

    /**
     * Each supported type value maps to one holder class in onCreateViewHolder; a value without a
     * branch there, 4 among them, gets a null holder.
     */
    public RecordListAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.listType = type;

    }
    //添加头部
    public void setHeaderView(View headerView) {
        // From this call on, the header is row 0 and every data row sits one position lower.
        // notifyItemInserted(0) reports just that single new row, so RecyclerView can animate it
        // instead of rebinding everything.
        mHeaderView = headerView;
        notifyItemInserted(0);
    }
    //用于判断位置
    @Override
    public int getItemViewType(int position) {
        // Example: with a header and three data items, position 0 gives TYPE_HEADER, and positions
        // 1 to 3 give TYPE_NORMAL for data indices 0, 1 and 2.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }

        if (position == 0) {
            return TYPE_HEADER;
        }

        return TYPE_NORMAL;
    }

    /**
     * Turns a holder's layout position into a dataList index: layout position 4 is index 3 with a
     * header and index 4 without one. Binding for types 10 to 17 and several holder click handlers
     * go through it. The other bind branches index by the raw position, so they line up with the
     * data only when no header is set.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (mHeaderView != null)
            position = position - 1;
        return position;
    }

    /**
     * Replaces the list reference and redraws all rows; getItemCount treats a null list as empty.
     */
    public void setData(List<?> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Gives type-3 rows the total that their counts are measured against. Both values are stored
     * before the single refresh, so no row binds with a stale total.
     */
    public void setDataWithTotal(List<?> dataList, String totalCount) {
        this.dataList = dataList;
        this.totalCount = totalCount;
        notifyDataSetChanged();
    }

    /**
     * With type 1, appends an ImageBody holding the decoded add-image drawable to the caller's own
     * list, which must be an ArrayList or the cast throws; calling it twice on the same list
     * appends two such tiles. Type-12 binding relies on this tile being last, because it hides the
     * delete button on the final row.
     */
    public void setDataWithAddButton(List<?> dataList, int type) {
        if (type == 1) {
            ImageBody body = new ImageBody();
            // Decodes the bundled drawable from its raw stream into a Bitmap, so the tile goes
            // through the same ImageBody.getBitmap path as real images.
            body.setBitmap(BitmapFactory.decodeStream(mContext.getResources().openRawResource(R.drawable.icon_addimage)));
            ((ArrayList) dataList).add(body);
            this.dataList = ((ArrayList) dataList);
        } else {
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws everything because the flag changes every type-6 row at once.
     */
    public void setCheckBoxVisible(boolean visible) {
        this.checkBoxVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * Every call disables the boxes of all type-2 rows. The enable argument only chooses, through
     * checkable, which icon the disabled boxes show, and the full refresh applies the change to
     * rows already on screen.
     */
    public void setCheckEnabled(int position, boolean enable) {
        this.itemEnabled = false;
        this.checkable = enable;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows reuse the single mHeaderView instance rather than inflating anything.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderViewHolder(mHeaderView);
        } else {
            // Every branch inflates with attachToRoot false, so RecyclerView itself adds the row
            // to the parent. Types 0 and 9 share NewsViewHolder over different layouts, and types
            // 6 and 10 inflate the same item_qyzpxx layout into different holders.
            return listType == 0 ? new NewsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_sw_rszx, parent, false)) :
                    listType == 1 ? new VoteViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dcwj, parent, false)) :
                            listType == 2 ? new VoteCheckViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dcwj_lists, parent, false)) :
                                    listType == 3 ? new VoteResultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dcwj_result_lists, parent, false)) :
                                            listType == 5 ? new BusinessViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_business, parent, false)) :
                                                    listType == 6 ? new RecruitViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_qyzpxx, parent, false)) :
                                                            listType == 7 ? new DeliveryProgressViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tdjz, parent, false)) :
                                                                    listType == 8 ? new PositionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_other_positions, parent, false)) :
                                                                            listType == 9 ? new NewsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_sw_rszx_, parent, false)) :
                                                                                    listType == 10 ? new CompanyPositionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_qyzpxx, parent, false)) :
                                                                                            listType == 11 ? new FilingViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ydjyba_wdyw, parent, false)) :
                                                                                                    listType == 12 ? new ImageEditViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_tjclzm, parent, false)) :
                                                                                                            listType == 13 ? new FileViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cywd, parent, false)) :
                                                                                                                    listType == 14 ? new InsuranceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sydyba, parent, false)) :
                                                                                                                            listType == 15 ? new VoucherViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cbpzlist, parent, false)) :
                                                                                                                                    listType == 16 ? new ImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cbzm, parent, false)) :
                                                                                                                                            listType == 17 ? new HospitalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_yycx, parent, false)) :
                                                                                                                                                    listType == 18 ? new BankOutletViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_yhwdcx, parent, false)) : null;
        }
    }

    /**
     * Fills the holder for one row by branching on listType and casting the element at the
     * computed index. Because holders are reused, branches reset views whose state could carry
     * over from an earlier row, as with the image clear in type 0 and the checkbox reset in type
     * 6.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        //头部View
        int viewType = getItemViewType(position);
        // Without this return, the HeaderViewHolder would reach a cast to a row holder class and
        // throw ClassCastException.
        if (viewType == TYPE_HEADER) {
            return;
        }
        // A type-0 article row shows a title, body text, a date passed through
        // AppUtil.normalizeDate, and an optional picture.
        if (listType == 0) {  //新闻资讯
            ((NewsViewHolder) viewHolder).titleView.setText(((Down_ZcfgBody.Articles) dataList.get(position)).getTitle());
            ((NewsViewHolder) viewHolder).contentView.setText(((Down_ZcfgBody.Articles) dataList.get(position)).getContent());
            ((NewsViewHolder) viewHolder).timeView.setText(AppUtil.normalizeDate(((Down_ZcfgBody.Articles) dataList.get(position)).getReleasedate()));
            if (!TextUtils.isEmpty(((Down_ZcfgBody.Articles) dataList.get(position)).getImgurl())) {
                // The same icon serves as the placeholder while loading and as the fallback on
                // error. Picasso's into() also replaces any earlier request on this ImageView, so
                // a reused holder ends up with this article's image.
                Picasso.with(mContext).load(((Down_ZcfgBody.Articles) dataList.get(position)).getImgurl())
                        .placeholder(R.drawable.icon_rszx)
                        .error(R.drawable.icon_rszx).into(((NewsViewHolder) viewHolder).imageView);
            } else {
                // A rebound holder would otherwise keep the picture of the article it showed before.
                Picasso.with(mContext).cancelRequest(((NewsViewHolder) viewHolder).imageView);
                ((NewsViewHolder) viewHolder).imageView.setImageDrawable(null);
            }
        } else if (listType == 1) {  //调查问卷
            ((VoteViewHolder) viewHolder).titleView.setText(((Down_DcwjBody.Votes) dataList.get(position)).getTitle());
            // Keeps only the part before the first space, so a value like "day time" shows "day";
            // a value without a space is shown whole. getStart_time() must not be null here.
            if (((Down_DcwjBody.Votes) dataList.get(position)).getStart_time().contains(" ")) {
                ((VoteViewHolder) viewHolder).startTimeView.setText(((Down_DcwjBody.Votes) dataList.get(position)).getStart_time().split(" ")[0] + "");
            } else {
                ((VoteViewHolder) viewHolder).startTimeView.setText(((Down_DcwjBody.Votes) dataList.get(position)).getStart_time() + "");
            }
        } else if (listType == 2) {  //调查问卷列表
            ((VoteCheckViewHolder) viewHolder).checkBox.setText(TextUtils.isEmpty(((Down_DCWJ_DetailBody.Votes) dataList.get(position)).getTitle()) ? Constants.placeholder : ((Down_DCWJ_DetailBody.Votes) dataList.get(position)).getTitle());
            ((VoteCheckViewHolder) viewHolder).checkBox.setEnabled(itemEnabled);
            // The box icon is check_bg unless both itemEnabled and checkable are false, which
            // gives icon_bkcheck. The ticked state then comes from the model's ischeck flag, so a
            // reused holder shows its own row's state.
            if (itemEnabled || checkable) {
                ((VoteCheckViewHolder) viewHolder).checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_bg, 0, 0, 0);
            } else {
                ((VoteCheckViewHolder) viewHolder).checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bkcheck, 0, 0, 0);
            }
            ((VoteCheckViewHolder) viewHolder).checkBox.setChecked(((Down_DCWJ_DetailBody.Votes) dataList.get(position)).getIscheck());
        } else if (listType == 3) {   //调查问卷结果
            // Both counts come from strings. For example, 3 votes of 8 gives 0.375, shown as
            // 37.50%, because the minimum of two fraction digits also raises the maximum to two; 1
            // of 3 shows 33.33%, with separators following the default locale. The ProgressBar
            // below uses the same two numbers as its max and progress.
            int vote_count = Integer.parseInt(((Down_DCWJ_DetailBody.Votes) dataList.get(position)).getVote_count());
            int total_count = Integer.parseInt(totalCount);
            // A zero count or a zero total leaves the percentage blank; with a zero total the
            // float division would otherwise give NaN or Infinity.
            if (vote_count != 0 && total_count != 0) {
                percentFormat = NumberFormat.getPercentInstance();
                percentFormat.setMinimumFractionDigits(2);
                ((VoteResultViewHolder) viewHolder).percentView.setText(percentFormat.format((float) vote_count / total_count) + "");
            } else {
                ((VoteResultViewHolder) viewHolder).percentView.setText("");
            }
            ((VoteResultViewHolder) viewHolder).titleView.setText(TextUtils.isEmpty(((Down_DCWJ_DetailBody.Votes) dataList.get(position)).getTitle()) ? Constants.placeholder : ((Down_DCWJ_DetailBody.Votes) dataList.get(position)).getTitle());
            ((VoteResultViewHolder) viewHolder).progressBar.setMax(Integer.parseInt(totalCount));
            ((VoteResultViewHolder) viewHolder).progressBar.setProgress(Integer.parseInt(((Down_DCWJ_DetailBody.Votes) dataList.get(position)).getVote_count()));
        } else if (listType == 5) {  //我的业务
            ((BusinessViewHolder) viewHolder).timeView.setText(TextUtils.isEmpty(((HandlingListResult.HandlingItem) dataList.get(position)).getTjsj()) ? Constants.placeholder : ((HandlingListResult.HandlingItem) dataList.get(position)).getTjsj());
            ((BusinessViewHolder) viewHolder).statusView.setText(TextUtils.isEmpty(((HandlingListResult.HandlingItem) dataList.get(position)).getYwzt()) ? Constants.placeholder : ((HandlingListResult.HandlingItem) dataList.get(position)).getYwzt());
            ((BusinessViewHolder) viewHolder).introductionView.setText(TextUtils.isEmpty(((HandlingListResult.HandlingItem) dataList.get(position)).getYwmc()) ? Constants.placeholder : ((HandlingListResult.HandlingItem) dataList.get(position)).getYwmc());
        } else if (listType == 6) {  //企业招聘信息
            ((RecruitViewHolder) viewHolder).companyNameView.setText(TextUtils.isEmpty(((Down_QYZPXXBody.Datas) dataList.get(position)).getDwname()) ? Constants.placeholder : ((Down_QYZPXXBody.Datas) dataList.get(position)).getDwname());
            ((RecruitViewHolder) viewHolder).updateDateView.setText(TextUtils.isEmpty(((Down_QYZPXXBody.Datas) dataList.get(position)).getGxrq()) ? Constants.placeholder : ((Down_QYZPXXBody.Datas) dataList.get(position)).getGxrq());
            ((RecruitViewHolder) viewHolder).workModeView.setText(TextUtils.isEmpty(((Down_QYZPXXBody.Datas) dataList.get(position)).getGzfs()) ? Constants.placeholder : ((Down_QYZPXXBody.Datas) dataList.get(position)).getGzfs());
            ((RecruitViewHolder) viewHolder).workYearView.setText(TextUtils.isEmpty(((Down_QYZPXXBody.Datas) dataList.get(position)).getGzyear()) ? Constants.placeholder : ((Down_QYZPXXBody.Datas) dataList.get(position)).getGzyear());
            // A local that shadows the field xcfl, so type-6 binding leaves the public field
            // alone.
            String xcfl = ((Down_QYZPXXBody.Datas) dataList.get(position)).getXcfl();
            // A row with no tag text hides the tag view instead of leaving the previous row's tags
            // visible.
            if (!TextUtils.isEmpty(xcfl)) {
                ((RecruitViewHolder) viewHolder).tagTextView.setVisibility(View.VISIBLE);
                AppUtil.highlightKeyword(((RecruitViewHolder) viewHolder).tagTextView, xcfl.replaceAll("", "----"), "");
            } else {
                ((RecruitViewHolder) viewHolder).tagTextView.setVisibility(View.GONE);
            }
            ((RecruitViewHolder) viewHolder).educationView.setText(TextUtils.isEmpty(((Down_QYZPXXBody.Datas) dataList.get(position)).getXlxl()) ? Constants.placeholder : ((Down_QYZPXXBody.Datas) dataList.get(position)).getXlxl());
            ((RecruitViewHolder) viewHolder).positionNameView.setText(TextUtils.isEmpty(((Down_QYZPXXBody.Datas) dataList.get(position)).getZwname()) ? Constants.placeholder : ((Down_QYZPXXBody.Datas) dataList.get(position)).getZwname());
            // An empty bound becomes "" rather than going through AppUtil.formatKilo. The two
            // public fields are then joined into the scope text, with the getYxxx value first and
            // the getYxsx value second.
            if (!TextUtils.isEmpty(((Down_QYZPXXBody.Datas) dataList.get(position)).getYxsx())) {
                yxsx = AppUtil.formatKilo(((Down_QYZPXXBody.Datas) dataList.get(position)).getYxsx()) + "";
            } else {
                yxsx = "";
            }
            if (!TextUtils.isEmpty(((Down_QYZPXXBody.Datas) dataList.get(position)).getYxxx())) {
                yxxx = AppUtil.formatKilo(((Down_QYZPXXBody.Datas) dataList.get(position)).getYxxx()) + "";
            } else {
                yxxx = "";
            }
            ((RecruitViewHolder) viewHolder).scopeView.setText(yxxx + "" + yxsx);
            String logo = ((Down_QYZPXXBody.Datas) dataList.get(position)).getLogo();

            // An empty logo sets the default drawable directly; otherwise Picasso loads the URL,
            // with that same drawable as its placeholder and error image.
            if (TextUtils.isEmpty(logo)) {
                ((RecruitViewHolder) viewHolder).companyLogoView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_tdjzlogo));
            } else {
                Picasso.with(mContext).load(logo)
                        .placeholder(R.drawable.icon_tdjzlogo)
                        .error(R.drawable.icon_tdjzlogo).into(((RecruitViewHolder) viewHolder).companyLogoView);
            }
            // Hidden boxes are also unticked, so a reused holder cannot carry a tick into a row
            // while boxes are off. Visible boxes mirror the model's isChecked flag, which
            // RecruitViewHolder toggles.
            if (checkBoxVisible) {
                ((RecruitViewHolder) viewHolder).checkBox.setVisibility(View.VISIBLE);
                ((RecruitViewHolder) viewHolder).checkBox.setChecked(((Down_QYZPXXBody.Datas) dataList.get(position)).isChecked());
            } else {
                ((RecruitViewHolder) viewHolder).checkBox.setVisibility(View.GONE);
                ((RecruitViewHolder) viewHolder).checkBox.setChecked(false);
            }
        } else if (listType == 7) {  //投递进展
            ((DeliveryProgressViewHolder) viewHolder).companyNameView.setText(TextUtils.isEmpty(((DeliveryProgessReturnBody.Datas) dataList.get(position)).getDwname()) ? Constants.placeholder : ((DeliveryProgessReturnBody.Datas) dataList.get(position)).getDwname());
            // getJltype() must be non-null, since toString is called on it.
            String jltype = ((DeliveryProgessReturnBody.Datas) dataList.get(position)).getJltype().toString();
            if (jltype.equals("")) {
                ((DeliveryProgressViewHolder) viewHolder).updateDateView.setTextColor(mContext.getResources().getColor(R.color.text_color02));
                ((DeliveryProgressViewHolder) viewHolder).updateDateView.setText("");
            } else if (jltype.equals("")) {
                ((DeliveryProgressViewHolder) viewHolder).updateDateView.setTextColor(mContext.getResources().getColor(R.color.text_color02));
                ((DeliveryProgressViewHolder) viewHolder).updateDateView.setText("");
            } else if (jltype.equals("")) {
                ((DeliveryProgressViewHolder) viewHolder).updateDateView.setText("");
                ((DeliveryProgressViewHolder) viewHolder).updateDateView.setTextColor(mContext.getResources().getColor(R.color.text_color02_blue));
            } else if (jltype.equals("")) {
                ((DeliveryProgressViewHolder) viewHolder).updateDateView.setText("");
                ((DeliveryProgressViewHolder) viewHolder).updateDateView.setTextColor(mContext.getResources().getColor(R.color.text_color02_red));
            }
            ((DeliveryProgressViewHolder) viewHolder).workModeView.setText(TextUtils.isEmpty(((DeliveryProgessReturnBody.Datas) dataList.get(position)).getGzfs()) ? Constants.placeholder : ((DeliveryProgessReturnBody.Datas) dataList.get(position)).getGzfs());
            ((DeliveryProgressViewHolder) viewHolder).workYearView.setText(TextUtils.isEmpty(((DeliveryProgessReturnBody.Datas) dataList.get(position)).getGznx()) ? Constants.placeholder : ((DeliveryProgessReturnBody.Datas) dataList.get(position)).getGznx());
            // Rebuilds the tag strip from the string. fillTagLayout calls trim on it, so getXcfl()
            // must be non-null.
            fillTagLayout(((DeliveryProgessReturnBody.Datas) dataList.get(position)).getXcfl(), ((DeliveryProgressViewHolder) viewHolder).tagLayout);
            ((DeliveryProgressViewHolder) viewHolder).educationView.setText(TextUtils.isEmpty(((DeliveryProgessReturnBody.Datas) dataList.get(position)).getXlyq()) ? Constants.placeholder : ((DeliveryProgessReturnBody.Datas) dataList.get(position)).getXlyq());
            ((DeliveryProgressViewHolder) viewHolder).positionNameView.setText(TextUtils.isEmpty(((DeliveryProgessReturnBody.Datas) dataList.get(position)).getZwname()) ? Constants.placeholder : ((DeliveryProgessReturnBody.Datas) dataList.get(position)).getZwname());
            // Shows a range only when both bounds are present. Unlike types 6 and 10, the raw
            // strings are joined without AppUtil.formatKilo.
            String minSalary = ((DeliveryProgessReturnBody.Datas) dataList.get(position)).getYxxx();
            String maxSalary = ((DeliveryProgessReturnBody.Datas) dataList.get(position)).getYxsx();
            if (!TextUtils.isEmpty(minSalary) && !TextUtils.isEmpty(maxSalary)) {
                ((DeliveryProgressViewHolder) viewHolder).scopeView.setText(minSalary + "" + maxSalary);
            } else {
                ((DeliveryProgressViewHolder) viewHolder).scopeView.setText("");
            }
            String logo = ((DeliveryProgessReturnBody.Datas) dataList.get(position)).getLogo();
            // A missing logo shows icon_tdjzlogo, while a URL that is still loading or fails shows
            // icon_rszx instead.
            if (TextUtils.isEmpty(logo)) {
                ((DeliveryProgressViewHolder) viewHolder).companyLogoView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_tdjzlogo));
            } else {
                Picasso.with(mContext).load(logo)
                        .placeholder(R.drawable.icon_rszx)
                        .error(R.drawable.icon_rszx).into(((DeliveryProgressViewHolder) viewHolder).companyLogoView);
            }
        } else if (listType == 8) {  //其他职位
            ((PositionViewHolder) viewHolder).companyNameView.setText(TextUtils.isEmpty(((CompanyOtherPositionsReturnBody.Datas) dataList.get(position)).getDwname()) ? Constants.placeholder : ((CompanyOtherPositionsReturnBody.Datas) dataList.get(position)).getDwname());
            ((PositionViewHolder) viewHolder).updateDateView.setText(TextUtils.isEmpty(((CompanyOtherPositionsReturnBody.Datas) dataList.get(position)).getGxrq()) ? Constants.placeholder : ((CompanyOtherPositionsReturnBody.Datas) dataList.get(position)).getGxrq());
            ((PositionViewHolder) viewHolder).workModeView.setText(TextUtils.isEmpty(((CompanyOtherPositionsReturnBody.Datas) dataList.get(position)).getGzfs()) ? Constants.placeholder : ((CompanyOtherPositionsReturnBody.Datas) dataList.get(position)).getGzfs());
            ((PositionViewHolder) viewHolder).workYearView.setText(TextUtils.isEmpty(((CompanyOtherPositionsReturnBody.Datas) dataList.get(position)).getGzyear()) ? Constants.placeholder : ((CompanyOtherPositionsReturnBody.Datas) dataList.get(position)).getGzyear());
            // Builds the same tag strip as type 7, with the same non-null requirement on
            // getXcfl().
            fillTagLayout(((CompanyOtherPositionsReturnBody.Datas) dataList.get(position)).getXcfl(), ((PositionViewHolder) viewHolder).tagLayout);
            ((PositionViewHolder) viewHolder).educationView.setText(TextUtils.isEmpty(((CompanyOtherPositionsReturnBody.Datas) dataList.get(position)).getXlxl()) ? Constants.placeholder : ((CompanyOtherPositionsReturnBody.Datas) dataList.get(position)).getXlxl());
            ((PositionViewHolder) viewHolder).positionNameView.setText(TextUtils.isEmpty(((CompanyOtherPositionsReturnBody.Datas) dataList.get(position)).getZwname()) ? Constants.placeholder : ((CompanyOtherPositionsReturnBody.Datas) dataList.get(position)).getZwname());
            ((PositionViewHolder) viewHolder).scopeView.setText(((CompanyOtherPositionsReturnBody.Datas) dataList.get(position)).getYxxx() + "" + ((CompanyOtherPositionsReturnBody.Datas) dataList.get(position)).getYxsx());
            String logo = ((CompanyOtherPositionsReturnBody.Datas) dataList.get(position)).getLogo();
            // Here the missing-logo default and the Picasso placeholder and error image are all
            // icon_rszx.
            if (TextUtils.isEmpty(logo)) {
                ((PositionViewHolder) viewHolder).companyLogoView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_rszx));
            } else {
                Picasso.with(mContext).load(logo)
                        .placeholder(R.drawable.icon_rszx)
                        .error(R.drawable.icon_rszx).into(((PositionViewHolder) viewHolder).companyLogoView);
            }
        } else if (listType == 9) {  //新闻资讯——
            ((NewsViewHolder) viewHolder).titleView.setText(((Down_ZcfgBody.Articles) dataList.get(position)).getTitle());
            ((NewsViewHolder) viewHolder).timeView.setText(AppUtil.normalizeDate(((Down_ZcfgBody.Articles) dataList.get(position)).getReleasedate()));
        } else if (listType == 10) {  //企业招聘信息
            ((CompanyPositionViewHolder) viewHolder).companyNameView.setText(TextUtils.isEmpty(((CompanyOtherPositionsReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getDwname()) ? Constants.placeholder : ((CompanyOtherPositionsReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getDwname());
            ((CompanyPositionViewHolder) viewHolder).updateDateView.setText(TextUtils.isEmpty(((CompanyOtherPositionsReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getGxrq()) ? Constants.placeholder : ((CompanyOtherPositionsReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getGxrq());
            ((CompanyPositionViewHolder) viewHolder).workModeView.setText(TextUtils.isEmpty(((CompanyOtherPositionsReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getGzfs()) ? Constants.placeholder : ((CompanyOtherPositionsReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getGzfs());
            ((CompanyPositionViewHolder) viewHolder).workYearView.setText(TextUtils.isEmpty(((CompanyOtherPositionsReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getGzyear()) ? Constants.placeholder : ((CompanyOtherPositionsReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getGzyear());
            // Unlike type 6, this writes the public field. Every read in this branch goes through
            // getDataPosition, so it stays aligned when a header is present.
            xcfl = ((CompanyOtherPositionsReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getXcfl();
            if (!TextUtils.isEmpty(xcfl)) {
                ((CompanyPositionViewHolder) viewHolder).tagTextView.setVisibility(View.VISIBLE);
                AppUtil.highlightKeyword(((CompanyPositionViewHolder) viewHolder).tagTextView, xcfl.replaceAll("", "----"), "");
            } else {
                ((CompanyPositionViewHolder) viewHolder).tagTextView.setVisibility(View.GONE);
            }
            ((CompanyPositionViewHolder) viewHolder).educationView.setText(TextUtils.isEmpty(((CompanyOtherPositionsReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getXlxl()) ? Constants.placeholder : ((CompanyOtherPositionsReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getXlxl());
            ((CompanyPositionViewHolder) viewHolder).positionNameView.setText(TextUtils.isEmpty(((CompanyOtherPositionsReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getZwname()) ? Constants.placeholder : ((CompanyOtherPositionsReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getZwname());
            // Uses the same formatting as type 6 and again overwrites the shared yxsx and yxxx
            // fields before they are joined.
            if (!TextUtils.isEmpty(((CompanyOtherPositionsReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getYxsx())) {
                yxsx = AppUtil.formatKilo(((CompanyOtherPositionsReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getYxsx()) + "";
            } else {
                yxsx = "";
            }
            if (!TextUtils.isEmpty(((CompanyOtherPositionsReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getYxxx())) {
                yxxx = AppUtil.formatKilo(((CompanyOtherPositionsReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getYxxx()) + "";
            } else {
                yxxx = "";
            }
            ((CompanyPositionViewHolder) viewHolder).scopeView.setText(yxxx + "" + yxsx);
            String logo = ((CompanyOtherPositionsReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getLogo();
            // A missing logo shows icon_rszx, while Picasso uses icon_tdjzlogo as its placeholder
            // and error image, the reverse of type 7.
            if (TextUtils.isEmpty(logo)) {
                ((CompanyPositionViewHolder) viewHolder).companyLogoView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_rszx));
            } else {
                Picasso.with(mContext).load(logo)
                        .placeholder(R.drawable.icon_tdjzlogo)
                        .error(R.drawable.icon_tdjzlogo).into(((CompanyPositionViewHolder) viewHolder).companyLogoView);
            }
        } else if (listType == 11) {  //我的备案
            // getZwlx() is dereferenced here, before the placeholder check on the type text below,
            // so it must be non-null for type-11 rows. The status getter read inside whichever
            // branch is taken must be non-null as well.
            if (((YdjybaCxReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getZwlx().equals("")) {
                String snStatus = ((YdjybaCxReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getSnstatus();
                if (snStatus.equals("")) {
                    ((FilingViewHolder) viewHolder).filingStatusView.setText("");
                } else if (snStatus.equals("")) {
                    ((FilingViewHolder) viewHolder).filingStatusView.setText("");
                } else if (snStatus.equals("")) {
                    ((FilingViewHolder) viewHolder).filingStatusView.setText("");
                } else {
                    ((FilingViewHolder) viewHolder).filingStatusView.setText("");
                }
            } else if (((YdjybaCxReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getZwlx().equals("")) {
                String swStatus = ((YdjybaCxReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getSwstatus();
                if (swStatus.equals("")) {
                    ((FilingViewHolder) viewHolder).filingStatusView.setText("");
                } else if (swStatus.equals("")) {
                    ((FilingViewHolder) viewHolder).filingStatusView.setText("");
                } else if (swStatus.equals("")) {
                    ((FilingViewHolder) viewHolder).filingStatusView.setText("");
                } else {
                    ((FilingViewHolder) viewHolder).filingStatusView.setText("");
                }
            }
            ((FilingViewHolder) viewHolder).typeView.setText(TextUtils.isEmpty(((YdjybaCxReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getZwlx()) ? Constants.placeholder : ((YdjybaCxReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getZwlx());
            ((FilingViewHolder) viewHolder).filingTimeView.setText(TextUtils.isEmpty(((YdjybaCxReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getTime()) ? Constants.placeholder : ((YdjybaCxReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getTime());
        } else if (listType == 12) {  //图片编辑
            ((ImageEditViewHolder) viewHolder).imageView.setImageBitmap(((ImageBody) dataList.get(getDataPosition(viewHolder))).getBitmap());
            ((ImageEditViewHolder) viewHolder).deleteView.setVisibility(View.VISIBLE);
            // The last element is the add tile appended by setDataWithAddButton, so it never shows
            // a delete button. Every other row first resets the button to visible, because the
            // holder may have been the last row before.
            if (dataList.size() == getDataPosition(viewHolder) + 1) {  //最后一个不显示删除按钮
                ((ImageEditViewHolder) viewHolder).deleteView.setVisibility(View.GONE);
            }
            ((ImageEditViewHolder) viewHolder).deleteView.setOnClickListener(new View.OnClickListener() {
                // The index is computed at click time, not captured at bind time, so after earlier
                // deletions this still removes the row the user tapped. The full refresh rebinds
                // every row, which reattaches these listeners.
                @Override
                public void onClick(View v) {
                    if (dataList.size() > 0) {
                        // Removes from the caller's own list, since setData stores the reference,
                        // so that list must support remove.
                        dataList.remove(getDataPosition(viewHolder));
                        notifyDataSetChanged();
                    }
                }
            });
        } else if (listType == 13) {  //文档列表
            ((FileViewHolder) viewHolder).fileNameView.setText(((CywdBody.Datas) dataList.get(getDataPosition(viewHolder))).getFileName());
            // The download label depends on whether a file named by getName() already exists
            // directly under the external storage directory.
            if (AppUtil.fileExists(Environment.getExternalStorageDirectory() + "" + ((CywdBody.Datas) dataList.get(getDataPosition(viewHolder))).getName())) {
                ((FileViewHolder) viewHolder).downloadView.setText("");
            } else {
                ((FileViewHolder) viewHolder).downloadView.setText("");
            }
        } else if (listType == 14) {  //待遇备案列表
            ((InsuranceViewHolder) viewHolder).insuredNoView.setText(TextUtils.isEmpty(((DybacxReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getAaz238()) ? "" : ((DybacxReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getAaz238());
            ((InsuranceViewHolder) viewHolder).categoryView.setText(TextUtils.isEmpty(((DybacxReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getYmc056_desc()) ? "" : ((DybacxReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getYmc056_desc());
            ((InsuranceViewHolder) viewHolder).reportTimeView.setText(TextUtils.isEmpty(((DybacxReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getAae127()) ? "" : ((DybacxReturnBody.Datas) dataList.get(getDataPosition(viewHolder))).getAae127());
        } else if (listType == 15) {
            ((VoucherViewHolder) viewHolder).recordNameView.setText(TextUtils.isEmpty(((YlcbpzRetureBody.Datas) dataList.get(getDataPosition(viewHolder))).getName()) ? "" : ((YlcbpzRetureBody.Datas) dataList.get(getDataPosition(viewHolder))).getName());
            // GONE rather than INVISIBLE, so rows without a voucher number lose that line's space.
            // A reused holder is switched back to VISIBLE when the next row has a number.
            if (TextUtils.isEmpty(((YlcbpzRetureBody.Datas) dataList.get(getDataPosition(viewHolder))).getAaz002())) {
                ((VoucherViewHolder) viewHolder).voucherNoView.setVisibility(View.GONE);
            } else {
                ((VoucherViewHolder) viewHolder).voucherNoView.setVisibility(View.VISIBLE);
                ((VoucherViewHolder) viewHolder).voucherNoView.setText(((YlcbpzRetureBody.Datas) dataList.get(getDataPosition(viewHolder))).getAaz002() + "");
            }
        } else if (listType == 16) {  //参保证明
            ((ImageViewHolder) viewHolder).imageView.setImageBitmap(AppUtil.decodeBase64Bitmap(((CbzmdyRetureBody.Datas) dataList.get(getDataPosition(viewHolder))).getImgStr()));
            ((ImageViewHolder) viewHolder).imageView.setOnClickListener(new View.OnClickListener() {
                // Passes the position captured when the row was bound, not one recomputed at click
                // time and not adjusted for a header, unlike the type-17 handler below.
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(dataList, position);
                    }
                }
            });
        } else if (listType == 17) {  //医院查询列表
            ((HospitalViewHolder) viewHolder).hospitalNameView.setText(TextUtils.isEmpty(((YbydzfListBody.Datas) dataList.get(getDataPosition(viewHolder))).getName()) ? "" : ((YbydzfListBody.Datas) dataList.get(getDataPosition(viewHolder))).getName());
            ((HospitalViewHolder) viewHolder).introView.setText(TextUtils.isEmpty(((YbydzfListBody.Datas) dataList.get(getDataPosition(viewHolder))).getIntroduce()) ? "" : ((YbydzfListBody.Datas) dataList.get(getDataPosition(viewHolder))).getIntroduce());
            // Loads the logo on every bind, with icon_rszx as the placeholder and error image. The
            // click listener is reattached on each bind and reads the index through
            // getDataPosition at click time.
            Picasso.with(mContext).load(((YbydzfListBody.Datas) dataList.get(getDataPosition(viewHolder))).getLogo())
                    .placeholder(R.drawable.icon_rszx)
                    .error(R.drawable.icon_rszx).into(((HospitalViewHolder) viewHolder).hospitalLogoView);
            ((HospitalViewHolder) viewHolder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(dataList, getDataPosition(viewHolder));
                    }
                }
            });
        } else if (listType == 18) {  //银行分布
            ((BankOutletViewHolder) viewHolder).bankNameView.setText(TextUtils.isEmpty(((FwwdcxBody.Datas.Outlets) dataList.get(position)).getBankOutlets()) ? "" : ((FwwdcxBody.Datas.Outlets) dataList.get(position)).getBankOutlets());
            ((BankOutletViewHolder) viewHolder).bankAddressView.setText(TextUtils.isEmpty(((FwwdcxBody.Datas.Outlets) dataList.get(position)).getBankOutletsAddress()) ? "" : ((FwwdcxBody.Datas.Outlets) dataList.get(position)).getBankOutletsAddress());
            ((BankOutletViewHolder) viewHolder).itemLayout.setOnClickListener(new View.OnClickListener() {
                // Each bind replaces the listener, which opens YhfwwdContentActivity with the
                // bound outlet as an extra. The cast selects the Serializable or Parcelable
                // overload of putExtra, so Outlets implements one of them. The intent carries no
                // new-task flag, so mContext is expected to be an Activity.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, YhfwwdContentActivity.class);
                    intent.putExtra("", (FwwdcxBody.Datas.Outlets) dataList.get(position));
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: five items give 5 rows, or 6 with a header; a null list gives 0 rows, or 1 for
        // the header alone.
        if (mHeaderView == null) {
            return dataList != null ? dataList.size() : 0;
        } else {
            return dataList != null ? dataList.size() + 1 : 1;
        }
    }

    //设置回调监听
    public void setOnItemClickListener(ItemClickListener listener) {
        // Shared by every holder class that reports item taps. Handlers read the field at click
        // time, so replacing it also affects rows already on screen.
        this.itemClickListener = listener;
    }

    public void setOnItemCheckListener(ItemCheckListener listener) {
        // Read at click time by the type-2 and type-6 checkbox handlers; while it is null, those
        // handlers leave the model unchanged.
        this.itemCheckListener = listener;
    }

    /**
     * Looks up its views once per holder rather than once per bind; type 9 binds only the title
     * and time views of this holder.
     */
    private class NewsViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView contentView;
        private TextView timeView;
        private ImageView imageView;

        private NewsViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            imageView = (ImageView) itemView.findViewById(R.id.img_rszx);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped whenever AppUtil.isFastClick() returns true.
                    // getAdapterPosition is not adjusted for a header and is
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    if (!AppUtil.isFastClick() && itemClickListener != null) {
                        itemClickListener.onItemClick(dataList, getAdapterPosition());
                    }
                }
            });
        }
    }

    private class VoteViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView startTimeView;

        private VoteViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            startTimeView = (TextView) itemView.findViewById(R.id.tv_start_time);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtil.isFastClick() && itemClickListener != null) {
                        // Uses the same fast-click gate and unadjusted adapter position as
                        // NewsViewHolder.
                        itemClickListener.onItemClick(dataList, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Public, unlike the other row holders.
     */
    public class VoteCheckViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;

        private VoteCheckViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.radio);
            // Flips the model's ischeck flag and records the position string in checkedKeys before
            // notifying the listener, so the listener already sees the new state; the full refresh
            // then redraws the boxes from the models. With no listener set the model is not
            // touched, and the box's own toggle is undone at the next rebind.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemCheckListener != null) {
                        if (((Down_DCWJ_DetailBody.Votes) dataList.get(getAdapterPosition())).getIscheck()) {
                            ((Down_DCWJ_DetailBody.Votes) dataList.get(getAdapterPosition())).setIscheck(false);
                            // remove(Object) drops the first equal string, which matches the entry
                            // that the earlier tick added.
                            checkedKeys.remove(getAdapterPosition() + "");
                        } else {
                            ((Down_DCWJ_DetailBody.Votes) dataList.get(getAdapterPosition())).setIscheck(true);
                            checkedKeys.add(getAdapterPosition() + "");
                        }
                        itemCheckListener.onItemChecked(dataList, getAdapterPosition());
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Has no listeners, so result rows are display only.
     */
    private class VoteResultViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView percentView;
        private ProgressBar progressBar;

        private VoteResultViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            percentView = (TextView) itemView.findViewById(R.id.tv_baifen);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb);
        }
    }

    private class BusinessViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private TextView statusView;
        private TextView introductionView;

        private BusinessViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            introductionView = (TextView) itemView.findViewById(R.id.tv_introduction);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same fast-click gate as NewsViewHolder.
                    if (!AppUtil.isFastClick() && itemClickListener != null) {
                        itemClickListener.onItemClick(dataList, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Both the row and its CheckBox are clickable; a tap on the box is handled by the box's own
     * listener and does not reach the row's listener.
     */
    private class RecruitViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView positionNameView;
        private TextView scopeView;
        private TextView workYearView;
        private TextView educationView;
        private TextView workModeView;
        private TextView updateDateView;
        private TextView tagTextView;
        private ImageView companyLogoView;
        private TextView companyNameView;

        private RecruitViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.radio);
            positionNameView = (TextView) itemView.findViewById(R.id.tv_zwName);
            scopeView = (TextView) itemView.findViewById(R.id.tv_zwXzfw);
            workYearView = (TextView) itemView.findViewById(R.id.tv_gzyear);
            educationView = (TextView) itemView.findViewById(R.id.tv_xlxl);
            workModeView = (TextView) itemView.findViewById(R.id.tv_gzfs);
            updateDateView = (TextView) itemView.findViewById(R.id.tv_gxrq);
            tagTextView = (TextView) itemView.findViewById(R.id.tv_xcfl);
            companyLogoView = (ImageView) itemView.findViewById(R.id.iv_dwimg);
            companyNameView = (TextView) itemView.findViewById(R.id.tv_dwname);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(dataList, getAdapterPosition());
                    }
                }
            });
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CheckBox has already toggled itself. Setting the model from its own
                    // previous value and then redrawing keeps the two in step.
                    if (itemCheckListener != null) {
                        ((Down_QYZPXXBody.Datas) dataList.get(getAdapterPosition())).setChecked(!((Down_QYZPXXBody.Datas) dataList.get(getAdapterPosition())).isChecked());
                        itemCheckListener.onItemChecked(dataList, getAdapterPosition());
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Holder for type 7. Its row click uses getAdapterPosition, matching that branch's use of the
     * raw position.
     */
    private class DeliveryProgressViewHolder extends RecyclerView.ViewHolder {
        private TextView positionNameView;
        private TextView scopeView;
        private TextView workYearView;
        private TextView educationView;
        private TextView workModeView;
        private TextView updateDateView;
        private LinearLayout tagLayout;
        private ImageView companyLogoView;
        private TextView companyNameView;

        private DeliveryProgressViewHolder(View itemView) {
            super(itemView);
            positionNameView = (TextView) itemView.findViewById(R.id.tv_zwName);
            scopeView = (TextView) itemView.findViewById(R.id.tv_zwXzfw);
            workYearView = (TextView) itemView.findViewById(R.id.tv_gzyear);
            educationView = (TextView) itemView.findViewById(R.id.tv_xlxl);
            workModeView = (TextView) itemView.findViewById(R.id.tv_gzfs);
            updateDateView = (TextView) itemView.findViewById(R.id.tv_gxrq);
            // Here tv_xcfl is cast to LinearLayout for fillTagLayout, whereas RecruitViewHolder
            // casts the same id to TextView; each cast must match the layout it is used with.
            tagLayout = (LinearLayout) itemView.findViewById(R.id.tv_xcfl);
            companyLogoView = (ImageView) itemView.findViewById(R.id.iv_dwimg);
            companyNameView = (TextView) itemView.findViewById(R.id.tv_dwname);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(dataList, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Has the same view set as DeliveryProgressViewHolder and is used by type 8 with the
     * item_other_positions layout.
     */
    private class PositionViewHolder extends RecyclerView.ViewHolder {
        private TextView positionNameView;
        private TextView scopeView;
        private TextView workYearView;
        private TextView educationView;
        private TextView workModeView;
        private TextView updateDateView;
        private LinearLayout tagLayout;
        private ImageView companyLogoView;
        private TextView companyNameView;

        private PositionViewHolder(View itemView) {
            super(itemView);
            positionNameView = (TextView) itemView.findViewById(R.id.tv_zwName);
            scopeView = (TextView) itemView.findViewById(R.id.tv_zwXzfw);
            workYearView = (TextView) itemView.findViewById(R.id.tv_gzyear);
            educationView = (TextView) itemView.findViewById(R.id.tv_xlxl);
            workModeView = (TextView) itemView.findViewById(R.id.tv_gzfs);
            updateDateView = (TextView) itemView.findViewById(R.id.tv_gxrq);
            tagLayout = (LinearLayout) itemView.findViewById(R.id.tv_xcfl);
            companyLogoView = (ImageView) itemView.findViewById(R.id.iv_dwimg);
            companyNameView = (TextView) itemView.findViewById(R.id.tv_dwname);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(dataList, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Used by type 10. Its click handler goes through getDataPosition, matching that branch's
     * binding.
     */
    private class CompanyPositionViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView positionNameView;
        private TextView scopeView;
        private TextView workYearView;
        private TextView educationView;
        private TextView workModeView;
        private TextView updateDateView;
        private TextView tagTextView;
        private ImageView companyLogoView;
        private TextView companyNameView;

        private CompanyPositionViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.radio);
            positionNameView = (TextView) itemView.findViewById(R.id.tv_zwName);
            scopeView = (TextView) itemView.findViewById(R.id.tv_zwXzfw);
            workYearView = (TextView) itemView.findViewById(R.id.tv_gzyear);
            educationView = (TextView) itemView.findViewById(R.id.tv_xlxl);
            workModeView = (TextView) itemView.findViewById(R.id.tv_gzfs);
            updateDateView = (TextView) itemView.findViewById(R.id.tv_gxrq);
            tagTextView = (TextView) itemView.findViewById(R.id.tv_xcfl);
            companyLogoView = (ImageView) itemView.findViewById(R.id.iv_dwimg);
            companyNameView = (TextView) itemView.findViewById(R.id.tv_dwname);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // CompanyPositionViewHolder.this names the holder itself, since a bare
                        // this would be the anonymous listener.
                        itemClickListener.onItemClick(dataList, getDataPosition(CompanyPositionViewHolder.this));
                    }
                }
            });
        }
    }

    /**
     * Holder for type 11; its taps report the header-adjusted index.
     */
    private class FilingViewHolder extends RecyclerView.ViewHolder {
        private TextView filingStatusView;
        private TextView typeView;
        private TextView filingTimeView;

        private FilingViewHolder(View itemView) {
            super(itemView);
            filingStatusView = (TextView) itemView.findViewById(R.id.tv_badjb);
            typeView = (TextView) itemView.findViewById(R.id.tv_djlx);
            filingTimeView = (TextView) itemView.findViewById(R.id.tv_badjsj);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(dataList, getDataPosition(FilingViewHolder.this));
                    }
                }
            });
        }
    }

    /**
     * Row taps fire for every row, including the trailing add tile, so the listener also receives
     * the tile's index. Only the delete button is wired in onBindViewHolder.
     */
    private class ImageEditViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView deleteView;

        private ImageEditViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_zmclone);
            deleteView = (ImageView) itemView.findViewById(R.id.img_deleteone);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(dataList, getDataPosition(ImageEditViewHolder.this));
                    }
                }
            });
        }
    }

    private class FileViewHolder extends RecyclerView.ViewHolder {
        private TextView fileNameView;
        private TextView downloadView;

        private FileViewHolder(View itemView) {
            super(itemView);
            fileNameView = (TextView) itemView.findViewById(R.id.tv_wjname);
            downloadView = (TextView) itemView.findViewById(R.id.tv_xiazai);
            // Passes the label view itself, so the listener can update that row's label directly.
            downloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downloadListener != null) {
                        downloadListener.onDownloadClick(downloadView, dataList, getDataPosition(FileViewHolder.this));
                    }
                }
            });
            // Taps elsewhere on the row go to the item listener instead.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(dataList, getDataPosition(FileViewHolder.this));
                    }
                }
            });
        }
    }

    private class InsuranceViewHolder extends RecyclerView.ViewHolder {
        private TextView insuredNoView;
        private TextView categoryView;
        private TextView reportTimeView;
        private TextView detailButton;

        private InsuranceViewHolder(View itemView) {
            super(itemView);
            insuredNoView = (TextView) itemView.findViewById(R.id.tv_grbh);
            categoryView = (TextView) itemView.findViewById(R.id.tv_yllb);
            reportTimeView = (TextView) itemView.findViewById(R.id.tv_sbsj);
            detailButton = (TextView) itemView.findViewById(R.id.tv_ckxq);
            // Only the detail button reports taps; the rest of the row has no click listener here.
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(dataList, getDataPosition(InsuranceViewHolder.this));
                    }
                }
            });
        }
    }

    private class VoucherViewHolder extends RecyclerView.ViewHolder {
        private TextView recordNameView;
        private TextView voucherNoView;

        private VoucherViewHolder(View itemView) {
            super(itemView);
            recordNameView = (TextView) itemView.findViewById(R.id.tv_ywmx);
            voucherNoView = (TextView) itemView.findViewById(R.id.tv_pzbh);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This type-15 holder uses getAdapterPosition and the fast-click gate for
                    // taps, although its binding reads data through getDataPosition.
                    if (!AppUtil.isFastClick() && itemClickListener != null) {
                        itemClickListener.onItemClick(dataList, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Its click listener is attached in onBindViewHolder for type 16.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        private ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.tv_image);
        }
    }

    private class HospitalViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private ImageView hospitalLogoView;
        private TextView hospitalNameView;
        private TextView introView;

        /**
         * The click listener for ll_item is attached in onBindViewHolder.
         */
        private HospitalViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
            hospitalLogoView = (ImageView) itemView.findViewById(R.id.yylogo);
            hospitalNameView = (TextView) itemView.findViewById(R.id.tv_yyname);
            introView = (TextView) itemView.findViewById(R.id.tv_ksjj);
        }
    }

    private class BankOutletViewHolder extends RecyclerView.ViewHolder {
        private TextView bankNameView;
        private TextView bankAddressView;
        private LinearLayout itemLayout;

        /**
         * Public constructor, unlike the other holders; the row click is wired in
         * onBindViewHolder.
         */
        public BankOutletViewHolder(View view) {
            super(view);
            bankNameView = (TextView) view.findViewById(R.id.tv_yhmc);
            bankAddressView = (TextView) view.findViewById(R.id.tv_yhdz);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_yhwd);
        }
    }

    /**
     * Each callback gets the adapter's whole list and an index, so the receiver must cast the
     * element to the model class for the adapter's list type.
     */
    public interface ItemClickListener {
        void onItemClick(List<?> dataList, int position);
    }

    public interface ItemCheckListener {
        void onItemChecked(List<?> dataList, int position);
    }

    /**
     * The TextView argument is the tapped download label of that row.
     */
    public interface DownloadClickListener {
        void onDownloadClick(TextView textView, List<?> dataList, int position);
    }

    public interface ImageClickListener {
        void onImageClick(List<?> dataList, int position);
    }

    /**
     * Clears and rebuilds the tag strip with one TextView per piece of the string. Text that is
     * empty or only spaces leaves the strip empty, and a null string throws at trim.
     */
    public void fillTagLayout(String xcfl, LinearLayout tagLayout) {
        // A rebound holder still holds the tags of the item it showed before.
        tagLayout.removeAllViews();
        if (!TextUtils.isEmpty(xcfl.trim().replace(" ", ""))) {
            String[] xcList = xcfl.split("");
            // One LayoutParams object is shared by every tag view, and setMargins repeats the same
            // values on each pass, so all tags get a 40 px left margin and 5 px above and below.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < xcList.length; i++) {
                // Tags are built in code with padding in pixels, text size 10 in sp (the default
                // unit of setTextSize), a single line, and text_color02 on the line_ colour.
                TextView view = new TextView(mContext);
                params.setMargins(40, 5, 0, 5);
                view.setPadding(15, 5, 15, 5);
                view.setTextSize(10);
                view.setMaxLines(1);
                view.setTextColor(mContext.getResources().getColor(R.color.text_color02));
                view.setBackgroundResource(R.color.line_);
                view.setText("" + xcList[i]);
                view.setLayoutParams(params);
                tagLayout.addView(view);
            }
        }
    }

    //添加的头布局
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Wraps the view given to setHeaderView; onBindViewHolder returns before touching it.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Read at click time by the FileViewHolder download label handler.
     */
    public void setOnDownloadClickListener(DownloadClickListener listener) {
        this.downloadListener = listener;
    }

    /**
     * Read at click time by the type-16 image click handler.
     */
    public void setOnImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

}
