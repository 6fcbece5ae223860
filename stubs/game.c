/*
 * Stand-in for the game's native side: the C++ library of the Cocos2d-x game, which is not part of
 * this repository. It implements kaimono's native methods and keeps the state that they ask and
 * change: the age gate is answered (confirmed, over 12), and the sound is muted while it is stopped.
 * Every call prints one line, so a run shows what the game was asked.
 */
#include <jni.h>
#include <stdio.h>

static int sound_stopped = 0;

static void say(JNIEnv *env, const char *line) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

#define GAME(name) Java_net_peldavio_kaimono_kaimono_##name

JNIEXPORT jint JNICALL GAME(AgeConfirmed)(JNIEnv *env, jobject self) { say(env, "game: AgeConfirmed -> 1"); return 1; }
JNIEXPORT jint JNICALL GAME(AgeOver12)(JNIEnv *env, jobject self) { say(env, "game: AgeOver12 -> 1"); return 1; }
JNIEXPORT void JNICALL GAME(directorEnd)(JNIEnv *env, jobject self) { say(env, "game: directorEnd"); }
JNIEXPORT void JNICALL GAME(nativeBackAction)(JNIEnv *env, jobject self) { say(env, "game: nativeBackAction"); }
JNIEXPORT void JNICALL GAME(nativeCloseWebView)(JNIEnv *env, jobject self) { say(env, "game: nativeCloseWebView"); }
JNIEXPORT void JNICALL GAME(nativeResume)(JNIEnv *env, jobject self) { say(env, "game: nativeResume"); }
JNIEXPORT void JNICALL GAME(nativePause)(JNIEnv *env, jobject self) { say(env, "game: nativePause"); }
JNIEXPORT void JNICALL GAME(nativefadeInSound)(JNIEnv *env, jobject self) { say(env, "game: nativefadeInSound"); }
JNIEXPORT void JNICALL GAME(nativefadeOutSound)(JNIEnv *env, jobject self) { say(env, "game: nativefadeOutSound"); }

JNIEXPORT jint JNICALL GAME(nativeAdd)(JNIEnv *env, jobject self, jint h, jint w) {
    char line[64];
    snprintf(line, sizeof line, "game: nativeAdd(%d, %d) -> %d", h, w, h + w);
    say(env, line);
    return h + w;
}

JNIEXPORT void JNICALL GAME(nativeStopSound)(JNIEnv *env, jobject self) { sound_stopped = 1; say(env, "game: nativeStopSound"); }
JNIEXPORT void JNICALL GAME(nativePlaySound)(JNIEnv *env, jobject self) { sound_stopped = 0; say(env, "game: nativePlaySound"); }

JNIEXPORT jint JNICALL GAME(mute)(JNIEnv *env, jobject self) {
    say(env, sound_stopped ? "game: mute -> 1" : "game: mute -> 0");
    return sound_stopped;
}
