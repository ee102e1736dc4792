/*
 * Holds the plugin's settings and message texts, read from the plugin's Bukkit configuration.
 * loadDefaultConfiguration registers defaults for absent keys, writes them to the file and rereads
 * it. loadConfigValues then copies each value into a field. The getters return those cached
 * fields, so a change to the file takes effect only after loadConfigValues runs again. Numeric
 * settings are read as doubles and narrowed to float.
 */
package org.dornero.thirstbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class Config {

    private boolean disableHurtAnimation;
    private boolean requireFullThirstToRegen;
    private int thirstTimer;
    private float maxThirst;
    private float maxHealth;
    private float thirstRemovedPerTimer;
    private int thirstDamageTimer;
    private float thirstDamage;
    private float consumeThirstGain;
    /**
     * Starts empty and is replaced by the list read in loadConfigValues.
     */
    private List<String> blacklistedWorlds = new ArrayList<>();
    private String reloadPermission;
    private String bypassPermission;
    private String noPermissionMessage;
    private String reloadMessage;
    private List<String> helpMessage = new ArrayList<>();
    
    /**
     * Provides access to the configuration file and the plugin version used in the header and help
     * text.
     */
    private final ThirstBar plugin;

    public Config(ThirstBar plugin) {
        this.plugin = plugin;
    }

    public void loadDefaultConfiguration() {
        FileConfiguration config = plugin.getConfig();

        /* Config */
        config.options().header("ThirstBar version " + plugin.getDescription().getVersion() + " configuration file");
        // addDefault only supplies a value for a key the file lacks; values already set by the
        // user are kept.
        config.addDefault("config.disableHurtAnimation", true);
        config.addDefault("config.requireFullThirstToRegen", true);
        config.addDefault("config.thirstTimer", 30);
        config.addDefault("config.thirstRemovedPerTimer", 1.0D);
        config.addDefault("config.maxThirst", 20.0D);
        config.addDefault("config.maxHealth", 20.0D);
        config.addDefault("config.damageTimer", 1);
        config.addDefault("config.damagePerTimer", 1.0D);
        config.addDefault("config.consumeThirstGain", 2.5D);
        config.addDefault("config.reloadPermission", "thirstbar.reload");
        config.addDefault("config.bypassPermission", "thirstbar.bypass");
        config.addDefault("config.blacklistedWorlds", Arrays.asList("blacklistedWorld", "Spawn"));

        /* Messages */
        config.addDefault("messages.permission", "&cYou don't have permission for this!");
        config.addDefault("messages.reloaded", "&aReloaded config");
        config.addDefault("messages.helpMessage", Arrays.asList
                (
                " ",
                " &3&lThirstBar &f(" + plugin.getDescription().getVersion() + ")",
                " ",
                " &f/thirstbar &b- Shows this help page.",
                " &f/thirstbar reload &b- Reloads the plugin and config files.",
                " "
                )
        );

        // copyDefaults(true) puts the missing defaults into the configuration itself so saveConfig
        // writes them to the file, and reloadConfig then rereads that file.
        config.options().copyDefaults(true);
        plugin.saveConfig();
        plugin.reloadConfig();
    }

    /**
     * Must run after loadDefaultConfiguration, otherwise keys absent from the file give Java
     * defaults such as false, 0 or null to the getters.
     */
    public void loadConfigValues() {
        FileConfiguration config = plugin.getConfig();

        /* Config */
        disableHurtAnimation = config.getBoolean("config.disableHurtAnimation");
        requireFullThirstToRegen = config.getBoolean("config.requireFullThirstToRegen");
        thirstTimer = config.getInt("config.thirstTimer");
        // The YAML double is narrowed to float, for example the default 1.0 becomes 1.0f.
        thirstRemovedPerTimer = (float) config.getDouble("config.thirstRemovedPerTimer");
        maxThirst = (float) config.getDouble("config.maxThirst");
        maxHealth = (float) config.getDouble("config.maxHealth");
        // The key "damageTimer" fills thirstDamageTimer and "damagePerTimer" fills thirstDamage;
        // the key names differ from the field names.
        thirstDamageTimer = config.getInt("config.damageTimer");
        thirstDamage = (float) config.getDouble("config.damagePerTimer");
        consumeThirstGain = (float) config.getDouble("config.consumeThirstGain");
        reloadPermission = config.getString("config.reloadPermission");
        bypassPermission = config.getString("config.bypassPermission");
        // Bukkit's getStringList returns an empty list when the key is missing, so the field is
        // never left null here.
        blacklistedWorlds = config.getStringList("config.blacklistedWorlds");

        /* Messages */
        noPermissionMessage = config.getString("messages.permission");
        reloadMessage = config.getString("messages.reloaded");
        // Each entry is one line of help text and may contain '&' colour codes.
        helpMessage = config.getStringList("messages.helpMessage");
    }

    public boolean isRequiredFullThirstToRegen() {
        return requireFullThirstToRegen;
    }

    public boolean isDisabledHurtAnimation() {
        return disableHurtAnimation;
    }

    public int getThirstTimer() {
        return thirstTimer;
    }

    public float getMaxThirst() {
        return maxThirst;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public float getThirstRemovedPerTimer() {
        return thirstRemovedPerTimer;
    }

    public int getThirstDamageTimer() {
        return thirstDamageTimer;
    }

    public float getThirstDamage() {
        return thirstDamage;
    }

    public float getConsumeThirstGain() {
        return consumeThirstGain;
    }

    public String getReloadPermission() {
        return reloadPermission;
    }

    public String getBypassPermission() {
        return bypassPermission;
    }
    
    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getBlacklistedWorlds() {
        return blacklistedWorlds;
    }

    public String getNoPermissionMessage() {
        return noPermissionMessage;
    }

    public String getReloadMessage() {
        return reloadMessage;
    }

    public List<String> getHelpMessage() {
        return helpMessage;
    }
}
