/*
 * Static factories return three small builders. Each builder collects settings through chained
 * setters, then builds, shows and returns a new AlertDialog in show(). The message and date
 * dialogs report the positive click through an IClick that receives the button view, a string
 * value and the button id, and they only close when no listener is set. The cancel buttons take a
 * null listener, so they only close the dialog.
 */
package com.fennetro.core.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.fennetro.core.interfaces.IClick;

import java.util.Calendar;
import java.util.Locale;

/**
 * Description : 对话框. buildTip: a message and "确定"; buildMessage: a message, a positive button
 * with a listener, and "取消"; buildDate: a year / month (/ day) picker.
 */
public class DialogManager {

    public static TipBuilder buildTip(Context context) {
        return new TipBuilder(context);
    }

    public static MessageBuilder buildMessage(Context context) {
        return new MessageBuilder(context);
    }

    public static DateBuilder buildDate(Context context) {
        return new DateBuilder(context);
    }

    /**
     * 提示框：the message and a "确定" button that closes it.
     */
    public static class TipBuilder {

        private Context context;

        private String message;

        TipBuilder(Context context) {
            this.context = context;
        }

        public TipBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The dialog still closes with a null listener, because AlertDialog dismisses after a
         * button click.
         */
        public AlertDialog show() {
            return new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton("确定", null)
                    .show();
        }
    }

    /**
     * 确认框：the message, a positive button (text "确定" unless setPositive) that closes the
     * dialog and calls the listener with the button, its text and the button id, and "取消".
     */
    public static class MessageBuilder {

        private Context context;

        private String message;

        private String positive = "确定";

        /**
         * May stay null; the positive button then only closes the dialog.
         */
        private IClick<String> positiveListener;

        MessageBuilder(Context context) {
            this.context = context;
        }

        public MessageBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public MessageBuilder setPositive(String positive) {
            this.positive = positive;
            return this;
        }

        public MessageBuilder setPositiveListener(IClick<String> positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public AlertDialog show() {
            return new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (positiveListener != null) {
                                // which is the positive button's id, so getButton returns the
                                // pressed button, and the same id is passed on as the position
                                // argument.
                                View button = ((AlertDialog) dialog).getButton(which);
                                positiveListener.onClick(button, positive, which);
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    /**
     * 日期选择：year, month and day pickers starting at today (years from 20 back to this one).
     * "确定" calls the listener with "yyyy-MM-dd", or "yyyy-MM" when the day is hidden.
     */
    public static class DateBuilder {

        private Context context;

        private boolean hideDay;

        private IClick<String> positiveListener;

        DateBuilder(Context context) {
            this.context = context;
        }

        public DateBuilder setHideDay(boolean hideDay) {
            this.hideDay = hideDay;
            return this;
        }

        public DateBuilder setPositiveListener(IClick<String> positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public AlertDialog show() {
            // A single snapshot of the current time sets all starting values, so the three pickers
            // begin on the same day.
            Calendar today = Calendar.getInstance();
            final NumberPicker yearPicker = new NumberPicker(context);
            // This gives 21 selectable years, the current one and the twenty before it. The
            // current year is preselected, and no future year can be chosen.
            yearPicker.setMinValue(today.get(Calendar.YEAR) - 20);
            yearPicker.setMaxValue(today.get(Calendar.YEAR));
            yearPicker.setValue(today.get(Calendar.YEAR));
            final NumberPicker monthPicker = new NumberPicker(context);
            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(12);
            // Calendar.MONTH counts from 0 while the picker shows 1 to 12, hence the +1 here; the
            // change listener subtracts it again.
            monthPicker.setValue(today.get(Calendar.MONTH) + 1);
            final NumberPicker dayPicker = new NumberPicker(context);
            dayPicker.setMinValue(1);
            // Starts at the length of the current month, for example 30 in a 30-day month; the
            // listener below resets it when the year or month changes.
            dayPicker.setMaxValue(today.getActualMaximum(Calendar.DAY_OF_MONTH));
            dayPicker.setValue(today.get(Calendar.DAY_OF_MONTH));
            // GONE also takes the day column out of the layout, so the row holds only the year and
            // month pickers.
            dayPicker.setVisibility(hideDay ? View.GONE : View.VISIBLE);

            // The last day follows the chosen year and month.
            NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // The length of the chosen month is read from its first day. clear first wipes
                    // the time and other fields taken from now, so only the year, the month and
                    // day 1 feed getActualMaximum. For month 2 this gives 29 in a leap year and 28
                    // otherwise, and NumberPicker lowers a day above the new maximum, so 31
                    // becomes 28.
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
                    dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            };
            // The day picker needs no listener, since its value does not change how long the month
            // is.
            yearPicker.setOnValueChangedListener(changeListener);
            monthPicker.setOnValueChangedListener(changeListener);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(yearPicker);
            layout.addView(monthPicker);
            layout.addView(dayPicker);

            return new AlertDialog.Builder(context)
                    .setView(layout)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (positiveListener != null) {
                                // Month and day are zero-padded, so month 3 prints as 03.
                                // Locale.US keeps the digits ASCII whatever the device language
                                // is.
                                String date = String.format(Locale.US, "%04d-%02d",
                                        yearPicker.getValue(), monthPicker.getValue());
                                if (!hideDay) {
                                    date += String.format(Locale.US, "-%02d", dayPicker.getValue());
                                }
                                // The button view is looked up here because IClick takes a View,
                                // and which goes through as the position.
                                View button = ((AlertDialog) dialog).getButton(which);
                                positiveListener.onClick(button, date, which);
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
}
