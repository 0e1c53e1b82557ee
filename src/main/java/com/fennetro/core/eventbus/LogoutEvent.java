/*
 * Event that carries one logout flag to its subscribers.
 */
package com.fennetro.core.eventbus;

/**
 * 退出登录
 */
public class LogoutEvent {

    public boolean logout;

    public LogoutEvent(boolean logout) {
        this.logout = logout;
    }
}
