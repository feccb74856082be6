/*
 * Shared 300 ms callback thread. addListener starts the worker for the first listener; the worker
 * sleeps TICK_INTERVAL, then calls every onTick under the list lock. removeListener stops and
 * joins the worker when the list empties. PlayBackPC registers here and sizes its stall limit from
 * TICK_INTERVAL.
 */
package com.hikvision.imagemanager.paly;

import java.util.LinkedList;

/**
 * 定时线程，主要用于定时检测OSD时间并通知给其他类。
 */
public class TickTimer implements Runnable {

	/**
	 * Changing this changes PlayBackPC's stall threshold: at 300 ms, 30000 / 300 gives 100 ticks;
	 * at 500 ms it would be 60 ticks.
	 */
	public static final int TICK_INTERVAL = 300;

	private static TickTimer instance;

	public static synchronized TickTimer getInstance() {
		if (instance == null) {
			instance = new TickTimer();
		}
		return instance;
	}

	private Thread thread = null;

	/** 定时监听 */
	public interface TickListener {
		public void onTick();
	}

	private LinkedList<TickListener> listeners = new LinkedList<TickListener>();
	private boolean stopped = false;

	public synchronized void addListener(TickListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
		if (thread == null) {
			stopped = false;
			thread = new Thread(this);
			thread.start();
		}
	}

	public synchronized void removeListener(TickListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}

		if (listeners.isEmpty()) {
			stopped = true;
			if (thread != null) {
				try {
					thread.join();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			thread = null;
		}
	}

	@Override
	public void run() {
		while (stopped == false) {
			try {
				Thread.sleep(TICK_INTERVAL);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			synchronized (listeners) {
				for (TickListener listener : listeners) {
					listener.onTick();
				}
			}
		}
	}
}
