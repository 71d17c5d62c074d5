// Stand-in for the Bukkit API's Material: the block types that the stand-in server knows.
package org.bukkit;

public enum Material {
  AIR, STONE, END_STONE, OBSIDIAN, OAK_PLANKS, BIRCH_PLANKS, WHITE_WOOL, RED_WOOL, RED_BED
}
