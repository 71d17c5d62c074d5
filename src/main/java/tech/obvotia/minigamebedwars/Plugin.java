package tech.obvotia.minigamebedwars;

import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import tech.obvotia.minigamebedwars.commands.BedwarsCommand;
import tech.obvotia.minigamebedwars.maps.BedwarsMaps;

public class Plugin extends JavaPlugin {
  // The enabled instance, set by onEnable
  public static Plugin plugin;

  @Override
  public void onEnable() {
    plugin = this;
    Config.setup();
    BedwarsMaps.reloadMaps();
    getCommand("bedwars").setExecutor(new BedwarsCommand());
  }

  // Register a listener's event handlers for this plugin
  public static void registerEvents(Listener listener) {
    plugin.getServer().getPluginManager().registerEvents(listener, plugin);
  }

  // Unregister all of a listener's event handlers
  public static void unregisterEvents(Listener listener) {
    HandlerList.unregisterAll(listener);
  }
}
