package tech.obvotia.minigamebedwars;

import java.util.Collections;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Static holder for the plugin's config; get() returns whatever instance setup() or reload() last
 * fetched.
 */
public class Config {
  /*
   * In memory representation of config file.
   * This is what we will work with.
   */
  private static FileConfiguration config;

  public static void setup() {
    // Get bukkit to save default config if it doesn't exist, and load it into the
    // memory
    Plugin.plugin.saveDefaultConfig();
    // Fetched after saveDefaultConfig so the file written from the jar defaults is the one loaded.
    config = Plugin.plugin.getConfig();

    // Copy missing defaults into the in memory config
    config.options().copyDefaults(true);
    config.addDefault("breakable-blocks", Collections.emptyList());
    config.addDefault("breakable-block-tags", Collections.emptyList());
    config.addDefault("maps", Collections.emptyList());
  }

  public static void reload() {
    Plugin.plugin.reloadConfig();
    // reloadConfig() replaces the plugin's config instance, so fetch the new one
    config = Plugin.plugin.getConfig();
  }

  public static FileConfiguration get() {
    return config;
  }

  public static void save() {
    Plugin.plugin.saveConfig();
  }
}
