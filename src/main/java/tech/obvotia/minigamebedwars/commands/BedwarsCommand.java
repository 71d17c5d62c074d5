/*
 * Runs the bedwars command, whose first argument picks start, stop or reload. A bare reload
 * rebuilds every map from the config; otherwise the second argument names a map in BedwarsMaps to
 * start, stop or reload. Returning false makes Bukkit show the command's usage text.
 */
package tech.obvotia.minigamebedwars.commands;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import tech.obvotia.minigamebedwars.maps.BedwarsMap;
import tech.obvotia.minigamebedwars.maps.BedwarsMaps;

public class BedwarsCommand implements CommandExecutor {
  /**
   * Only these exact first arguments are accepted, since contains is case-sensitive.
   */
  public static final List<String> ACTIONS = Arrays.asList("start", "stop", "reload");

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    if (args.length == 0) {
      return false;
    }

    String action = args[0];
    if (!ACTIONS.contains(action)) {
      return false;
    }

    // "reload castle" has two arguments, so it skips this branch and reaches the per-map reload
    // below.
    if (action.equals("reload") && args.length == 1) {
      if (BedwarsMaps.reloadMaps()) {
        sender.sendMessage("Successfully reloaded all bedwars maps.");
      } else {
        sender.sendMessage("An error occured while reloading the maps.");
      }
      return true;
    }

    // Every other form needs exactly two arguments; "start castle extra" returns false.
    if (args.length != 2) {
      return false;
    }

    String mapName = args[1];
    BedwarsMap map = BedwarsMaps.get(mapName);
    // An unknown map still counts as a handled command, so it gets a message rather than usage
    // text.
    if (map == null) {
      sender.sendMessage("Could not find the specified map.");
      return true;
    }

    if (action.equals("start")) {
      if (map.isStarted()) {
        sender.sendMessage("This map is already started.");
      } else {
        // Starting rescans the map area to rebuild its protected block locations.
        map.setStarted(true);
        sender.sendMessage("Started the map.");
      }
    }

    if (action.equals("stop")) {
      if (!map.isStarted()) {
        sender.sendMessage("This map is already stopped.");
      } else {
        map.setStarted(false);
        sender.sendMessage("Stopped the map.");
      }
    }

    // The reloaded map is a new instance, so a map that was started comes back stopped.
    if (action.equals("reload")) {
      if (BedwarsMaps.reloadMap(mapName)) {
        sender.sendMessage("Successfully reloaded the map.");
      } else {
        sender.sendMessage("An error occured while reloading the map.");
      }
    }

    return true;
  }
}
