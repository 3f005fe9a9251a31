// Bukkit 1.8.8 API stand-in, written for this project.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();
    Item dropItem(Location location, ItemStack item);
    List<Entity> getEntities();
}
