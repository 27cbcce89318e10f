package com.cyletec.framework.executors;

import java.util.concurrent.Executor;

/**
 * Runs interactors off the main thread
 */
public interface ThreadExecutor extends Executor {
}
