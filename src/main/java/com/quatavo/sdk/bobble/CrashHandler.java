/*
 * Lazily created single instance implementing Thread.UncaughtExceptionHandler.
 * ExceptionApplacation.onCreate fetches it and passes its application context to init.
 */
package com.quatavo.sdk.bobble;

import android.content.Context;

public final class CrashHandler
  implements Thread.UncaughtExceptionHandler
{
  private static CrashHandler instance;

  private CrashHandler()
  {
  }

  public static CrashHandler getInstance()
  {
    if (instance == null)
      instance = new CrashHandler();
    return instance;
  }

  public final void init(Context context)
  {
  }

  public final void uncaughtException(Thread thread, Throwable throwable)
  {
  }
}
