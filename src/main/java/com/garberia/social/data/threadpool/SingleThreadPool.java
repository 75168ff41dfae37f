/*
 * Runs every task on one worker thread, in submission order, through an executor created in the
 * constructor.
 */
package com.garberia.social.data.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 单采用单线程池
 *
 */
public class SingleThreadPool extends AbstractThreadPool {

    private ExecutorService executorService;

    public SingleThreadPool(){
        // Created eagerly, so each instance owns its own worker thread.
        executorService  =Executors.newSingleThreadExecutor();
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        return executorService.submit(runnable);
    }

    @Override
    public void execute(Runnable runnable) {
        executorService.execute(runnable);
    }

    @Override
    public void stopTask() {
        // shutdownNow interrupts running work and drops queued tasks; after it, execute and submit
        // throw RejectedExecutionException.
        executorService.shutdownNow();
    }




}
