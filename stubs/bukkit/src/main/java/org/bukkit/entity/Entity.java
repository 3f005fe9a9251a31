// Bukkit 1.8.8 API stand-in, written for this project.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.*;
import org.bukkit.util.Vector;

public interface Entity {
    Location getLocation();
    World getWorld();
    EntityType getType();
    List<Entity> getNearbyEntities(double x, double y, double z);
    void remove();
    void setVelocity(Vector velocity);
    Vector getVelocity();
}
