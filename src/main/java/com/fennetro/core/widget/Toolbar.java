/*
 * Builds a title bar in code, layered in this FrameLayout: a navigation button at the start, a
 * centred single-line title, a row of menu buttons at the end and a divider on the bottom edge.
 * titleColor is shared state. setTitleTextColor recolours the title and the existing text menus,
 * and addMenu gives new text menus that same colour. Menus report taps through one IClick
 * listener, with the index each menu had when it was added.
 */
package com.fennetro.core.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetro.core.R;
import com.fennetro.core.interfaces.IClick;

/**
 * 标题栏, 48dp high: navigation icon at the left, centred title, menu items at the right and a
 * divider line along the bottom. Children are built here in code and carry no ids.
 */
public class Toolbar extends FrameLayout {
    private ImageButton navigationBtn;
    private TextView titleTv;
    private LinearLayout menuLl;
    private View dividerView;
    /**
     * The current title colour, which is also applied to text menus added later.
     */
    private int titleColor;
    private IClick<String> onMenuClickListener;

    public Toolbar(Context context) {
        super(context);
        init();
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Keeps a background already applied from XML attributes by the super constructor;
        // otherwise the primary colour is used.
        if (getBackground() == null) {
            setBackgroundResource(R.color.colorPrimary);
        }
        titleColor = ContextCompat.getColor(getContext(), R.color.colorForeground);

        navigationBtn = new ImageButton(getContext());
        // A transparent background drops the button's default frame and leaves only the icon.
        navigationBtn.setBackgroundColor(0);
        navigationBtn.setImageResource(R.mipmap.arrow_gray_left_ic);
        // A 48dp square at the start edge, matching the bar's height.
        addView(navigationBtn, new LayoutParams(dp(48), dp(48), Gravity.START | Gravity.CENTER_VERTICAL));

        titleTv = new TextView(getContext());
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTv.setTextColor(titleColor);
        titleTv.setSingleLine(true);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        titleTv.setGravity(Gravity.CENTER);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48), Gravity.CENTER);
        // Equal 72dp margins on both sides keep the title clear of the 48dp navigation button
        // while it stays centred. A title too long for the space ends in an ellipsis.
        titleLp.leftMargin = dp(72);
        titleLp.rightMargin = dp(72);
        addView(titleTv, titleLp);

        menuLl = new LinearLayout(getContext());
        menuLl.setOrientation(LinearLayout.HORIZONTAL);
        addView(menuLl, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48), Gravity.END | Gravity.CENTER_VERTICAL));

        dividerView = new View(getContext());
        dividerView.setBackgroundResource(R.color.colorLine);
        // One pixel tall. setDividerHeight can change its height or hide it.
        addView(dividerView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Colours the title and the text menus.
     */
    public void setTitleTextColor(int color) {
        titleColor = color;
        titleTv.setTextColor(color);
        for (int i = 0; i < menuLl.getChildCount(); i++) {
            View menu = menuLl.getChildAt(i);
            // Only text menus take the colour. Icon menus are ImageButtons, which are not
            // TextViews, so they are skipped.
            if (menu instanceof TextView) {
                ((TextView) menu).setTextColor(color);
            }
        }
    }

    public void setNavigationClickListener(OnClickListener listener) {
        navigationBtn.setOnClickListener(listener);
    }

    public void setNavigationIcon(int resId) {
        navigationBtn.setImageResource(resId);
    }

    public void setNavigationVisible(boolean visible) {
        navigationBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * A text menu; a tap hands its text and its index among the menus to the menu listener.
     */
    public void addMenu(String text) {
        TextView menu = new TextView(getContext());
        menu.setText(text);
        menu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        menu.setTextColor(titleColor);
        menu.setGravity(Gravity.CENTER);
        // 12dp of side padding widens the touch area. The height follows the bar through
        // MATCH_PARENT in addMenuView.
        menu.setPadding(dp(12), 0, dp(12), 0);
        addMenuView(menu, text, LayoutParams.WRAP_CONTENT);
    }

    /**
     * An icon menu; a tap hands null and its index among the menus to the menu listener.
     */
    public void addMenu(int iconRes) {
        ImageButton menu = new ImageButton(getContext());
        menu.setBackgroundColor(0);
        menu.setImageResource(iconRes);
        // Icon menus get a fixed 48dp width, while text menus wrap their text.
        addMenuView(menu, null, dp(48));
    }

    private void addMenuView(View menu, final String text, int width) {
        // The index is the number of menus already present, so the first menu gets 0. It is
        // captured once, and later menus do not shift it.
        final int position = menuLl.getChildCount();
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setting it after the menus are added still
                // works.
                if (onMenuClickListener != null) {
                    onMenuClickListener.onClick(v, text, position);
                }
            }
        });
        menuLl.addView(menu, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setOnMenuClickListener(IClick<String> listener) {
        this.onMenuClickListener = listener;
    }

    /**
     * @param colorRes colour resource of the bar's background
     */
    public void setBar(int colorRes) {
        setBackgroundResource(colorRes);
    }

    /**
     * @param height divider height in px, 0 hides it
     */
    public void setDividerHeight(int height) {
        // Changes the existing layout params in place, and requestLayout applies the change. A
        // height of 0 hides the line but leaves it in the layout.
        dividerView.getLayoutParams().height = height;
        dividerView.requestLayout();
    }
}
