package com.fennetro.core.eventbus;

/**
 * 底部标签提示：BaseMainActivity shows the tip on the tab at position while count is above 0.
 */
public class BottomTipsEvent {

    public int position;

    public int count;

    public BottomTipsEvent(int position, int count) {
        this.position = position;
        this.count = count;
    }
}
