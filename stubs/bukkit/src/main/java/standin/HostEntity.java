// Stand-in for Minecraft's entities, written for this project.
package standin;

import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public class HostEntity implements Entity {
    private final EntityType type;
    protected final Location location;
    private Vector velocity;

    public HostEntity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
        getWorld().getEntities().add(this);
    }

    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
    public EntityType getType() { return type; }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity other : getWorld().getEntities()) {
            Location at = other.getLocation();
            if (other != this && Math.abs(at.getX() - location.getX()) <= x
                    && Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z)
                nearby.add(other);
        }
        return nearby;
    }

    public void remove() { getWorld().getEntities().remove(this); }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
    /**
     * Returns the stored vector itself, which is null until set; Bukkit returns a copy.
     */
    public Vector getVelocity() { return velocity; }

    public static class Living extends HostEntity implements LivingEntity {
        private double health = 20;

        public Living(EntityType type, Location location) {
            super(type, location);
        }

        public Location getEyeLocation() {
            return new Location(getWorld(), location.getX(), location.getY() + 1.62, location.getZ(),
                    location.getYaw(), location.getPitch());
        }

        public double getHealth() { return health; }
        /**
         * No range check; Bukkit throws IllegalArgumentException outside 0 to max health.
         */
        public void setHealth(double health) { this.health = health; }
        public double getMaxHealth() { return 20; }

        /**
         * Leaves the velocity null, unlike Bukkit, which launches along the look direction.
         */
        public <T extends Projectile> T launchProjectile(Class<? extends T> type) { return type.cast(new Thrown(this)); }
    }

    public static class Person extends Living implements Player {
        public boolean sneaking;
        public final Set<String> permissions = new HashSet<>();
        public final List<String> messages = new ArrayList<>();
        public final List<Sound> sounds = new ArrayList<>();
        private int level;
        private float exp;

        public Person(Location location) {
            super(EntityType.PLAYER, location);
        }

        public boolean isSneaking() { return sneaking; }
        public boolean hasPermission(String name) { return permissions.contains(name); }
        public int getLevel() { return level; }
        public void setLevel(int level) { this.level = level; }
        public float getExp() { return exp; }
        public void setExp(float exp) { this.exp = exp; }
        public void playSound(Location location, Sound sound, float volume, float pitch) { sounds.add(sound); }
        public void sendMessage(String message) { messages.add(message); }
    }

    public static class Thrown extends HostEntity implements Snowball {
        private final LivingEntity shooter;

        public Thrown(LivingEntity shooter) {
            super(EntityType.SNOWBALL, shooter.getEyeLocation());
            this.shooter = shooter;
        }

        public ProjectileSource getShooter() { return shooter; }
    }

    public static class Dropped extends HostEntity implements Item {
        private final ItemStack stack;

        public Dropped(Location location, ItemStack stack) {
            super(EntityType.DROPPED_ITEM, location);
            this.stack = stack;
        }

        public ItemStack getItemStack() { return stack; }
    }
}
