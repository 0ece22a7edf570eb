/*
 * Runs small jobs one at a time, in post order, on a single lazily created background
 * HandlerThread. getInstance builds and starts the thread under the class lock, and blocks until
 * the looper has handled its first message. This means mHandler is already set when instance is
 * published. postQuit stops the looper and clears instance, so the next getInstance builds a new
 * thread.
 */
package com.quarinex.component.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerThreadExtension extends HandlerThread{
    /**
     * Volatile so that the unlocked null check in getInstance sees an instance that is fully set
     * up.
     */
    private static volatile HandlerThreadExtension instance;
    private final Object mStart=new Object();
    private Handler mHandler;
    private HandlerThreadExtension(String name, boolean catchUncaughtException) {
        super(name);
        // The singleton path uses the one-argument constructor, which passes false, so this
        // handler is not installed there.
        if(catchUncaughtException){
            setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable ex) {
                    ex.printStackTrace();
                    instance=null;
                }
            });
        }
    }

    private HandlerThreadExtension(String name){
        this(name,false);
    }

    @Override
    protected void onLooperPrepared(){
        mHandler=new Handler();
        // The notify is posted rather than called directly, so the waiting caller is released only
        // once the loop is processing messages.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mStart){
                    mStart.notifyAll();
                }
            }
        });
    }

    private void startThread(){
        // start() runs while mStart is held, and the looper's notify must acquire mStart. That
        // lock is released only when wait() begins, so the wake-up cannot come before the wait.
        synchronized (mStart){
            start();
            try {
                mStart.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private static synchronized void syncInit(){
        if(instance==null){
            HandlerThreadExtension thread=new HandlerThreadExtension("small-job-background-thread-queue");
            thread.startThread();
            instance=thread;
        }
    }

    public static HandlerThreadExtension getInstance(){
        // Fast path without a lock. syncInit checks again under the class lock, so only one thread
        // is created.
        if(instance==null){
            syncInit();
        }
        return instance;
    }

    public void post(Runnable r) {
        // Runnables posted while mHandler is null are dropped.
        if(null!=mHandler){
            mHandler.post(r);
        }
    }
    public void postAtFrontOfQueue(Runnable r) {
        if(null!=mHandler){
            mHandler.postAtFrontOfQueue(r);
        }
    }
    public void postQuit() {
        if(null!=mHandler){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on this thread after every runnable already queued ahead of it.
                    // Runnables queued behind it do not run once the looper quits.
                    Looper.myLooper().quit();
                    instance=null;
                }
            });
        }
    }
    public void remove(Runnable r) {
        if(null!=mHandler){
            mHandler.removeCallbacks(r);
        }
    }
}
