package com.fennetro.core.eventbus;

/**
 * 切换底部标签：BaseMainActivity switches to the tab at position.
 */
public class BottomChangeEvent {

    public int position;

    public BottomChangeEvent(int position) {
        this.position = position;
    }
}
