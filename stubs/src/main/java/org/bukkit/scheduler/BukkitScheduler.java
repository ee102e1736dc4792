// Bukkit API stand-in: tasks run as the host lets ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private record Task(JavaPlugin plugin, Runnable task, long due) {}

    private final List<Task> tasks = new ArrayList<>();
    private long now;

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.add(new Task(plugin, task, now + delay)); }
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) { runTaskLater(plugin, () -> { task.run(); runTaskTimer(plugin, task, period, period); }, delay); }
    public void cancelTasks(JavaPlugin plugin) { tasks.removeIf(t -> t.plugin == plugin); }

    /**
     * Time passes only through this call; in Bukkit the server advances ticks by itself.
     */
    public void tick(long ticks) {
        while (ticks-- > 0) {
            now++;
            for (Task t : new ArrayList<>(tasks)) if (t.due <= now && tasks.remove(t)) t.task.run();
        }
    }
}
