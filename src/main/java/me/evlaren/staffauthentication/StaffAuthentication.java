/*
 * Wires the staff PIN system together. On enable it stores itself in a static field for the
 * commands and listener to reach, builds the user store, registers the event listener and three
 * command executors, then loads saved PINs. On disable it writes them back to disk.
 */
package me.evlaren.staffauthentication;

import me.evlaren.staffauthentication.commands.AuthenticationCommand;
import me.evlaren.staffauthentication.commands.PinCommand;
import me.evlaren.staffauthentication.commands.SetPinCommand;
import me.evlaren.staffauthentication.listeners.PlayerListener;
import me.evlaren.staffauthentication.user.UserManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class StaffAuthentication extends JavaPlugin {

    private static StaffAuthentication instance;
    private UserManager userManager;

    @Override
    public void onEnable() {
        // Set first so that getInstance() returns this plugin to every executor and listener that
        // runs afterwards.
        instance = this;
        userManager = new UserManager(this);
        Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
        getCommand("authentication").setExecutor(new AuthenticationCommand());
        getCommand("setpin").setExecutor(new SetPinCommand());
        getCommand("pin").setExecutor(new PinCommand());
        saveDefaultConfig();
        userManager.load();
    }

    @Override
    public void onDisable() {
        userManager.save();
    }

    public static StaffAuthentication getInstance() {
        return instance;
    }

    public UserManager getUserManager() {
        return userManager;
    }
}
