// Bukkit 1.8.8 API stand-in, written for this project.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();
}
