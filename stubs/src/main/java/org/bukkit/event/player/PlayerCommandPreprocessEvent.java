// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent extends PlayerEvent {

    /**
     * Final with no setter, unlike Bukkit, where handlers may rewrite the message.
     */
    private final String message;
    private boolean cancel;

    public PlayerCommandPreprocessEvent(final Player player, final String message) {
        super(player);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(final boolean cancel) {
        this.cancel = cancel;
    }

}
