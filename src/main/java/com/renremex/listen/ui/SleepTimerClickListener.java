/*
 * Click handler that opens a 24-hour time picker preset to the stored sleep time, with
 * SleepTimerTimeSetListener handling the chosen value.
 */
package com.renremex.listen.ui;

import android.app.TimePickerDialog;
import android.view.View;

class SleepTimerClickListener implements View.OnClickListener {
    final SetActivity owner;

    SleepTimerClickListener(SetActivity owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        int minutes = owner.settings.getSleepTime();
        // Stored minutes are split for the picker; for example, 135 becomes hour 2, minute 15.
        int hour = minutes / 60;
        int min = minutes % 60;
        TimePickerDialog dialog = new TimePickerDialog(owner.activity, new SleepTimerTimeSetListener(this), hour, min, true);
        dialog.setTitle("睡眠设定(小时/分钟)");
        dialog.show();
    }
}
