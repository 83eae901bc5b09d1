package com.quabetro.voiceflashlight.onoff;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
