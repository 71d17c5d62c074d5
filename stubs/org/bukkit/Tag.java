// Stand-in for the Bukkit API's Tag: a named group of materials.
package org.bukkit;

public interface Tag<T> {
  boolean isTagged(T item);
}
