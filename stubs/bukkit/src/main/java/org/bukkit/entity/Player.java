// Bukkit 1.8.8 API stand-in, written for this project.
package org.bukkit.entity;

import org.bukkit.*;

public interface Player extends LivingEntity {
    boolean isSneaking();
    boolean hasPermission(String name);
    int getLevel();
    void setLevel(int level);
    float getExp();
    void setExp(float exp);
    void playSound(Location location, Sound sound, float volume, float pitch);
    void sendMessage(String message);
}
