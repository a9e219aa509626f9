/* Stand-in for the app's native LyricJNI library: the API base URL comes from the Java system
 * property "standin.server" (the stand-in server on this machine), not from the real library. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_newwave_videomaker_statusmaker_Retrofit_APIClientData_LyricJNI(JNIEnv *env, jclass cls) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "standin.server");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key);
}
