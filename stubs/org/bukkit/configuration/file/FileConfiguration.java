// Stand-in for the Bukkit API's FileConfiguration: the root section of config.yml, with its defaults.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration extends ConfigurationSection {
  private boolean copyDefaults;

  public FileConfiguration(Map<String, Object> values) {
    super(values);
  }

  // The stand-in keeps its options on the configuration itself.
  public FileConfiguration options() {
    return this;
  }

  public void copyDefaults(boolean copyDefaults) {
    this.copyDefaults = copyDefaults;
  }

  // A copied default fills a key without value, for reads and saveConfig() alike.
  public void addDefault(String key, Object value) {
    if (copyDefaults) {
      values.putIfAbsent(key, value);
    }
  }
}
