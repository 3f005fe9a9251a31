/*
 * Base of a named shot: the name keys its registration, and clicks call onLaunch or onFocusLaunch
 * with power.
 */
package me.melrora.danmakubattleapi;

import org.bukkit.entity.Player;

public abstract class ShotType {

    private String name;

    public ShotType(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public abstract void onLaunch(Player player, int power);

    public abstract void onFocusLaunch(Player player, int power);
}
