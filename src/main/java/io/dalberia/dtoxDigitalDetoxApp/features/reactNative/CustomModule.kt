/*
 * Bridges JavaScript to native code through a React Native module registered as "ABC". Some
 * methods turn JS calls into local broadcasts that the native React pages listen for in order to
 * finish themselves. Others resolve promises with the signed-in user's uid, a completion image or
 * the session length, read from the stored session JSON. `AuthCache` is filled lazily and then
 * reused, and the companion's `detoxSessionCertificateBase64` overrides the image when set. Every
 * promise method rejects with code "Error" if an exception escapes.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.reactNative

import android.content.Intent
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import appcontext.ToastContext
import auth.AuthCache
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.gson.Gson
import io.dalberia.dtoxDigitalDetoxApp.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.detoxSession.data.ActiveDetoxSessionDataModel
import logging.Logger
import provider.ContextProvider
import toast.ToastFactory

class CustomModule(val context: ReactApplicationContext) : ReactContextBaseJavaModule() {

    /**
     * JavaScript looks the module up by this exact string, so renaming it breaks every JS caller.
     */
    override fun getName(): String {

        return "ABC"

    }
    /**
     * `RNDetoxSessionCompletedActivity` finishes when it sees the `isDetoxSessionCompleteClose`
     * extra, but only while it is resumed and registered.
     */
    private fun sendBroadCastDetoxSessionCompleted(){
        val localBroadcastManager = LocalBroadcastManager.getInstance(DToxApplication.getAppContext())
        val localBroadcastIntent = Intent("localBroadcastForDetoxSession")
        localBroadcastIntent.putExtra("isDetoxSessionCompleteClose", true)
        localBroadcastManager.sendBroadcast(localBroadcastIntent)
    }
    /**
     * Sends the same id on two actions. "localBroadcastForDetoxActivityList" is the one
     * `RNDetoxSessionActivityListActivity` listens for to finish.
     */
    private fun sendBroadCastDetoxSessionActivitySelected(activityId:String){
        val localBroadcastManager = LocalBroadcastManager.getInstance(DToxApplication.getAppContext())
        val localBroadcastIntent = Intent("localBroadcastForDetoxSession")
        localBroadcastIntent.putExtra("selectedActivity", activityId)
        localBroadcastManager.sendBroadcast(localBroadcastIntent)

        val localBroadcastManagerActivity = LocalBroadcastManager.getInstance(DToxApplication.getAppContext())
        val localBroadcastIntentActivity = Intent("localBroadcastForDetoxActivityList")
        localBroadcastIntentActivity.putExtra("selectedActivity", activityId)
        localBroadcastManagerActivity.sendBroadcast(localBroadcastIntentActivity)
    }
    @ReactMethod
    fun shareAchievementCloseClick() {
        sendBroadCastDetoxSessionCompleted()
    }
    @ReactMethod
    fun selectedActivity(activityId:String) {
        Logger.log("activityId==>>$activityId")
        sendBroadCastDetoxSessionActivitySelected(activityId)
    }
    @ReactMethod
    fun logValue(message: String) {
        // The message appears as a short toast, not in the log.
        var toastLog="logValue==>>$message"
        ToastFactory.create(ToastContext.get(),toastLog,Toast.LENGTH_SHORT).show()
    }
    @ReactMethod
    fun showToast() {
        ToastFactory.create(ToastContext.get(), "Message From android Native", Toast.LENGTH_SHORT).show()
    }
    @ReactMethod
    fun getUserUid(promise: Promise) {
        try {
            if(AuthCache.user==null){
                if(AuthCache.auth==null){
                    AuthCache.auth= FirebaseAuth.getInstance(ContextProvider.get())
                }
                AuthCache.user=AuthCache.auth!!.currentUser
            }
            val user: FirebaseUser? = AuthCache.user
            val uidText = user?.uid ?: "No Uid assign"
            promise.resolve(uidText)
        } catch (e: Exception) {
            promise.reject("Error", e)
        }
    }

    companion object{
        /**
         * While it is null, the session's captured image is resolved instead.
         */
        var detoxSessionCertificateBase64:String?=null
    }

    @ReactMethod
    fun detoxSessionCompleteImage(promise: Promise) {
        try {
            Logger.log("detoxSessionCertificateBase64==>>${detoxSessionCertificateBase64?:""}")
            detoxSessionCertificateBase64?.let { promise.resolve(it); return }
            val gson = Gson()
            // Unparsable session data is treated as no session
            val detoxSessionData = try {
                // Gson returns null for null input, so a missing stored value also ends as "".
                gson.fromJson(DToxSharedPrefs.ACTIVE_DETOX_SESSION_DATA, ActiveDetoxSessionDataModel::class.java)
            } catch (e: Exception) {
                null
            }
            var capturedImage=""
            detoxSessionData?.capturedImage?.let {
                capturedImage=it
            }
            promise.resolve(capturedImage)
        } catch (e: Exception) {
            promise.reject("Error", e)
        }
    }
    @ReactMethod
    fun detoxSessionDuration(promise: Promise) {
        try {
            val gson = Gson()
            // Unparsable session data counts as zero time
            val detoxSessionEndTime = try {
                gson.fromJson(DToxSharedPrefs.ACTIVE_DETOX_SESSION_DATA, ActiveDetoxSessionDataModel::class.java)
            } catch (e: Exception) {
                null
            }?.sessionEndTime?:0L
            // The same stored JSON is parsed a second time to read the start.
            val detoxSessionStartTime = try {
                gson.fromJson(DToxSharedPrefs.ACTIVE_DETOX_SESSION_DATA, ActiveDetoxSessionDataModel::class.java)
            } catch (e: Exception) {
                null
            }?.sessionStartTime?:0L
            promise.resolve((detoxSessionEndTime-detoxSessionStartTime).toString())
        } catch (e: Exception) {
            promise.reject("Error", e)
        }
    }
}
