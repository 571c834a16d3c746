package com.app.word.Utils;

import android.os.Handler;

/**
 * Runs a Runnable through a Handler each time the interval passes, from Start until Stop.
 */
public class UITimer {

	private Handler handler;
	private Runnable runMethod;
	private int intervalMs;

	private Runnable tick = new Runnable() {
		public void run() {
			handler.postDelayed(this, intervalMs);
			runMethod.run();
		}
	};

	public UITimer(Handler handler, Runnable runMethod, int intervalMs) {
		this.handler = handler;
		this.runMethod = runMethod;
		this.intervalMs = intervalMs;
	}

	public void Start() {
		handler.postDelayed(tick, intervalMs);
	}

	public void Stop() {
		handler.removeCallbacks(tick);
	}
}
