// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {

    public File dataFolder; // these three set by the host
    public PluginDescriptionFile description;
    public final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    public void onEnable() {}
    public PluginDescriptionFile getDescription() { return description; }
    public Command getCommand(String name) { return commands.get(name); }
    public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }
    public void saveConfig() { getConfig().save(new File(dataFolder, "config.yml")); }
    /**
     * Unlike Bukkit, it reads no bundled config.yml into the defaults.
     */
    public void reloadConfig() { config = new FileConfiguration(); config.load(new File(dataFolder, "config.yml")); }
}
