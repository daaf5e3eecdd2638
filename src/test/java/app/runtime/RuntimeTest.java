/*
 * Tests runtime support code. It covers AssetLoader choosing an SDK-specific key and opening
 * stored assets, CacheHeader file round trips, frame posting through ChoreographerUtils,
 * DispatchTask variants, LocaleInitTask for writing a profile and for syncing stored locales, and
 * AndroidServices helpers. Several tests change Build.VERSION.SDK_INT through reflection, and
 * restoreSdk puts back 35 after each test so later tests start from the same level. Results and
 * compressed-asset notices are collected in heard, in order.
 */
package app.runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Looper;
import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;

import com.github.florent37.assets_audio_player.notification.NotificationService;

import delegate.BaseDelegate;
import delegate.DelegateImpl;

import events.EventKey;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import listeners.ListenerEntry;

import mediaevents.HolderEvent;
import mediaevents.ListenerHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import storage.LocaleStorage;

import tasks.TaskRunner;

@RunWith(RobolectricTestRunner.class)
public class RuntimeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    /**
     * Results are recorded as "generation:result", so the assertions can check which generation
     * each delivery belongs to.
     */
    private final LoadListener listener = new LoadListener() {
        public void onResult(int generation, Serializable result) {
            heard.add(generation + ":" + result);
        }

        public void onCompressedAsset() {
            heard.add("compressed");
        }
    };

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    /** The app's assets: baseline.prof stored, packed.txt compressed. */
    private AssetManager assets() throws Exception {
        File apk = new File(app.getCacheDir(), "assets.apk");
        // A STORED entry must have its size and CRC set before putNextEntry, or ZipOutputStream
        // rejects it. packed.txt uses the default DEFLATED method, which makes it a compressed
        // asset.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            byte[] data = "profile".getBytes();
            ZipEntry stored = new ZipEntry("assets/" + AssetSupport.ASSET_NAME);
            stored.setMethod(ZipEntry.STORED);
            stored.setSize(data.length);
            CRC32 crc = new CRC32();
            crc.update(data);
            stored.setCrc(crc.getValue());
            zip.putNextEntry(stored);
            zip.write(data);
            zip.putNextEntry(new ZipEntry("assets/packed.txt"));
            zip.write("packed packed packed packed".getBytes());
        }
        return new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(apk.getPath())).build();
    }

    /**
     * The SDK level must be set before the AssetLoader is built, because that is when sdkKey is
     * chosen.
     */
    private byte[] keyAt(int sdk) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        return new AssetLoader(app.getAssets(), Runnable::run, listener, "a", new File("b")).sdkKey;
    }

    @Test
    public void assetLoaderPicksKeyOpensAssetsAndPostsResults() throws Exception {
        // Level 25 gets keySdk24, 26 and 27 get their own keys, 30 gets keySdk28 and 34 gets
        // keySdk31. Levels 23 and 35 get no key.
        assertNull(keyAt(23));
        assertSame(AssetSupport.keySdk24, keyAt(25));
        assertSame(AssetSupport.keySdk26, keyAt(26));
        assertSame(AssetSupport.keySdk27, keyAt(27));
        assertSame(AssetSupport.keySdk28, keyAt(30));
        assertSame(AssetSupport.keySdk31, keyAt(34));
        assertNull(keyAt(35));
        List<Runnable> queued = new ArrayList<>();
        // The executor only queues runnables, so the test can show that postResult defers
        // delivery.
        AssetLoader loader = new AssetLoader(app.getAssets(), queued::add, listener, "a", new File("b"));
        AssetManager assets = assets();
        try (java.io.FileInputStream stream = loader.openAssetStream(assets, AssetSupport.ASSET_NAME)) {
            assertEquals('p', stream.read());
        }
        // A missing asset gives null without any notice. A compressed asset also gives null but
        // calls onCompressedAsset at once, before the queued result is run.
        assertNull(loader.openAssetStream(assets, "missing"));
        assertTrue(heard.isEmpty());
        assertNull(loader.openAssetStream(assets, "packed.txt"));
        loader.postResult(4, "done");
        assertEquals(List.of("compressed"), heard);
        queued.get(0).run();
        assertEquals(List.of("compressed", "4:done"), heard);
    }

    @Test
    public void cacheHeaderRoundTrips() throws Exception {
        File file = new File(app.getFilesDir(), "header");
        // A header written and read back is equal and has the same hash, and changing the last
        // field breaks equality. A file of 23 zero bytes is too short and fails with EOFException.
        CacheHeader header = new CacheHeader(2, 5, 1234567890123L, 42L);
        header.write(file);
        CacheHeader read = CacheHeader.read(file);
        assertEquals(header, read);
        assertEquals(header.hashCode(), read.hashCode());
        assertFalse(header.equals(new CacheHeader(2, 5, 1234567890123L, 43L)));
        Files.write(file.toPath(), new byte[23]);
        assertThrows(EOFException.class, () -> CacheHeader.read(file));
    }

    @Test
    public void postFrameRunsOnNextFrame() {
        boolean[] ran = {false};
        // The posted frame callback does not run until the main looper is idled.
        ChoreographerUtils.postFrame(() -> ran[0] = true);
        assertFalse(ran[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
    }

    @Test
    public void dispatchesByKind() {
        ListenerEntry live = new ListenerEntry("live");
        ListenerEntry released = new ListenerEntry("released");
        released.released = true;
        CopyOnWriteArraySet<ListenerEntry> entries = new CopyOnWriteArraySet<>(List.of(live, released));
        // The entry set is dispatched with flag 3, and the released entry is skipped. With -1 the
        // holder is notified but gets no flag. The EventKey's 7 and "x" reach the callback
        // together with the final argument 9, and the scroll percentage 50 is passed on.
        new DispatchTask(entries, 3, (listeners.EntryEvent) l -> heard.add("entry " + l), 1).run();
        assertTrue(live.notified && live.flags.contains(3));
        assertFalse(released.notified);
        ListenerHolder holder = new ListenerHolder("holder");
        new DispatchTask(new CopyOnWriteArraySet<>(List.of(holder)), -1, (HolderEvent) l -> heard.add("holder " + l), 3).run();
        assertTrue(holder.notified && holder.flags.isEmpty());
        new DispatchTask(new EventKey(7, "x"), (code, extra, index) -> heard.add(code + " " + extra + " " + index), 9).run();
        Bundle extras = new Bundle();
        new DispatchTask((signals.ScrollCallback) (percent, bundle) -> heard.add("scroll " + percent), 50, extras, 4).run();
        assertEquals(List.of("entry live", "holder holder", "7 x 9", "scroll 50"), heard);
    }

    private boolean logged(String message) {
        return ShadowLog.getLogsForTag("AssetSupport").stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void startUpTaskReportsToDefaultCallback() throws Exception {
        new LocaleInitTask(app, 0).run();
        // The default callback logs "Result <code>" under the AssetSupport tag. The result may
        // arrive later, so the test polls for up to 5 seconds. At the default level 35 the code is
        // RESULT_UNSUPPORTED_SDK.
        for (int i = 0; i < 100 && !logged("Result " + AssetSupport.RESULT_UNSUPPORTED_SDK); i++) {
            Thread.sleep(50);
        }
        assertTrue(logged("Result " + AssetSupport.RESULT_UNSUPPORTED_SDK));
        AssetManager assets = assets();
        ContextWrapper context = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        // At level 31, with the test zip as assets, kind 1 writes the target file before run
        // returns. The file holds the expected prefix followed by the asset's "profile" bytes.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 31);
        new LocaleInitTask(context, 1).run();
        assertTrue(logged("Result " + AssetSupport.RESULT_WRITTEN));
        byte[] written = Files.readAllBytes(new File(app.getFilesDir(), AssetSupport.TARGET_NAME).toPath());
        assertArrayEquals("015\0profile".getBytes(), written);
        // Starting again finds the file already written and reports RESULT_ALREADY_WRITTEN.
        AssetSupport.start(context, new TaskRunner(1), AssetSupport.defaultCallback, false);
        assertTrue(logged("Result " + AssetSupport.RESULT_ALREADY_WRITTEN));
    }

    @Test
    public void pushesStoredLocalesOnce() throws Exception {
        Files.write(new File(app.getFilesDir(), LocaleStorage.FILE_NAME).toPath(), "fr-FR".getBytes());
        DelegateImpl delegate = new DelegateImpl(app);
        // storageSynced is cleared so that kind 2 pushes the stored "fr-FR" to LocaleManager. It
        // also enables the marker component (state 1) and marks storage as synced.
        BaseDelegate.storageSynced = false;
        new LocaleInitTask(app, 2).run();
        LocaleManager locales = app.getSystemService(LocaleManager.class);
        assertEquals(LocaleList.forLanguageTags("fr-FR"), locales.getApplicationLocales());
        ComponentName marker = new ComponentName(app, "androidx.appcompat.app.AppLocalesMetadataHolderService");
        assertEquals(1, app.getPackageManager().getComponentEnabledSetting(marker));
        assertTrue(BaseDelegate.storageSynced);
        // After the marker is reset and the locales are changed to "de", a second run keeps "de",
        // so the stored locale is not pushed again.
        app.getPackageManager().setComponentEnabledSetting(marker, 0, 1);
        locales.setApplicationLocales(LocaleList.forLanguageTags("de"));
        new LocaleInitTask(app, 2).run();
        assertEquals(LocaleList.forLanguageTags("de"), locales.getApplicationLocales());
        assertNotNull(delegate);
    }

    @Test
    public void serviceHelpers() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> android.os.SystemClock.sleep(100));
        // shutdownAndAwait waits for the 100 ms task to finish, so the executor is already
        // terminated when it returns.
        AndroidServices.shutdownAndAwait(executor);
        assertTrue(executor.isTerminated());
        NotificationService service = Robolectric.setupService(NotificationService.class);
        // The service leaves the foreground state, but its notification is not removed.
        AndroidServices.stopNotificationForeground(service);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertFalse(shadowOf(service).getNotificationShouldRemoved());
        List<ServiceWorkerClient> clients = new ArrayList<>();
        clients.add(new ServiceWorkerClient());
        // clearServiceWorkerClient passes null to setServiceWorkerClient, which replaces the
        // recorded client.
        AndroidServices.clearServiceWorkerClient(new ServiceWorkerController() {
            public ServiceWorkerWebSettings getServiceWorkerWebSettings() {
                return null;
            }

            public void setServiceWorkerClient(ServiceWorkerClient client) {
                clients.set(0, client);
            }
        });
        assertNull(clients.get(0));
    }
}
