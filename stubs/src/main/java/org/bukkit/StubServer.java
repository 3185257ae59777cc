// Stand-in for a Bukkit server: runs the plug-in and plays console lines to it.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StubServer implements PluginManager {

    final Map<String, StubPlayer> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<Method, Listener> handlers = new HashMap<>();
    private final PrintStream out;
    private final JavaPlugin plugin;

    public StubServer(final File folder, final PrintStream out) throws Exception {
        this.out = out;
        Bukkit.server = this;
        final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init(new File(folder, "plugins/" + description.get("name")), commands);
        plugin.onEnable();
    }

    public static void main(final String[] args) throws Exception {
        final StubServer server = new StubServer(new File("."), System.out);
        final Scanner in = new Scanner(System.in);
        while (in.hasNextLine() && server.run(in.nextLine())) {
            continue;
        }
    }

    // Plays one console line; false once the server stops.
    public boolean run(final String line) {
        final String[] words = line.split(" +");
        if (words[0].equals("stop")) {
            plugin.onDisable();
            return false;
        } else if (words[0].startsWith("/")) {
            command(out::println, line);
        } else if (words[0].equals("join")) {
            players.put(words[1], new StubPlayer(words[1], Arrays.asList(words).subList(2, words.length)));
            fire(new PlayerJoinEvent(players.get(words[1])));
        } else if (words[0].equals("quit")) {
            players.get(words[1]).kickPlayer("quit");
        } else if (words[0].equals("move")) {
            final StubPlayer player = players.get(words[1]);
            final PlayerMoveEvent event = new PlayerMoveEvent(player, player.location, new Location(
                    Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            fire(event);
            player.location = event.getTo();
            out.println(player.name + " stands at " + player.location.x + " " + player.location.y + " " + player.location.z);
        } else {
            final StubPlayer player = players.get(words[0]);
            final PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player,
                    line.substring(words[0].length() + 1));
            fire(event);
            if (!event.isCancelled()) {
                command(player, event.getMessage());
            }
        }
        return true;
    }

    private void command(final CommandSender sender, final String message) {
        final String[] words = message.substring(1).split(" +");
        // Looks the name up lowercased, with no aliases or plugin.yml permission check, unlike
        // Bukkit's command map.
        final PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private void fire(final Object event) {
        try {
            // Handlers run in HashMap order with no priorities and no skipping of cancelled
            // events, unlike Bukkit.
            for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
                if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                    handler.getKey().invoke(handler.getValue(), event);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void registerEvents(final Listener listener, final Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    class StubPlayer implements Player {

        private final String name;
        private final List<String> permissions;
        private Location location = new Location(0.5, 64, 0.5);

        StubPlayer(final String name, final List<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public void sendMessage(final String message) {
            out.println("[" + name + "] " + message);
        }

        @Override
        public UUID getUniqueId() {
            return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean hasPermission(final String permission) {
            // Only the permissions listed on the join line count; Bukkit also grants plugin.yml
            // defaults and operator rights.
            return permissions.contains(permission);
        }

        @Override
        public void kickPlayer(final String message) {
            // Fires only PlayerQuitEvent; Bukkit fires PlayerKickEvent first.
            out.println(name + " left: " + message);
            fire(new PlayerQuitEvent(this));
            players.remove(name);
        }

    }

}
