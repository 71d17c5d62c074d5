// Stand-in for the Bukkit API's World: the Material at each block position, AIR where none is set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public class World {
  public final Map<Location, Material> blocks = new HashMap<>();
}
