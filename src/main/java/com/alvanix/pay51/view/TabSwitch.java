/*
 * A two-option switch built from an inflated layout with a radio group; it can drive a ViewPager
 * and follow it back. Checking a radio button moves the pager to the page number held in that
 * button's tag. Selecting a page checks the matching button and calls the registered listener with
 * the position. setupWithViewPager must be called for either direction to work, and setTabs fills
 * the two labels from a string array.
 */
package com.alvanix.pay51.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.pay51.R;
import com.fennetro.core.interfaces.IClick;

/**
 * 切换按钮
 */

public class TabSwitch extends LinearLayout {

    @BindView(R.id.leftRb)
    RadioButton leftRb;
    @BindView(R.id.rightRb)
    RadioButton rightRb;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    private ViewPager viewPager;
    private IClick<Integer> onCheckedChangeListener;

    public TabSwitch(Context context) {
        this(context, null);
    }

    public TabSwitch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.tab_switch, this);
        // Binding must come after inflation so the three annotated views exist before the listener
        // below uses them.
        ButterKnife.bind(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The page index comes from the button's tag, so each radio button in the layout
                // needs a tag holding an integer, such as "0" and "1"; a missing or non-numeric
                // tag fails here.
                RadioButton rb = findViewById(group.getCheckedRadioButtonId());
                // Before setupWithViewPager is called, checking a button changes only the radio
                // state.
                if (viewPager != null) {
                    viewPager.setCurrentItem(Integer.parseInt(rb.getTag().toString()));
                }
            }
        });
    }

    public void setOnCheckedChangeListener(IClick<Integer> onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        // When a button check moves the pager, onPageSelected checks that same button again; an
        // already checked button does not fire the group's listener again, so the loop stops.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
                if (onCheckedChangeListener != null) {
                    // The view argument is null and the position is passed twice, filling both
                    // values the listener takes.
                    onCheckedChangeListener.onClick(null, position, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setTabs(int arrayId) {
        String[] texts = getResources().getStringArray(arrayId);
        // Only the first two strings are used; an array with fewer than two leaves the current
        // labels unchanged.
        if (texts.length >= 2) {
            leftRb.setText(texts[0]);
            rightRb.setText(texts[1]);
        }
    }

    public void setCurrentItem(int position) {
        // Positions other than 0 and 1 are ignored, leaving the current check as it is.
        switch (position) {
            case 0:
                leftRb.setChecked(true);
                break;
            case 1:
                rightRb.setChecked(true);
                break;
        }
    }
}
