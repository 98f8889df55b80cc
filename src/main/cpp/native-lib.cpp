// Hands StartCallActivity the call API's address in the form that it reads back:
// Base64 at the odd positions, filler at the even ones.
#include <jni.h>

extern "C" JNIEXPORT jstring JNICALL
Java_com_pelvolin_videocall_livevideocall_StartCallActivity_stringFromJNI(JNIEnv *env, jobject) {
    return env->NewStringUTF("Ua8HJRZ0pcDDEo0viLG2XFlwDc6Cg1NoCbF3bNa0ELPmFVj4bYDW01kwHb8GOUovoTlG8lD2kZlVZZDpOZCGjV2vIQS2aFJsibHEkFTQjS0Sr9LhGclGkkouMcXGGhjw");
}
