/*
 * Tests NotificationParams in its Bundle-backed message role and in its audio role, along with
 * AudioAttributesApi26Wrapper and AudioFocusHandler. Message parameters are looked up by their
 * short "gcm.n." key, with a fallback to the "gcm.notification." spelling. They are parsed into
 * typed values or JSON arrays, localized through Android string resources, and filtered when the
 * Bundle is copied. The audio tests check the attribute values built from builders and from
 * AudioSettings, and check that focus changes reach the listener only after the handler's looper
 * runs. Robolectric supplies the Bundle, the Resources and the main Looper.
 */
package app.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.media.AudioAttributes;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.media.AudioAttributesImplApi21;
import androidx.media.AudioAttributesImplApi26;

import java.util.ArrayList;
import java.util.List;

import media.AudioSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagesAndAudioTest {

    /**
     * Callers must pass an even number of strings, because each key at index i takes its value
     * from i + 1.
     */
    private static NotificationParams params(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new NotificationParams(bundle);
    }

    @Test
    public void readsParamsWithLongFormFallback() {
        // sticky and vibrate_timings are stored only under the long "gcm.notification." keys, yet
        // the getters find them when asked by the short "gcm.n." name.
        NotificationParams params = params("gcm.n.title", "Hi", "gcm.notification.sticky", "true",
                "gcm.n.count", "12", "gcm.n.event_time", "99",
                "gcm.n.light_settings", "[\"#FF0000\", 100, 200]", "gcm.notification.vibrate_timings", "[0, 200]");
        assertEquals("Hi", params.getStringParam("gcm.n.title"));
        assertTrue(params.getBooleanParam("gcm.n.sticky"));
        assertEquals(Integer.valueOf(12), params.getIntParam("gcm.n.count"));
        assertEquals(Long.valueOf(99), params.getEventTime());
        // "#FF0000" is parsed as an opaque ARGB colour, 0xFFFF0000, which is -65536 as a signed
        // int. The two integers that follow are passed through unchanged.
        assertArrayEquals(new int[]{-65536, 100, 200}, params.getLightSettings());
        assertArrayEquals(new long[]{0, 200}, params.getVibrateTimings());
    }

    @Test
    public void malformedParamsGiveNull() {
        // Each value is malformed for its getter: a fraction for an int, a non-number time, "yes"
        // for a boolean and a truncated JSON array. The getters return null, or false for the
        // boolean, rather than throwing.
        NotificationParams params = params("gcm.n.count", "1.5", "gcm.n.event_time", "x", "gcm.n.sticky", "yes",
                "gcm.n.light_settings", "[\"#000000\", 1, 2]", "gcm.n.vibrate_timings", "[300]", "gcm.n.list", "[1,");
        assertNull(params.getIntParam("gcm.n.count"));
        assertNull(params.getEventTime());
        assertFalse(params.getBooleanParam("gcm.n.sticky"));
        // These cases give null: light settings with "#000000", vibrate timings with a single
        // entry, and a light array of two elements, whereas the three-element array above parses.
        assertNull(params.getLightSettings());
        assertNull(params.getVibrateTimings());
        assertNull(params.getJsonArrayParam("gcm.n.list"));
        assertNull(params("gcm.n.light_settings", "[\"#FF0000\", 1]").getLightSettings());
    }

    @Test
    public void localizesThroughStringResources() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // When the plain body value is present, getLocalizedString returns "Hello" even though a
        // loc key is also set.
        assertEquals("Hello", params("gcm.n.body", "Hello", "gcm.n.body_loc_key", "fileSizeSuffix")
                .getLocalizedString(resources, "android", "gcm.n.body"));
        // fileSizeSuffix is resolved in the framework's "android" package, and its arguments come
        // from the JSON array. Two arguments format to "5 MB", while a single argument for this
        // two-slot format gives null, and so does an unknown key.
        NotificationParams formatted = params("gcm.n.body_loc_key", "fileSizeSuffix", "gcm.n.body_loc_args", "[\"5\", \"MB\"]");
        assertEquals("fileSizeSuffix", formatted.getLocalizedKey("gcm.n.body"));
        assertArrayEquals(new Object[]{"5", "MB"}, formatted.getLocalizedArgs("gcm.n.body"));
        assertEquals("5 MB", formatted.getLocalizedString(resources, "android", "gcm.n.body"));
        assertNull(params("gcm.n.body_loc_key", "fileSizeSuffix", "gcm.n.body_loc_args", "[\"5\"]")
                .getLocalizedString(resources, "android", "gcm.n.body"));
        assertNull(params("gcm.n.body_loc_key", "no_such_string").getLocalizedString(resources, "android", "gcm.n.body"));
    }

    @Test
    public void handlesMessageKeys() {
        // Copying drops "gcm.n.title" but keeps "from" and "google.c.a.e". The TreeSet sorts the
        // keys so the string comparison does not depend on Bundle order.
        Bundle copy = params("from", "sender", "google.c.a.e", "1", "gcm.n.title", "Hi").copyBundleWithoutGoogleKeys();
        assertEquals("[from, google.c.a.e]", new java.util.TreeSet<>(copy.keySet()).toString());
        Bundle flagged = new Bundle();
        flagged.putString("gcm.notification.e", "1");
        // "1" under the long key "gcm.notification.e" counts as the flag, but "true" under the
        // short key does not.
        assertTrue(NotificationParams.hasNotificationFlag(flagged));
        Bundle unflagged = new Bundle();
        unflagged.putString("gcm.n.e", "true");
        assertFalse(NotificationParams.hasNotificationFlag(unflagged));
        // Only the short "gcm.n." prefix is stripped, and the long form comes back unchanged.
        assertEquals("title", NotificationParams.stripGcmPrefix("gcm.n.title"));
        assertEquals("gcm.notification.title", NotificationParams.stripGcmPrefix("gcm.notification.title"));
    }

    @Test
    public void buildsAudioAttributesFromBuilder() {
        // Kind 7 acts as an audio attributes builder, and setUsageMedia produces the API 21
        // implementation, while the wrapper's default produces the API 26 implementation. Both
        // carry USAGE_MEDIA.
        AudioAttributesImplApi21 compat = (AudioAttributesImplApi21) new NotificationParams(7).setUsageMedia().toAudioAttributesCompat();
        assertEquals(AudioAttributes.USAGE_MEDIA, compat.audioAttributes.getUsage());
        Object wrapped = new AudioAttributesApi26Wrapper(7).setUsageMediaDefault().toAudioAttributesCompat();
        assertTrue(wrapped instanceof AudioAttributesImplApi26);
        assertEquals(AudioAttributes.USAGE_MEDIA, ((AudioAttributesImplApi26) wrapped).audioAttributes.getUsage());
    }

    @Test
    public void buildsAudioAttributesFromSettings() {
        // Built from AudioSettings, value holds AudioAttributes with the given speech content type
        // plus fixed media usage, capture allowed by all, and automatic spatialization.
        AudioAttributes attributes = (AudioAttributes) new NotificationParams(new AudioSettings(AudioAttributes.CONTENT_TYPE_SPEECH)).value;
        assertEquals(AudioAttributes.CONTENT_TYPE_SPEECH, attributes.getContentType());
        assertEquals(AudioAttributes.USAGE_MEDIA, attributes.getUsage());
        assertEquals(AudioAttributes.ALLOW_CAPTURE_BY_ALL, attributes.getAllowedCapturePolicy());
        assertEquals(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO, attributes.getSpatializationBehavior());
    }

    @Test
    public void forwardsFocusChangesOnHandlerLooper() {
        List<Integer> changes = new ArrayList<>();
        // onAudioFocusChange only posts to the handler's Looper, so the listener sees -1 only
        // after the main looper is idled.
        AudioFocusHandler handler = new AudioFocusHandler(changes::add, new Handler(Looper.getMainLooper()));
        handler.onAudioFocusChange(-1);
        assertTrue(changes.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(-1), changes);
    }
}
