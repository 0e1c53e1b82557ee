/*
 * Immutable message carrying only an int type, set once here.
 */
package com.alvanix.pay51.eventbus;

public class FilterEvent {

    public final int type;

    public FilterEvent(int type) {
        this.type = type;
    }
}
