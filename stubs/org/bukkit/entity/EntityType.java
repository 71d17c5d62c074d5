// Stand-in for the Bukkit API's EntityType: the exploding entities that the stand-in server knows.
package org.bukkit.entity;

public enum EntityType {
  PRIMED_TNT, CREEPER
}
