/*
 * Handles staff login. A player with authentication.staff sends /pin <pin>, which is compared with
 * the PIN in their User. An exact match marks them logged in, so PlayerListener stops holding them
 * in place and stops blocking their commands. Unregistered staff are pointed to /setpin, and more
 * than one argument does nothing.
 */
package me.evlaren.staffauthentication.commands;

import me.evlaren.staffauthentication.StaffAuthentication;
import me.evlaren.staffauthentication.user.User;
import me.evlaren.staffauthentication.util.C;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PinCommand implements CommandExecutor {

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
            player.sendMessage(C.c("&cUsage: /pin <id>"));
            return true;
        }
        if (args.length == 1) {
            User user = StaffAuthentication.getInstance().getUserManager().getUsers().get(player.getUniqueId());
            if (user == null) {
                player.sendMessage(C.c("&cYou must set a pin, /setpin <pin>"));
                return true;
            }
            if (!user.isLoggedIn()) {
                final String input = args[0];
                // The match is case-sensitive and exact, so for a stored PIN 1234 the input 01234
                // fails and the player stays logged out.
                if (input.equals(user.getPassword())) {
                    user.setLoggedIn(true);
                    player.sendMessage(C.c("&aYou have logged in."));
                    return true;
                }
                player.sendMessage(C.c("&cInvalid pin."));
                return true;
            }
            // Reached only when the User is already logged in, so a second /pin changes nothing.
            player.sendMessage(C.c("&cYou are already logged in."));
        }
        return true;
    }

}
