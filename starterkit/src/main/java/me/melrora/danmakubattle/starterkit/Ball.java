/*
 * Fires a spray of snowballs from the player's eyes, more of them as power rises; the sneaking
 * variant flies faster and spreads less.
 */
package me.melrora.danmakubattle.starterkit;

import java.util.Random;

import me.melrora.danmakubattleapi.ShotType;

import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.util.Vector;

public class Ball extends ShotType {

    private Random rand = new Random();

    public Ball(String name) {
        super(name);
    }

    @Override
    public void onFocusLaunch(Player player, int power) {
        // The loop runs while i < power/4 + 15, giving 15 balls at power 0, 16 at power 1 and 47
        // at 128. Each gets the look direction at speed 1.2 plus a random unit vector (normalized
        // Gaussians) scaled to 0.1; onLaunch uses 1 and 0.2.
        for (int i=0; i<power/4.0f + 15; i++)
            player.launchProjectile(Snowball.class).setVelocity(
                    player.getEyeLocation().getDirection().normalize().multiply(1.2).add(
                            new Vector(rand.nextGaussian(), rand.nextGaussian(), rand.nextGaussian()).normalize().multiply(0.1)));
    }

    @Override
    public void onLaunch(Player player, int power) {
        for (int i=0; i<power/4.0f + 15; i++)
            player.launchProjectile(Snowball.class).setVelocity(
                    player.getEyeLocation().getDirection().normalize().multiply(1).add(
                            new Vector(rand.nextGaussian(), rand.nextGaussian(), rand.nextGaussian()).normalize().multiply(0.2)));
    }
}
