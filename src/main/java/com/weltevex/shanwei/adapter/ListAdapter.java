/*
 * Drives a single-choice chip list in a RecyclerView, with the element class fixed by the type
 * given at construction: 0 binds Down_CXJDBody.Town items and 1 binds Down_ZpxxmzcxBody.Datas
 * items, both on item_hy_zw_right. Selection lives in each item's own checked flag. An optional
 * id, set through setItemsWithId or setId, overrides those flags while binding by checking only
 * the item whose key (Town.getId or Datas.getDmz) equals it. A click drops the id and toggles the
 * tapped item, clearing every other item first when selecting. It then reports the list, position
 * and new state to the OnItemClickListener and redraws all rows.
 */
package com.weltevex.shanwei.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.modal.Down_CXJDBody;
import com.weltevex.shanwei.modal.Down_ZpxxmzcxBody;
import com.weltevex.shanwei.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Unchecked list whose elements are cast to Town or Datas according to type. It must hold the
     * matching class, or binding and clicks throw ClassCastException.
     */
    private List<?> items = new ArrayList<>();
    /**
     * Preselected key. While non-empty, each bind sets the bound item's checked flag to whether
     * its key equals this id. Null or "" leaves the flags alone.
     */
    private String id;
    /**
     * Fixed at construction. 0 selects Town items with TownHolder, and 1 selects Datas items with
     * DatasHolder.
     */
    private int type;
    /**
     * Result of the last click or clear. It is true after a click selects an item, and false after
     * a click deselects one or clearChecked unchecks anything. It reaches the listener as
     * selected.
     */
    boolean userSelected = false;
    /**
     * Until this is set, clicks do nothing at all, not even toggling a flag.
     */
    OnItemClickListener listener;

    public ListAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * Replaces the list but keeps the current id, so a leftover id still forces its match checked
     * on the next bind.
     */
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemsWithId(List<?> items, String id) {
        this.items = items;
        this.id = id;
        notifyDataSetChanged();
    }

    /**
     * The rebind checks the matching item and unchecks every other bound item. For example, id
     * "12" checks the item whose key is "12", and an id matching nothing unchecks all bound items.
     */
    public void setId(String id) {
        this.id = id;
        notifyDataSetChanged();
    }

    /**
     * Drops the id first, so the rebind requested at the end keeps the cleared flags instead of
     * re-checking the preselected item. userSelected turns false only if some item was checked.
     */
    public void clearChecked() {
        if(!TextUtils.isEmpty(id)) {
            id = "";
        }
        // Every checked item is cleared, also one that no bind has reset since the id changed
        if(type == 0) {
            for (Down_CXJDBody.Town town : (List<Down_CXJDBody.Town>) items) {
                if (town.isChecked()) {
                    userSelected = false;
                    town.setChecked(false);
                }
            }
        } else if(type == 1) {
            for(Down_ZpxxmzcxBody.Datas data : (List<Down_ZpxxmzcxBody.Datas>) items) {
                if(data.isChecked()) {
                    userSelected = false;
                    data.setChecked(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both types inflate the same layout. Only the holder class differs, and that class
        // decides how its click handler casts items.
        if (type == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_hy_zw_right, viewGroup, false);
            return new TownHolder(view);
        } else if (type == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_hy_zw_right, viewGroup, false);
            return new DatasHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (type == 0) {
            ((TownHolder) viewHolder).textView.setText(((Down_CXJDBody.Town) items.get(i)).getPickerViewText());
            // Id matching happens only at bind time, so it updates only rows that get bound.
            // Off-screen items keep their flags until they scroll in or clearChecked runs.
            if(!TextUtils.isEmpty(id)) {
                if(id.equals(((Down_CXJDBody.Town) items.get(i)).getId())) {
                    ((Down_CXJDBody.Town) items.get(i)).setChecked(true);
                } else {
                    ((Down_CXJDBody.Town) items.get(i)).setChecked(false);
                }
            }
            // The flag picks the style, whether a click or the id match above set it. Checked rows
            // get white text on background_cicle_blue, others get text_color01 on
            // blue_stroke_shape.
            if (((Down_CXJDBody.Town) items.get(i)).isChecked()) {
                ((TownHolder) viewHolder).textView.setTextColor(Color.WHITE);
                ((TownHolder) viewHolder).textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_cicle_blue));
            } else {
                ((TownHolder) viewHolder).textView.setTextColor(mContext.getResources().getColor(R.color.text_color01));
                ((TownHolder) viewHolder).textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.blue_stroke_shape));
            }
        } else if (type == 1) {
            ((DatasHolder) viewHolder).textView.setText(((Down_ZpxxmzcxBody.Datas) items.get(i)).getDmname());
            // Same id rule as the Town branch, but the key compared is Datas.getDmz().
            if(!TextUtils.isEmpty(id)) {
                if(id.equals(((Down_ZpxxmzcxBody.Datas) items.get(i)).getDmz())) {
                    ((Down_ZpxxmzcxBody.Datas) items.get(i)).setChecked(true);
                } else {
                    ((Down_ZpxxmzcxBody.Datas) items.get(i)).setChecked(false);
                }
            }
            if (((Down_ZpxxmzcxBody.Datas) items.get(i)).isChecked()) {
                ((DatasHolder) viewHolder).textView.setTextColor(Color.WHITE);
                ((DatasHolder) viewHolder).textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_cicle_blue));
            } else {
                ((DatasHolder) viewHolder).textView.setTextColor(mContext.getResources().getColor(R.color.text_color01));
                ((DatasHolder) viewHolder).textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.blue_stroke_shape));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class TownHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private LinearLayout clearLayout;

        private TownHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_text);
            clearLayout = (LinearLayout) view.findViewById(R.id.ll_clear);

            // The cast succeeds only if ll_clear is the item's root view, whose params the
            // RecyclerView supplies. It then gets a 10dp top margin, converted to pixels by
            // AppUtil.dip2px.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) clearLayout.getLayoutParams();
            params.setMargins(0, AppUtil.dip2px(mContext, 10.0F), 0, 0);
            clearLayout.setLayoutParams(params);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        // Any click discards the preselected id, so later binds keep the flags set
                        // here.
                        if(!TextUtils.isEmpty(id)) {
                            id = "";
                        }
                        // For example, with item 2 checked, tapping item 5 leaves only 5 checked
                        // and sends selected=true. Tapping 5 again leaves nothing checked and
                        // sends selected=false.
                        if (!((Down_CXJDBody.Town) items.get(getLayoutPosition())).isChecked()) {
                            clearChecked();
                            // Must come after clearChecked, which sets userSelected back to false
                            // when it unchecks the old item.
                            userSelected = true;
                            ((Down_CXJDBody.Town) items.get(getLayoutPosition())).setChecked(true);
                        } else {
                            userSelected = false;
                            ((Down_CXJDBody.Town) items.get(getLayoutPosition())).setChecked(false);
                        }
                        // The listener gets the adapter's own list and the layout position, with
                        // the flags already updated.
                        listener.onItemClick(items, getLayoutPosition(),userSelected);
                        // Redraws every row, so the previously checked row loses its checked
                        // style.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private class DatasHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private LinearLayout clearLayout;

        private DatasHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_text);
            clearLayout = (LinearLayout) view.findViewById(R.id.ll_clear);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) clearLayout.getLayoutParams();
            params.setMargins(0, AppUtil.dip2px(mContext, 10.0F), 0, 0);
            clearLayout.setLayoutParams(params);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        if(!TextUtils.isEmpty(id)) {
                            id = "";
                        }
                        // Same toggle as in TownHolder, applied to Datas items.
                        if (!((Down_ZpxxmzcxBody.Datas) items.get(getLayoutPosition())).isChecked()) {
                            clearChecked();
                            userSelected = true;
                            ((Down_ZpxxmzcxBody.Datas) items.get(getLayoutPosition())).setChecked(true);
                        } else {
                            userSelected = false;
                            ((Down_ZpxxmzcxBody.Datas) items.get(getLayoutPosition())).setChecked(false);
                        }
                        listener.onItemClick(items, getLayoutPosition(),userSelected);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * items is the adapter's live list, so its checked flags already reflect the click.
         */
        void onItemClick(List<?> items, int position, boolean selected);
    }
}
