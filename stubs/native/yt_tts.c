/*
 * Stand-in for the native speech engines libyt_tts_us_eng and libyt_tts_hindi (stubs/): no voice,
 * a short tone per character. Built once per engine with -DENGINE=eng or -DENGINE=hindi, so each
 * library holds the six natives of its own yt_tts_interface_native and its own state.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

#define FRAME_MAX 1024
#define SAMPLE_RATE 16000

#define JNI_NAME3(engine, name) Java_com_android_yttts_##engine##_yt_1tts_1interface_1native_yt_1tts_1##name
#define JNI_NAME2(engine, name) JNI_NAME3(engine, name)
#define JNI_NAME(name) JNI_NAME2(ENGINE, name)

static jchar *text = NULL;
static jint text_len = 0;
static jint position = 0;
static jint rate = 100;
static jint pitch = 108;

JNIEXPORT jint JNICALL JNI_NAME(initialize)(JNIEnv *env, jobject self, jstring reserved, jint language,
		jstring front, jint num, jstring back) {
	return 0;
}

JNIEXPORT void JNICALL JNI_NAME(free_1resource)(JNIEnv *env, jobject self) {
	free(text);
	text = NULL;
	text_len = position = 0;
}

JNIEXPORT void JNICALL JNI_NAME(set_1rate)(JNIEnv *env, jobject self, jint value) {
	rate = value > 0 ? value : 100;
}

JNIEXPORT void JNICALL JNI_NAME(set_1pitch)(JNIEnv *env, jobject self, jint value) {
	pitch = value > 0 ? value : 108;
}

/* Keeps the first length characters of input as the text to speak. */
JNIEXPORT void JNICALL JNI_NAME(input_1text_1utf16)(JNIEnv *env, jobject self, jshortArray input,
		jint length, jint phone_out, jint seg_out) {
	jsize available = (*env)->GetArrayLength(env, input);
	if (length > available) length = available;
	if (length < 0) length = 0;
	free(text);
	text = malloc(sizeof(jchar) * (length + 1));
	(*env)->GetShortArrayRegion(env, input, 0, length, (jshort *) text);
	text_len = length;
	position = 0;
}

/*
 * One character a call: a tone for a letter (return 2), nothing after a word that ends at a space
 * (return 1), and 0 with an empty frame when the text is spoken.
 */
JNIEXPORT jint JNICALL JNI_NAME(get_1speech_1frame)(JNIEnv *env, jobject self, jshortArray frame,
		jintArray frame_length) {
	jint count = 0, result = 0;
	if (position < text_len) {
		jchar c = text[position++];
		if (c == ' ') {
			result = 1;
		} else {
			jshort samples[FRAME_MAX];
			jsize capacity = (*env)->GetArrayLength(env, frame);
			double frequency = pitch * 2.0 + (c % 32) * 20.0;
			count = FRAME_MAX * 100 / rate;
			if (count > FRAME_MAX) count = FRAME_MAX;
			if (count > capacity) count = capacity;
			for (jint i = 0; i < count; i++) {
				samples[i] = (jshort) (8000.0 * sin(2.0 * M_PI * frequency * i / SAMPLE_RATE));
			}
			(*env)->SetShortArrayRegion(env, frame, 0, count, samples);
			result = 2;
		}
	}
	(*env)->SetIntArrayRegion(env, frame_length, 0, 1, &count);
	return result;
}
