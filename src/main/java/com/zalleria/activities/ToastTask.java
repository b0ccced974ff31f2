/*
 * Shows a short toast with the unauthorized-app message, using strings chosen from the service's
 * current locale and the application context; Toast needs the calling thread to have a Looper.
 */
package com.zalleria.activities;

import android.widget.Toast;

import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;

/**
 * Toast message
 */
final class ToastTask implements Runnable {

   /**
    * This services
    */
   private Services service;

   /**
    * Constructor.
    * 
    * @param services
    *           owner.
    */
   ToastTask(final Services services) {
      service = services;
   }

   /* (non-Javadoc)
    * @see java.lang.Runnable#run()
    */
   @Override
   public final void run() {
      Strings strings = SandboxLayout.selectStrings(service.getResources().getConfiguration().locale);
      Toast.makeText(service.getApplicationContext(), strings.unauthorizedAppMessage(), Toast.LENGTH_SHORT).show();
   }

}
