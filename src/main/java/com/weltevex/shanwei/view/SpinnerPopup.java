/*
 * Shows a list of items as a drop-down under an anchor view and hands each row click to the
 * caller's listener. The adapter is refreshed each time the popup is shown, so the rows match
 * whatever the caller's list holds at that moment.
 */
package com.weltevex.shanwei.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 下拉选择弹窗：列表显示 items（toString），点击交给调用方的监听（由调用方关闭弹窗）。
 * 列表与调用方共用同一个 List，显示前刷新，所以调用方之后改动的内容也会显示。
 */
public class SpinnerPopup<T> extends PopupWindow {
    private ArrayAdapter<T> adapter;

    public SpinnerPopup(Context context, List<T> items, AdapterView.OnItemClickListener listener) {
        super(context);
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, together with a background drawable, lets a touch
        // outside the list or the back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    @Override
    public void showAsDropDown(View anchor) {
        adapter.notifyDataSetChanged();
        super.showAsDropDown(anchor);
    }
}
