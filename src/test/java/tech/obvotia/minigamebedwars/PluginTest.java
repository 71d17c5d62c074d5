package tech.obvotia.minigamebedwars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tech.obvotia.minigamebedwars.maps.BedwarsMaps;

// The plugin as the stand-in server loads it, driven by console lines.
class PluginTest {
  /**
   * Corners span 0..2 on each axis, so 1 1 1 is inside and 5 5 5 is outside.
   */
  static final String ARENA = "maps: {arena: {min-pos: {x: 0, y: 0, z: 0}, max-pos: {x: 2, y: 2, z: 2}}}\n";
  static final String STARTED = "Started the map.";
  static final String START = "bedwars start arena";
  static final String STONE = "setblock 1 1 1 STONE";

  @TempDir
  File plugins;
  Server server = new Server();

  /**
   * Matches where load puts the data folder, plugins/<plugin.yml name>.
   */
  Path config() {
    return plugins.toPath().resolve("MinigameBedwars/config.yml");
  }

  Path write(String config) throws Exception {
    Files.createDirectories(config().getParent());
    return Files.writeString(config(), config);
  }

  // Enables the plugin with this config.yml, then runs console lines and gives what they answered.
  List<String> enable(String config, String... lines) throws Exception {
    write(config);
    server.load(plugins);
    return run(lines);
  }

  List<String> run(String... lines) {
    List<String> answers = new ArrayList<>();
    for (String line : lines) {
      // Setblock sends nothing, so only lines that reply add an answer.
      server.dispatchCommand(answers::add, line);
    }
    return answers;
  }

  @Test
  void enablingWritesTheDefaultConfigOrLoadsTheExistingOne() throws Exception {
    server.load(plugins);
    // With no config.yml present, enabling copies the bundled default unchanged.
    assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(config()));
    enable(ARENA);
    assertEquals(Set.of("arena"), BedwarsMaps.getNames());
  }

  @Test
  void startProtectsTheMap() throws Exception {
    assertEquals(List.of(STARTED, "Cancelled.", "This map is already started."),
        enable(ARENA, STONE, START, "break 1 1 1", START));
  }

  @Test
  void stopEndsTheProtection() throws Exception {
    assertEquals(List.of(STARTED, "Stopped the map.", "Broken.", "This map is already stopped."), enable(ARENA,
        STONE, START, "bedwars stop arena", "break 1 1 1", "bedwars stop arena"));
  }

  @Test
  void reloadRereadsTheConfigAndDropsTheOldMaps() throws Exception {
    // An empty file parses to no values, so there is no map yet.
    assertEquals(List.of("Could not find the specified map."), enable("", START));
    write(ARENA);
    String reloaded = "Successfully reloaded all bedwars maps.";
    // The second reload replaces the started map with an unstarted one, so the break goes through.
    assertEquals(List.of(reloaded, STARTED, reloaded, "Broken."),
        run("bedwars reload", STONE, START, "bedwars reload", "break 1 1 1"));
  }

  @Test
  void reloadOfOneMapRereadsItsCorners() throws Exception {
    enable(ARENA);
    // Moving x to 5..7 leaves 1 1 1 outside the reloaded map.
    write(ARENA.replace("x: 0", "x: 5").replace("x: 2", "x: 7"));
    assertEquals(List.of("Successfully reloaded the map.", STARTED, "Broken."),
        run(STONE, "bedwars reload arena", START, "break 1 1 1"));
  }

  @Test
  void usageErrorsAndUnknownMaps() throws Exception {
    String usage = "/bedwars <start|stop|reload> [map]";
    assertEquals(List.of(usage, usage, usage, "Could not find the specified map."),
        enable(ARENA, "bedwars", "bedwars foo", "bedwars start", "bedwars start nowhere"));
  }

  @Test
  void primedTntSparesTheProtectedBlocksButACreeperDoesNot() throws Exception {
    // The blast around 1 1 1 covers 0..2 and holds stone and wool: TNT's list loses the protected
    // stone, so 1 block is destroyed, while the creeper destroys both.
    assertEquals(List.of(STARTED, "Destroyed 1 blocks.", "Destroyed 2 blocks."),
        enable("breakable-blocks: [WHITE_WOOL]\n" + ARENA, STONE, "setblock 1 2 1 WHITE_WOOL",
            START, "explode 1 1 1 PRIMED_TNT", "setblock 1 2 1 WHITE_WOOL", "explode 1 1 1 CREEPER"));
  }

  @Test
  void saveWritesTheConfigBack() throws Exception {
    enable(ARENA);
    Path file = write("");
    // Save writes the loaded config over the emptied file.
    Config.save();
    assertTrue(Files.readString(file).contains("arena"));
  }

  @Test
  void breakableNamesAndTagsAndBlocksOutsideTheMapBreak() throws Exception {
    assertEquals(List.of(STARTED, "Broken.", "Broken.", "Broken."),
        enable("breakable-blocks: [WHITE_WOOL]\nbreakable-block-tags: [planks]\n" + ARENA, "setblock 1 1 1 WHITE_WOOL",
            "setblock 1 2 1 OAK_PLANKS", START, "break 1 1 1", "break 1 2 1", "break 5 5 5"));
  }

  @Test
  void anUnknownTagIsSkipped() throws Exception {
    // No material name ends in _NOTHING, so getTag gives null; unset air inside the map is
    // protected too.
    assertEquals(List.of(STARTED, "Cancelled.", "Broken."), enable("breakable-block-tags: [nothing, planks]\n" + ARENA,
        "setblock 1 2 1 OAK_PLANKS", START, "break 1 1 1", "break 1 2 1"));
  }

  @Test
  void swappedCornersAndMissingWorldAndCoordinates() throws Exception {
    // Missing max-pos coordinates read as 0, making the corners 2,2,2 and 0,0,0; both ends count
    // as inside.
    assertEquals(List.of(STARTED, "Cancelled.", "Cancelled.", "Broken."), enable("maps: {arena: {min-pos: {x: 2, y: 2, z: 2}, "
        + "max-pos: {}}}", START, "break 0 0 0", "break 2 2 2", "break 3 3 3"));
  }

  @Test
  void aMapWithoutMaxPosStopsTheReload() throws Exception {
    // Maps load in file order; b, lacking max-pos, stops the reload after a and before c.
    assertEquals(List.of("An error occured while reloading the maps.", "Could not find the specified map.", STARTED),
        enable("maps: {a: {min-pos: {}, max-pos: {}}, b: {min-pos: {}}, c: {min-pos: {}, max-pos: {}}}",
            "bedwars reload", "bedwars start c", "bedwars start a"));
  }
}
