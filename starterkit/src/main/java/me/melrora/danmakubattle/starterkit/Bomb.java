/*
 * Spends 32 power in either mode to remove every projectile near the player, leaving an ink sack
 * item where each one was.
 */
package me.melrora.danmakubattle.starterkit;

import me.melrora.danmakubattleapi.DanmakuBattleAPI;
import me.melrora.danmakubattleapi.ShotType;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.ItemStack;

public class Bomb extends ShotType {

    public Bomb(String name) {
        super(name);
    }

    @Override
    public void onFocusLaunch(Player player, int power) {
        // Without at least 32 power deduct returns false and nothing happens.
        if (DanmakuBattleAPI.deduct(player, 32))
            bomb(player);
    }

    @Override
    public void onLaunch(Player player, int power) {
        if (DanmakuBattleAPI.deduct(player, 32))
            bomb(player);
    }

    private void bomb(Player player) {
        for (Entity entity : player.getNearbyEntities(25, 25, 25)) {
            // Only entities inside the 25-block search box and within 20 blocks of the eyes
            // (distance squared 400) count, and of those only projectiles, the player's own
            // included; each is replaced by a data-4 ink sack.
            if (player.getEyeLocation().distanceSquared(entity.getLocation()) <= 400 && entity instanceof Projectile) {
                entity.getWorld().dropItem(entity.getLocation(), new ItemStack(Material.INK_SACK, 1, (short) 4));
                entity.remove();
            }
        }
    }
}
