package com.lanrevan.util;

import android.text.TextUtils;
import android.util.Log;

import com.lanrevan.sms.verify.AppUtil2;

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
    warnOn = debugOn = errorOn = infoOn = wtfOn = verboseOn = false;
  }
  
  public static void enableAll()
  {
    allEnabled = AppUtil2.isLogEnabled();
    warnOn = debugOn = errorOn = infoOn = wtfOn = verboseOn = allEnabled;
  }
  
  public static void disableAll()
  {
    allEnabled = false;
    warnOn = debugOn = errorOn = infoOn = wtfOn = verboseOn = false;
  }
  
  // Formats a stack frame as "Class.method(L:line)", prefixed with tagPrefix when it is set.
  private static String formatLocation(StackTraceElement paramStackTraceElement)
  {
    String str1 = paramStackTraceElement.getClassName();
    String str2 = String.format("%s.%s(L:%d)", new Object[] { str1.substring(1 + str1.lastIndexOf(".")), paramStackTraceElement.getMethodName(), Integer.valueOf(paramStackTraceElement.getLineNumber()) });
    if (!TextUtils.isEmpty(tagPrefix)) {
      str2 = tagPrefix + ":" + str2;
    }
    return str2;
  }
  
  public static StackTraceElement getCaller()
  {
    return Thread.currentThread().getStackTrace()[3];
  }
  
  public static StackTraceElement getSecondCaller()
  {
    return Thread.currentThread().getStackTrace()[4];
  }
  
  public static void debug(String paramString)
  {
    if (debugOn)
    {
      if (logSink != null)
      {
        logSink.debug(TAG, paramString);
        return;
      }
      Log.d(TAG, paramString);
    }
  }
  
  public static void debug(String paramString, Throwable paramThrowable)
  {
    if (debugOn)
    {
      if (logSink != null)
      {
        logSink.debug(TAG, paramString, paramThrowable);
        return;
      }
      Log.d(TAG, paramString, paramThrowable);
    }
  }
  
  public static void error(String paramString)
  {
    if (errorOn)
    {
      if (logSink != null)
      {
        logSink.error(TAG, paramString);
        return;
      }
      Log.e(TAG, paramString);
    }
  }
  
  public static void error(String paramString, Throwable paramThrowable)
  {
    if (errorOn)
    {
      if (logSink != null)
      {
        logSink.error(TAG, paramString, paramThrowable);
        return;
      }
      Log.e(TAG, paramString, paramThrowable);
    }
  }
  
  public static void info(String paramString)
  {
    if (infoOn)
    {
      if (logSink != null)
      {
        logSink.info(TAG, paramString);
        return;
      }
      Log.i(TAG, paramString);
    }
  }
  
  public static void info(String paramString, Throwable paramThrowable)
  {
    if (infoOn)
    {
      if (logSink != null)
      {
        logSink.info(TAG, paramString, paramThrowable);
        return;
      }
      Log.i(TAG, paramString, paramThrowable);
    }
  }
  
  public static void verbose(String paramString)
  {
    if (verboseOn)
    {
      if (logSink != null)
      {
        logSink.verbose(TAG, paramString);
        return;
      }
      Log.v(TAG, paramString);
    }
  }
  
  public static void verbose(String paramString, Throwable paramThrowable)
  {
    if (verboseOn)
    {
      if (logSink != null)
      {
        logSink.verbose(TAG, paramString, paramThrowable);
        return;
      }
      Log.v(TAG, paramString, paramThrowable);
    }
  }
  
  public static void warn(String paramString)
  {
    if (warnOn)
    {
      if (logSink != null)
      {
        logSink.warn(TAG, paramString);
        return;
      }
      Log.w(TAG, paramString);
    }
  }
  
  public static void warn(String paramString, Throwable paramThrowable)
  {
    if (warnOn)
    {
      if (logSink != null)
      {
        logSink.warn(TAG, paramString, paramThrowable);
        return;
      }
      Log.w(TAG, paramString, paramThrowable);
    }
  }
  
  public static void warn(Throwable paramThrowable)
  {
    if (warnOn)
    {
      if (logSink != null)
      {
        logSink.warn(TAG, "", paramThrowable);
        return;
      }
      Log.w(TAG, paramThrowable);
    }
  }
  
  public static void wtf(String paramString)
  {
    if (wtfOn)
    {
      if (logSink != null)
      {
        logSink.wtf(TAG, paramString);
        return;
      }
      Log.wtf(TAG, paramString);
    }
  }
  
  public static void wtf(String paramString, Throwable paramThrowable)
  {
    if (wtfOn)
    {
      if (logSink != null)
      {
        logSink.wtf(TAG, paramString, paramThrowable);
        return;
      }
      Log.wtf(TAG, paramString, paramThrowable);
    }
  }
  
  public static void wtf(Throwable paramThrowable)
  {
    if (wtfOn)
    {
      if (logSink != null)
      {
        logSink.error(TAG, paramThrowable);
        return;
      }
      Log.wtf(TAG, paramThrowable);
    }
  }
  
  public static abstract interface LogSink
  {
    public abstract void debug(String paramString1, String paramString2);
    
    public abstract void debug(String paramString1, String paramString2, Throwable paramThrowable);
    
    public abstract void debug(String paramString, Throwable paramThrowable);
    
    public abstract void error(String paramString1, String paramString2);
    
    public abstract void error(String paramString1, String paramString2, Throwable paramThrowable);
    
    public abstract void error(String paramString, Throwable paramThrowable);
    
    public abstract void info(String paramString1, String paramString2);
    
    public abstract void info(String paramString1, String paramString2, Throwable paramThrowable);
    
    public abstract void verbose(String paramString1, String paramString2);
    
    public abstract void verbose(String paramString1, String paramString2, Throwable paramThrowable);
    
    public abstract void warn(String paramString1, String paramString2);
    
    public abstract void warn(String paramString1, String paramString2, Throwable paramThrowable);
    
    public abstract void wtf(String paramString1, String paramString2);
    
    public abstract void wtf(String paramString1, String paramString2, Throwable paramThrowable);
  }
}
