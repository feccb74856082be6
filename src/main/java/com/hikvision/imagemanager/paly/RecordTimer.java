/*
 * Shared once-per-second callback thread for recordings. The first addListener starts the worker,
 * which sleeps 1000 ms and then calls every listener's onTick while holding the list lock.
 * removeListener stops and joins the worker when the list becomes empty, so a later addListener
 * starts a fresh thread.
 */
package com.hikvision.imagemanager.paly;

import java.util.LinkedList;

/**
 * 录像定时器，每秒通知一次监听器
 *
 */
class RecordTimer implements Runnable {

	public interface RecordListener {
		public void onTick();
	}

	private Thread thread = null;
	private boolean stopped = false;

	private LinkedList<RecordListener> listeners = new LinkedList<RecordListener>();

	static RecordTimer instance;

	public static synchronized RecordTimer getInstance() {
		if (instance == null) {
			instance = new RecordTimer();
		}
		return instance;
	}

	public synchronized void addListener(RecordListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
		if (thread == null) {
			stopped = false;
			thread = new Thread(this);
			thread.start();
		}
	}

	public synchronized void removeListener(RecordListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
		if (listeners.isEmpty()) {
			stopped = true;
			try {
				// Blocks until the worker's current sleep and callback round end, up to about one
				// second.
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			thread = null;
		}
	}

	@Override
	public void run() {
		while (stopped == false) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			synchronized (listeners) {
				for (RecordListener listener : listeners) {
					listener.onTick();
				}
			}
		}
	}
}
