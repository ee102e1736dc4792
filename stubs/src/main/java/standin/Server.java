// Stand-in for the Minecraft server: loads the plug-in as plugin.yml says, lets players join.
package standin;

import java.io.File;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public static JavaPlugin load(File dataFolder) throws Exception {
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = dataFolder;
        plugin.description = new PluginDescriptionFile((String) yml.get("version"));
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) plugin.commands.put((String) name, new Command((String) name));
        // Only onEnable is called; a Bukkit server calls onLoad before it.
        plugin.onEnable();
        return plugin;
    }

    public static Player join() {
        Player player = new Player();
        Bukkit.getOnlinePlayers().add(player);
        Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = load(new File("target/plugins/ThirstBar"));
        Player player = join();
        for (int minute = 0; minute <= 5; minute++, Bukkit.getScheduler().tick(1200)) System.out.println("minute " + minute + ": thirst " + player.health + ", health " + player.absorption);
        plugin.getCommand("thirstbar").execute(player, "thirstbar", new String[0]);
        player.messages.forEach(System.out::println);
    }
}
