/*
 * Turns &-prefixed colour codes in message text into Minecraft chat colour codes.
 */
package me.evlaren.staffauthentication.util;

import org.bukkit.ChatColor;

public class C {

    public static String c(final String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

}
