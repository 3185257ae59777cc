// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static StubServer server;

    public static PluginManager getPluginManager() {
        return server;
    }

    public static Player getPlayer(final String name) {
        // Exact case-insensitive lookup here; Bukkit also matches a name prefix.
        return server.players.get(name);
    }

}
