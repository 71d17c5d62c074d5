// Stand-in for the Bukkit API's NamespacedKey, in the minecraft namespace only.
package org.bukkit;

public record NamespacedKey(String key) {
  public static NamespacedKey minecraft(String key) {
    return new NamespacedKey(key);
  }
}
