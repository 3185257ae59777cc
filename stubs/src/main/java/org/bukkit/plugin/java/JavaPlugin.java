// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private File dataFolder;
    private Map<String, PluginCommand> commands;

    // Called by the server stand-in.
    public final void init(final File dataFolder, final Map<String, PluginCommand> commands) {
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public final File getDataFolder() {
        return dataFolder;
    }

    public PluginCommand getCommand(final String name) {
        return commands.get(name);
    }

    public void saveDefaultConfig() {
        try {
            Files.copy(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml").toPath());
        } catch (IOException e) {
            return; // a config.yml is there already
        }
    }

    public FileConfiguration getConfig() {
        // Reads the file anew on every call, with no cache or embedded defaults, unlike Bukkit.
        return YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

}
