package com.fennetro.core.interfaces;

import android.view.View;

/**
 * Click callback for a row, a menu entry or a dialog button: the clicked view, the item behind it
 * and its position.
 */
public interface IClick<T> {

    void onClick(View view, T data, int position);
}
