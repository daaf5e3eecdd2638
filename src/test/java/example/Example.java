/*
 * One test runs four independent checks in turn and prints each result instead of asserting:
 * notification parameters read from a message bundle, a registry whose current player is driven
 * through fresh state-change handlers, two more NotificationParams entry points, and a cache
 * header written to a file and read back.
 */
package example;

import app.audio.NotificationParams;
import app.player.AudioPlayer;
import app.player.PlayerEventCallback;
import app.player.PlayerRegistry;
import app.player.StateChangeHandler;
import app.runtime.CacheHeader;

import android.os.Bundle;

import control.ControlState;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A caller of the library, run under Robolectric: prints what a few of its parts give. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Bundle message = new Bundle();
        message.putString("gcm.notification.title", "New track");
        message.putString("gcm.n.vibrate_timings", "[0, 250, 100]");
        NotificationParams params = new NotificationParams(message);
        // The title was stored under gcm.notification.title, so this print shows whether
        // getStringParam also finds it through the gcm.n. form.
        System.out.println("title: " + params.getStringParam("gcm.n.title"));
        System.out.println("vibrate: " + java.util.Arrays.toString(params.getVibrateTimings()));

        PlayerRegistry registry = new PlayerRegistry();
        AudioPlayer player = new AudioPlayer(null, AudioPlayer.FocusMode.PAUSE_AND_RESUME);
        // Both callbacks only print the method name, so the lines printed during the two invokes
        // below show which callbacks the handler fired.
        player.playOrPauseCallback = new PlayerEventCallback((method, args, callback) -> System.out.println("sent: " + method), 4);
        player.firstStateCallback = new PlayerEventCallback((method, args, callback) -> System.out.println("sent: " + method), 2);
        registry.players.put("main", player);
        registry.currentId = "main";
        new StateChangeHandler(registry, 0).invoke(ControlState.PLAY);
        new StateChangeHandler(registry, 0).invoke(ControlState.NEXT);

        System.out.println("consent: " + NotificationParams.fromCharOrDefault("1").value);
        NotificationParams reader = new NotificationParams(0, new ByteArrayInputStream(new byte[]{0x12, 0x34}));
        System.out.println("uint16: " + reader.readUInt16());

        // Robolectric supplies the application, so its files directory lies on the host file
        // system and the write needs no device.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cache.header");
        new CacheHeader(1, 0, 1700000000000L, 4096L).write(file);
        CacheHeader header = CacheHeader.read(file);
        System.out.println("cache header: version " + header.version + ", length " + header.length);
    }
}
