/*
 * Immutable message carrying only an int type, fixed at construction.
 */
package com.alvanix.pay51.eventbus;

public class CardAddEvent {

    public final int type;

    public CardAddEvent(int type) {
        this.type = type;
    }
}
