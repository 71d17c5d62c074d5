// Stand-in for the Bukkit API's HandlerList: the registered listeners, which the server fires events at.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;

public class HandlerList {
  public static final List<Listener> listeners = new ArrayList<>();

  public static void unregisterAll(Listener listener) {
    listeners.remove(listener);
  }
}
