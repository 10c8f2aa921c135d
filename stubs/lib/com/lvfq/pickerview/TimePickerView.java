// Stands in for the lvfq/Bigkoo PickerView library's TimePickerView (only its mode type and listener are referenced).
package com.lvfq.pickerview;

import java.util.Date;

public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
