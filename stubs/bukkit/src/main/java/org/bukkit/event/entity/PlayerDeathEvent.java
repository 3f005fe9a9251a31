// Bukkit 1.8.8 API stand-in, written for this project.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends EntityDeathEvent {
    private boolean keepLevel;
    private int newExp, newLevel;

    /**
     * Takes no total exp or death message, unlike Bukkit's constructor.
     */
    public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp, int newExp, int newLevel) {
        super(player, drops, droppedExp);
        this.newExp = newExp;
        this.newLevel = newLevel;
    }

    public Player getEntity() { return (Player) entity; }
    public boolean getKeepLevel() { return keepLevel; }
    public void setKeepLevel(boolean keepLevel) { this.keepLevel = keepLevel; }
    public int getNewExp() { return newExp; }
    public void setNewExp(int exp) { newExp = exp; }
    public int getNewLevel() { return newLevel; }
    public void setNewLevel(int level) { newLevel = level; }
}
