/*
 * Loads the check-jni library when the class loads and exposes its native getAppId.
 */
package com.tools;

import android.content.Context;

public class CheckHelper {
 
 static{
  System.loadLibrary("check-jni");
 }
 
 public static native String getAppId(Context context);
 
}
