/*
 * Immutable message with an int type; dialogExitAuth posts it with 0.
 */
package com.alvanix.pay51.eventbus;

public class UserUpdateEvent {

    public final int type;

    public UserUpdateEvent(int type) {
        this.type = type;
    }
}
