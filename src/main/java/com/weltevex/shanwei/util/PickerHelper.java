/*
 * Every public method hands its list and start index to the private show, along with a listener.
 * When the user confirms, that listener reads the item at the chosen position and reports its
 * fields. showCityPicker, showCodeItemPicker and showCodeTypePicker also report that position
 * through IndexCallback. For a null or empty list, show returns without displaying anything;
 * otherwise it closes the given field's keyboard, loads the list, resets an out-of-range start
 * index to 0 and registers the listener before showing.
 */
package com.weltevex.shanwei.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lvfq.pickerview.OptionsPickerView;
import com.weltevex.shanwei.bean.CityItem;
import com.weltevex.shanwei.bean.CodeTypeData;
import com.weltevex.shanwei.bean.OptionItem;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.bean.ResultSetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One-column pickers over the app's item lists. Each shows the list in the given picker, starting
 * at the given index, and reports the chosen item's text and code (and its index) to the callbacks.
 */
public class PickerHelper {

    /**
     * Used by showCodeTypePicker; the second value is the item's id.
     */
    public interface ValueCallback {
        void onValuePicked(String value, String pickerValue);
    }

    /**
     * Used by the province, city, code item and plain pickers; the second value is the item's code
     * or id.
     */
    public interface ValueCallback2 {
        void onValuePicked(String value, String id);
    }

    /**
     * Receives the chosen position, so a caller can pass it back as the start index next time.
     */
    public interface IndexCallback {
        void onIndexPicked(int index);
    }

    public interface RegionCallback {
        void onRegionPicked(String name, String code, String remark);
    }

    /**
     * ProvinceBean lists (DataModel) are numbered from 0, so the position is reported as the id.
     */
    public static void showProvincePicker(OptionsPickerView pickerView, TextView textView, final ArrayList<ProvinceBean> list, final ValueCallback2 callback) {
        show(pickerView, textView, list, 0, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Example: picking the third province reports its text with id 2.
                callback.onValuePicked(list.get(options1).getPickerViewText(), String.valueOf(options1));
            }
        });
    }

    public static void showCityPicker(OptionsPickerView pickerView, TextView textView, final ArrayList<CityItem> list, int index, final ValueCallback2 callback, final IndexCallback indexCallback) {
        show(pickerView, textView, list, index, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                callback.onValuePicked(list.get(options1).getName(), list.get(options1).getCitycode());
                // Runs after the value callback, so a caller sees the value before the index;
                // indexCallback must not be null here.
                indexCallback.onIndexPicked(options1);
            }
        });
    }

    public static void showCodeItemPicker(OptionsPickerView pickerView, TextView textView, final ArrayList<OptionItem> list, final ValueCallback2 callback, final IndexCallback indexCallback, int index) {
        show(pickerView, textView, list, index, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Reports mznr as the shown text and mzid as the code.
                callback.onValuePicked(list.get(options1).getMznr(), list.get(options1).getMzid());
                indexCallback.onIndexPicked(options1);
            }
        });
    }

    public static void showCodeTypePicker(OptionsPickerView pickerView, TextView textView, final ArrayList<CodeTypeData> list, final ValueCallback callback, final IndexCallback indexCallback, int index) {
        show(pickerView, textView, list, index, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                callback.onValuePicked(list.get(options1).getName(), list.get(options1).getId());
                indexCallback.onIndexPicked(options1);
            }
        });
    }

    /**
     * Works like showCodeTypePicker but starts at position 0 and reports no index.
     */
    public static void showPicker(OptionsPickerView pickerView, TextView textView, final ArrayList<CodeTypeData> list, final ValueCallback2 callback) {
        show(pickerView, textView, list, 0, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                callback.onValuePicked(list.get(options1).getName(), list.get(options1).getId());
            }
        });
    }

    /**
     * Reports the item's name (aaa044), level code (aaz289) and amount (aaa041).
     */
    public static void showRegionPicker(OptionsPickerView pickerView, TextView textView, final ArrayList<ResultSetModel.OptionItem> list, int index, final RegionCallback callback) {
        show(pickerView, textView, list, index, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                ResultSetModel.OptionItem item = list.get(options1);
                callback.onRegionPicked(item.getAaa044(), item.getAaz289(), item.getAaa041());
            }
        });
    }

    /**
     * Takes a raw List so that each typed list fits; the listeners read items back from their own
     * typed list by position.
     */
    private static void show(OptionsPickerView pickerView, TextView textView, List list, int index, OptionsPickerView.OnOptionsSelectListener listener) {
        // A null list and an empty list both end here, so the picker stays hidden and no callback
        // fires.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The picker covers the keyboard's place, so a field's keyboard is closed first.
        if (textView != null) {
            InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            }
        }
        pickerView.setPicker(list);
        pickerView.setCancelable(true);
        // Example: an index of 5 for a three-item list, or an index of -1, starts at position 0.
        pickerView.setSelectOptions(index < 0 || index >= list.size() ? 0 : index);
        // Set on every call so the picker reports to this call's callbacks rather than an earlier
        // call's.
        pickerView.setOnoptionsSelectListener(listener);
        pickerView.show();
    }
}
