// Part of the server stand-in for the Bukkit API: the base of every event, with the cancel flag that the
// host honours for the cancellable ones.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
