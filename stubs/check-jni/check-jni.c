/*
 * Stand-in for the native library check-jni that com.tools.CheckHelper loads (the original binary
 * can't be had). getAppId(Context) answers the app's package name, read from the context through JNI.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_tools_CheckHelper_getAppId(JNIEnv *env, jclass cls, jobject context)
{
    jclass contextClass = (*env)->GetObjectClass(env, context);
    jmethodID getPackageName = (*env)->GetMethodID(env, contextClass, "getPackageName", "()Ljava/lang/String;");
    return (jstring) (*env)->CallObjectMethod(env, context, getPackageName);
}
