/*
 * Tests the roles that NotificationParams takes depending on how it is built: the leading int or
 * the wrapped object given to the constructor decides which behaviour an instance has. The roles
 * checked here are a big-endian byte reader over an InputStream, MIME-based image support flags,
 * completing a pending task, forwarding EventStream values, factory and default values, and DRM
 * defaults. Each test builds its own instances, so no state is shared between tests.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cache.OrderedMap;

import config.ConfigBuilder;

import data.DataSource;

import events.EventStream;

import header.EndOfFileException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import loader.MultiModelLoaderFactory;

import media.TrackFormat;
import media.ValueBox;

import network.NetworkUrlLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pool.ObjectPool;

import repository.Repository;

import tasks.PendingTask;
import tasks.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class DataRolesTest {

    @Test
    public void readsBytesUntilEndOfStream() throws Exception {
        // The first two bytes read as one unsigned 16-bit value give 0x1234, so the high byte
        // comes first. 0xF0 then reads as 240, not -16, because it is unsigned.
        NotificationParams reader = new NotificationParams(0, new ByteArrayInputStream(new byte[]{0x12, 0x34, (byte) 0xF0, 6, 7, 8}));
        assertEquals(0x1234, reader.readUInt16());
        assertEquals(0xF0, reader.readUInt8());
        byte[] buffer = new byte[4];
        // read returns how many bytes it copied and fills from index 0, so buffer[1] holds 7, the
        // second of the bytes 6 and 7.
        assertEquals(2, reader.read(2, buffer));
        assertEquals(7, buffer[1]);
        // Only the byte 8 is left, so skip(10) reports the 1 byte it actually skipped, and a
        // negative count skips nothing. Once the stream is used up, both reads throw
        // EndOfFileException instead of returning a short count.
        assertEquals(1, reader.skip(10));
        assertEquals(0, reader.skip(-1));
        assertThrows(EndOfFileException.class, reader::readUInt8);
        assertThrows(EndOfFileException.class, () -> reader.read(2, buffer));
    }

    @Test
    public void imageSupportFollowsMimeType() {
        // A null stream is enough here because the image flags depend only on the format passed
        // in.
        NotificationParams params = new NotificationParams(0, null);
        // A null MIME type and non-image types give 0. PNG, HEIF and AVIF all give 4, while GIF
        // gets 1.
        assertEquals(0, params.getImageSupportFlags(new TrackFormat(null)));
        assertEquals(0, params.getImageSupportFlags(new TrackFormat("video/mp4")));
        assertEquals(4, params.getImageSupportFlags(new TrackFormat("image/png")));
        assertEquals(4, params.getImageSupportFlags(new TrackFormat("image/heif")));
        assertEquals(4, params.getImageSupportFlags(new TrackFormat("image/avif")));
        assertEquals(1, params.getImageSupportFlags(new TrackFormat("image/gif")));
    }

    @Test
    public void successFinishesPendingTask() {
        TaskSource source = new TaskSource();
        // onSuccess on an instance wrapping a ValueBox that holds a PendingTask completes the task
        // that belongs to the TaskSource.
        new NotificationParams(0, new ValueBox(new PendingTask(source))).onSuccess("done");
        assertTrue(source.task.isDone());
    }

    @Test
    public void streamSendsOnlyWhileListened() {
        // "connected" is received even though it was replaced before the first update, so onListen
        // must emit the current value at once. update then sends "offline", and after onCancel
        // further updates are dropped.
        EventStream stream = new EventStream("connected");
        List<Object> received = new ArrayList<>();
        NotificationParams handler = new NotificationParams(0, stream);
        handler.onListen(received::add);
        stream.value = "offline";
        stream.update();
        handler.onCancel();
        stream.update();
        assertEquals(List.of("connected", "offline"), received);
    }

    @Test
    public void factoriesAndDefaults() {
        DataSource source = new DataSource();
        // get() wraps the DataSource supplied by the ValueProvider in a Repository and keeps the
        // same instance.
        assertSame(source, ((Repository) new NotificationParams(0, (provider.ValueProvider) () -> source).get()).source);
        NotificationParams http = new NotificationParams(1);
        // Kind 1 builds a NetworkUrlLoader whose callFactory is the instance's own value, not a
        // new one.
        assertSame(http.value, ((NetworkUrlLoader) http.build(new MultiModelLoaderFactory())).callFactory);
        assertTrue(new NotificationParams(24).value instanceof OrderedMap);
        assertTrue(new NotificationParams(26).value instanceof TaskSource);
        assertEquals(28, ((ObjectPool) new NotificationParams(27).value).maxPoolSize);
        // getDrmUuid reports the zero UUID whatever UUID was passed in. The other getters return
        // fixed defaults: scheme type 1, every flag off and no empty info.
        NotificationParams drm = new NotificationParams(UUID.randomUUID(), 0, null);
        assertEquals(new UUID(0, 0), drm.getDrmUuid());
        assertEquals(1, drm.getSchemeType());
        assertFalse(drm.isFlagEnabled("any"));
        assertNull(drm.getEmptyInfo());
        ConfigBuilder builder = new ConfigBuilder();
        // getBuilder hands back the same ConfigBuilder it was given.
        assertSame(builder, new NotificationParams(0, builder).getBuilder());
    }
}
