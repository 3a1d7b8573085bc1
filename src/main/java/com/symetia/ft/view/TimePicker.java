/*
 * A FrameLayout wrapping three NumberPickers and an AM/PM toggle, with its state held in two
 * flags: is24HourView sets the hour picker's range, and isPm supplies the half of the day that the
 * 12-hour picker cannot show. getCurrentHour and setCurrentHour translate between the shown value
 * and a 0..23 hour, and mode changes go through them so the hour is kept. The constructor leaves
 * the widget in 12-hour mode.
 */
package com.symetia.ft.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.symetia.ft.databinding.TimePickerWidgetBinding;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Time picker with seconds, on layout time_picker_widget: hour, minute and seconds pickers plus an
 * AM/PM button that is shown only in 12-hour mode. Hours are read and written as 0..23 in both
 * modes.
 */
public class TimePicker extends FrameLayout {

    private final TimePickerWidgetBinding binding;
    /**
     * Index 0 is the locale's AM text and index 1 its PM text, matching isPm as 0 or 1.
     */
    private final String[] amPmStrings = new DateFormatSymbols().getAmPmStrings();
    private boolean is24HourView;
    private boolean isPm;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = TimePickerWidgetBinding.inflate(LayoutInflater.from(context), this, true);
        NumberPicker.Formatter twoDigits = value -> String.format(Locale.getDefault(), "%02d", value);
        binding.hour.setFormatter(twoDigits);
        binding.minute.setMinValue(0);
        binding.minute.setMaxValue(59);
        binding.minute.setFormatter(twoDigits);
        binding.seconds.setMinValue(0);
        binding.seconds.setMaxValue(59);
        binding.seconds.setFormatter(twoDigits);
        // A tap flips only isPm and the label; the hour picker keeps its shown value, so a shown 3
        // read as 3 becomes 15 in getCurrentHour.
        binding.amPm.setOnClickListener(v -> {
            isPm = !isPm;
            binding.amPm.setText(amPmStrings[isPm ? 1 : 0]);
        });
        setIs24HourView(false);
    }

    public void setIs24HourView(Boolean is24HourView) {
        // The hour is read before the mode flag changes, so it is decoded under the old mode and
        // encoded again under the new one; for example, 3 PM shows as 15 on the 24-hour picker.
        int hour = getCurrentHour();
        this.is24HourView = is24HourView;
        binding.hour.setMaxValue(is24HourView ? 23 : 12);
        binding.hour.setMinValue(is24HourView ? 0 : 1);
        binding.amPm.setVisibility(is24HourView ? View.GONE : View.VISIBLE);
        setCurrentHour(hour);
    }

    public Integer getCurrentHour() {
        int hour = binding.hour.getValue();
        // In 12-hour mode, a shown 12 with AM gives 0, 12 with PM gives 12, and 3 with PM gives
        // 15.
        return is24HourView ? hour : hour % 12 + (isPm ? 12 : 0);
    }

    public void setCurrentHour(Integer currentHour) {
        if (is24HourView) {
            binding.hour.setValue(currentHour);
        } else {
            // 12-hour mode shows 12 for hour 0 and hour 12.
            isPm = currentHour >= 12;
            binding.hour.setValue(currentHour % 12 == 0 ? 12 : currentHour % 12);
            binding.amPm.setText(amPmStrings[isPm ? 1 : 0]);
        }
    }

    public Integer getCurrentMinute() {
        return binding.minute.getValue();
    }

    public void setCurrentMinute(Integer currentMinute) {
        binding.minute.setValue(currentMinute);
    }

    public Integer getCurrentSeconds() {
        return binding.seconds.getValue();
    }

    public void setCurrentSecond(Integer currentSecond) {
        binding.seconds.setValue(currentSecond);
    }
}
