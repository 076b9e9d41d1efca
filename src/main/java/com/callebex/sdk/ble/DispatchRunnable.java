/*
 * Runnable that, when run, has the owner manager's scheduler schedule the stored id with the
 * manager's listener.
 */
package com.callebex.sdk.ble;

final class DispatchRunnable implements Runnable {
	private ActionOwner owner;
	private int id;

    DispatchRunnable(ActionOwner owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void run() {
        this.owner.manager.scheduler.schedule(this.id, this.owner.manager.listener);
    }
}
