/*
 * Runs the activity's loadUserInfo away from the calling thread.
 */
package com.go.GOPhoto;

class AccountLoadThread extends Thread {
    final AccountActivity accountActivity;
    final Boolean needUpdate;

    AccountLoadThread(AccountActivity accountActivity) {
        this.accountActivity = accountActivity;
        // The flag is captured now, so later changes to the activity's flag do not reach this run.
        this.needUpdate = accountActivity.needUpdate;
    }

    public void run() {
        accountActivity.loadUserInfo(needUpdate);
    }
}
