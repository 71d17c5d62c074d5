package tech.obvotia.minigamebedwars.maps;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Tag;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

import tech.obvotia.minigamebedwars.Config;
import tech.obvotia.minigamebedwars.Plugin;

/**
 * Each instance is its own event listener, registered on construction; deleteMap() must run before
 * dropping one or its handlers keep firing.
 */
public class BedwarsMap implements Listener {
  private final String REGISTRY_BLOCKS = "blocks";

  // Whether this map is active (players playing on it) or not.
  // If it is active, the protectedLocs will be updated follow up the config file
  // and the plugin will work to protect the stuff from being destroyed.
  boolean started;
  // Blocks not allowed to break
  HashSet<Location> protectedLocs = new HashSet<Location>();

  // Opposite corners of a cuboid defining the playable area
  Location minLoc;
  Location maxLoc;

  public BedwarsMap(Location _minLoc, Location _maxLoc) {
    minLoc = _minLoc;
    maxLoc = _maxLoc;

    Plugin.registerEvents(this);
  }

  // Unregister this map event handlers
  public void deleteMap() {
    Plugin.unregisterEvents(this);
  }

  // Set started
  public void setStarted(boolean _started) {
    // Skipping a no-op change avoids rescanning the whole area.
    if (started == _started) {
      return;
    }

    started = _started;

    if (started) {
      updateProtectedLocs();
    } else {
      clearProtectedLocs();
    }
  }

  // Get started
  public boolean isStarted() {
    return started;
  }

  // Reset the protected locs
  public void clearProtectedLocs() {
    protectedLocs.clear();
  }

  // Deletes previous protectedLocs, then re-populates them with the protected
  // blocks currently inside the map area
  public void updateProtectedLocs() {
    // The set is a snapshot taken only when the map starts; blocks placed later and edits to the
    // breakable lists count only after a restart.
    clearProtectedLocs();

    // Bounds are inclusive and assume min <= max on each axis. Corners 0..9 on every axis scan
    // 1000 blocks.
    for (int x = minLoc.getBlockX(); x <= maxLoc.getBlockX(); x++) {
      for (int y = minLoc.getBlockY(); y <= maxLoc.getBlockY(); y++) {
        for (int z = minLoc.getBlockZ(); z <= maxLoc.getBlockZ(); z++) {
          // Built from whole block coordinates with zero yaw and pitch so it equals
          // Block.getLocation() in the lookups below.
          Location loc = new Location(minLoc.getWorld(), x, y, z);
          if (isBlockProtected(loc.getBlock().getType())) {
            protectedLocs.add(loc);
          }
        }
      }
    }
  }

  // Determine whether a material is allowed to be broken according to the bedwars
  // config.
  boolean isBlockProtected(Material material) {
    // Names are matched exactly against Material.name(), such as "WHITE_WOOL".
    if (Config.get().getStringList("breakable-blocks").contains(material.name())) {
      return false;
    }
    // Get all breakable block tags and see if material is in any of these tags
    for (String tagName : Config.get().getStringList("breakable-block-tags")) {
      // Tag names are lowercased and looked up in the minecraft namespace of the blocks registry.
      Tag<Material> tag = Plugin.plugin.getServer().getTag(REGISTRY_BLOCKS,
          NamespacedKey.minecraft(tagName.toLowerCase()), Material.class);
      if (tag == null) {
        continue;
      } else if (tag.isTagged(material)) {
        return false;
      }
    }
    // If all conditionals failed, then this material isn't breakable
    return true;
  }

  // If the block that is broken is in this BedwarsMap protected set of blocks,
  // cancel the event.
  @EventHandler
  void onBlockBreak(BlockBreakEvent e) {
    if (!started) {
      return;
    }
    Location loc = e.getBlock().getLocation();
    if (protectedLocs.contains(loc)) {
      e.setCancelled(true);
    }
  }

  @EventHandler
  void onEntityExplode(EntityExplodeEvent e) {
    if (!started) {
      return;
    }

    // Keep TNT from destroying protected blocks
    if (e.getEntityType() == EntityType.PRIMED_TNT) {
      e.blockList().removeIf(block -> protectedLocs.contains(block.getLocation()));
    }
  }
}
