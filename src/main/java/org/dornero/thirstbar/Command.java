/*
 * Handles the /thirstbar command. A sender with the reload permission who runs "reload" reloads
 * the plugin and gets the reload message. Any argument from a sender without that permission gets
 * the no-permission message. Every other case gets the help message, and the command always counts
 * as handled.
 */
package org.dornero.thirstbar;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command implements CommandExecutor {

    ThirstBar plugin;
    Config config;

    public Command(ThirstBar plugin) {
        this.plugin = plugin;
        this.config = plugin.config;
    }

    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("thirstbar")) {
            if (args.length > 0) {
                // The permission is checked before the subcommand name, so even an unknown
                // argument from a sender without permission gets the no-permission message.
                if (sender.hasPermission(config.getReloadPermission())) {
                    if (args[0].equalsIgnoreCase("reload")) {
                        plugin.reload();
                        plugin.sendMessage(sender, config.getReloadMessage());
                        return true;
                    }
                } else {
                    plugin.sendMessage(sender, config.getNoPermissionMessage());
                    return true;
                }
            }

            plugin.sendMessage(sender, config.getHelpMessage());
        }
        return true;
    }
}
