/*
 * Holds what is needed to load one named asset backed by a file: a listener, an executor for
 * delivering results, and an SDK-dependent key chosen once at construction. openAssetStream opens
 * the asset through its file descriptor. postResult hands a generation number and a result to the
 * executor, which later passes them to the listener's onResult.
 */
package app.runtime;

import android.content.res.AssetManager;
import android.os.Build;

import entries.AssetEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetLoader {
   public final Executor executor;
   public final byte[] sdkKey;
   public final LoadListener listener;
   public byte[] prefetchedPrefix;
   public final File file;
   public boolean resolved = false;
   public final String name;
   public AssetEntry[] successors;

   public AssetLoader(AssetManager assets, Executor executor, LoadListener listener, String name, File file) {
      this.executor = executor;
      this.listener = listener;
      this.name = name;
      this.file = file;
      int sdk = Build.VERSION.SDK_INT;
      byte[] key = null;

      // Only SDK 24 to 34 have a known key; any other level leaves it null.
      if(sdk >= 24 && sdk <= 34) {
         // Levels 24 to 34 share five keys in ranges: 25 reuses the key for 24, and 29 and 30
         // reuse the key for 28.
         switch(sdk) {
         case 24:
         case 25:
            key = AssetSupport.keySdk24;
            break;
         case 26:
            key = AssetSupport.keySdk26;
            break;
         case 27:
            key = AssetSupport.keySdk27;
            break;
         case 28:
         case 29:
         case 30:
            key = AssetSupport.keySdk28;
            break;
         case 31:
         case 32:
         case 33:
         case 34:
            key = AssetSupport.keySdk31;
            break;
         default:
            break;
         }
      }

      this.sdkKey = key;
   }

   public final FileInputStream openAssetStream(AssetManager assets, String name) throws IOException {
      try {
         return assets.openFd(name).createInputStream();
      } catch (FileNotFoundException e) {
         String message = e.getMessage();
         if(message != null && message.contains("compressed")) {
            this.listener.onCompressedAsset();
         }

         return null;
      }
   }

   public final void postResult(int generation, Serializable result) {
      DispatchTask task = new DispatchTask(this, generation, result, 0);
      this.executor.execute(task);
   }
}
