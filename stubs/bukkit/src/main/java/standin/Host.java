// Stand-in for a Minecraft server, written for this project: plugins, worlds and events, in memory. Its main starts it
// with the jars in ./plugins and plays the host's part in one short round in the world "arena".
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import java.util.function.Consumer;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Host implements Server, PluginManager {
    private final File pluginsFolder;
    private final Map<String, HostWorld> worlds = new HashMap<>();
    private final List<Consumer<Event>> handlers = new ArrayList<>();

    public Host(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(new File("plugins"));
        host.start(host.pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar")));
        HostEntity.Person alice = new HostEntity.Person(new Location(host.getWorld("arena"), 0, 64, 0, 0, 0));
        alice.permissions.addAll(Arrays.asList("danmaku.shot.Ball", "danmaku.shot.Bomb"));
        host.call(new PlayerJoinEvent(alice));
        host.pickup(alice, new ItemStack(Material.INK_SACK, 40, (short) 1));
        report(alice, "joins and picks up 40 red ink sacks");
        host.click(alice, Action.LEFT_CLICK_AIR, "Ball");
        report(alice, "left-clicks holding Ball");
        alice.sneaking = true;
        host.click(alice, Action.LEFT_CLICK_AIR, "Bomb");
        report(alice, "sneaks and left-clicks holding Bomb");
        EntityDamageByEntityEvent hit = host.call(new EntityDamageByEntityEvent(
                new HostEntity.Person(alice.getLocation()).launchProjectile(Snowball.class), alice, 4));
        System.out.println("a snowball from bob hits alice: " + (hit.isCancelled() ? "cancelled" : hit.getDamage() + " damage"));
        PlayerDeathEvent death = host.call(new PlayerDeathEvent(alice, new ArrayList<>(), 7, 0, 0));
        System.out.println("alice dies and drops " + death.getDrops().size() + " ink sacks and " + death.getDroppedExp() + " exp");
    }

    private static void report(Player player, String step) {
        List<Entity> entities = player.getWorld().getEntities();
        System.out.println("alice " + step + ": power " + player.getExp() * 128 + ", snowballs "
                + entities.stream().filter(e -> e instanceof Snowball).count() + ", ink items "
                + entities.stream().filter(e -> e instanceof Item).count());
    }

    public PluginManager getPluginManager() { return this; }
    /**
     * Creates a world on its first request, where Bukkit returns null for an unknown name.
     */
    public World getWorld(String name) { return worlds.computeIfAbsent(name, HostWorld::new); }

    /** Loads plugin jars or classes folders by their plugin.yml, in one class loader, then enables them. */
    public void start(File... files) throws Exception {
        URL[] urls = new URL[files.length];
        for (int i = 0; i < files.length; i++)
            urls[i] = files[i].toURI().toURL();
        // All files share one loader whose parent is the host's loader, and plugins are enabled in
        // the order their plugin.yml files are found; Bukkit gives each plugin its own loader and
        // orders plugins by their dependencies.
        URLClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
        List<JavaPlugin> plugins = new ArrayList<>();
        for (URL found : Collections.list(loader.findResources("plugin.yml"))) {
            Map<String, Object> description = new Yaml().load(found.openStream());
            String name = (String) description.get("name");
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
            plugin.init(this, name, new File(pluginsFolder, name));
            plugins.add(plugin);
        }
        plugins.forEach(JavaPlugin::onEnable);
    }

    /** Each @EventHandler method gets the events of its parameter's type. */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class))
                handlers.add(event -> {
                    // Every handler sees every event of its type, with no priority or
                    // ignoreCancelled; an exception from a handler comes back as
                    // InvocationTargetException and is rethrown, where Bukkit logs it and goes on.
                    if (method.getParameterTypes()[0].isInstance(event))
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                });
    }

    public <T extends Event> T call(T event) {
        handlers.forEach(handler -> handler.accept(event));
        return event;
    }

    /** Unless cancelled, the stack goes into an inventory not kept here. */
    public PlayerPickupItemEvent pickup(Player player, ItemStack stack) {
        PlayerPickupItemEvent pickup = call(new PlayerPickupItemEvent(player, player.getWorld().dropItem(player.getLocation(), stack)));
        if (!pickup.isCancelled())
            pickup.getItem().remove();
        return pickup;
    }

    public PlayerInteractEvent click(Player player, Action action, String name) {
        ItemStack item = new ItemStack(Material.STICK, 1, (short) 0);
        item.getItemMeta().setDisplayName(name);
        return call(new PlayerInteractEvent(player, action, item));
    }

    private static class HostWorld implements World {
        private final String name;
        private final List<Entity> entities = new ArrayList<>();

        HostWorld(String name) {
            this.name = name;
        }

        public String getName() { return name; }
        public Item dropItem(Location location, ItemStack item) { return new HostEntity.Dropped(location, item); }
        public List<Entity> getEntities() { return entities; }
    }
}
