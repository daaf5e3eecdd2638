/*
 * Runs one of three locale start-up steps, chosen by mode. Mode 0 hands mode 1 to a fresh
 * single-thread pool so it runs off the calling thread, and mode 1 starts AssetSupport with a
 * TaskRunner. Any other mode, on SDK 33 and up, copies locale tags kept in app storage into the
 * system application locales once. It uses the enabled state of a component as the done marker and
 * then marks storage as synced.
 */
package app.runtime;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import collection.CompactSetIterator;
import delegate.BaseDelegate;
import delegate.DelegateImpl;
import delegate.LocaleLists;
import delegate.LocaleManagerCalls;
import locale.LocaleListHolder;
import locale.PlatformLocaleList;
import locale.SdkCheck;
import storage.LocaleStorage;
import tasks.TaskRunner;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocaleInitTask implements Runnable {

    public final int mode;
    public final Context context;

    public LocaleInitTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Core size 0, maximum size 1 and zero keep-alive give one worker that exits as
                // soon as its queue is empty, so no thread lingers after mode 1 finishes.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new LocaleInitTask(context, 1));
                return;
            }
            case 1: {
                AssetSupport.start(context, new TaskRunner(1), AssetSupport.defaultCallback, false);
                return;
            }
            default: {
                if (Build.VERSION.SDK_INT >= 33) {
                    Context context = this.context;
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // An enabled component means the copy has already run, so this whole block is
                    // skipped on later runs.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        LocaleListHolder appLocales;
                        // Current application locales come from the locale service through a
                        // delegate context when SdkCheck allows it, and otherwise from
                        // BaseDelegate.requestedLocales. If there is no service, or no requested
                        // list, the result falls back to EMPTY.
                        if (SdkCheck.usesLocaleManager()) {
                            // The first live delegate that still has a context supplies the locale service.
                            Object systemService = null;
                            CompactSetIterator iterator = new CompactSetIterator(BaseDelegate.activeDelegates);
                            while (iterator.hasNext()) {
                                BaseDelegate delegate = (BaseDelegate) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = ((DelegateImpl) delegate).context;
                                if (delegateContext == null) {
                                    continue;
                                }
                                systemService = delegateContext.getSystemService(Context.LOCALE_SERVICE);
                                break;
                            }
                            if (systemService != null) {
                                LocaleList list = LocaleManagerCalls.getApplicationLocales(systemService);
                                appLocales = new LocaleListHolder(new PlatformLocaleList(list));
                            } else {
                                appLocales = LocaleListHolder.EMPTY;
                            }
                        } else {
                            appLocales = BaseDelegate.requestedLocales;
                            if (appLocales == null) {
                                appLocales = LocaleListHolder.EMPTY;
                            }
                        }
                        // Stored tags are written only when no application locales are set, so a
                        // choice already present in the system is not overwritten.
                        if (appLocales.list.isEmpty()) {
                            String tag = LocaleStorage.readTags(context);
                            Object systemService = context.getSystemService(Context.LOCALE_SERVICE);
                            if (systemService != null) {
                                LocaleManagerCalls.setApplicationLocales(systemService, LocaleLists.fromTags(tag));
                            }
                        }
                        // DONT_KILL_APP keeps the process running while the marker component is
                        // enabled; the component is enabled even when nothing was copied.
                        context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // Set for every mode other than 0 and 1, including SDK levels below 33 where
                // nothing was copied.
                BaseDelegate.storageSynced = true;
                return;
            }
        }
    }
}
