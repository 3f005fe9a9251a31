/*
 * Runs danmaku battles in the worlds named under the enabledworlds config key. It listens to
 * Bukkit events: a left click with a named item fires a registered shot, and damage, healing,
 * spawning, pickups, teleports and deaths are rewritten in those worlds. Each player has a power
 * level, kept in a static map and shown on the experience bar as power/128. Ink sack pickups raise
 * it, deduct spends it, and death, quitting or leaving the arena reset it. Other plugins add shot
 * types through the static registerShotType, keyed by name, and each click looks them up by the
 * held item's display name.
 */
package me.melrora.danmakubattleapi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Dye;
import org.bukkit.plugin.java.JavaPlugin;

public class DanmakuBattleAPI extends JavaPlugin implements Listener {

    /**
     * Filled only in onEnable from the config; each handler compares the current world's name
     * against it by exact string match.
     */
    private List<String> enabledWorlds;

    /**
     * Power per player, raised to at most 128 by pickups and lowered by deduct; static so deduct
     * and clearPower can reach it without a plugin instance. A missing entry counts as 0, and each
     * reader stores 0 before unboxing so get never returns null.
     */
    private static Map<Player, Integer> powerLevels = new HashMap<>();
    /**
     * Shot types keyed by their name; once a name is registered the first type stays.
     */
    private static Map<String, ShotType> shotTypes = new HashMap<>();

    private Random rand = new Random();


    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        // getStringList yields an empty list when the key is missing, so no world is enabled until
        // it is filled in; writing the list back and saving puts the key into the config file.
        enabledWorlds = getConfig().getStringList("enabledworlds");

        getConfig().set("enabledworlds", enabledWorlds);
        saveConfig();
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent evt) {
        // Only left clicks in an enabled world fire shots; right clicks and other worlds pass
        // through untouched.
        if (enabledWorlds.contains(evt.getPlayer().getWorld().getName())
                && (evt.getAction() == Action.LEFT_CLICK_AIR || evt.getAction() == Action.LEFT_CLICK_BLOCK)) {

            // An empty hand or an item without a custom display name cannot name a shot type.
            if (evt.getItem() == null || !evt.getItem().getItemMeta().hasDisplayName())
                return;

            ShotType shotType = shotTypes.get(evt.getItem().getItemMeta().getDisplayName());

            // The display name must equal a registered name exactly, and the player needs the
            // permission danmaku.shot.<name>, e.g. danmaku.shot.Ball for the starter kit's
            // default.
            if (shotType == null || !evt.getPlayer().hasPermission("danmaku.shot."+shotType.getName()))
                return;

            if (!powerLevels.containsKey(evt.getPlayer()))
                powerLevels.put(evt.getPlayer(), 0);
            int power = powerLevels.get(evt.getPlayer());

            // Sneaking selects the focused variant; both receive the current power without
            // changing it, leaving any spending to the shot through deduct.
            if (evt.getPlayer().isSneaking())
                shotType.onFocusLaunch(evt.getPlayer(), power);
            else
                shotType.onLaunch(evt.getPlayer(), power);
        }
    }

    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent evt) {
        if (enabledWorlds.contains(evt.getEntity().getWorld().getName())) {
            // Only a projectile hitting someone other than its shooter does damage, and then
            // exactly 1 point; melee, hits from a player's own projectile and all other
            // entity-caused damage are cancelled.
            if (evt.getDamager() instanceof Projectile && ((Projectile) evt.getDamager()).getShooter() != evt.getEntity())
                evt.setDamage(1);
            else
                evt.setCancelled(true);
        }
    }

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent evt) {
        // Thrown eggs spawn no chickens in an enabled world.
        if (enabledWorlds.contains(evt.getEntity().getWorld().getName())
                && evt.getSpawnReason() == CreatureSpawnEvent.SpawnReason.EGG)
            evt.setCancelled(true);
    }

    @EventHandler
    public void onPlayerPickupItem(PlayerPickupItemEvent evt) {
        if (enabledWorlds.contains(evt.getPlayer().getWorld().getName())) {

            ItemStack stack = evt.getItem().getItemStack();
            // Ink sacks are consumed on pickup by color: red raises power, blue adds levels,
            // purple heals, yellow sets full power, and other colors are picked up normally. Each
            // handled branch cancels the pickup, removes the item, then repeats its effect once
            // per item in the stack.
            if (stack.getType() == Material.INK_SACK) {
                DyeColor color = ((Dye) stack.getData()).getColor();
                if (color == DyeColor.RED) {
                    // Red dye
                    evt.setCancelled(true);
                    evt.getItem().remove();

                    if (!powerLevels.containsKey(evt.getPlayer()))
                        powerLevels.put(evt.getPlayer(), 0);
                    int powerLevel = powerLevels.get(evt.getPlayer());

                    for (int i=0; i<stack.getAmount(); i++) {
                        evt.getPlayer().playSound(evt.getPlayer().getEyeLocation(), Sound.ORB_PICKUP, 1.0f, 1.0f);
                        // Example: at power 126, a stack of 3 red gives 127, then 128 with the
                        // full power message, and the third adds one level instead. The bar is set
                        // to power/128, so 127 shows about 0.99.
                        if (powerLevel >= 128) {
                            // Restock XP while in full power mode
                            evt.getPlayer().setLevel(evt.getPlayer().getLevel() + 1);
                        } else {
                            powerLevels.put(evt.getPlayer(), ++powerLevel);
                            evt.getPlayer().setExp(powerLevel/128.0f);
                            if (powerLevel >= 128)
                                evt.getPlayer().sendMessage(ChatColor.RED + "Full power mode");
                        }
                    }
                } else if (color == DyeColor.BLUE) {
                    // Blue dye
                    evt.setCancelled(true);
                    evt.getItem().remove();
                    for (int i=0; i<stack.getAmount(); i++) {
                        evt.getPlayer().playSound(evt.getPlayer().getEyeLocation(), Sound.ORB_PICKUP, 1.0f, 1.0f);
                        evt.getPlayer().setLevel(evt.getPlayer().getLevel() + 1);
                        // Each time the level lands on a multiple of 100 the player also heals 3,
                        // capped at max health; from level 98 a stack of 3 passes 99, 100 (heal)
                        // and 101.
                        if (evt.getPlayer().getLevel() % 100 == 0) {
                            evt.getPlayer().playSound(evt.getPlayer().getEyeLocation(), Sound.LEVEL_UP, 1.0f, 1.0f);
                            evt.getPlayer().setHealth(evt.getPlayer().getHealth() + 3 > evt.getPlayer().getMaxHealth() ?
                                    evt.getPlayer().getMaxHealth() : evt.getPlayer().getHealth() + 3);
                        }
                    }
                } else if (color == DyeColor.PURPLE) {
                    // Purple dye
                    evt.setCancelled(true);
                    evt.getItem().remove();
                    for (int i=0; i<stack.getAmount(); i++) {
                        evt.getPlayer().playSound(evt.getPlayer().getEyeLocation(), Sound.LEVEL_UP, 1.0f, 1.0f);
                        // Each purple dye heals 3 up to max health by setting health directly
                        // rather than through regeneration, which onEntityRegainHealth cancels in
                        // enabled worlds.
                        evt.getPlayer().setHealth(evt.getPlayer().getHealth() + 3 < evt.getPlayer().getMaxHealth() ?
                                evt.getPlayer().getHealth() + 3 : evt.getPlayer().getMaxHealth());
                    }
                } else if (color == DyeColor.YELLOW) {
                    // Yellow dye
                    evt.setCancelled(true);
                    evt.getItem().remove();
                    for (int i=0; i<stack.getAmount(); i++) {
                        evt.getPlayer().playSound(evt.getPlayer().getEyeLocation(), Sound.ORB_PICKUP, 1.0f, 1.0f);
                        // Power is set straight to 128 whatever it was, so extra items in the
                        // stack only repeat the sound and message.
                        powerLevels.put(evt.getPlayer(), 128);
                        evt.getPlayer().setExp(1.0f);
                        evt.getPlayer().sendMessage(ChatColor.RED + "Full power mode");
                    }
                }
            }
        }
    }

    /**
     * Every regeneration of health by any entity in an enabled world is cancelled.
     */
    @EventHandler
    public void onEntityRegainHealth(EntityRegainHealthEvent evt) {
        if (enabledWorlds.contains(evt.getEntity().getWorld().getName()))
            evt.setCancelled(true);
    }

    @EventHandler
    public void onPlayerTeleport(PlayerTeleportEvent evt) {
        // The destination world decides: ender pearl teleports into an enabled world are
        // cancelled, while any teleport ending in another world drops the player's power entry,
        // which reads as 0 afterwards.
        if (enabledWorlds.contains(evt.getTo().getWorld().getName())) {
            if (evt.getCause() == PlayerTeleportEvent.TeleportCause.ENDER_PEARL) {
                // Disable enderpearls
                evt.setCancelled(true);
            }
        } else {
            // Use to reset powerLevels when player leaves danmaku battle arena
            powerLevels.remove(evt.getPlayer());
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent evt) {
        // Use to reset powerLevels when player leaves the server
        powerLevels.remove(evt.getPlayer());
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent evt) {
        // Joining in any other world leaves no entry, which readers treat as 0 too.
        if (enabledWorlds.contains(evt.getPlayer().getWorld().getName()))
            // Player joined directly into danmaku battle arena
            powerLevels.put(evt.getPlayer(), 0);
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent evt) {
        // A death in an enabled world wipes levels and experience and replaces every drop with
        // five ink sacks of data 1, 1, 4, 4 and 5, plus extras scaled to power, which
        // onPlayerPickupItem handles by color when collected.
        if (enabledWorlds.contains(evt.getEntity().getWorld().getName())) {

            // Reset experience and levels on death
            evt.setDroppedExp(0);
            evt.setKeepLevel(false);
            evt.setNewExp(0);
            evt.setNewLevel(0);

            evt.getDrops().clear();
            evt.getDrops().add(new ItemStack(Material.INK_SACK, 1, (short) 1));
            evt.getDrops().add(new ItemStack(Material.INK_SACK, 1, (short) 1));
            evt.getDrops().add(new ItemStack(Material.INK_SACK, 1, (short) 4));
            evt.getDrops().add(new ItemStack(Material.INK_SACK, 1, (short) 4));
            evt.getDrops().add(new ItemStack(Material.INK_SACK, 1, (short) 5));

            // Storing 0 first keeps the loop bound below from unboxing null.
            if (!powerLevels.containsKey(evt.getEntity()))
                powerLevels.put(evt.getEntity(), 0);

            // One nextInt(10) roll per power point: 0 adds a data-1 sack, 1 through 7 a data-4
            // sack, 8 and 9 nothing. At power 128 that averages about 13 and 90 extra sacks.
            for (int i=0; i<powerLevels.get(evt.getEntity()); i++) {
                switch (rand.nextInt(10)) {
                    default:
                    case 0:
                        evt.getDrops().add(new ItemStack(Material.INK_SACK, 1, (short) 1));
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        evt.getDrops().add(new ItemStack(Material.INK_SACK, 1, (short) 4));
                        break;
                    case 8:
                        break;
                    case 9:
                        break;
                }
            }

            // Power is zeroed only after it has sized the drops; the bar already goes to 0 through
            // setNewExp above.
            powerLevels.put(evt.getEntity(), 0);
        }
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent evt) {
        // onPlayerDeath replaces a player's drops, power drops included.
        if (evt instanceof PlayerDeathEvent)
            return;
        // Other deaths in an enabled world give no experience and four fixed sacks, plus a fifth
        // data-4 sack when the roll below is 0, one time in ten.
        if (enabledWorlds.contains(evt.getEntity().getWorld().getName())) {

            evt.setDroppedExp(0);

            evt.getDrops().clear();
            evt.getDrops().add(new ItemStack(Material.INK_SACK, 1, (short) 1));
            evt.getDrops().add(new ItemStack(Material.INK_SACK, 1, (short) 1));
            evt.getDrops().add(new ItemStack(Material.INK_SACK, 1, (short) 4));
            evt.getDrops().add(new ItemStack(Material.INK_SACK, 1, (short) 4));

            switch (rand.nextInt(10)) {
                default:
                case 0:
                    evt.getDrops().add(new ItemStack(Material.INK_SACK, 1, (short) 4));
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    break;
                case 8:
                    break;
                case 9:
                    break;
            }

            if (evt.getEntityType() == EntityType.PLAYER) {
                if (!powerLevels.containsKey(evt.getEntity()))
                    powerLevels.put((Player) evt.getEntity(), 0);

                for (int i=0; i<powerLevels.get(evt.getEntity()); i++) {
                    switch (rand.nextInt(10)) {
                        default:
                        case 0:
                            evt.getDrops().add(new ItemStack(Material.INK_SACK, 1, (short) 1));
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            evt.getDrops().add(new ItemStack(Material.INK_SACK, 1, (short) 4));
                            break;
                        case 8:
                            break;
                        case 9:
                            break;
                    }
                }

                powerLevels.put((Player) evt.getEntity(), 0);
            }
        }
    }

    /**
     * Spends power only if the player has at least amount, returning false and changing nothing
     * otherwise. Example: power 40 minus 32 leaves 8 and a bar of 8/128 = 0.0625; at power 20 it
     * returns false. A player with no entry is stored as 0 first.
     */
    public static boolean deduct(Player player, int amount) {
        if (!powerLevels.containsKey(player))
            powerLevels.put(player, 0);
        int power = powerLevels.get(player);
        if (power - amount < 0)
            return false;
        else {
            powerLevels.put(player, power-amount);
            player.setExp(((float) power-amount)/128);
            return true;
        }
    }

    /**
     * Returns false and keeps the earlier type when the name is taken; onPlayerInteract matches
     * names against item display names case-sensitively.
     */
    public static boolean registerShotType(ShotType type) {
        if (shotTypes.containsKey(type.getName()))
            return false;
        else {
            shotTypes.put(type.getName(), type);
            return true;
        }
    }

    /**
     * Removing the entry has the same effect as leaving the arena: the next read stores and sees
     * 0.
     */
    public static void clearPower(Player player) {
        powerLevels.remove(player);
    }
}
