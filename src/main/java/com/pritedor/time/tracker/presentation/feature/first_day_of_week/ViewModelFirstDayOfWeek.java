/*
 * Saves the chosen first day of the week to the firstDayOfWeekPref preferences under
 * firstDayOfWeek, which DialogFragmentFirstDayOfWeek reads when it opens.
 */
package com.pritedor.time.tracker.presentation.feature.first_day_of_week;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import weekstart.FirstDayOfWeekEvent;

public final class ViewModelFirstDayOfWeek extends ViewModel {

    public final Application application;

    public ViewModelFirstDayOfWeek(Application application) {
        this.application = application;
    }

    public final void saveFirstDayOfWeek(FirstDayOfWeekEvent event) {
        Context applicationContext = this.application.getApplicationContext();
        // Any event other than DaySelected throws ClassCastException, and apply commits the change
        // in the background.
        applicationContext.getSharedPreferences("firstDayOfWeekPref", 0).edit().putInt("firstDayOfWeek", ((FirstDayOfWeekEvent.DaySelected) event).dayOfWeek).apply();
    }
}
