package org.dornero.thirstbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent.RegainReason;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.Server;

public class ThirstBarTest {

    private static final Path configFile = Path.of("target/test-plugin/config.yml");
    private static ThirstBar plugin;
    /**
     * A field initialiser, so JUnit makes a fresh player for each test; each one is added to the
     * online list and never removed.
     */
    private final Player player = Server.join();

    @BeforeClass
    public static void load() throws Exception {
        Files.deleteIfExists(configFile);
        plugin = (ThirstBar) Server.load(configFile.getParent().toFile());
    }

    private static void tick(long ticks) {
        Bukkit.getScheduler().tick(ticks);
    }

    private static void call(Object event) {
        Bukkit.getPluginManager().callEvent(event);
    }

    private String command(String... args) {
        plugin.getCommand("thirstbar").execute(player, "thirstbar", args);
        // Returns only the last message, so the lines sent earlier by a command must be read from
        // player.messages directly, as the version check does.
        return player.messages.get(player.messages.size() - 1);
    }

    private void heal(double amount, RegainReason reason) {
        call(new EntityRegainHealthEvent(player, amount, reason));
    }

    private void drink(PotionType type) {
        // PotionMeta has a single method here, so a lambda serves as the item's meta.
        call(new PlayerItemConsumeEvent(player, new ItemStack((PotionMeta) () -> new PotionData(type))));
    }

    @Test
    public void startWritesConfigAndReloadTakesItsEdits() throws Exception {
        String yml = Files.readString(configFile);
        assertTrue(yml.startsWith("# ThirstBar version 1.0.0 configuration file"));
        command();
        // Index 1 is the second line the bare command sent.
        assertEquals(" \u00a73\u00a7lThirstBar \u00a7f(1.0.0)", player.messages.get(1));
        assertEquals("\u00a7cYou don't have permission for this!", command("reload"));

        player.permissions.add("thirstbar.reload");
        // Every "Timer: 30" in the file becomes 5 seconds, 100 ticks, and the animation option is
        // turned off.
        Files.writeString(configFile, yml.replace("Timer: 30", "Timer: 5").replace("Animation: true", "Animation: false"));
        assertEquals("\u00a7aReloaded config", command("reload"));
        // The reload restarted the timers, so 100 ticks hold exactly one 5-second drain: 20 goes
        // to 19, and with the animation off the client is shown 19.
        tick(100);
        assertEquals(19, player.shownHealth, 0.001);
        // Putting the file back and reloading restores the 30-second periods for the other tests.
        Files.writeString(configFile, yml);
        command("reload");
    }

    @Test
    public void thirstDrainsUnseenThenHurtsUntilDeathAndRespawnRefills() {
        assertEquals(20, player.absorption, 0); // given on join
        // 600 ticks is one 30-second period; whatever phase the timer has from earlier tests,
        // exactly one drain falls inside it.
        tick(600);
        assertEquals(19, player.health, 0.001);
        assertEquals(20, player.shownHealth, 0.001); // hurt animation hidden
        player.health = 0.5;
        player.absorption = 100;
        // The drain takes 0.5 to the 0.01 floor, and the damage timer, which acts only under 1
        // health, then takes 30 from absorption within these ticks.
        tick(600);
        assertEquals(0.01, player.health, 0.0001); // thirst alone never kills
        assertEquals(70, player.absorption, 0.001);
        call(new EntityDamageEvent(player, 100, 2)); // armour takes most
        tick(1);
        assertEquals(0.01, player.health, 0.0001);
        player.absorption = 1.5;
        // Player.damage lets absorption soak min(1.5, amount), so health reaches 0 only if damage
        // of at least 1.51 lands within these 21 ticks.
        tick(21);
        assertEquals(0, player.health, 0);

        call(new PlayerRespawnEvent(player));
        tick(1);
        assertEquals(19.99, player.health, 0.001);
        assertEquals(20, player.absorption, 0);
    }

    @Test
    public void healingGoesToAbsorptionHearts() {
        player.effects.add(PotionEffectType.ABSORPTION); // cap 24
        player.absorption = 10;
        player.health = 10;
        heal(1, RegainReason.SATIATED); // thirst not nearly full
        assertEquals(10, player.absorption, 0);
        player.health = 19.99;
        heal(1, RegainReason.SATIATED);
        assertEquals(11, player.absorption, 0);
        heal(12, RegainReason.MAGIC);
        assertEquals(24, player.absorption, 0);

        player.absorption = 5;
        player.health = 5;
        player.foodLevel = 3;
        // A CUSTOM heal of only 1 refills absorption, thirst and food completely.
        heal(1, RegainReason.CUSTOM);
        assertEquals(24, player.absorption, 0);
        assertEquals(19.99, player.health, 0.001);
        assertEquals(20, player.foodLevel);
    }

    @Test
    public void waterQuenchesThirstOtherPotionsDoNot() {
        player.health = 10;
        drink(PotionType.WATER);
        // Water adds 2.5 thirst, taking 10 to 12.5.
        assertEquals(12.5, player.health, 0.001);
        drink(PotionType.AWKWARD);
        assertEquals(12.5, player.health, 0.001);
    }

    @Test
    public void bypassAndBlacklistedWorldKeepNormalHearts() {
        Player bypassing = Server.join();
        bypassing.permissions.add("thirstbar.bypass");
        player.health = 15;
        // World has a single method here, so a lambda sets the name; "Spawn" must be blacklisted
        // for the asserts below to hold.
        player.world = () -> "Spawn";
        call(new PlayerChangedWorldEvent(player));
        assertEquals(20, player.health, 0); // real health back in the hearts
        // One drain period passes; neither the permission holder nor the player in the blacklisted
        // world loses health.
        tick(600);
        assertEquals(20, bypassing.health, 0);
        assertEquals(20, player.health, 0);
        player.world = () -> "world";
        call(new PlayerChangedWorldEvent(player));
        // Back in a normal world, the player has 20 absorption hearts again.
        assertEquals(20, player.absorption, 0);
    }
}
