/*
 * Keeps players by id in insertion order, along with a current id. findPlayer gives null for an id
 * that has no player.
 */
package app.player;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayerRegistry {
    public String currentId;
    public final Map<String, AudioPlayer> players = new LinkedHashMap<>();

    public AudioPlayer findPlayer(String id) {
        return players.get(id);
    }
}
