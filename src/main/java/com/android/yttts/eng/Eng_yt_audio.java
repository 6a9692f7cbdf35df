/*
 * Plays 16-bit mono PCM at 16000 samples per second through a streaming AudioTrack on the music
 * stream. init builds the track lazily, play starts it, write feeds it and stop tears it down.
 * Because stop nulls the track, a later play rebuilds it, but write or flush called between stop
 * and play would reach a null track.
 */
package com.android.yttts.eng;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

public class Eng_yt_audio {

	private AudioTrack m_audio_track;
	private int m_buffer_size;
	private int m_mini_buffer_size;
	/**
	 * Holds the count from the most recent AudioTrack write, which is what write returns, not the
	 * running total.
	 */
	private int m_write_len;
	private int m_write_total;
	private int m_max_try_count;

	public Eng_yt_audio() {

		m_audio_track = null;
		m_buffer_size = 0;
		m_mini_buffer_size = 0;
		m_write_len = 0;
		m_write_total = 0;
		m_max_try_count = 5;
		init();
	}

	public void init() {
		if (m_audio_track == null) {

			m_mini_buffer_size = AudioTrack.getMinBufferSize(16000,
					AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			if (m_mini_buffer_size == AudioTrack.ERROR_BAD_VALUE ||
					m_mini_buffer_size == AudioTrack.ERROR) {
				Log.v("TTS", "eng--AudioTrack init error!");
			}
			// An error code from getMinBufferSize is only logged; it is still used as the buffer
			// size.
			m_buffer_size = m_mini_buffer_size;
			Log.v("TTS", "eng--The BufferSize is :" + m_buffer_size);
			m_audio_track = new AudioTrack(AudioManager.STREAM_MUSIC,
					16000,
					AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT,
					m_buffer_size,
					AudioTrack.MODE_STREAM);
		}
	}

	public void play() {

		init();
		m_audio_track.play();
	}

	public void stop() {

		m_audio_track.pause();
		m_audio_track.release();
		m_audio_track = null;
	}

	/**
	 * Error returns add nothing and are not counted as attempts. The loop ends once the counted
	 * writes sum to p_len, or after five counted writes. Example: a single write of 1024 samples
	 * that returns 1024 ends the loop at once.
	 */
	public int write(short[] p_data, int p_len) {
		m_write_len = 0;
		m_write_total = 0;

		int step = 0;
		do {
			m_write_len = m_audio_track.write(p_data, 0, p_len);
			if (m_write_len == AudioTrack.ERROR_BAD_VALUE ||
					m_write_len == AudioTrack.ERROR_INVALID_OPERATION) {
			} else {
				m_write_total += m_write_len;
				step++;
			}
		} while (m_write_total != p_len && step < m_max_try_count);
		return m_write_len;
	}


	public void flush() {
		m_audio_track.flush();
	}
}
