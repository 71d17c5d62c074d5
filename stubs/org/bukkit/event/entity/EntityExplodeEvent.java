// Stand-in for the Bukkit API's EntityExplodeEvent: an entity explodes and destroys the blocks in the list.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;

public record EntityExplodeEvent(EntityType getEntityType, List<Block> blockList) {
}
