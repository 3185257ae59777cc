/*
 * Holds staff PINs in a map keyed by player UUID and stores them in users.yml in the plugin data
 * folder. The file has a Users section that maps each UUID string to its PIN. The constructor
 * creates the folder and file if needed and parses the file. load() must then be called to fill
 * the map, and save() writes the map back.
 */
package me.evlaren.staffauthentication.user;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class UserManager {

    private File file;
    private YamlConfiguration config;

    public UserManager(final Plugin plugin) {
        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdirs();
        }
        file = new File(plugin.getDataFolder(), "users.yml");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    private Map<UUID, User> users = new HashMap<>();

    public void createUser(final UUID uuid, final String password) {
        final User u = new User(uuid, password);
        u.setRegistered(true);
        // New users start logged in, so registering via /setpin unlocks the player immediately.
        u.setLoggedIn(true);
        users.put(uuid, u);
    }

    public void save() {
        for (UUID uuid : users.keySet()) {
            config.set("Users." + uuid.toString(), users.get(uuid).getPassword());
        }
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void load() {
        if (!config.contains("Users")) {
            return;
        }
        // UUID.fromString throws on any key that is not a valid UUID, which stops load partway.
        for (String uuid : config.getConfigurationSection("Users").getKeys(false)) {
            // Loaded users are built with only the two-argument constructor; unlike in createUser,
            // setRegistered and setLoggedIn are not called.
            users.put(UUID.fromString(uuid), new User(UUID.fromString(uuid), config.getString("Users." + uuid)));
        }
    }

    public Map<UUID, User> getUsers() {
        return users;
    }

}
