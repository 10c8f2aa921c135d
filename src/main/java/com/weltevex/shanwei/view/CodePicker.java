package com.weltevex.shanwei.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.weltevex.shanwei.bean.CodeTypeData;

import java.util.ArrayList;

/**
 * 底部编码选择列表：显示每项的名称，选中项打勾；点击一项先关闭，再回调 名称、编码、序号(从0开始)。
 */
public class CodePicker {
    private Context context;
    private Dialog dialog;
    private ListView listView;
    private ArrayList<CodeTypeData> codes;
    private OnCodeSelectedListener listener;

    public interface OnCodeSelectedListener {
        void onCodeSelected(String name, String id, int index);
    }

    public CodePicker(Context context, ArrayList<CodeTypeData> codes) {
        this.context = context;
        this.codes = codes;
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (listener != null) {
                    CodeTypeData code = CodePicker.this.codes.get(position);
                    listener.onCodeSelected(code.getName(), code.getId(), position);
                }
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(listView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5));
        }
    }

    public void setListener(OnCodeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 用当前列表显示，selectedIndex 项预先选中并滚到可见处。
     */
    public void show(ArrayList<CodeTypeData> codes, int selectedIndex) {
        this.codes = codes;
        ArrayList<String> names = new ArrayList<String>();
        for (CodeTypeData code : codes) {
            names.add(code.getName());
        }
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, names));
        if (selectedIndex >= 0 && selectedIndex < names.size()) {
            listView.setItemChecked(selectedIndex, true);
            listView.setSelection(selectedIndex);
        }
        dialog.show();
    }
}
