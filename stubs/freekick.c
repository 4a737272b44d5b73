/*
 * Stand-in for the native game library (libfreekick.so), which is not part of this project.
 * It holds every JNIWrapper entry point and no game: a frame keeps the game running until back
 * was pressed, and a touch-down queues the UI click sound (id 1) for the next ProcessSound.
 * Every other entry point does nothing.
 */
#include <jni.h>

#define ACTION_DOWN 0
#define SOUND_UI_CLICK 1

static int gbBackPressed = 0;
static int gbClickQueued = 0;

#define JNI(ret, name) JNIEXPORT ret JNICALL Java_com_calnomex_freekick_JNIWrapper_##name

/* A new surface starts a new game. */
JNI(void, OnCreate)(JNIEnv *env, jclass cls) { gbBackPressed = 0; gbClickQueued = 0; }
JNI(jboolean, OnDrawFrame)(JNIEnv *env, jclass cls) { return gbBackPressed ? JNI_FALSE : JNI_TRUE; }
JNI(void, NativeOnBackPressed)(JNIEnv *env, jclass cls) { gbBackPressed = 1; }

JNI(void, nativeOnTouch)(JNIEnv *env, jclass cls, jint action, jint x, jint y, jint pointers)
{
	if (action == ACTION_DOWN)
		gbClickQueued = 1;
}

/* Slot 0 is the command count, the commands follow it. */
JNI(void, ProcessSound)(JNIEnv *env, jclass cls, jintArray commands)
{
	if (!gbClickQueued)
		return;
	jint cmds[2] = { 1, SOUND_UI_CLICK };
	(*env)->SetIntArrayRegion(env, commands, 0, 2, cmds);
	gbClickQueued = 0;
}

JNI(void, OnSurfaceChanged)(JNIEnv *env, jclass cls, jint width, jint height) {}
JNI(void, NativeSetReadPath)(JNIEnv *env, jclass cls, jstring path) {}
JNI(void, NativeSetWritePath)(JNIEnv *env, jclass cls, jstring path) {}
JNI(void, ForceSetSound)(JNIEnv *env, jclass cls, jint commands) {}
JNI(void, SetSDCardPath)(JNIEnv *env, jclass cls, jstring path) {}
JNI(void, NotifyUnZipStart)(JNIEnv *env, jclass cls) {}
JNI(void, NotifyUnZipOver)(JNIEnv *env, jclass cls) {}
JNI(void, NotifyItemPurchased)(JNIEnv *env, jclass cls, jint itemid, jint errorcode) {}
JNI(void, NotifyNoneCMCCSDK)(JNIEnv *env, jclass cls) {}
JNI(void, NotifyReviewBonusAdded)(JNIEnv *env, jclass cls, jint bonusPrice) {}
JNI(void, SetLiteVersion)(JNIEnv *env, jclass cls, jint nValue) {}
JNI(void, SetAliPayMode)(JNIEnv *env, jclass cls, jint nValue) {}
JNI(void, NotifyDirectCharge)(JNIEnv *env, jclass cls) {}
JNI(void, NotifyEnableAdWall)(JNIEnv *env, jclass cls, jint nValue) {}
JNI(void, DrawUnZip)(JNIEnv *env, jclass cls, jint progress, jint nTextureID) {}
JNI(void, SetDailyBonusValid)(JNIEnv *env, jclass cls, jint nValue) {}
