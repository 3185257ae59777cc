// Stand-in for the Bukkit API.
package org.bukkit.command;

public final class PluginCommand extends Command {

    private CommandExecutor executor;

    public void setExecutor(final CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(final CommandSender sender, final String commandLabel, final String[] args) {
        // No permission check and no usage reply on false, unlike Bukkit.
        return executor.onCommand(sender, this, commandLabel, args);
    }

}
