// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Extends no Event base class, unlike Bukkit.
 */
public abstract class PlayerEvent {

    private final Player player;

    public PlayerEvent(final Player who) {
        player = who;
    }

    public final Player getPlayer() {
        return player;
    }

}
