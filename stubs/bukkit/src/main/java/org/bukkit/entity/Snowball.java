// Bukkit 1.8.8 API stand-in, written for this project.
package org.bukkit.entity;

public interface Snowball extends Projectile {
}
