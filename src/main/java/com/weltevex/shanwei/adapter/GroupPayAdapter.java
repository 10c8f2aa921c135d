/*
 * Drives a two-level list where each outer row is a CbdsSelection group with a checkbox and title,
 * holding a nested OtherPersonPayAdapter that lists the group's PersonData entries. Selection
 * lives on the model objects rather than the views: checking a group, or any person inside it,
 * makes that group the only selected one by clearing the flags of every other group and its
 * persons. After each change both the outer and nested adapters are refreshed with
 * notifyDataSetChanged. getSelectedGroup reads the flags back, and the GroupActionListener from
 * setListener is called directly on user taps, so it has to be set before the list is interactive.
 */
package com.weltevex.shanwei.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.baseadapter.utils.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.bean.CbdsSelection;
import com.weltevex.shanwei.bean.PersonData;

import java.util.ArrayList;
import java.util.List;

public class GroupPayAdapter extends RecyclerView.Adapter{

    private Context context;
    private String dataType;

    /**
     * Starts empty so getItemCount returns 0 before setGroups; setGroups swaps in the caller's
     * list rather than copying it.
     */
    private List<CbdsSelection> groups = new ArrayList<>();
    private GroupActionListener listener;

    public GroupPayAdapter(Context context, String dataType) {
        this.context = context;
        this.dataType = dataType;
    }

    public void setGroups(List<CbdsSelection> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    public GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_add_person_pay,parent,false));
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final  int position) {
        bindGroup((GroupViewHolder) holder,position);
    }
    public void bindGroup(final GroupViewHolder holder,final int position){

        // 绑定参保地组
        final CbdsSelection group = groups.get(position);
        // A null or empty name falls back to a fixed placeholder label.
        holder.titleText.setText(TextUtils.isEmpty(group.getCbdsname())?"未知参保地":group.getCbdsname());
        holder.checkBox.setChecked(group.isSelect());
        // The listener is attached after setChecked, and isPressed below further limits reactions
        // to real user taps, so rebinding a recycled row does not trigger a selection change.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isPressed()){
                    setGroupSelected(group,isChecked,position,holder);
                    // 当选中某一组，设置为待缴组
                    if(isChecked){
                        listener.onGroupSelected(group);
                    }
                }
            }
        });
        // A fresh nested adapter is built on every bind and given the group's position, which it
        // passes back in onSelectChanged.
        final OtherPersonPayAdapter personAdapter = new OtherPersonPayAdapter(context,position);
        // 绑定参保地组中的代人列表数据
        personAdapter.setListener(new OtherPersonPayAdapter.PersonActionListener() {
            @Override
            public void onSelectChanged(int groupPosition,boolean isSelect) {
                // Checking a person makes this group the exclusive selection; the false case
                // arrives only once no person in the group remains checked, so only this group's
                // flag is cleared.
                if(isSelect){
                    setExclusiveSelection(groupPosition,isSelect);
                } else {
                    groups.get(groupPosition).setSelect(isSelect);
                }
                // The outer refresh redraws every group checkbox, and the nested one redraws the
                // persons whose flags may have changed.
                notifyDataSetChanged();
                personAdapter.notifyDataSetChanged();
            }
            @Override
            public void onDelete(String fid) {
                listener.onPersonDelete(fid);
            }
        });
        holder.recyclerView.setAdapter(personAdapter);
        // setPersons already notifies; the extra refresh below runs only when the RecyclerView is
        // idle and not laying out, because notifying during layout or scrolling throws
        // IllegalStateException.
        personAdapter.setPersons(groups.get(position).getPayPersons());
        // 防止reyclerView的bug java.lang.IllegalStateException: Cannot call this method while RecyclerView is computing a layout or scrolling
        if(holder.recyclerView.getScrollState()==RecyclerView.SCROLL_STATE_IDLE&&!holder.recyclerView.isComputingLayout()){
            personAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Equivalent to groups.size().
        return groups.size()>0?groups.size():0;
    }

    /**
     * Copies the group flag onto each of its persons. For example, with groups A, B and C,
     * checking B sets B and its persons to true, then setExclusiveSelection sets A, C and all
     * their persons to false.
     */
    private void setGroupSelected(CbdsSelection group,boolean isSelected,int position,GroupViewHolder holder){
        group.setSelect(isSelected);
        List<PersonData> persons = group.getPayPersons();
        int count = persons.size();
        for(int i=0;i<count;i++){
            persons.get(i).setSelect(isSelected);
        }
        if(isSelected){
            setExclusiveSelection(position,isSelected);
        }
        notifyDataSetChanged();
        // The holder's nested adapter is the one set in bindGroup, so its person checkboxes redraw
        // with the new flags.
        holder.recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Every other group and its persons get the opposite of isSelected, while the target group's
     * persons are left as they are. Both calls shown pass true, which clears all other groups.
     */
    private void setExclusiveSelection(int position,boolean isSelected){
        int count = groups.size();
        for(int i=0;i<count;i++){
            if(i!=position){
                groups.get(i).setSelect(!isSelected);
                int personCount = groups.get(i).getPayPersons().size();
                for(int j=0;j<personCount;j++){
                    groups.get(i).getPayPersons().get(j).setSelect(!isSelected);
                }
            } else {
                groups.get(i).setSelect(isSelected);
            }
        }
    }

    /**
     * Returns the first flagged group in list order, or null if none is flagged.
     */
    public CbdsSelection getSelectedGroup(){
        int count = groups.size();
        for(int i=0;i<count;i++){
            if(groups.get(i).isSelect()){
                return groups.get(i);
            }
        }
        return null;
    }

    public void setListener(GroupActionListener listener){
        this.listener = listener;
    }

    public interface GroupActionListener{
        // 当某一组被选中
        void onGroupSelected(CbdsSelection group);
        // 代人组中某人被删除
        void onPersonDelete(String fid);
    }

    /**
     * Each created row gets its own LinearLayoutManager for the nested list, built with the
     * adapter's context.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder{
        private CheckBox checkBox;
        private TextView titleText;
        private CustomRecyclerView recyclerView;
        public GroupViewHolder(View itemView) {
            super(itemView);
            recyclerView = (CustomRecyclerView) itemView.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_select);
            titleText = (TextView) itemView.findViewById(R.id.tv_group);
        }
    }
}
