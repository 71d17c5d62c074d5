// Stand-in for the Bukkit API's BlockBreakEvent: a player breaks a block, unless a handler cancels it.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockBreakEvent {
  private final Block block;
  public boolean cancelled;

  public BlockBreakEvent(Block block) {
    this.block = block;
  }

  public Block getBlock() {
    return block;
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }
}
