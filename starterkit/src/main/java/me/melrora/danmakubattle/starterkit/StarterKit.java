/*
 * Registers the Ball and Bomb shot types with the API under names read from the config, defaulting
 * to Ball and Bomb.
 */
package me.melrora.danmakubattle.starterkit;

import me.melrora.danmakubattleapi.DanmakuBattleAPI;

import org.bukkit.plugin.java.JavaPlugin;

public class StarterKit extends JavaPlugin {
    @Override
    public void onEnable() {
        String ball = getConfig().getString("ball", "Ball");
        String bomb = getConfig().getString("bomb", "Bomb");

        // Writing the names back and saving puts the defaults into the config file so they can be
        // edited.
        getConfig().set("ball", ball);
        getConfig().set("bomb", bomb);
        saveConfig();

        // Registration fails when the name is already taken, leaving the earlier type in place;
        // only the log line differs.
        if (DanmakuBattleAPI.registerShotType(new Ball(ball)))
            getLogger().info("ShotType: " + ball + " successfully registered.");
        else
            getLogger().warning("ShotType: " + ball + " could not be registered. Perhaps another plugin already did?");

        if (DanmakuBattleAPI.registerShotType(new Bomb(bomb)))
            getLogger().info("ShotType: " + bomb + " successfully registered.");
        else
            getLogger().warning("ShotType: " + bomb + " could not be registered. Perhaps another plugin already did?");
    }
}
