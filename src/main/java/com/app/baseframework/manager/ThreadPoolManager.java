/*
 * Keeps two executors for background work: a one-thread pool that runs its tasks one after another
 * in submission order, and a cached pool that adds threads as needed. Callers pick one with the
 * isSimple flag through handlerRunnable or getThreadPool, and destory shuts both down.
 */
package com.app.baseframework.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 程序内部线程管理器.
 */
public class ThreadPoolManager
{

    private ExecutorService mThreadPoolSingle = null;

    private ExecutorService mThreadPoolMutip = null;

    /**
     * 在创建的时候因同时创建了缓存线程池和定长线程池.
     */
    public ThreadPoolManager()
    {
        // On a new instance both fields are null, so both pools are always created here.
        if (mThreadPoolSingle == null)
        {
            // 打开任务线程
            mThreadPoolSingle = Executors.newFixedThreadPool(1);
        }
        if (mThreadPoolMutip == null)
        {
            // 打开缓存线程池
            mThreadPoolMutip = Executors.newCachedThreadPool();
        }
    }

    /**
     * 获取单例.
     * 
     * @return ThreadPoolManager单例
     */
    public static ThreadPoolManager getInstance()
    {
        return ThreadPoolManagerHolder.mInstance;
    }

    /**
     * 提交任务到线程池执行
     * 
     * @param runnable
     *            任务
     * @param isSimple
     *            执行任务线程池类型标记（true：1个长期维护的线程；false：缓存线程池）
     */
    public void handlerRunnable(Runnable runnable, boolean isSimple)
    {
        if (isSimple)
        {
            mThreadPoolSingle.submit(runnable);
        }
        else
        {
            mThreadPoolMutip.submit(runnable);
        }
    }

    /**
     * 该方法在APP完全退出的时候调用
     */
    public void destory()
    {
        if (mThreadPoolSingle != null && !mThreadPoolSingle.isShutdown())
        {
            // shutdownNow interrupts running tasks and drops queued ones. The fields then become
            // null, so getThreadPool returns null afterwards.
            mThreadPoolSingle.shutdownNow();
            mThreadPoolSingle = null;
        }
        if (mThreadPoolMutip != null && !mThreadPoolMutip.isShutdown())
        {
            mThreadPoolMutip.shutdownNow();
            mThreadPoolMutip = null;
        }
    }

    /**
     * 获取线程池.
     * 
     * @param isSimple
     *            执行任务线程池类型标记（true：1个长期维护的线程；false：缓存线程池）
     */
    public ExecutorService getThreadPool(boolean isSimple)
    {
        return isSimple ? mThreadPoolSingle : mThreadPoolMutip;
    }

    /**
     * 单例内固定类.
     */
    private static class ThreadPoolManagerHolder
    {
        /**
         * Created on the first getInstance call; the public constructor can still make separate
         * instances with their own pools.
         */
        public final static ThreadPoolManager mInstance = new ThreadPoolManager();
    }
}
