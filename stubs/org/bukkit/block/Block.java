// Stand-in for the Bukkit API's Block: one block position of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
  private final Location loc;

  public Block(Location loc) {
    this.loc = loc;
  }

  public Location getLocation() {
    return loc;
  }

  public Material getType() {
    return loc.getWorld().blocks.getOrDefault(loc, Material.AIR);
  }

  public void setType(Material type) {
    loc.getWorld().blocks.put(loc, type);
  }
}
