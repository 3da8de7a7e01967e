/*
 * Saves a picked sleep duration in minutes, starts auto-stop through PlayService2, then refreshes
 * the SetActivity reached through the click listener's owner.
 */
package com.renremex.listen.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.renremex.listen.service.PlayService2;

class SleepTimerTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final SleepTimerClickListener owner;

    SleepTimerTimeSetListener(SleepTimerClickListener owner) {
        this.owner = owner;
    }

    public final void onTimeSet(TimePicker tp, int hour, int minute) {
        // 00:00 is ignored; otherwise, for example, 2:15 is stored as 135 minutes, the value
        // SleepTimerClickListener splits back apart.
        if (hour != 0 || minute != 0) {
            owner.owner.settings.setSleepTime(hour * 60 + minute);
            PlayService2.startAutoStop(owner.owner.activity);
            owner.owner.refreshStatus();
        }
    }
}
