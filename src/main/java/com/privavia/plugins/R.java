package com.privavia.plugins;

/**
 * The R class provides a reference to resources in an Android application.
 */
public final class R {
  /**
   * Private constructor to prevent instantiation of this class. 
   */
  private R() { }
}
