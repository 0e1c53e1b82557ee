package com.fennetro.core.interfaces;

import android.view.View;

/**
 * Long-click callback for a row: the clicked view, the item behind it and its position.
 */
public interface IClickLong<T> {

    void onClickLong(View view, T data, int position);
}
