/*
 * Runs one speech job on its own thread. It opens audio and queues leading silence, then pulls
 * frames from the worker until the engine returns 0 or the run flag is cleared. Finally it closes
 * audio and posts a message with what set to 1 to the activity's UI handler.
 */
package com.android.yttts.hindi;

import android.os.Message;
import android.util.Log;

import com.torretix.hindi.MainActivity;

public class Hin_yt_player extends Thread {

	private final Hin_yt_worker m_worker;
	private MainActivity m_activity;
	/**
	 * stop_run clears this from another thread; volatile lets the loop in run see the change.
	 */
	private volatile int m_should_run;

	public Hin_yt_player(Hin_yt_worker p_worker, MainActivity p_activity) {
		m_activity = null;
		m_worker = p_worker;
		m_activity = p_activity;
		m_should_run = 0;
	}

	/**
	 * Only stores the values in the worker; they reach the engine on the worker's next load_text.
	 */
	public void set_rate_pitch(int p_rate, int p_pitch) {
		m_worker.m_pitch = p_pitch;
		m_worker.m_rate = p_rate;
	}

	public synchronized void stop_run() {
		m_should_run = 0;
	}

	public synchronized void start_run() {
		m_should_run = 1;
	}

	public synchronized int get_run_status() {
		return m_should_run;
	}

	@Override
	public void run() {
		start_run();

		if (m_should_run != 0) {
			m_worker.open_audio();
			m_worker.prepare_data();
		}
		// an exception clears m_should_run and leaves the loop
		while (true) {
			try {
				while(m_worker.do_next_item() != 0){
					// Checked after each item, so stop_run takes effect after at most one more
					// frame.
					if (m_should_run == 0) break;
				}
				m_should_run = 0;
				break;
			} catch (Exception e) {
				m_should_run = 0;
				e.printStackTrace();
				break;
			}
		}

		// Reached on every exit path: the end of the text, stop_run, or an exception.
		m_worker.close_audio();
		Log.v("TTS", "hin--the player end");
		Message message = new Message();
		message.what = 1;

		m_activity.m_uiHandler.sendMessage(message);
	}
}
