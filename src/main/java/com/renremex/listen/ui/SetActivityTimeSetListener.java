/*
 * Time-picker handler that saves the picked duration as sleep minutes, then starts the auto-stop
 * timer through PlayService2.
 */
package com.renremex.listen.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.renremex.listen.service.PlayService2;

class SetActivityTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final SetActivity owner;

    SetActivityTimeSetListener(SetActivity owner) {
        this.owner = owner;
    }

    public final void onTimeSet(TimePicker tp, int hour, int minute) {
        // A pick of 00:00 is ignored and nothing is saved; otherwise 1:30, for example, is stored
        // as 90 minutes.
        if (hour != 0 || minute != 0) {
            owner.settings.setSleepTime(hour * 60 + minute);
            PlayService2.startAutoStop(owner.activity);
        }
    }
}
