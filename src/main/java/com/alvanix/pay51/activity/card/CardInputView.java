/*
 * Builds one labelled input row for card details, with a title, an EditText and an optional icon,
 * inflated from card_input_view and bound to fields. The itemType XML attribute sets the mode once
 * in the constructor. With 0 the field stays typeable; any other value makes it unfocusable so it
 * works as a picker, and setHint and setSelectListener branch on the same value. Setters change
 * the row afterwards, getValue reads the trimmed text, and each edit is reported through the
 * IClick listener.
 */
package com.alvanix.pay51.activity.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.pay51.R;
import com.fennetro.core.interfaces.IClick;

/**
 * @desc 卡信息输入条目
 **/
public class CardInputView extends LinearLayout {

    /**
     * 输入框，选择框
     */
    @BindView(R.id.valueEt)
    EditText valueEt;
    @BindView(R.id.selectIv)
    ImageView selectIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    /**
     * 类型
     */
    private int type;
    private IClick<String> onTextChangedListener;

    public CardInputView(Context context) {
        this(context, null);
    }

    public CardInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        // init() must run first because setTitle, setHint and setIcon below write to the bound
        // views. type is read before setHint is called, because the default hint depends on it.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Item);
        type = typedArray.getInt(R.styleable.Item_itemType, 0);
        valueEt.setFocusable(type == 0);
        String title = typedArray.getString(R.styleable.Item_itemTitle);
        setTitle(title);
        String hint = typedArray.getString(R.styleable.Item_itemHint);
        setHint(hint);
        // A missing itemIcon attribute gives 0, which setIcon treats as hiding the icon.
        int img = typedArray.getResourceId(R.styleable.Item_itemIcon, 0);
        setIcon(img);
        typedArray.recycle();
    }

    private void init() {
        View.inflate(getContext(), R.layout.card_input_view, this);
        ButterKnife.bind(this);
        valueEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener gets the EditText, the full text, and the text length in the
                // position slot, so typing a fourth character reports 4. With no listener set,
                // edits are not reported.
                if (onTextChangedListener != null) {
                    onTextChangedListener.onClick(valueEt, s.toString(), s.length());
                }
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setValue(String value) {
        valueEt.setText(value);
    }

    public void setDigits(String digits) {
        // Replaces the key listener with one that accepts only the given characters.
        valueEt.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    public void setHint(String hint) {
        // A null or empty hint falls back to a default chosen by type: a typing prompt for 0 and a
        // choose prompt for 1. Any other type keeps whatever hint the EditText already had.
        if (TextUtils.isEmpty(hint)) {
            switch (type) {
                case 0:
                    valueEt.setHint("请填写文字");
                    break;
                case 1:
                    valueEt.setHint("请选择");
                    break;
            }
        } else {
            valueEt.setHint(hint);
        }
    }

    public void setIcon(int icon) {
        // 0 is the no-icon value, so a 0 from the attribute hides the image instead of loading
        // resource 0.
        if (0 == icon) {
            selectIv.setVisibility(GONE);
        } else {
            selectIv.setVisibility(VISIBLE);
            selectIv.setImageResource(icon);
        }
    }

    public void setLines(int lines) {
        valueEt.setLines(lines);
        // A count of exactly one also switches the field to single-line mode. Any other count
        // turns that mode off so the text can wrap over the given lines.
        if (1 == lines) {
            valueEt.setSingleLine();
        } else {
            valueEt.setSingleLine(false);
        }
    }

    public void setMaxLength(int maxLength) {
        // Replaces every existing input filter with one length cap, so any filter set elsewhere on
        // valueEt is dropped.
        valueEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public String getValue() {
        // Leading and trailing spaces are trimmed, so a value of only spaces reads as an empty
        // string.
        return valueEt.getText().toString().trim();
    }

    public void setSelectListener(View.OnClickListener listener) {
        selectIv.setOnClickListener(listener);
        // The icon always gets the listener. In type 1, where the field cannot take focus, tapping
        // the text opens the same picker.
        switch (type) {
            case 1:
                valueEt.setOnClickListener(listener);
                break;
        }
    }

    public void setOnTextChangedListener(IClick<String> onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }
}
