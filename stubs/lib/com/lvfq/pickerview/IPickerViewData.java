// Stands in for the lvfq/Bigkoo PickerView library's IPickerViewData (the text an item shows in a picker wheel).
package com.lvfq.pickerview;

public interface IPickerViewData {
    String getPickerViewText();
}
