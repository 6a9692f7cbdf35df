/*
 * Wraps the native synthesis library. The static block loads the library, and init points it at
 * two fixed Hindi data-file paths with language code 22. load_text converts a String to UTF-16
 * code units and queues it with the stored rate and pitch, and get_frame then pulls the
 * synthesized samples one frame at a time. The pitch and rate setters only store values, which
 * load_text later sends to native code.
 */
package com.android.yttts.hindi;

import android.annotation.SuppressLint;
import android.util.Log;

@SuppressLint("SdCardPath")
public class yt_tts_interface_native {

    private static int CHINA = 1;
    private static int ENGLISH = 3;
    private static int KOREAN = 18;
    private static int INDONESIAN = 21;
    private static int HINDI = 22;
    private static String FRONT_HINDI = "/data/data/com.torretix.hindi/lib/libyt_tts_hin_data_one.so";
    private static String BACK_HINDI = "/data/data/com.torretix.hindi/lib/libyt_tts_hin_data_two_01.so";
    private String m_man_data_front = "";
    private String m_man_data_back = "";
    private String m_str_reserved = "YoungTone_ZhiYin";

    int m_pitch = 108;
    int m_rate = 100;

    private int language = HINDI;

    static {
        try {
            System.loadLibrary("yt_tts_hindi");
            Log.v("TTS", "hin--Load lib Successed!");
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.v("TTS", "hin--Load lib Failed!");
            e.printStackTrace();
        }
    }

    public yt_tts_interface_native(int type) {
        init(type);
    }

    public void init(int type) {
        language = HINDI;
        m_man_data_front = FRONT_HINDI;
        m_man_data_back = BACK_HINDI;

        // The native status result is only logged; it is not checked.
        int result = yt_tts_initialize(m_str_reserved, language, m_man_data_front, 1, m_man_data_back);
        Log.v("TTS", "hin--The result is %d :" + result);
    }

    public void deinit() {
        yt_tts_free_resource();
    }

    public void set_pitch(int p_pitch) {
        m_pitch = p_pitch;
    }

    public void set_rate(int p_rate) {
        m_rate = p_rate;
    }

    public void load_text(String p_str) {
        int char_length = p_str.length();
        // The two extra entries stay zero, but only char_length is passed. Example: "Hi" gives
        // {72, 105, 0, 0} with length 2.
        short[] text = new short[char_length + 2];
        for (int i = 0; i < char_length; i++) {
            // The cast keeps all 16 bits of each char, so code units above 0x7FFF become negative
            // shorts with the same bit pattern.
            text[i] = (short) p_str.charAt(i);
        }
        // Rate and pitch are sent to native code just before each text.
        yt_tts_set_rate(m_rate);
        yt_tts_set_pitch(m_pitch);
        yt_tts_input_text_utf16(text, char_length, 1, 0);
    }

    public int get_frame(short[] p_frame, int[] p_length) {

        return yt_tts_get_speech_frame(p_frame, p_length);
    }

    private native int yt_tts_initialize(String mReserved, int mLanguage, String mFileName1, int mNum,
                                         String mFileName2);

    private native void yt_tts_free_resource();

    private native void yt_tts_input_text_utf16(short Input[], int TextLen, int PhoneOut, int SegOut);

    /**
     * Fills FrameBuffer with samples and FrameLength[0] with their count; the worker passes a
     * buffer of 1024 entries.
     */
    private native int yt_tts_get_speech_frame(short FrameBuffer[], int FrameLength[]);

    private native void yt_tts_set_rate(int mValue);

    private native void yt_tts_set_pitch(int mValue);

}
