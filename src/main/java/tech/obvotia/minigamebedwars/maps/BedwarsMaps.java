package tech.obvotia.minigamebedwars.maps;

import java.util.HashMap;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;

import tech.obvotia.minigamebedwars.Config;
import tech.obvotia.minigamebedwars.Plugin;

public class BedwarsMaps {
  // Loaded maps by name
  static HashMap<String, BedwarsMap> maps = new HashMap<String, BedwarsMap>();

  // Get a map by name
  public static BedwarsMap get(String mapName) {
    return maps.getOrDefault(mapName, null);
  }

  public static Set<String> getNames() {
    // A live view of the keys, so it changes as maps are reloaded.
    return maps.keySet();
  }

  // Delete existing instances of maps, then populate `maps` with maps instances
  // defined in config file.
  public static boolean reloadMaps() {
    // Old maps are unregistered first so their listeners stop before new ones are built.
    for (BedwarsMap map : maps.values()) {
      map.deleteMap();
    }
    maps.clear();

    Config.reload();
    ConfigurationSection mapsConfig = Config.get().getConfigurationSection("maps");
    if (mapsConfig == null) {
      return true;
    }

    for (String mapName : mapsConfig.getKeys(false)) {
      if (maps.containsKey(mapName)) {
        continue;
      }
      // A map with missing corners stops the loop; maps after it stay unloaded.
      if (!reloadMap(mapName)) {
        return false;
      }
    }

    return true;
  }

  // Delete `mapName` map's instance if it exists, then create a new instance
  // from the config file.
  public static boolean reloadMap(String mapName) {
    if (maps.containsKey(mapName)) {
      maps.get(mapName).deleteMap();
      maps.remove(mapName);
    }

    // Rereads the file on every call, so edits take effect without a server restart.
    Config.reload();
    ConfigurationSection mapsConfig = Config.get().getConfigurationSection("maps");
    if (mapsConfig == null) {
      return true;
    }

    ConfigurationSection mapConfig = mapsConfig.getConfigurationSection(mapName);
    if (mapConfig == null) {
      // A name absent from the config still counts as success, leaving no map under it.
      return true;
    }

    ConfigurationSection minLocConfig = mapConfig.getConfigurationSection("min-pos");
    ConfigurationSection maxLocConfig = mapConfig.getConfigurationSection("max-pos");
    if (minLocConfig == null || maxLocConfig == null) {
      return false;
    }

    Location minLoc = deserializeLoc(minLocConfig);
    Location maxLoc = deserializeLoc(maxLocConfig);
    // Must run before the map is built, since its scan loops from min to max.
    fixLocs(minLoc, maxLoc);

    maps.put(mapName, new BedwarsMap(minLoc, maxLoc));
    return true;
  }

  // Corrects `minLoc` and `maxLoc` if the locations are the opposite of what they
  // should be
  static void fixLocs(Location minLoc, Location maxLoc) {
    // Swaps each axis in place; min x 10 and max x -5 become -5 and 10.
    if (minLoc.getBlockX() > maxLoc.getBlockX()) {
      int tmp = minLoc.getBlockX();
      minLoc.setX(maxLoc.getBlockX());
      maxLoc.setX(tmp);
    }
    if (minLoc.getBlockY() > maxLoc.getBlockY()) {
      int tmp = minLoc.getBlockY();
      minLoc.setY(maxLoc.getBlockY());
      maxLoc.setY(tmp);
    }
    if (minLoc.getBlockZ() > maxLoc.getBlockZ()) {
      int tmp = minLoc.getBlockZ();
      minLoc.setZ(maxLoc.getBlockZ());
      maxLoc.setZ(tmp);
    }
  }

  static Location deserializeLoc(ConfigurationSection locConfig) {
    String world = locConfig.getString("world");
    // Missing coordinates read as 0.
    int x = locConfig.getInt("x");
    int y = locConfig.getInt("y");
    int z = locConfig.getInt("z");

    // Default to the main world when none is given
    if (world == null) {
      world = "world";
    }

    return new Location(Plugin.plugin.getServer().getWorld(world), x, y, z);
  }
}
