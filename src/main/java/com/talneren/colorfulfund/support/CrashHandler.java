/*
 * Replaces the process-wide uncaught-exception handler with an eagerly created singleton. init
 * stores the context, keeps the previously installed handler and registers itself. On a crash it
 * clears notifications, shows a toast, waits three seconds and then passes the exception to the
 * previous handler. init must run before any crash, because the callback uses the stored context.
 */
package com.talneren.colorfulfund.support;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

/**
 * @Description: 异常捕获
 */

/**
 * 用来捕捉异常信息的类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
  /**
   * 实际的parent Thread Uncaught Exception handler
   */
  private Thread.UncaughtExceptionHandler defaultHandler;
  /**
   * CrashHandler实例
   */
  private static CrashHandler instance = new CrashHandler();
  /**
   * Application context
   */
  private Context context;

  /**
   * 获取CrashHandler实例 :单例模式
   */
  public static CrashHandler getInstance() {
    return instance;
  }

  /**
   * 初始化
   *
   * @param context
   */
  public void init(Context context) {
    this.context = context;
    defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  /**
   * 捕获异常的回调
   *
   * @param thread
   * @param ex
   */
  @Override
  public void uncaughtException(final Thread thread, final Throwable ex) {
    ex.printStackTrace();
    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    nm.cancelAll();
    // 在新线程中显示崩溃提示
    new Thread(){
      @Override
      public void run(){
        Looper.prepare();
        Toast.makeText(context, ResourceStrings.getStringByName(context,"error_crash"), Toast.LENGTH_LONG).show();
        Looper.loop();
      }
    }.start();

    try {
      // Blocks the crashing thread so the toast can appear before the previous handler ends the
      // process.
      Thread.sleep(3000);// 留出时间显示提示
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    //将捕获到的异常交给原来的处理器处理
    if (defaultHandler != null)
      defaultHandler.uncaughtException(thread, ex);


  }
}
