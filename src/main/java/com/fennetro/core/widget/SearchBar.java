/*
 * A single-line edit field used as a search box. It shows the platform search icon, turns the
 * keyboard's action key into search and forwards text to two optional IClick listeners. A
 * TextWatcher calls the change listener after every edit, and an editor-action listener calls the
 * query listener when the search key is pressed. Each call passes this view, the current text and
 * 0.
 */
package com.fennetro.core.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fennetro.core.interfaces.IClick;

/**
 * 搜索框: a one-line input with a search icon. The change listener hears every text change, the
 * query listener the keyboard's search action; both get the current text.
 */
public class SearchBar extends AppCompatEditText {
    /**
     * Both listeners may be null, and events are dropped until they are set.
     */
    private IClick<String> changeListener;
    private IClick<String> queryListener;

    public SearchBar(Context context) {
        super(context);
        init();
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        // Makes the keyboard show a search key, whose press arrives below as IME_ACTION_SEARCH.
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_search, 0, 0, 0);
        // An 8dp gap between the icon and the text, converted to pixels for this display.
        setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics()));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (changeListener != null) {
                    // afterTextChanged also fires for setText calls, so the listener hears
                    // programmatic changes as well as typing.
                    changeListener.onClick(SearchBar.this, s.toString(), 0);
                }
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (queryListener != null) {
                        queryListener.onClick(SearchBar.this, getText().toString(), 0);
                    }
                    // Returning true consumes the search action even when no listener is set, so
                    // the framework does no further handling of it.
                    return true;
                }
                // Any other action is left to the default handling.
                return false;
            }
        });
    }

    public void setQueryHint(String hint) {
        setHint(hint);
    }

    public void setChangeListener(IClick<String> listener) {
        this.changeListener = listener;
    }

    public void setQueryListener(IClick<String> listener) {
        this.queryListener = listener;
    }
}
