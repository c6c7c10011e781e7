package com.lanrevan.util;

import android.text.TextUtils;
import android.util.Log;

import com.lanrevan.sms.verify.AppUtil2;

/**
 * Static logger with one switch per level. Messages go to logSink when it is set, otherwise to
 * android.util.Log, always under the tag "LanreVan".
 */
public class Logger
{
  private static final String TAG = "LanreVan";
  private static boolean allEnabled;
  public static LogSink logSink;
  public static String tagPrefix;
  
  public static boolean debugOn;
  public static boolean errorOn;
  public static boolean infoOn;
  public static boolean verboseOn;
  public static boolean warnOn;
  public static boolean wtfOn;
  static
  {
    allEnabled = false;
    tagPrefix = "";
    // Every level stays off until enableAll runs.
    warnOn = debugOn = errorOn = infoOn = wtfOn = verboseOn = false;
  }
  
  public static void enableAll()
  {
    // Levels come on only when AppUtil2.isLogEnabled() is true. Otherwise this call leaves them
    // all off.
    allEnabled = AppUtil2.isLogEnabled();
    warnOn = debugOn = errorOn = infoOn = wtfOn = verboseOn = allEnabled;
  }
  
  public static void disableAll()
  {
    allEnabled = false;
    warnOn = debugOn = errorOn = infoOn = wtfOn = verboseOn = false;
  }
  
  // Formats a stack frame as "Class.method(L:line)", prefixed with tagPrefix when it is set.
  private static String formatLocation(StackTraceElement frame)
  {
    String className = frame.getClassName();
    String location = String.format("%s.%s(L:%d)", new Object[] { className.substring(1 + className.lastIndexOf(".")), frame.getMethodName(), Integer.valueOf(frame.getLineNumber()) });
    if (!TextUtils.isEmpty(tagPrefix)) {
      location = tagPrefix + ":" + location;
    }
    return location;
  }
  
  public static StackTraceElement getCaller()
  {
    // A fixed index into the current stack. Wrapping this call in another method shifts which
    // frame comes back; getSecondCaller is one frame further out.
    return Thread.currentThread().getStackTrace()[3];
  }
  
  public static StackTraceElement getSecondCaller()
  {
    return Thread.currentThread().getStackTrace()[4];
  }
  
  /**
   * Each level method does nothing while its switch is off. When logSink is set, the sink receives
   * the call in place of Log.
   */
  public static void debug(String message)
  {
    if (debugOn)
    {
      if (logSink != null)
      {
        logSink.debug(TAG, message);
        return;
      }
      Log.d(TAG, message);
    }
  }
  
  public static void debug(String message, Throwable throwable)
  {
    if (debugOn)
    {
      if (logSink != null)
      {
        logSink.debug(TAG, message, throwable);
        return;
      }
      Log.d(TAG, message, throwable);
    }
  }
  
  public static void error(String message)
  {
    if (errorOn)
    {
      if (logSink != null)
      {
        logSink.error(TAG, message);
        return;
      }
      Log.e(TAG, message);
    }
  }
  
  public static void error(String message, Throwable throwable)
  {
    if (errorOn)
    {
      if (logSink != null)
      {
        logSink.error(TAG, message, throwable);
        return;
      }
      Log.e(TAG, message, throwable);
    }
  }
  
  public static void info(String message)
  {
    if (infoOn)
    {
      if (logSink != null)
      {
        logSink.info(TAG, message);
        return;
      }
      Log.i(TAG, message);
    }
  }
  
  public static void info(String message, Throwable throwable)
  {
    if (infoOn)
    {
      if (logSink != null)
      {
        logSink.info(TAG, message, throwable);
        return;
      }
      Log.i(TAG, message, throwable);
    }
  }
  
  public static void verbose(String message)
  {
    if (verboseOn)
    {
      if (logSink != null)
      {
        logSink.verbose(TAG, message);
        return;
      }
      Log.v(TAG, message);
    }
  }
  
  public static void verbose(String message, Throwable throwable)
  {
    if (verboseOn)
    {
      if (logSink != null)
      {
        logSink.verbose(TAG, message, throwable);
        return;
      }
      Log.v(TAG, message, throwable);
    }
  }
  
  public static void warn(String message)
  {
    if (warnOn)
    {
      if (logSink != null)
      {
        logSink.warn(TAG, message);
        return;
      }
      Log.w(TAG, message);
    }
  }
  
  public static void warn(String message, Throwable throwable)
  {
    if (warnOn)
    {
      if (logSink != null)
      {
        logSink.warn(TAG, message, throwable);
        return;
      }
      Log.w(TAG, message, throwable);
    }
  }
  
  public static void warn(Throwable throwable)
  {
    if (warnOn)
    {
      if (logSink != null)
      {
        // The sink gets the throwable with an empty message.
        logSink.warn(TAG, "", throwable);
        return;
      }
      Log.w(TAG, throwable);
    }
  }
  
  public static void wtf(String message)
  {
    if (wtfOn)
    {
      if (logSink != null)
      {
        logSink.wtf(TAG, message);
        return;
      }
      Log.wtf(TAG, message);
    }
  }
  
  public static void wtf(String message, Throwable throwable)
  {
    if (wtfOn)
    {
      if (logSink != null)
      {
        logSink.wtf(TAG, message, throwable);
        return;
      }
      Log.wtf(TAG, message, throwable);
    }
  }
  
  public static void wtf(Throwable throwable)
  {
    if (wtfOn)
    {
      if (logSink != null)
      {
        // Routed to the sink's error method, because LogSink has no wtf(tag, throwable).
        logSink.error(TAG, throwable);
        return;
      }
      Log.wtf(TAG, throwable);
    }
  }
  
  /**
   * Receives every enabled log call in place of android.util.Log once assigned to logSink.
   */
  public static interface LogSink
  {
    public void debug(String tag, String message);
    
    public void debug(String tag, String message, Throwable throwable);
    
    public void debug(String tag, Throwable throwable);
    
    public void error(String tag, String message);
    
    public void error(String tag, String message, Throwable throwable);
    
    public void error(String tag, Throwable throwable);
    
    public void info(String tag, String message);
    
    public void info(String tag, String message, Throwable throwable);
    
    public void verbose(String tag, String message);
    
    public void verbose(String tag, String message, Throwable throwable);
    
    public void warn(String tag, String message);
    
    public void warn(String tag, String message, Throwable throwable);
    
    public void wtf(String tag, String message);
    
    public void wtf(String tag, String message, Throwable throwable);
  }
}
