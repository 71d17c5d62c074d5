// Stand-in for the Bukkit API's CommandSender: whoever a command's answers go to.
package org.bukkit.command;

public interface CommandSender {
  void sendMessage(String message);
}
