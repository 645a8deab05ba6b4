/*
 * Runs NotifyService.showNotification on its own thread instead of the caller's.
 */
package com.go.util;

class NotifyServiceThread extends Thread {
    final NotifyService service;

    NotifyServiceThread(NotifyService svc) {
        service = svc;
    }

    @Override
    public void run() {
        service.showNotification();
    }
}
