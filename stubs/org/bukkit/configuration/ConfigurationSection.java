// Stand-in for the Bukkit API's ConfigurationSection: a YAML mapping read by key.
package org.bukkit.configuration;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
  public final Map<String, Object> values;

  public ConfigurationSection(Map<String, Object> values) {
    this.values = values;
  }

  @SuppressWarnings("unchecked")
  public ConfigurationSection getConfigurationSection(String key) {
    return values.get(key) instanceof Map map ? new ConfigurationSection(map) : null;
  }

  /**
   * Ignores deep: Bukkit's getKeys(true) also lists nested keys, while this stub returns only the
   * top-level ones.
   */
  public Set<String> getKeys(boolean deep) {
    return new LinkedHashSet<>(values.keySet());
  }

  public String getString(String key) {
    return values.get(key) == null ? null : String.valueOf(values.get(key));
  }

  public int getInt(String key) {
    return values.get(key) instanceof Number n ? n.intValue() : 0;
  }

  public List<String> getStringList(String key) {
    return values.get(key) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
  }
}
