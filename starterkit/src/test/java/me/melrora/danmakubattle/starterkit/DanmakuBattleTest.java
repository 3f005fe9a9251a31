/*
 * Drives the StarterKit plugin and the DanmakuBattleAPI it uses through an in-memory Host. Each
 * test calls Bukkit events on the host, lets the plugins' handlers change them, then checks the
 * events, the persons' exp, level, health, messages and sounds, the arena's entities, and the
 * API's deduct and clearPower. Static state spans all tests: the logger capture, the temp folder
 * and one Host, set up once by two starts that must run in order. Before each test the arena's
 * entities are cleared and fresh alice and bob persons are placed, so entity counts and list
 * indices begin with those two.
 */
package me.melrora.danmakubattle.starterkit;

import static me.melrora.danmakubattleapi.DanmakuBattleAPI.*;
import static org.bukkit.DyeColor.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Dye;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;
import standin.HostEntity.*;

class DanmakuBattleTest {
    /**
     * Filled by a handler on the "StarterKit" logger, which is attached before either start so
     * that registration messages from both hosts arrive here in order.
     */
    static List<String> log = new ArrayList<>();
    @TempDir
    static Path folder;
    static Host host;
    Person alice, bob;

    /**
     * Writes the config, then starts a new Host whose plugins folder is the config's grandparent:
     * for "second/StarterKit/config.yml" that is folder/second, and each plugin's data folder lies
     * under it by the name in its plugin.yml.
     */
    static void start(String config, String text) throws Exception {
        Path file = folder.resolve(config);
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes());
        host = new Host(file.getParent().getParent().toFile());
        // The API's and the kit's compiled classes are loaded on every call, so each start enables
        // both plugins again in a new Host.
        host.start(new File("../danmakubattleapi/target/classes"), new File("target/classes"));
    }

    @BeforeAll
    static void startWithArena() throws Exception {
        Logger.getLogger("StarterKit").addHandler(new StreamHandler() {
            public void publish(LogRecord record) { log.add(record.getMessage()); }
        });
        // The first host's folder holds only a StarterKit config, and the second host, the folder
        // root, holds only an API config that enables arena; the second start replaces host, so
        // every test uses that one.
        start("second/StarterKit/config.yml", "ball: Orb");
        start("DanmakuBattleAPI/config.yml", "enabledworlds: [arena]");
    }

    @BeforeEach
    void join() {
        // Persons add themselves to the world when constructed, so clearing first keeps entities
        // from earlier tests out of counts and indices.
        host.getWorld("arena").getEntities().clear();
        alice = new Person(new Location(host.getWorld("arena"), 0, 64, 0, 0, 0));
        // Bob shares alice's Location object and has no shot permissions.
        bob = new Person(alice.getLocation());
        alice.permissions.addAll(Arrays.asList("danmaku.shot.Ball", "danmaku.shot.Bomb"));
    }

    /**
     * The colour is the damage value; in the DyeColor used here 1 is red, 4 blue, 5 purple, 11
     * yellow, and 0 matches none.
     */
    static ItemStack ink(int amount, int color) { return new ItemStack(Material.INK_SACK, amount, (short) color); }

    static long count(EntityDeathEvent death, DyeColor color) {
        // Casts every drop's data to Dye, so a drop that is not an ink sack throws
        // ClassCastException; a null colour counts ink whose data matches no known colour.
        return death.getDrops().stream().filter(stack -> ((Dye) stack.getData()).getColor() == color).count();
    }

    List<Entity> fire(int power, String shot) {
        // Returns every snowball in the world, including those from earlier fires or from other
        // shooters.
        host.pickup(alice, ink(power, 1));
        host.click(alice, LEFT_CLICK_AIR, shot);
        List<Entity> snowballs = new ArrayList<>(alice.getWorld().getEntities());
        snowballs.removeIf(entity -> !(entity instanceof Snowball));
        return snowballs;
    }

    @Test
    void startWritesEnabledWorldsBack() throws Exception {
        // The first host had no API config in folder/second, so this empty list is what the API
        // saved back.
        assertEquals("enabledworlds: []\n", new String(Files.readAllBytes(folder.resolve("second/DanmakuBattleAPI/config.yml"))));
    }

    @Test
    void leftClickWithANamedItemAndPermissionFires() {
        host.click(alice, RIGHT_CLICK_AIR, "Ball");
        host.click(bob, LEFT_CLICK_AIR, "Ball");
        // The right click and bob's click without permission must add no snowballs for all 15 to
        // come from fire at power 0.
        assertEquals(15, fire(0, "Ball").size());
    }

    @Test
    void onlyAnotherShootersProjectileDamagesByOne() {
        EntityDamageByEntityEvent shot = host.call(new EntityDamageByEntityEvent(bob.launchProjectile(Snowball.class), alice, 4));
        // Bob's snowball must have its 4 damage lowered to 1 and go through, while bob's direct
        // hit is cancelled.
        assertTrue(shot.getDamage() == 1 && !shot.isCancelled() && host.call(new EntityDamageByEntityEvent(bob, alice, 4)).isCancelled());
    }

    @Test
    void chickensFromEggsAndHealingAreCancelled() {
        assertTrue(host.call(new CreatureSpawnEvent(bob, CreatureSpawnEvent.SpawnReason.EGG)).isCancelled());
        assertTrue(host.call(new EntityRegainHealthEvent(alice)).isCancelled());
    }

    @Test
    void inkIsTakenPerItemByColour() {
        host.pickup(alice, ink(130, 1));
        alice.setHealth(10);
        host.pickup(alice, ink(98, 4));
        host.pickup(alice, ink(3, 5));
        host.pickup(bob, ink(1, 11));
        // Red gives 1 power per item, as the deduct test shows, so 130 red items cap at power 128,
        // read as exp 128/128 = 1.
        assertTrue(alice.getExp() == 1 && alice.getLevel() == 100 && alice.getHealth() == 20 && alice.messages.size() == 1);
        // deduct(bob, 128) expects one yellow item to give 128 power, and ink with data 0 must not
        // be refused.
        assertTrue(alice.sounds.size() == 232 && deduct(bob, 128) && !host.pickup(alice, ink(1, 0)).isCancelled());
    }

    @Test
    void pearlsCannotEnterAnArenaAndLeavingClearsPower() {
        host.pickup(alice, ink(1, 1));
        assertTrue(host.call(new PlayerTeleportEvent(alice, bob.getLocation(), PlayerTeleportEvent.TeleportCause.ENDER_PEARL)).isCancelled());
        // lobby is not in enabledworlds; getWorld creates it on first use.
        host.call(new PlayerTeleportEvent(alice, new Location(host.getWorld("lobby"), 0, 0, 0, 0, 0), PlayerTeleportEvent.TeleportCause.PLUGIN));
        assertFalse(deduct(alice, 1));
    }

    @Test
    void quitClearsPowerAndJoiningAnArenaStartsAtZero() {
        host.pickup(alice, ink(1, 1));
        host.pickup(bob, ink(1, 1));
        host.call(new PlayerQuitEvent(alice));
        // Alice's quit must clear her 1 power, and bob's join must reset the 1 power he picked up.
        host.call(new PlayerJoinEvent(bob));
        assertFalse(deduct(alice, 1) || deduct(bob, 1));
    }

    @Test
    void playerDeathResetsLevelAndPower() {
        host.pickup(alice, ink(1, 11)); // power 128
        // The event starts with dropped exp 50, new exp 9 and new level 30, and the plugin must
        // bring all three to 0.
        PlayerDeathEvent death = host.call(new PlayerDeathEvent(alice, new ArrayList<>(), 50, 9, 30));
        assertTrue(death.getDroppedExp() + death.getNewExp() + death.getNewLevel() == 0 && !death.getKeepLevel() && !deduct(alice, 1));
        assertTrue(count(death, PURPLE) == 1 && count(death, BLUE) > 60);
    }

    @Test
    void deathsDropRedAndBlueInkAndPowerAsInk() {
        host.pickup(alice, ink(1, 11));
        // The chicken's own drop is ink with data 0, so count(chicken, null) == 0 expects it to be
        // removed or recoloured.
        EntityDeathEvent chicken = host.call(new EntityDeathEvent(new Living(EntityType.CHICKEN, bob.getLocation()), new ArrayList<>(Arrays.asList(ink(1, 0))), 3));
        EntityDeathEvent player = host.call(new EntityDeathEvent(alice, new ArrayList<>(), 0));
        // Both deaths run before these checks, so !deduct(alice, 1) checks that the player death
        // cleared her 128 power.
        assertTrue(chicken.getDroppedExp() == 0 && count(chicken, RED) == 2 && count(chicken, null) == 0 && chicken.getDrops().size() <= 5 && !deduct(alice, 1));
        assertTrue(count(player, BLUE) > count(player, RED) && count(player, RED) > 2 && player.getDrops().size() <= 133);
    }

    @Test
    void deductNeedsEnoughPowerAndClearPowerEmptiesIt() {
        host.pickup(alice, ink(40, 1));
        // 40 − 32 leaves 8; the second deduct of 32 is refused without spending anything, so exp
        // stays 8/128.
        assertTrue(deduct(alice, 32) && !deduct(alice, 32) && alice.getExp() == 8 / 128f);
        clearPower(alice);
        assertFalse(deduct(alice, 1));
    }

    @Test
    void starterKitRegistersTheConfiguredNamesOnce() throws Exception {
        // The first host read "ball: Orb" and saved the bomb default back.
        assertEquals("ball: Orb\nbomb: Bomb\n", new String(Files.readAllBytes(folder.resolve("second/StarterKit/config.yml"))));
        // The second host's folder has no kit config, so it registers the default Ball; Bomb fails
        // there, so registrations outlive the first Host.
        assertEquals(Arrays.asList("ShotType: Orb successfully registered.", "ShotType: Bomb successfully registered.",
                "ShotType: Ball successfully registered.",
                "ShotType: Bomb could not be registered. Perhaps another plugin already did?"), log);
    }

    @Test
    void ballFiresFifteenPlusAQuarterOfPowerFromTheEyes() {
        // fire(0) adds no ink, so both shots use power 1, and the loop expects 16 balls from each,
        // the first 16 snowballs coming from the standing shot.
        fire(1, "Ball");
        alice.sneaking = true;
        List<Entity> balls = fire(0, "Ball");
        assertEquals(32, balls.size());
        for (int i = 0; i < 32; i++) // Alice looks along +z; the spread is 0.2 at speed 1, and 0.1 at 1.2 when sneaking.
            assertEquals(i < 16 ? 0.2 : 0.1, balls.get(i).getVelocity().add(new Vector(0, 0, i < 16 ? -1 : -1.2)).length(), 1e-9);
    }

    @Test
    void bombCostsThirtyTwoPowerAndTradesProjectilesWithinTwentyBlocksForBlueInk() {
        // near stands 10 blocks off on x and z, and far 22 blocks off on x; each launch adds its
        // thrower and then a snowball at the thrower's eyes.
        Entity near = new Person(new Location(alice.getWorld(), 10, 64, 10, 0, 0)).launchProjectile(Snowball.class);
        Entity far = new Person(new Location(alice.getWorld(), 22, 64, 0, 0, 0)).launchProjectile(Snowball.class);
        // Power 31 is below the bomb's cost of 32, so nothing fires and only near's and far's
        // snowballs come back.
        assertEquals(2, fire(31, "Bomb").size());
        alice.sneaking = true;
        // One more ink makes power 32; the bomb must remove near's snowball and keep far's.
        assertEquals(Arrays.asList(far), fire(1, "Bomb"));
        // Host.pickup removes both ink items it dropped, and near's snowball is gone, so index 5
        // is the first entity added after far's snowball.
        Item ink = (Item) alice.getWorld().getEntities().get(5);
        // == compares references, so the ink must be dropped at near's very Location object; data
        // 4 is blue.
        assertTrue(alice.getExp() == 0 && ink.getLocation() == near.getLocation() && ink.getItemStack().getData().getData() == 4);
    }
}
