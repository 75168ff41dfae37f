/*
 * Turns an object and a method name into a Runnable that calls that method by reflection, then
 * hands the Runnable to the subclass's execute or submit. Subclasses therefore supply only the
 * Runnable forms and stopTask(). Cancelling a single task through its Future is handled here.
 */
package com.garberia.social.data.threadpool;

import java.lang.reflect.Method;
import java.util.concurrent.Future;

/**
 * 线程池模板
 */
public abstract class AbstractThreadPool implements ThreadPoolI{

    @Override
    public void execute(Object obj, String methodName) {
        Runnable runnable = constructRunnable(obj, methodName);
        execute(runnable);
    }

    @Override
    public Future<?> submit(Object obj, String methodName) {
        Runnable runnable = constructRunnable(obj, methodName);
        return submit(runnable);
    }

    /**
     * cancel(true) may interrupt a task that is running; a task that has already been cancelled
     * returns true without a second cancel call.
     */
    @Override
    public boolean stopTask(Future<?> task) {
        //true,如果任务被取消返回true，false，如果任务正常完成不能取消
        return task.isCancelled() ? true : task.cancel(true);
    }

    private Runnable constructRunnable(final Object obj, final String methodName){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // getMethod with no parameter types finds only a public no-argument method,
                    // including inherited ones; a wrong name, a null obj or an exception from the
                    // method is caught and printed, so the task still completes normally.
                    Method method = obj.getClass().getMethod(methodName);
                    method.invoke(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        return runnable;
    }

}
