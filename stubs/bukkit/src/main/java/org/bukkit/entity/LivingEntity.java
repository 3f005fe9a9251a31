// Bukkit 1.8.8 API stand-in, written for this project.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
    Location getEyeLocation();
    double getHealth();
    void setHealth(double health);
    double getMaxHealth();
}
