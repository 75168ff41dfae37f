package com.garberia.social.data.threadpool;

/**
 * 线程池入口：全局共用一个单线程池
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
