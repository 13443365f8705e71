// Stand-in for the voice SDK's native library libyvmagicsound: the JNIYvMagicSound natives,
// handed on to Debian's SoundTouch (float samples: 16-bit PCM is converted both ways).
// One SoundTouch pipe serves the process, as the Java class holds no native handle.
#include <jni.h>
#include <soundtouch/SoundTouch.h>
#include <vector>

static soundtouch::SoundTouch pipe;
static int channels = 1;

#define NATIVE(ret, name) extern "C" JNIEXPORT ret JNICALL Java_com_fenberix_yvmagicsound_JNIYvMagicSound_##name

NATIVE(void, setSampleRate)(JNIEnv *, jobject, jint rate) { pipe.setSampleRate(rate); }

NATIVE(void, setChannels)(JNIEnv *, jobject, jint n) {
    channels = n;
    pipe.setChannels(n);
}

NATIVE(void, setPitchSemiTones)(JNIEnv *, jobject, jint p) { pipe.setPitchSemiTones((int) p); }

NATIVE(void, setTempoChange)(JNIEnv *, jobject, jfloat f) { pipe.setTempoChange(f); }

NATIVE(void, setRateChange)(JNIEnv *, jobject, jfloat f) { pipe.setRateChange(f); }

NATIVE(void, putSamples)(JNIEnv *env, jobject, jshortArray samples, jint numSamples) {
    std::vector<jshort> in(numSamples);
    env->GetShortArrayRegion(samples, 0, numSamples, in.data());
    std::vector<float> buf(numSamples);
    for (int i = 0; i < numSamples; i++) buf[i] = in[i] / 32768.0f;
    pipe.putSamples(buf.data(), numSamples / channels);
}

// Returns what the pipe has ready, up to 4096 frames a call; an empty array when nothing is left.
NATIVE(jshortArray, receiveSamples)(JNIEnv *env, jobject) {
    std::vector<float> buf(4096 * channels);
    int n = pipe.receiveSamples(buf.data(), 4096) * channels;
    std::vector<jshort> out(n);
    for (int i = 0; i < n; i++) {
        float v = buf[i] * 32768.0f;
        out[i] = (jshort) (v > 32767.0f ? 32767.0f : (v < -32768.0f ? -32768.0f : v));
    }
    jshortArray result = env->NewShortArray(n);
    env->SetShortArrayRegion(result, 0, n, out.data());
    return result;
}
