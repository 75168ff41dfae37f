package com.garberia.social.data.threadpool;

/**
 * Thread pool entry: one single-thread pool shared app-wide
 */
public class MyThreadFactory {

    private static SingleThreadPool singlePool;

    public static synchronized SingleThreadPool getSinglePool() {
        if (singlePool == null) {
            singlePool = new SingleThreadPool();
        }
        return singlePool;
    }
}
