// Bukkit 1.8.8 API stand-in, written for this project.
package org.bukkit.plugin;

public interface Plugin {
    void onEnable();
}
