/*
 * Application subclass that adds no startup work beyond the framework's own onCreate.
 */
package com.pelvolin.videocall.livevideocall;

import android.app.Application;

public class BaseApplication extends Application {
   private String tag = "BaseApplication";
   @Override
   public void onCreate() {
      super.onCreate();
   }
}
