// Stand-in for the Bukkit API's JavaPlugin: a plugin's server, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
  // Set by the server before onEnable
  public Server server;
  public File dataFolder;
  private FileConfiguration config;

  public abstract void onEnable();

  public Server getServer() {
    return server;
  }

  public Command getCommand(String name) {
    return server.commands.get(name);
  }

  private Path file() {
    return new File(dataFolder, "config.yml").toPath();
  }

  public void saveDefaultConfig() {
    try {
      if (!Files.exists(file())) {
        Files.createDirectories(dataFolder.toPath());
        Files.copy(getClass().getResourceAsStream("/config.yml"), file());
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public FileConfiguration getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  /**
   * Bukkit also sets the bundled config.yml as read defaults; this stub reads only the file.
   */
  public void reloadConfig() {
    Map<String, Object> values = null;
    try {
      values = new Yaml().load(Files.readString(file()));
    } catch (IOException e) {
      // A missing file reads as an empty config.
    }
    config = new FileConfiguration(values == null ? new HashMap<>() : values);
  }

  public void saveConfig() {
    try {
      // Unlike Bukkit, a missing data folder makes this save throw.
      Files.writeString(file(), new Yaml().dump(getConfig().values));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
