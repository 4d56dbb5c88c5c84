package com.garridex.btrackclient.utils;

public final class Utils {
  public static boolean checkStringIsNullOrEmpty(String value) {
    return value == null || value.isEmpty();
  }
}
