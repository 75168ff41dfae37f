/*
 * Declares running a task from a Runnable or from an object and method name, plus two stopTask
 * forms, one of which takes a Future.
 */
package com.garberia.social.data.threadpool;

import java.util.concurrent.Future;

public interface ThreadPoolI {

        void execute(Object obj, String methodName);

        Future<?> submit(Object obj, String methodName);

        Future<?> submit(Runnable runnable);

        void execute(Runnable runnable);

        void stopTask();

        boolean stopTask(Future<?> task);

}
