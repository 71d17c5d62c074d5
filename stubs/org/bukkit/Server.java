// Stand-in for a Minecraft server and the Bukkit API's Server: loads the plugin from plugin.yml and
// runs console lines, the plugin's commands and setblock/break/explode in place of players.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
  public final Map<String, Command> commands = new HashMap<>();
  private final Map<String, World> worlds = new HashMap<>();

  // Every world is loaded: it is made when its name is first asked for.
  public World getWorld(String name) {
    return worlds.computeIfAbsent(name, n -> new World());
  }

  // The stand-in server is its own plugin manager.
  public Server getPluginManager() {
    return this;
  }

  public void registerEvents(Listener listener, JavaPlugin plugin) {
    HandlerList.listeners.add(listener);
  }

  // A tag holds the Materials whose names end in "_" and its name or singular; none, no tag.
  @SuppressWarnings("unchecked")
  public <T> Tag<T> getTag(String registry, NamespacedKey key, Class<T> type) {
    String name = "_" + key.key().toUpperCase();
    String singular = name.replaceAll("S$", "");
    Tag<Material> tag = m -> m.name().endsWith(name) || m.name().endsWith(singular);
    return Arrays.stream(Material.values()).anyMatch(tag::isTagged) ? (Tag<T>) tag : null;
  }

  // Enables the plugin that plugin.yml names, with its data folder in `pluginsFolder`.
  @SuppressWarnings("unchecked")
  public void load(File pluginsFolder) throws ReflectiveOperationException {
    Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    ((Map<String, Map<String, String>>) description.get("commands"))
        .forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
    JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
    plugin.server = this;
    plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
    plugin.onEnable();
  }

  // Calls the @EventHandler methods of every registered listener that take the event.
  void fire(Object event) throws ReflectiveOperationException {
    for (Listener listener : new ArrayList<>(HandlerList.listeners)) {
      for (Method method : listener.getClass().getDeclaredMethods()) {
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
          method.setAccessible(true);
          method.invoke(listener, event);
        }
      }
    }
  }

  public void dispatchCommand(CommandSender sender, String line) {
    String[] words = line.trim().split("\\s+");
    Command command = commands.get(words[0]);
    try {
      if (command != null) {
        if (!command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
          sender.sendMessage(command.usage.replace("<command>", words[0]));
        }
      } else if (words[0].equals("setblock")) {
        block(words, 13).setType(Material.valueOf(words[4]));
      } else if (words[0].equals("break")) {
        BlockBreakEvent event = new BlockBreakEvent(block(words, 13));
        fire(event);
        if (!event.cancelled) {
          event.getBlock().setType(Material.AIR);
        }
        sender.sendMessage(event.cancelled ? "Cancelled." : "Broken.");
      } else if (words[0].equals("explode")) {
        List<Block> blocks = new ArrayList<>();
        for (int i = 0; i < 27; i++) {
          Block block = block(words, i);
          if (block.getType() != Material.AIR) {
            blocks.add(block);
          }
        }
        fire(new EntityExplodeEvent(EntityType.valueOf(words[4]), blocks));
        blocks.forEach(block -> block.setType(Material.AIR));
        sender.sendMessage("Destroyed " + blocks.size() + " blocks.");
      } else {
        sender.sendMessage("Unknown command.");
      }
    } catch (Exception e) {
      sender.sendMessage("Error: " + e);
    }
  }

  // Block `i` of the 3x3x3 cube centred on the line's x y z (13 is the centre) in "world".
  private Block block(String[] words, int i) {
    return new Location(getWorld("world"), Integer.parseInt(words[1]) + i / 9 - 1,
        Integer.parseInt(words[2]) + i / 3 % 3 - 1, Integer.parseInt(words[3]) + i % 3 - 1).getBlock();
  }

  public static void main(String[] args) throws ReflectiveOperationException {
    Server server = new Server();
    server.load(new File("plugins"));
    Scanner in = new Scanner(System.in);
    while (in.hasNextLine()) {
      server.dispatchCommand(System.out::println, in.nextLine());
    }
  }
}
