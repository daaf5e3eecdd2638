/*
 * Acts as a multi-purpose adapter: the int kind selects a role, value holds the object that role
 * works on, and each method casts value to the type it needs, so a method only works on an
 * instance built for its role. Roles here include reading notification parameters from a copied
 * Bundle, reading bytes from an InputStream, forwarding menu, text-input, upload and stream
 * callbacks to their owners, tracking analytics sessions, and building audio attributes. The
 * Bundle getters chain: getStringParam resolves keys, and the typed, JSON and localized getters
 * parse its result, logging and returning null on bad input.
 */
package app.audio;

import analytics.AnalyticsLogger;
import analytics.AnalyticsService;
import analytics.ConsentCodes;
import analytics.ConsentState;
import analytics.ErrorEventSink;
import analytics.EventRecorder;
import analytics.SessionComponent;
import analytics.SessionPrefs;
import analytics.UploadCallback;
import analytics.UploadController;

import android.app.ActivityManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;

import autofill.AutofillInfo;

import cache.OrderedMap;

import channel.EventSink;
import channel.StreamHandler;

import com.google.android.gms.internal.measurement.EventListenerWrapper;
import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.android.gms.internal.measurement.RegisterListenerTask;

import compat.AudioApi29;
import compat.AudioApi32;

import config.ConfigBuilder;

import crypto.CryptoSettings;

import data.DataSource;

import dialog.DialogTask;

import dispatch.EventDispatcher;

import drm.DrmSessionSource;

import events.EventStream;

import factory.InstanceFactory;

import fingerprint.FingerprintDialog;

import header.ByteReader;
import header.EndOfFileException;

import http.CallFactory;

import input.InputTarget;

import io.flutter.plugin.editing.ListenableEditingState;
import io.flutter.plugin.editing.TextInputPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.UUID;

import listener.MeasurementEventListener;

import loader.ModelLoader;
import loader.ModelLoaderFactory;
import loader.MultiModelLoaderFactory;

import media.AudioSettings;
import media.MediaConstants;
import media.MimeChecks;
import media.TrackFormat;
import media.ValueBox;

import menu.CascadingMenuInfo;
import menu.CascadingPopup;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuModel;

import network.NetworkUrlLoader;

import org.json.JSONArray;
import org.json.JSONException;

import platform.Capabilities;
import platform.Device;

import pool.ObjectPool;

import provider.ValueProvider;

import repository.Repository;

import runner.DeferredTask;

import tasks.PendingTask;
import tasks.SuccessListener;
import tasks.TaskSource;

import textinput.EditingState;
import textinput.InputConfiguration;

import toolbar.ToolbarItemHandler;

import ui.BoundsTracker;
import ui.FragmentCallback;
import ui.FragmentEntry;
import ui.FragmentRecord;

import widget.MenuHoverListener;
import widget.MenuItemClickListener;

public class NotificationParams implements ModelLoaderFactory, ByteReader, MenuHoverListener, FragmentCallback, MenuCallback, MenuItemClickListener, StreamHandler, Observer, UploadCallback, ErrorEventSink, SuccessListener, DrmSessionSource, InstanceFactory {
    /**
     * Selects which constructor set value and so which role the instance plays; toString reads it
     * for kinds 8 and 9.
     */
    public final int kind;
    /**
     * The role's target object; its runtime type depends on the constructor, and each cast below
     * throws ClassCastException on an instance built for another role.
     */
    public final Object value;

    /**
     * True when either the short or the long key form holds exactly "1"; any other value,
     * including "true", counts as false, unlike getBooleanParam.
     */
    public static boolean hasNotificationFlag(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"));
    }

    /**
     * Used for log messages: "gcm.n.title" becomes "title", while keys with the long
     * "gcm.notification." prefix come back unchanged.
     */
    public static String stripGcmPrefix(String key) {
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    /**
     * Only a one-character code is decoded through ConsentCodes; null, empty or longer strings
     * keep UNINITIALIZED, and either way the state is wrapped in a kind 18 instance.
     */
    public static NotificationParams fromCharOrDefault(String code) {
        ConsentState state = ConsentState.UNINITIALIZED;
        if (!TextUtils.isEmpty(code) && code.length() <= 1) {
            state = ConsentCodes.fromCode(code.charAt(0));
        }
        return new NotificationParams(18, state);
    }

    /**
     * The result object is not read; value must be a ValueBox holding a PendingTask, and that task
     * is finished.
     */
    @Override
    public void onSuccess(Object obj) {
        ((PendingTask) ((ValueBox) this.value).value).task.finish();
    }

    /**
     * Delegates a menu click to the owning toolbar: first its menu host helper, then, when a
     * toolbar click handler is set, the wrapped window callback for the options panel feature.
     * Returns false when the ActionMenuView has no click listener or neither handler consumes the
     * item.
     */
    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        MenuItemClickListener listener = ((ActionMenuView) this.value).onMenuItemClickListener;
        if (listener == null) {
            return false;
        }
        // The view's click listener is cast to another NotificationParams whose value is the
        // owning Toolbar.
        Toolbar toolbar = (Toolbar) ((NotificationParams) listener).value;
        if (toolbar.menuHostHelper.onMenuItemSelected() || (toolbar.onMenuItemClickListener != null ? ((ToolbarItemHandler) toolbar.onMenuItemClickListener).actionBar.windowCallback.wrapped.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem) : false)) {
            return true;
        }
        return false;
    }

    /**
     * Keeps only analytics keys: the copy starts with every entry, then each key that neither
     * starts with "google.c.a." nor equals "from" is removed. Iterating the original's key set
     * while removing from the copy avoids changing the set being walked.
     */
    public Bundle copyBundleWithoutGoogleKeys() {
        Bundle bundle = new Bundle((Bundle) this.value);
        for (String key : ((Bundle) this.value).keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                bundle.remove(key);
            }
        }
        return bundle;
    }

    /**
     * Forwards to the ActionMenuView's menu builder callback when one is set; otherwise the change
     * is dropped.
     */
    @Override
    public void onMenuModeChange(MenuModel menu) {
        ActionMenuView actionMenuView = (ActionMenuView) this.value;
        MenuCallback callback = actionMenuView.menuBuilderCallback;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    /**
     * Registers a listener with the measurement client at most once. The duplicate check and the
     * add run under the listeners lock, so two calls of this method cannot both add the same
     * listener, and the remote registration happens after the lock is released.
     */
    public void registerEventListener(MeasurementEventListener listener) {
        EventListenerWrapper wrapper;
        MeasurementClient measurement = (MeasurementClient) this.value;
        ArrayList listeners = measurement.listeners;
        synchronized (listeners) {
            int index = 0;
            while (true) {
                if (index >= listeners.size()) {
                    // Each new listener gets one wrapper, stored beside it in the pair and handed
                    // to the service.
                    wrapper = new EventListenerWrapper(listener);
                    listeners.add(new Pair(listener, wrapper));
                    break;
                } else if (listener.equals(((Pair) listeners.get(index)).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                } else {
                    index++;
                }
            }
        }
        // Reached only for a new listener. A failed direct registration is logged, and control
        // falls through to the queued registration below, which is also the only path when the
        // service is null.
        if (measurement.service != null) {
            try {
                measurement.service.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        measurement.execute(new RegisterListenerTask(measurement, wrapper));
    }

    public void setEmptyCallback(EventDispatcher dispatcher) {
    }

    /**
     * Shows a new help message on the fingerprint dialog: any pending reset is cancelled first so
     * an earlier message's timer cannot clear this one early, then the reset is posted again 2000
     * ms later. With no help view the text is skipped but the reset is still rescheduled.
     */
    @Override
    public void onChanged(Object value) {
        CharSequence message = (CharSequence) value;
        FingerprintDialog fingerprintDialog = (FingerprintDialog) this.value;
        Handler handler = fingerprintDialog.handler;
        DialogTask resetTask = fingerprintDialog.resetTask;
        handler.removeCallbacks(resetTask);
        TextView textView = fingerprintDialog.helpText;
        if (textView != null) {
            textView.setText(message);
        }
        fingerprintDialog.handler.postDelayed(resetTask, 2000);
    }

    public boolean isFlagEnabled(String str) {
        return false;
    }

    /**
     * Switches the plugin to a new text client. The plugin leaves the old editing state before a
     * new ListenableEditingState is built from the autofill edit state (null without autofill),
     * and joins the new one only at the end, so it hears just that state. restartInputPending
     * makes the next onEditingValueChanged restart the input method.
     */
    public void startInput(int clientId, InputConfiguration configuration) {
        TextInputPlugin plugin = (TextInputPlugin) this.value;
        plugin.clearLastEditingState();
        plugin.configuration = configuration;
        plugin.inputTarget = new InputTarget(2, clientId, 6);
        plugin.editable.removeEditingStateListener(plugin);
        AutofillInfo autofill = configuration.autofill;
        plugin.editable = new ListenableEditingState(autofill != null ? autofill.editState : null, plugin.view);
        plugin.updateAutofillConfiguration(configuration);
        plugin.restartInputPending = true;
        if (plugin.inputTarget.type == 3) {
            plugin.inputConnectionLocked = false;
        }
        // Cleared so bounds from the previous client are not reported until updateEditableBounds
        // runs again.
        plugin.lastClientRect = null;
        plugin.editable.addEditingStateListener(plugin);
    }

    /**
     * Projects the width by height editing rectangle through the 16-entry matrix and stores its
     * screen bounds in physical pixels. The bounds start at the transformed origin, matrix[12] and
     * matrix[13] divided by matrix[15], and the tracker widens them with the other three corners.
     */
    public void updateEditableBounds(double width, double height, double[] matrix) {
        TextInputPlugin plugin = (TextInputPlugin) this.value;
        boolean isAffine = matrix[3] == 0.0d && matrix[7] == 0.0d && matrix[15] == 1.0d;
        // Holds minX, maxX, minY, maxY of the transformed corners
        double[] bounds = new double[]{matrix[12] / matrix[15], matrix[12] / matrix[15], matrix[13] / matrix[15], matrix[13] / matrix[15]};
        BoundsTracker tracker = new BoundsTracker(isAffine, matrix, bounds);
        tracker.addPoint(width, 0.0d);
        tracker.addPoint(width, height);
        tracker.addPoint(0.0d, height);
        float density = plugin.view.getContext().getResources().getDisplayMetrics().density;
        double scale = density;
        // Left and top are truncated and right and bottom rounded up so the rect covers the whole
        // area: with density 2.0 and x bounds 10.3 to 20.4, left is (int) 20.6 = 20 and right is
        // ceil(40.8) = 41.
        plugin.lastClientRect = new Rect((int) (bounds[0] * scale), (int) (bounds[2] * scale), (int) Math.ceil(bounds[1] * scale), (int) Math.ceil(bounds[3] * scale));
    }

    /**
     * Applies a framework editing state and restarts the input method only when needed. If no
     * restart is pending and the previous state had a non-empty composing range, a restart is
     * required unless the new range has the same length and characters: previous "ab" at 3..5
     * against new "ab" at 0..2 keeps the connection, while new "ac" restarts it.
     */
    public void onEditingValueChanged(EditingState state) {
        TextInputPlugin plugin = (TextInputPlugin) this.value;
        View view = plugin.view;
        if (!plugin.restartInputPending) {
            EditingState previous = plugin.lastEditingState;
            if (previous != null) {
                int start = previous.composingStart;
                int end;
                // A negative start means no composing region, and an empty range gives nothing to
                // compare; both leave the pending flag as it was.
                if (start >= 0 && start < (end = previous.composingEnd)) {
                    int length = end - start;
                    int newEnd = state.composingEnd;
                    int newStart = state.composingStart;
                    // Input must restart unless the composing text is unchanged
                    boolean changed = true;
                    if (length == newEnd - newStart) {
                        int offset = 0;
                        while (true) {
                            if (offset >= length) {
                                changed = false;
                                break;
                            } else if (previous.text.charAt(offset + start) != state.text.charAt(offset + newStart)) {
                                break;
                            } else {
                                offset++;
                            }
                        }
                    }
                    plugin.restartInputPending = changed;
                }
            }
        }
        // Saved before the editable is updated so the next call compares against this state.
        plugin.lastEditingState = state;
        plugin.editable.setEditingState(state);
        if (plugin.restartInputPending) {
            plugin.inputMethodManager.restartInput(view);
            // Cleared after the restart so one change causes one restart.
            plugin.restartInputPending = false;
        }
    }

    /**
     * Kind 5 holds a built AudioAttributes, not a Builder, so the builder-casting methods do not
     * apply to it. The API 29 and 32 steps add up, so SDK 32+ runs both.
     */
    public NotificationParams(AudioSettings settings) {
        this.kind = 5;
        // Flags are cleared and usage is fixed to media; only the content type comes from
        // settings.
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(settings.contentType).setFlags(0).setUsage(AudioAttributes.USAGE_MEDIA);
        int sdkInt = Device.SDK_INT;
        if (sdkInt >= 29) {
            AudioApi29.configure(builder);
        }
        if (sdkInt >= 32) {
            AudioApi32.configure(builder);
        }
        this.value = builder.build();
    }

    /**
     * Requires a Builder value.
     */
    public NotificationParams setUsageMedia() {
        ((AudioAttributes.Builder) this.value).setUsage(AudioAttributes.USAGE_MEDIA);
        // Returns this so calls can chain before toAudioAttributesCompat.
        return this;
    }

    /**
     * Same as setUsageMedia in this class; the API 26 subclass overrides both.
     */
    public NotificationParams setUsageMediaDefault() {
        return setUsageMedia();
    }

    /**
     * Stores any kind and value as given, with no check, for roles without a dedicated
     * constructor.
     */
    public NotificationParams(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Maps an image MIME type to a capabilities value. Null and non-image types get all zeros;
     * JPEG, WebP, BMP and PNG get 4 on every SDK; AVIF gets 4 from SDK 34 and HEIC/HEIF from SDK
     * 26; every other image type, or an older SDK, gets 1.
     */
    public int getImageSupportFlags(TrackFormat format) {
        String mimeType = format.sampleMimeType;
        if (mimeType == null || !MimeChecks.isImage(mimeType)) {
            return Capabilities.create(0, 0, 0, 0);
        }
        // The first switch only turns the string into a small index; -1 marks an image type not
        // listed, which reaches the default branch.
        int index = -1;
        int sdkInt = Device.SDK_INT;
        switch (mimeType) {
            case "image/avif":
                index = 0;
                break;
            case "image/heic":
                index = 1;
                break;
            case "image/heif":
                index = 2;
                break;
            case "image/jpeg":
                index = 3;
                break;
            case "image/webp":
                index = 4;
                break;
            case "image/bmp":
                index = 5;
                break;
            case "image/png":
                index = 6;
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                if (sdkInt >= 34) {
                    return Capabilities.create(4, 0, 0, 0);
                }
                return Capabilities.create(1, 0, 0, 0);
            case 1:
            case 2:
                if (sdkInt >= 26) {
                    return Capabilities.create(4, 0, 0, 0);
                }
                return Capabilities.create(1, 0, 0, 0);
            case 3:
            case 4:
            case 5:
            case 6:
                return Capabilities.create(4, 0, 0, 0);
            default:
                return Capabilities.create(1, 0, 0, 0);
        }
    }

    /**
     * On the worker thread, if the stored session has expired at the current time, marks a session
     * as pending and starts it at once only when the process is in the foreground; otherwise the
     * pending flag waits for the next startSession.
     */
    public void checkAppForeground() {
        SessionComponent component = (SessionComponent) this.value;
        component.checkOnWorkerThread();
        AnalyticsService service = component.service;
        SessionPrefs prefs = service.prefs;
        AnalyticsService.requirePrefs(prefs);
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            SessionPrefs expiredPrefs = service.prefs;
            AnalyticsService.requirePrefs(expiredPrefs);
            // Set before the foreground check so a background process still logs a session start
            // on its next startSession.
            expiredPrefs.sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                AnalyticsLogger logger = service.logger;
                AnalyticsService.requireLogger(logger);
                logger.debug.log("Detected application was in foreground");
                logSessionStart(System.currentTimeMillis());
            }
        }
    }

    /**
     * Records activity at timeMillis. An expired session sets the pending flag and resets the
     * session store; lastActivityTime is updated on every call, and a start is logged whenever the
     * flag is set, including a flag left by checkAppForeground.
     */
    public void startSession(long timeMillis) {
        SessionComponent component = (SessionComponent) this.value;
        component.checkOnWorkerThread();
        component.checkInitialized();
        AnalyticsService service = component.service;
        SessionPrefs prefs = service.prefs;
        AnalyticsService.requirePrefs(prefs);
        if (prefs.isSessionExpired(timeMillis)) {
            SessionPrefs expiredPrefs = service.prefs;
            AnalyticsService.requirePrefs(expiredPrefs);
            expiredPrefs.sessionPending.set(true);
            service.sessionStore().reset();
        }
        SessionPrefs currentPrefs = service.prefs;
        AnalyticsService.requirePrefs(currentPrefs);
        currentPrefs.lastActivityTime.set(timeMillis);
        if (currentPrefs.sessionPending.get()) {
            logSessionStart(timeMillis);
        }
    }

    /**
     * Does nothing when the service is disabled. Otherwise stores the time, derives the session id
     * as whole seconds (timeMillis 5999 gives 5), saves it as the "_sid" user property and in
     * prefs, clears the pending flag, logs a "_s" event carrying the id, and logs "_ssr" with the
     * referrer when one is stored.
     */
    public void logSessionStart(long timeMillis) {
        SessionComponent component = (SessionComponent) this.value;
        component.checkOnWorkerThread();
        AnalyticsService service = component.service;
        if (service.isEnabled()) {
            SessionPrefs prefs = service.prefs;
            AnalyticsService.requirePrefs(prefs);
            prefs.lastActivityTime.set(timeMillis);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AnalyticsLogger logger = service.logger;
            AnalyticsService.requireLogger(logger);
            logger.debug.logValue(Long.valueOf(elapsedRealtime), "Session started, time");
            long sessionId = timeMillis / 1000;
            Long sessionIdValue = Long.valueOf(sessionId);
            EventRecorder recorder = service.eventRecorder;
            AnalyticsService.requireRecorder(recorder);
            recorder.setUserProperty(timeMillis, sessionIdValue, "auto", "_sid");
            SessionPrefs currentPrefs = service.prefs;
            AnalyticsService.requirePrefs(currentPrefs);
            currentPrefs.sessionId.set(sessionId);
            // Cleared so later startSession calls log no further start until the session expires
            // again.
            currentPrefs.sessionPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            EventRecorder currentRecorder = service.eventRecorder;
            AnalyticsService.requireRecorder(currentRecorder);
            currentRecorder.logEvent(timeMillis, bundle, "auto", "_s");
            String referrer = currentPrefs.feedReferrer.get();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle referrerBundle = new Bundle();
                referrerBundle.putString("_ffr", referrer);
                AnalyticsService.requireRecorder(currentRecorder);
                currentRecorder.logEvent(timeMillis, referrerBundle, "auto", "_ssr");
            }
        }
    }

    /**
     * Returns the next byte as 0 to 255, as InputStream.read yields it; the -1 end-of-stream
     * marker becomes EndOfFileException instead of a value.
     */
    @Override
    public short readUInt8() throws IOException {
        int read = ((InputStream) this.value).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfFileException();
    }

    /**
     * Big-endian: Java evaluates the left read first, so bytes 0x12 then 0x34 give 0x1234.
     */
    @Override
    public int readUInt16() throws IOException {
        return (readUInt8() << 8) | readUInt8();
    }

    /**
     * Loops because one InputStream.read may return fewer bytes than asked. End of stream stops
     * the loop and the short count is returned; only a stream that ends before any byte is read
     * throws. A byteCount of 0 skips the loop and returns 0.
     */
    @Override
    public int read(int byteCount, byte[] buffer) throws IOException {
        int total = 0;
        int count = 0;
        while (total < byteCount) {
            count = ((InputStream) this.value).read(buffer, total, byteCount - total);
            if (count == -1) {
                break;
            }
            total += count;
        }
        if (total == 0 && count == -1) {
            throw new EndOfFileException();
        }
        return total;
    }

    public void onDetach(EventDispatcher dispatcher) {
    }

    /**
     * Removes only the delayed work posted with this menu as token, as onItemHoverEnter posts it.
     */
    @Override
    public void onItemHoverExit(MenuModel menu, MenuEntry item) {
        ((CascadingPopup) this.value).hoverHandler.removeCallbacksAndMessages(menu);
    }

    /**
     * Accepts only a null or empty origin and throws otherwise; the params bundle is logged as an
     * "_err" event under origin "auto" at the current time.
     */
    @Override
    public void logError(String origin, String name, Bundle params) {
        if (!TextUtils.isEmpty(origin)) {
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((EventRecorder) this.value).logEventInternal("auto", "_err", params, true, true, System.currentTimeMillis());
    }

    /**
     * Builds the attributes from the Builder held in value and wraps them in the API 21 compat
     * form; a kind 5 instance holds built attributes and fails this cast.
     */
    public AudioAttributesImpl toAudioAttributesCompat() {
        return new AudioAttributesImplApi21(((AudioAttributes.Builder) this.value).build());
    }

    /**
     * Builds a new Repository on each call around the DataSource the wrapped provider returns.
     */
    @Override
    public Object get() {
        DataSource source = (DataSource) ((ValueProvider) this.value).get();
        return new Repository(source);
    }

    /**
     * True for "1" or "true" in any case; a missing key gives null, which parseBoolean treats as
     * false.
     */
    public boolean getBooleanParam(String key) {
        String stringParam = getStringParam(key);
        return "1".equals(stringParam) || Boolean.parseBoolean(stringParam);
    }

    /**
     * Attaches the sink and lets the stream refresh; onCancel reverses this by clearing the sink
     * before the same update.
     */
    @Override
    public void onListen(EventSink sink) {
        EventStream stream = (EventStream) this.value;
        stream.sink = sink;
        stream.update();
    }

    @Override
    public void onCancel() {
        EventStream stream = (EventStream) this.value;
        stream.sink = null;
        stream.update();
    }

    public CryptoSettings getEmptyInfo() {
        return null;
    }

    public ConfigBuilder getBuilder() {
        return (ConfigBuilder) this.value;
    }

    /**
     * Null for a missing, empty or unparsable value; a parse failure is logged with the short key
     * so the caller falls back to its default.
     */
    public Integer getIntParam(String key) {
        String stringParam = getStringParam(key);
        if (!TextUtils.isEmpty(stringParam)) {
            try {
                return Integer.valueOf(Integer.parseInt(stringParam));
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(key) + "(" + stringParam + ") into an int");
            }
        }
        return null;
    }

    /**
     * Clears all pending hover work, finds where the hovered menu sits among the showing menus,
     * and schedules a DeferredTask 200 ms ahead with the menu as token so onItemHoverExit can
     * cancel it. The task gets the next deeper menu's info, or null when the hovered menu is the
     * last one; a menu that is not showing is ignored.
     */
    @Override
    public void onItemHoverEnter(MenuModel menu, MenuEntry item) {
        CascadingPopup popup = (CascadingPopup) this.value;
        // A null token removes callbacks for every token, so only the newest hover stays
        // scheduled.
        popup.hoverHandler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.showingMenus;
        int size = showingMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menu == ((CascadingMenuInfo) showingMenus.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        int nextIndex = index + 1;
        CascadingMenuInfo nextInfo = nextIndex < showingMenus.size() ? (CascadingMenuInfo) showingMenus.get(nextIndex) : null;
        DeferredTask task = new DeferredTask(this, nextInfo, item, menu, 1);
        long uptimeMillis = SystemClock.uptimeMillis() + 200;
        popup.hoverHandler.postAtTime(task, menu, uptimeMillis);
    }

    /**
     * Null for a missing, empty or malformed value; malformed JSON is logged with the short key.
     */
    public JSONArray getJsonArrayParam(String key) {
        String stringParam = getStringParam(key);
        if (!TextUtils.isEmpty(stringParam)) {
            try {
                return new JSONArray(stringParam);
            } catch (JSONException e) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(key) + ": " + stringParam + ", falling back to default");
            }
        }
        return null;
    }

    /**
     * Parses a three-element array of a color string and two ints into {color, first int, second
     * int}. A missing array gives null; a wrong length, a color string Color.parseColor cannot
     * read, or opaque black is logged and also gives null.
     */
    public int[] getLightSettings() {
        JSONArray jsonArrayParam = getJsonArrayParam("gcm.n.light_settings");
        if (jsonArrayParam == null) {
            return null;
        }
        int[] lightSettings = new int[3];
        try {
            if (jsonArrayParam.length() == 3) {
                int parseColor = Color.parseColor(jsonArrayParam.optString(0));
                // Opaque black is rejected the same way as the other invalid input.
                if (parseColor != Color.BLACK) {
                    lightSettings[0] = parseColor;
                    // optInt yields 0 for an entry that is not a number, so only the color can
                    // fail here.
                    lightSettings[1] = jsonArrayParam.optInt(1);
                    lightSettings[2] = jsonArrayParam.optInt(2);
                    return lightSettings;
                }
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            throw new JSONException("lightSettings don't have all three fields");
        } catch (JSONException e) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArrayParam + ". Skipping setting LightSettings");
            return null;
        } catch (IllegalArgumentException e) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArrayParam + ". " + e.getMessage() + ". Skipping setting LightSettings");
            return null;
        }
    }

    /**
     * Reads key plus "_loc_args" as a JSON array and turns each element into a string with
     * optString, so the number 3 becomes "3"; null when the array is absent or malformed.
     */
    public Object[] getLocalizedArgs(String key) {
        JSONArray jsonArrayParam = getJsonArrayParam(key.concat("_loc_args"));
        if (jsonArrayParam == null) {
            return null;
        }
        int length = jsonArrayParam.length();
        String[] args = new String[length];
        for (int i = 0; i < length; i++) {
            args[i] = jsonArrayParam.optString(i);
        }
        return args;
    }

    /**
     * Passes every upload result, success or failure, straight to the controller.
     */
    @Override
    public void onUploadResponse(String id, int code, IOException error, byte[] body, Map headers) {
        ((UploadController) this.value).onUploadComplete(id, code, error, body, headers);
    }

    /**
     * Reads key plus "_loc_key", with the same short-to-long prefix fallback as any other
     * parameter.
     */
    public String getLocalizedKey(String key) {
        return getStringParam(key.concat("_loc_key"));
    }

    /**
     * Returns how many bytes were skipped, which is below byteCount only at end of stream; a
     * negative count skips nothing and returns 0.
     */
    @Override
    public long skip(long byteCount) throws IOException {
        if (byteCount < 0) {
            return 0L;
        }
        long remaining = byteCount;
        while (remaining > 0) {
            InputStream inputStream = (InputStream) this.value;
            long skip = inputStream.skip(remaining);
            if (skip <= 0) {
                // skip() made no progress; read a single byte to detect end of stream
                if (inputStream.read() == -1) {
                    break;
                }
                remaining--;
            } else {
                remaining -= skip;
            }
        }
        return byteCount - remaining;
    }

    /**
     * Parses "gcm.n.event_time", or its long form, as a long; null when missing, empty or
     * unparsable, with a log entry in the last case.
     */
    public Long getEventTime() {
        String stringParam = getStringParam("gcm.n.event_time");
        if (!TextUtils.isEmpty(stringParam)) {
            try {
                return Long.valueOf(Long.parseLong(stringParam));
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix("gcm.n.event_time") + "(" + stringParam + ") into a long");
            }
        }
        return null;
    }

    /**
     * Kinds 8 and 9 append the wrapped fragment object; every other kind uses Object's form.
     */
    @Override
    public String toString() {
        int currentKind = this.kind;
        Object obj = this.value;
        switch (currentKind) {
            case 8:
                return super.toString() + "{fragment=" + ((FragmentEntry) obj) + "}";
            case 9:
                return super.toString() + "{fragment=" + ((FragmentRecord) obj) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * The literal value wins over the localized key. Resources are looked up in packageName, and
     * getIdentifier returns 0 when absent. A missing resource or a format argument mismatch
     * returns null so the caller uses its default.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String stringParam = getStringParam(key);
        if (!TextUtils.isEmpty(stringParam)) {
            return stringParam;
        }
        String localizedKey = getLocalizedKey(key);
        if (TextUtils.isEmpty(localizedKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(localizedKey, "string", packageName);
        if (identifier == 0) {
            Log.w("NotificationParams", stripGcmPrefix(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
            return null;
        }
        Object[] localizedArgs = getLocalizedArgs(key);
        // Without an argument list the string is returned as stored, with no formatting.
        if (localizedArgs == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, localizedArgs);
        } catch (MissingFormatArgumentException e) {
            StringBuilder sb = new StringBuilder("Missing format argument for ");
            sb.append(stripGcmPrefix(key));
            sb.append(": ");
            sb.append(Arrays.toString(localizedArgs));
            sb.append(" Default value will be used.");
            Log.w("NotificationParams", sb.toString(), e);
            return null;
        }
    }

    /**
     * Each call returns a new NetworkUrlLoader sharing the single CallFactory held in value.
     */
    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {
        return new NetworkUrlLoader((CallFactory) this.value);
    }

    public UUID getDrmUuid() {
        return MediaConstants.DEFAULT_UUID;
    }

    public int getSchemeType() {
        return 1;
    }

    /**
     * Resolves a key against the copied Bundle: the exact key wins, and a missing "gcm.n." key
     * tries its "gcm.notification." form, so "gcm.n.title" falls back to "gcm.notification.title".
     * Returns null when neither is present or the stored value is not a String.
     */
    public String getStringParam(String key) {
        Bundle bundle = (Bundle) this.value;
        // Fall back to the "gcm.notification." form of a missing "gcm.n." key
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String longKey = key.replace("gcm.n.", "gcm.notification.");
            if (bundle.containsKey(longKey)) {
                key = longKey;
            }
        }
        return bundle.getString(key);
    }

    /**
     * Needs at least two entries, each read with optLong, which yields 0 for an entry it cannot
     * read; "[0, 200]" gives {0, 200}, while "[100]" is logged and gives null.
     */
    public long[] getVibrateTimings() {
        JSONArray jsonArrayParam = getJsonArrayParam("gcm.n.vibrate_timings");
        if (jsonArrayParam == null) {
            return null;
        }
        try {
            if (jsonArrayParam.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int length = jsonArrayParam.length();
            long[] timings = new long[length];
            for (int i = 0; i < length; i++) {
                timings[i] = jsonArrayParam.optLong(i);
            }
            return timings;
        } catch (JSONException | NumberFormatException e) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArrayParam + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    /**
     * Creates the value for roles that own one: kind 1 a CallFactory, 24 an OrderedMap, 26 a
     * TaskSource, 27 an ObjectPool, and every other kind an empty AudioAttributes.Builder, which
     * the usage setters and toAudioAttributesCompat need.
     */
    public NotificationParams(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.value = new CallFactory(26);
                return;
            case 24:
                this.value = new OrderedMap(5, 1.0F, false, 1);
                return;
            case 26:
                this.value = new TaskSource();
                return;
            case 27:
                this.value = new ObjectPool(28);
                return;
            default:
                this.value = new AudioAttributes.Builder();
                return;
        }
    }

    public NotificationParams(UUID uuid, int code, byte[] data) {
        this.kind = 3;
        this.value = uuid;
    }

    /**
     * Rejects null up front, so a recorder built here is always there when logError casts value.
     */
    public NotificationParams(EventRecorder recorder) {
        this.kind = 20;
        Objects.requireNonNull(recorder);
        this.value = recorder;
    }

    /**
     * Copies the bundle so later changes by the caller do not alter the parameters read here; null
     * throws NullPointerException naming "data".
     */
    public NotificationParams(Bundle bundle) {
        this.kind = 13;
        if (bundle != null) {
            this.value = new Bundle(bundle);
            return;
        }
        throw new NullPointerException("data");
    }

    /**
     * Kind 21 is the session role used by checkAppForeground, startSession and logSessionStart;
     * null is rejected up front.
     */
    public NotificationParams(SessionComponent component) {
        this.kind = 21;
        Objects.requireNonNull(component);
        this.value = component;
    }
}
