/*
 * Lets an admin overwrite a registered player's PIN. The sender must be a player holding
 * authentication.admin, and only the exact form setpin <player> <pin> does anything. The new PIN
 * goes straight into the in-memory User from UserManager, so it reaches users.yml at the next
 * save. The target is kicked, which fires a quit event that logs them out.
 */
package me.evlaren.staffauthentication.commands;

import me.evlaren.staffauthentication.StaffAuthentication;
import me.evlaren.staffauthentication.user.User;
import me.evlaren.staffauthentication.util.C;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AuthenticationCommand implements CommandExecutor {

    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(C.c("&cOnly a player can execute this command."));
            return true;
        }
        final Player player = (Player) sender;
        if (!player.hasPermission("authentication.admin")) {
            player.sendMessage(C.c("&cNo permission."));
            return true;
        }
        if (args.length <= 0) {
            player.sendMessage(C.c("&cUsage: /" + label + " setpin <player> <pin>"));
            return true;
        }
        // Any other argument count, or a first argument other than setpin, falls through silently
        // to return true; for example, /authentication setpin Steve is ignored.
        if (args.length == 3) {
            if (args[0].equalsIgnoreCase("setpin")) {
                // Bukkit.getPlayer looks only among online players, so an offline target gets the
                // not-found message even if registered.
                final Player targ = Bukkit.getPlayer(args[1]);
                if (targ == null) {
                    player.sendMessage(C.c("&cNo player found."));
                    return true;
                }
                User user = StaffAuthentication.getInstance().getUserManager().getUsers().get(targ.getUniqueId());
                if (user == null) {
                    player.sendMessage(C.c("&cThat player is not registered."));
                    return true;
                }
                // Unlike /setpin, this path does not check the min-pin-length setting.
                final String pin = args[2];
                user.setPassword(pin);
                targ.kickPlayer("Authentication Reset");
                player.sendMessage(C.c("&aYou have reset player '" + targ.getName() + "'."));
            }
        }
        return true;
    }

}
