/*
 * A thread factory for executors that numbers each new thread from an atomic counter, so names
 * stay distinct even when threads are created concurrently.
 */
package com.fennetro.core.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description : 线程工厂. Threads are named "fennetro-pool-1", "fennetro-pool-2", ...
 */
public class ThreadFactoryBuilder implements ThreadFactory {

    /**
     * Starts at 0, and incrementAndGet makes the first name end in 1.
     */
    private final AtomicInteger count = new AtomicInteger();

    public ThreadFactoryBuilder() {
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "fennetro-pool-" + count.incrementAndGet());
    }
}
