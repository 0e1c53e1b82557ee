/*
 * Restricts an edit field to a decimal amount. It sets the numeric keyboard with a decimal point
 * and adds a text watcher that trims digits past two decimals and clamps amounts above maxMoney.
 * getMoney parses the current text, and the watcher uses it for the clamp. Each correction edits
 * the text itself, so the watcher runs again on the result.
 */
package com.fennetro.core.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额输入框: decimal input with at most 2 decimals, capped at the maximum money.
 */
public class MoneyEditText extends AppCompatEditText {
    /** 最大金额, no cap until set */
    private double maxMoney = Double.MAX_VALUE;

    public MoneyEditText(Context context) {
        super(context);
        init();
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit below fires this again; by then the text is valid and nothing changes.
                String text = s.toString();
                int dot = text.indexOf('.');
                // text.length() - dot counts the dot and everything after it, so a value above 3
                // means more than two decimals. For "12.345", 6 - 2 = 4, so the text from index 5
                // is cut, leaving "12.34". The extra digits are cut off, not rounded.
                if (dot >= 0 && text.length() - dot > 3) {
                    s.delete(dot + 3, s.length());
                    return;
                }
                if (getMoney() > maxMoney) {
                    // The cap is rounded down to two decimals so the written value never exceeds
                    // it, and trailing zeros are stripped. For example, a max of 99.999 gives
                    // "99.99", and 100 gives "100".
                    s.replace(0, s.length(), BigDecimal.valueOf(maxMoney).setScale(2, RoundingMode.DOWN)
                            .stripTrailingZeros().toPlainString());
                    // Puts the cursor at the end of the replaced text.
                    setSelection(s.length());
                }
            }
        });
    }

    /**
     * @return the amount typed, 0 when empty or not a number
     */
    public double getMoney() {
        String text = getText().toString();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            // A lone "." throws and yields 0, while "5." parses as 5.0.
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setMaxMoney(double maxMoney) {
        this.maxMoney = maxMoney;
    }
}
