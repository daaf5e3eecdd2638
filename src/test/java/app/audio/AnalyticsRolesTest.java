/*
 * Robolectric tests of NotificationParams in each analytics role: consent codes, starting
 * sessions, error events, upload responses, and registering measurement listeners. Each test
 * builds real analytics objects against the test application's SharedPreferences and then checks
 * their state.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import analytics.AnalyticsService;
import analytics.ConsentState;
import analytics.EventRecorder;
import analytics.SessionComponent;
import analytics.UploadController;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.EventListenerWrapper;
import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.android.gms.internal.measurement.MeasurementService;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import listener.MeasurementEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs the work on a new thread, which has no Looper and so passes the worker-thread check.
     * get rethrows any failure as an ExecutionException and stops waiting after 5 seconds.
     */
    private static void onWorker(Runnable work) throws Exception {
        Executors.newSingleThreadExecutor().submit(work).get(5, TimeUnit.SECONDS);
    }

    @Test
    public void mapsConsentCodes() {
        assertSame(ConsentState.GRANTED, NotificationParams.fromCharOrDefault("1").value);
        assertSame(ConsentState.DENIED, NotificationParams.fromCharOrDefault("0").value);
        // Null, empty, two-character and unknown codes all fall back to UNINITIALIZED.
        for (String code : new String[]{null, "", "10", "x"}) {
            assertSame(ConsentState.UNINITIALIZED, NotificationParams.fromCharOrDefault(code).value);
        }
    }

    @Test
    public void startsSessionsInSharedPreferences() throws Exception {
        // commit writes synchronously, so the referrer is already stored before startSession runs.
        context.getSharedPreferences("analytics", 0).edit().putString("feed_referrer", "feed").commit();
        AnalyticsService service = new AnalyticsService(context);
        EventRecorder recorder = service.eventRecorder;
        NotificationParams session = new NotificationParams(new SessionComponent(service));
        // Under Robolectric the test thread is the main looper thread, so this call throws.
        assertThrows(IllegalStateException.class, () -> session.startSession(5_250_000L));
        onWorker(() -> session.startSession(5_250_000L));
        // The session id is the start time in seconds: 5,250,000 ms / 1000 = 5250.
        assertEquals(5250L, recorder.userProperties.get("_sid"));
        assertEquals(5250L, service.prefs.sessionId.get());
        assertFalse(service.prefs.sessionPending.get());
        assertEquals("_s", recorder.events.get(0).getString("_n"));
        assertEquals(5250L, recorder.events.get(0).getLong("_sid"));
        // The stored referrer travels on the second event under the key "_ffr".
        assertEquals("feed", recorder.events.get(1).getString("_ffr"));
        // 10,000 ms later is well within the 1,800,000 ms timeout, so no new events appear and
        // only the last activity time moves.
        onWorker(() -> session.startSession(5_260_000L));
        assertEquals(2, recorder.events.size());
        assertEquals(5_260_000L, service.prefs.lastActivityTime.get());
        onWorker(session::checkAppForeground);
        // The foreground check adds two more events, for four in total.
        assertEquals(4, recorder.events.size());
    }

    @Test
    public void disabledServiceOnlyMarksSessionPending() throws Exception {
        // With "enabled" set to false, starting a session only sets the pending flag and records
        // no events.
        context.getSharedPreferences("analytics", 0).edit().putBoolean("enabled", false).commit();
        AnalyticsService service = new AnalyticsService(context);
        NotificationParams session = new NotificationParams(new SessionComponent(service));
        onWorker(() -> session.startSession(9_000_000L));
        assertTrue(service.prefs.sessionPending.get());
        assertTrue(service.eventRecorder.events.isEmpty());
    }

    @Test
    public void logsErrorEvents() {
        EventRecorder recorder = new AnalyticsService(context).eventRecorder;
        Bundle params = new Bundle();
        params.putString("_ev", "bad_name");
        NotificationParams sink = new NotificationParams(recorder);
        // An empty origin is accepted and the event keeps its "_ev" param, while the origin "app"
        // throws.
        sink.logError("", "_err", params);
        assertEquals("_err", recorder.events.get(0).getString("_n"));
        assertEquals("bad_name", recorder.events.get(0).getString("_ev"));
        assertThrows(IllegalStateException.class, () -> sink.logError("app", "_err", params));
    }

    @Test
    public void uploadResponsesDropOrKeepUploads() {
        UploadController controller = new UploadController();
        controller.pending.put("a", new byte[1]);
        controller.pending.put("b", new byte[1]);
        NotificationParams callback = new NotificationParams(0, controller);
        // The 204 drops "a". The 500 keeps "b", and so does the 200 that comes with an
        // IOException, leaving "[b]".
        callback.onUploadResponse("a", 204, null, null, null);
        callback.onUploadResponse("b", 500, null, null, null);
        callback.onUploadResponse("b", 200, new IOException("reset"), null, null);
        assertEquals("[b]", controller.pending.keySet().toString());
    }

    /**
     * A fake service that throws RemoteException while failures is positive, counting it down each
     * time, and queues every listener it accepts.
     */
    private static final class Service implements MeasurementService {
        final BlockingQueue<EventListenerWrapper> registered = new LinkedBlockingQueue<>();
        int failures;

        public void registerOnMeasurementEventListener(EventListenerWrapper listener) throws RemoteException {
            // This is a post-decrement, so with failures at 1 the first call throws and the next
            // one succeeds.
            if (failures-- > 0) {
                throw new RemoteException("dead");
            }
            registered.add(listener);
        }
    }

    @Test
    public void registersListenersOnceDirectlyOrQueued() throws Exception {
        MeasurementEventListener first = (origin, name, params, timestamp) -> { };
        MeasurementEventListener second = (origin, name, params, timestamp) -> { };
        MeasurementClient measurement = new MeasurementClient();
        NotificationParams params = new NotificationParams(0, measurement);
        params.registerEventListener(first);
        // Registering the same listener twice keeps only one entry.
        params.registerEventListener(first);
        assertEquals(1, measurement.listeners.size());
        Service service = new Service();
        measurement.connect(service);
        // The first listener is delivered when the client connects, and the poll waits up to 5
        // seconds for it.
        assertSame(first, service.registered.poll(5, TimeUnit.SECONDS).listener);
        params.registerEventListener(second);
        // A listener added after connecting reaches the service at once, so this poll does not
        // wait.
        assertSame(second, service.registered.poll().listener);
        service.failures = 1;
        MeasurementEventListener third = (origin, name, params2, timestamp) -> { };
        params.registerEventListener(third);
        // The single RemoteException is retried, the third listener still arrives, and three
        // listeners end up registered.
        assertSame(third, service.registered.poll(5, TimeUnit.SECONDS).listener);
        assertEquals(3, measurement.listeners.size());
    }
}
