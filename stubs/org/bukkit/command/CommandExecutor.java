// Stand-in for the Bukkit API's CommandExecutor: runs a command; false asks for the usage.
package org.bukkit.command;

public interface CommandExecutor {
  boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
