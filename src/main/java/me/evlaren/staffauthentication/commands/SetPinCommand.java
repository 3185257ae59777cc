/*
 * Lets staff register themselves. A player with authentication.staff and no User record sends
 * /setpin <pin> to create one. The PIN must be at least the min-pin-length value from the plugin
 * config. UserManager creates the new User already logged in, so the player can move and run
 * commands at once. Players who are already registered are refused, which leaves resets to the
 * admin command.
 */
package me.evlaren.staffauthentication.commands;

import me.evlaren.staffauthentication.StaffAuthentication;
import me.evlaren.staffauthentication.user.User;
import me.evlaren.staffauthentication.util.C;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetPinCommand implements CommandExecutor {

    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(C.c("&cOnly a player can execute this command."));
            return true;
        }
        final Player player = (Player) sender;
        if (!player.hasPermission("authentication.staff")) {
            player.sendMessage(C.c("&cNo permission."));
            return true;
        }
        if (args.length <= 0) {
            player.sendMessage(C.c("&cUsage: /setpin <pin>"));
            return true;
        }
        if (args.length == 1) {
            User user = StaffAuthentication.getInstance().getUserManager().getUsers().get(player.getUniqueId());
            if (user == null) {
                final String pass = args[0];
                // If min-pin-length is absent, getInt yields 0 and every PIN passes. With a value
                // of 4, the input 123 (length 3) is rejected.
                final int min = StaffAuthentication.getInstance().getConfig().getInt("min-pin-length");
                if (pass.length() < min) {
                    player.sendMessage(C.c("&cYour pin must be at least " + min + " characters."));
                    return true;
                }
                StaffAuthentication.getInstance().getUserManager().createUser(player.getUniqueId(), pass);
                player.sendMessage(C.c("&aYou have registered your account."));
                return true;
            }
            player.sendMessage(C.c("&cYou are already registered."));
        }
        return true;
    }

}
