// Stand-in for the Bukkit API: a command of a plug-in, run by its executor.
package org.bukkit.command;

public final class PluginCommand extends Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean success = executor.onCommand(sender, this, label, args);
        // A false result sends the command's usage, "/<command>" by default.
        if (!success)
            sender.sendMessage("/" + label);
        return success;
    }
}
