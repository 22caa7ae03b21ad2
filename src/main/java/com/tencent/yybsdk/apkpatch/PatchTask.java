/*
 * Runnable that passes owner and target to a static method on j, printing any Exception instead of
 * propagating it.
 */
package com.tencent.yybsdk.apkpatch;

class PatchTask implements Runnable {

    final j owner;
    private n target;

    PatchTask(j owner, n target) {
        this.owner = owner;
        this.target = target;
    }

    public void run() {
        try {
            j.access$5400(this.owner, this.target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
