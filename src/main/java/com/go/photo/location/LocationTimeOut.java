/*
 * Keeps the timeout state, a 35-second limit, the elapsed time and a stop flag, and passes itself
 * to the watchdog and looper helper threads it starts. stopTimeTick only sets stopped and
 * interrupts no thread.
 */
package com.go.photo.location;

public class LocationTimeOut {
    LocationResultListener listener;
    final int timeoutMillis = 35000;  
    long elapsedTime;
    boolean stopped;

    public LocationTimeOut(LocationResultListener listener) {
        this.listener = listener;
        elapsedTime = 0;
        stopped = false;
    }

    // 调度一次超时监测
    final void startTimeoutWatch() {
        final TimeoutWatchdog watchdog = new TimeoutWatchdog(this);
        watchdog.start();
    }

    // 周期监测开始
    public void startTimeTick() {
        final LooperStarter looperStarter = new LooperStarter(this);
        looperStarter.start();
    }

    // 周期监测停止
    public void stopTimeTick() {
        stopped = true;
    }
}
