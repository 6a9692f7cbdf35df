/*
 * Moves synthesized speech from the engine into an audio sink. load_text hands the text, pitch and
 * rate to the engine, and prepare_data queues silence. Each do_next_item copies one frame to
 * audio, pads it with silence according to the result code, and returns that code so the player
 * can stop at 0.
 */
package com.android.yttts.hindi;

import android.util.Log;

public class Hin_yt_worker {

	private yt_tts_interface_native m_engine = null;
	private Hin_yt_audio m_yt_audio;
	private short[] m_slience;

	/**
	 * Silence lengths are in samples at 16000 per second: 10 is about 0.6 ms, 200 is 12.5 ms and
	 * 8192 is 0.512 s.
	 */
	private final int m_phrase_size = 10;
	private final int m_word_size = 200;
	private final int m_prepare_size = 8192;

	short[] m_frame = null;
	int[] m_frame_len = null;

	private int m_result = 0;

	int m_pitch = 108;
	int m_rate = 100;

	public Hin_yt_worker(int type) {
		init(type);
	}

	public void load_text(String p_text) {
		m_engine.set_pitch(m_pitch);
		m_engine.set_rate(m_rate);
		m_engine.load_text(p_text);
	}

	public void init(int type) {
		try {
			m_yt_audio = new Hin_yt_audio();
			m_engine = new yt_tts_interface_native(type);
			// Receives each frame from the engine, with its sample count in m_frame_len[0].
			m_frame = new short[1024];
			m_frame_len = new int[2];
			m_slience = new short[m_prepare_size];
			for (int i = 0; i < m_prepare_size; i++) {
				m_slience[i] = 0;
			}
		} catch (Exception e) {
			Log.e("TTS", "hin--new data failed.");
			e.printStackTrace();
		}
	}

	public void open_audio() {
		m_yt_audio.play();
	}

	public void close_audio() {
		m_yt_audio.stop();
	}

	public void prepare_data() {

		m_yt_audio.write(m_slience, m_prepare_size);
		m_yt_audio.flush();
	}

	/**
	 * A result of 1 adds 200 silent samples after the frame, and results above 2 add 10. Results
	 * of 0 and 2 add none.
	 */
	public int do_next_item() {
		m_result = m_engine.get_frame(m_frame, m_frame_len);
		m_yt_audio.write(m_frame, m_frame_len[0]);
		if (m_result == 1) {
			m_yt_audio.write(m_slience, m_word_size);
			Log.v("TTS", "hin--m_result" + m_result);
		} else if (m_result > 2) {
			m_yt_audio.write(m_slience, m_phrase_size);
			Log.v("TTS", "hin--m_result" + m_result);
		}
		return m_result;
	}
}
