package com.go.GOPhoto;

class AccountLoadThread extends Thread {
    final AccountActivity accountActivity;

    AccountLoadThread(AccountActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    /**
     * Runs loadUserInfo off the UI thread; no Looper is prepared here.
     */
    public void run() {
        accountActivity.loadUserInfo();
    }
}
