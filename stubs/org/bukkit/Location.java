// Stand-in for the Bukkit API's Location, at whole block coordinates: equal when world and coordinates are.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
  private final World world;
  /**
   * Whole-number coordinates only, unlike Bukkit, whose Location holds doubles plus yaw and pitch.
   */
  private int x, y, z;

  public Location(World world, int x, int y, int z) {
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public World getWorld() {
    return world;
  }

  public Block getBlock() {
    return new Block(new Location(world, x, y, z));
  }

  public int getBlockX() {
    return x;
  }

  public int getBlockY() {
    return y;
  }

  public int getBlockZ() {
    return z;
  }

  public void setX(int x) {
    this.x = x;
  }

  public void setY(int y) {
    this.y = y;
  }

  public void setZ(int z) {
    this.z = z;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Location l && l.world == world && l.x == x && l.y == y && l.z == z;
  }

  @Override
  public int hashCode() {
    return (x * 31 + y) * 31 + z;
  }
}
