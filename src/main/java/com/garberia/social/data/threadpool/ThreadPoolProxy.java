/*
 * Wraps a ThreadPoolExecutor that is built lazily, using the sizes and keep-alive passed to the
 * constructor, with keep-alive read as milliseconds. execute, submit and remove each build it
 * first if needed.
 */
package com.garberia.social.data.threadpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理器
 */
public class ThreadPoolProxy extends AbstractThreadPool{
    //线程池
    ThreadPoolExecutor mExecutor;
    //核心池的大小
    private int mCorePoolSize;
    //最大的线程数
    private int mMaximumPoolSize;
    //保持时间
    private long mKeepAliveTime;

    //提供构造方法
    public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
        // Only stored here; ThreadPoolExecutor checks the values when it is built, for example
        // throwing IllegalArgumentException if the core size exceeds the maximum.
        mCorePoolSize = corePoolSize;
        mMaximumPoolSize = maximumPoolSize;
        mKeepAliveTime = keepAliveTime;
    }

    private void initThreadPoolExecutor() {
        //双重检查加锁,只有在第一次实例化的时候才启用同步机制
        if (mExecutor == null) {
            // The lock is on the class, so all instances share it; the inner check stops two
            // threads that both saw null from each building an executor.
            synchronized (ThreadPoolProxy.class) {
                if (mExecutor == null) {

                    // 时间单位
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // 任务队列
                    BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
                    // 线程工厂
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();

                    RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardPolicy();

                    // Because the queue is unbounded, tasks that arrive while the core threads are
                    // busy wait in the queue and do not start extra threads up to
                    // mMaximumPoolSize.
                    mExecutor = new ThreadPoolExecutor(
                            mCorePoolSize,// 核心线程池大小
                            mMaximumPoolSize,// 最大线程池大小
                            mKeepAliveTime,// 保持时间,空闲线程在没有新任务时存活的时间
                            unit,// 保持时间的单位
                            workQueue,// 任务队列
                            threadFactory,// 线程工厂
                            handler// 拒绝策略,直接丢弃任务
                    );
                }
            }
        }
    }
    @Override
    public void execute(Runnable runnable) {
        //创建线程池
        initThreadPoolExecutor();
        mExecutor.execute(runnable);
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        //创建线程池
        initThreadPoolExecutor();
        // The returned Future wraps the Runnable, so a later remove(runnable) does not match it in
        // the queue; cancel submitted tasks through stopTask(Future).
        return mExecutor.submit(runnable);
    }

    @Override
    public void stopTask() {

    }

    //从线程池取消任务
    public void remove(Runnable runnable) {
        //创建线程池
        initThreadPoolExecutor();
        // Removes the task only if it is still waiting in the queue, and a running task is
        // unaffected; the boolean result is discarded.
        mExecutor.remove(runnable);
    }



}
