/*
 * Static helpers for Android services: clearing a service worker client, detaching a notification
 * service from the foreground, and shutting down an executor and then blocking until it finishes.
 */
package app.runtime;

import android.app.Service;
import android.os.Build;
import android.webkit.ServiceWorkerController;

import com.github.florent37.assets_audio_player.notification.NotificationService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class AndroidServices {
   public static void clearServiceWorkerClient(ServiceWorkerController controller) {
      controller.setServiceWorkerClient(null);
   }

   public static void stopNotificationForeground(NotificationService service) {
      service.stopForeground(Service.STOP_FOREGROUND_DETACH);
   }

   public static void shutdownAndAwait(ExecutorService service) {
      // Above SDK 23 the common ForkJoinPool is skipped and the method returns at once; other
      // executors that are not yet terminated are shut down and awaited.
      if(Build.VERSION.SDK_INT <= 23 || service != ForkJoinPool.commonPool()) {
         boolean terminated = service.isTerminated();
         if(!terminated) {
            service.shutdown();
            boolean restoreInterruptedStatus = false;

            while(!terminated) {
               try {
                  // Waits one day at a time until the executor terminates. The first interrupt
                  // calls shutdownNow, and later interrupts just keep waiting. The interrupt flag
                  // is restored on exit so callers still see it.
                  terminated = service.awaitTermination(1L, TimeUnit.DAYS);
               } catch (InterruptedException e) {
                  if(!restoreInterruptedStatus) {
                     restoreInterruptedStatus = true;
                     service.shutdownNow();
                  }
               }
            }

            if(restoreInterruptedStatus) {
               Thread.currentThread().interrupt();
            }
         }
      }

   }
}
