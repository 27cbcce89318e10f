package com.cyletec.framework.executors;

/**
 * Thread where interactors hand over their results
 */
public interface PostExecutionThread {
    void post(Runnable runnable);
}
