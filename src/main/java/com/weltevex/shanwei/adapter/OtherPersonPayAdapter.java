/*
 * Lists the PersonData entries of one group, showing a checkbox, name, masked ID number, delete
 * icon and divider for each. A checkbox tap updates the person's own flag and reports to the
 * PersonActionListener with the groupPosition given at construction. Checking always reports true,
 * while unchecking reports false only once no person in the list is still selected. The delete
 * icon sends the person's id, and it is hidden on the row whose ID equals
 * AppUtil.getCardId(context).
 */
package com.weltevex.shanwei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.bean.PersonData;
import com.weltevex.shanwei.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: OtherPersonPayAdapter
 * @Description: 其他人待缴人列表
 */
public class OtherPersonPayAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * Index of the owning group in the parent list, returned unchanged in every onSelectChanged
     * call.
     */
    private int groupPosition;

    /**
     * Starts empty; setPersons keeps the caller's list by reference, so flags set here change the
     * same PersonData objects the parent group holds.
     */
    private List<PersonData> persons = new ArrayList<>();
    private PersonActionListener listener;


    public OtherPersonPayAdapter(Context context, int groupPosition) {
        this.context = context;
        this.groupPosition = groupPosition;
    }

    public void setPersons(List<PersonData> persons) {
        this.persons = persons;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPersonViewHolder(parent, viewType);
    }

    public OtherPersonViewHolder createPersonViewHolder(ViewGroup parent, int viewType) {
        return new OtherPersonViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_add_other_person_pay,parent,false));
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final  int position) {
        bindPerson((OtherPersonViewHolder) holder,position);
    }
    public void bindPerson(OtherPersonViewHolder holder,final int position){
        final PersonData person = persons.get(position);
        holder.checkBox.setChecked(person.isSelect());
        // A null or empty name is shown as blank text.
        holder.nameText.setText(TextUtils.isEmpty(person.getAac003())?"":person.getAac003());
        String cardId = person.getAac002();
        StringBuffer stringBuffer = new StringBuffer(cardId);
        // The ID is shown through AppUtil.maskMiddleId, and an empty masked result is shown as
        // blank.
        holder.idText.setText(TextUtils.isEmpty(AppUtil.maskMiddleId(stringBuffer.toString()))?"":AppUtil.maskMiddleId(stringBuffer.toString()));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed limits this to user taps, so the setChecked call during binding does
                // not report a change.
                if(buttonView.isPressed()){
                    setPersonSelected(person,position,isChecked);
                    if(isChecked){
                        listener.onSelectChanged(groupPosition,true);
                    } else {
                        // For example, with two persons checked, unchecking one finds another
                        // still selected and reports nothing, and unchecking the second reports
                        // false so the parent clears the group flag.
                        if(isNoneSelected()){
                             listener.onSelectChanged(groupPosition,false);
                        }
                    }
                }
            }
        });

        // Both IDs must be non-empty and equal for the icon to be hidden. INVISIBLE keeps the
        // icon's space, so this row lines up with the others.
        if(!TextUtils.isEmpty(cardId) && !TextUtils.isEmpty(AppUtil.getCardId(context)) && TextUtils.equals(cardId,AppUtil.getCardId(context))) {
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(person.getId());
                }
            });
        }
        // Only the last row drops its divider; GONE also removes the space it takes.
        if(position+1==persons.size()){
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also returns true for an empty list.
     */
    private boolean isNoneSelected(){
        int count = persons.size();
        for(int i=0;i<count;i++){
            if(persons.get(i).isSelect()){
                return false;
            }
        }
        return true;
    }

    private void setPersonSelected(PersonData person,int position,boolean isSelected){
        person.setSelect(isSelected);
    }

    @Override
    public int getItemCount() {
        // Equivalent to persons.size().
        return persons.size()>0?persons.size():0;
    }

    public void setListener(PersonActionListener listener){
        this.listener = listener;
    }

    public interface PersonActionListener{
        // 当前组是否选中状态发生变化
        void onSelectChanged(int position,boolean isSelect);
        void onDelete(String fid);
    }

    class OtherPersonViewHolder extends RecyclerView.ViewHolder{
        CheckBox checkBox;
        TextView nameText;
        TextView idText;
        ImageView deleteButton;
        View divider;
        public OtherPersonViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_select);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            idText = (TextView) itemView.findViewById(R.id.tv_sfz);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
            divider = (View) itemView.findViewById(R.id.v_linear);
        }
    }
}
