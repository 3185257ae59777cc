/*
 * Enforces the login for players holding authentication.staff. On join they are told either to
 * register or to log in. Until their User is logged in, moves into a different block column are
 * undone. Every command that doesn't start with /pin or /setpin is cancelled. Quitting clears the
 * logged-in flag of any player who has a User, so each session needs a fresh /pin.
 */
package me.evlaren.staffauthentication.listeners;

import me.evlaren.staffauthentication.StaffAuthentication;
import me.evlaren.staffauthentication.user.User;
import me.evlaren.staffauthentication.util.C;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

    @EventHandler
    public void onPlayerJoin(final PlayerJoinEvent event) {
        final Player player = event.getPlayer();
        if (player.hasPermission("authentication.staff")) {
            User user = StaffAuthentication.getInstance().getUserManager().getUsers().get(player.getUniqueId());
            if (user == null) {
                player.sendMessage(C.c("&cYou have not registered yet, /setpin <pin>"));
                return;
            }
            player.sendMessage(C.c("&cPlease login, /pin <pin>"));
        }
    }

    @EventHandler
    public void onPlayerQuit(final PlayerQuitEvent event) {
        final Player player = event.getPlayer();
        final User user = StaffAuthentication.getInstance().getUserManager().getUsers().get(player.getUniqueId());
        if (user == null) {
            return;
        }
        // This runs for every player who has a User, whether or not they still hold the staff
        // permission.
        user.setLoggedIn(false);
    }

    @EventHandler
    public void onPlayerMove(final PlayerMoveEvent event) {
        final Player player = event.getPlayer();
        if (!player.hasPermission("authentication.staff")) {
            return;
        }
        User user = StaffAuthentication.getInstance().getUserManager().getUsers().get(player.getUniqueId());
        // Staff who are not logged in, registered or not, are held when changing block
        if ((user == null || !user.isLoggedIn()) && (event.getFrom().getBlockX() != event.getTo().getBlockX()
                || event.getFrom().getBlockZ() != event.getTo().getBlockZ())) {
            // Setting the destination back to the origin undoes the step. Only block X and Z are
            // compared, so the player can still turn their head, jump or fall within the same
            // column.
            event.setTo(event.getFrom());
        }
    }

    @EventHandler
    public void onPlayerCommand(final PlayerCommandPreprocessEvent event) {
        final Player player = event.getPlayer();
        if (!player.hasPermission("authentication.staff")) {
            return;
        }
        User user = StaffAuthentication.getInstance().getUserManager().getUsers().get(player.getUniqueId());
        if (user == null || !user.isLoggedIn()) {
            // This is a case-sensitive prefix test on the raw message, so /pin 1234 and /setpin
            // 1234 pass, while /PIN 1234 is cancelled.
            if (event.getMessage().startsWith("/pin") || event.getMessage().startsWith("/setpin")) {
                return;
            }
            event.setCancelled(true);
        }
    }

}
