// Bukkit 1.8.8 API stand-in, written for this project.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private Logger logger;
    private File configFile;
    private FileConfiguration config;

    public void init(Server server, String name, File dataFolder) {
        this.server = server;
        logger = Logger.getLogger(name);
        configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public FileConfiguration getConfig() {
        if (config == null)
            try {
                config = new FileConfiguration();
                // No defaults from the jar's config.yml, unlike Bukkit.
                if (configFile.exists())
                    config.load(configFile);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        return config;
    }

    public void saveConfig() {
        try {
            // Throws UncheckedIOException on failure, unlike Bukkit, which logs the error.
            getConfig().save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Logger getLogger() { return logger; }
    public Server getServer() { return server; }
}
