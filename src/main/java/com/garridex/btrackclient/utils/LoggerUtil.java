package com.garridex.btrackclient.utils;

import android.util.Log;

public final class LoggerUtil {
  public static void i(String tag, String message) {
    Log.i(tag, message);
  }
}
