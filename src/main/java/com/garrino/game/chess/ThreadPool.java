/*
 * Single-thread task runner that can be paused: pause stops the executor and keeps tasks that had
 * not started in a buffer, and resume starts a fresh executor and resubmits them in order. While
 * paused, addTask only buffers. Every method locks on the instance.
 */
package com.garrino.game.chess;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPool {
	
	private ExecutorService executor = null;
	private List<Runnable> taskBuffer = null;

	public ThreadPool() {
		executor = Executors.newSingleThreadExecutor();
		taskBuffer = new LinkedList<Runnable>();
	}

	public void pause() {
		synchronized (this) {
			if (executor != null) {
				// shutdownNow interrupts the running task; only tasks that had not started are
				// returned and kept.
				Iterator<Runnable> it = executor.shutdownNow().iterator();
				while (it.hasNext()) {
					taskBuffer.add(it.next());
					it.remove();
				}
				executor = null;
			}
		}
	}

	public void resume() {
		synchronized (this) {
			if (executor == null) {
				executor = Executors.newSingleThreadExecutor();
				Iterator<Runnable> it = taskBuffer.iterator();
				while (it.hasNext()) {
					executor.execute(it.next());
					it.remove();
				}
			}
		}
	}

	/**
	 * executor stays non-null here, so resume does nothing afterwards and addTask submits to a
	 * shut-down executor, which rejects the task.
	 */
	public void shutDown() {
		synchronized (this) {
			if (executor != null) {
				executor.shutdownNow();
			}
		}
	}

	public void addTask(Runnable task) {
		synchronized (this) {
			if (executor == null) {
				taskBuffer.add(task);
			} else {
				executor.execute(task);
			}
		}
	}
}
