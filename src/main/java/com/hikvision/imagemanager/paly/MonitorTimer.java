/*
 * Shared callback thread that fires once per POLL_INTERVAL. getInstance returns the single
 * instance. addListener starts the worker thread for the first listener, and removeListener stops
 * and joins it once the list is empty. The worker sleeps before each round, then calls every
 * listener's onTick while holding the list lock, so adds and removes wait for the current round to
 * finish.
 */
package com.hikvision.imagemanager.paly;

import java.util.ArrayList;

class MonitorTimer implements Runnable {

    public static int POLL_INTERVAL = 1000;
    public static int MAX_CHECKS = 30;

    private static MonitorTimer instance;

    public static synchronized MonitorTimer getInstance() {
        if (instance == null) {
            instance = new MonitorTimer();
        }
        return instance;
    }

    private Thread thread = null;
    private boolean stopped = false;

    public interface PollListener {
        public void onTick();
    }

    private final ArrayList<PollListener> listeners = new ArrayList<PollListener>();

    public synchronized void addListener(PollListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }

        if (thread == null) {
            stopped = false;
            thread = new Thread(this);
            thread.start();
        }
    }

    public synchronized void removeListener(PollListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }

        if (listeners.isEmpty()) {
            stopped = true;
            // Stopping takes effect only after the worker wakes, so this join can block for up to
            // one POLL_INTERVAL (1000 ms) plus a round of callbacks. The null check covers a
            // remove when no thread was started.
            try {
                if (thread != null) {
                    thread.join();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            thread = null;
        }
    }

    @Override
    public void run() {
        while (!stopped) {
            try {
                Thread.sleep(POLL_INTERVAL);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            synchronized (listeners) {
                for (PollListener listener : listeners) {
                    listener.onTick();
                }
            }
        }
    }

}
