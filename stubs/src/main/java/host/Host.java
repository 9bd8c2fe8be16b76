// Stand-in for a Minecraft server with Vault, an economy plug-in and PermissionsEx: it loads one
// plug-in, runs the actions typed one a line, and prints what a player would see.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Host implements Server, PluginManager, ServicesManager, World {

    /**
     * Every player that ever joined, so a player keeps the same object across quit and join.
     */
    private Map<String, HostPlayer> players = new HashMap<>();
    private Map<String, HostPlayer> online = new HashMap<>();
    List<HostStand> stands = new ArrayList<>();
    private int lastStandId;
    private Map<Method, Listener> handlers = new LinkedHashMap<>();
    private Map<String, PluginCommand> commands = new HashMap<>();
    private HostEconomy economy = new HostEconomy();
    private JavaPlugin plugin;
    private StringBuilder out = new StringBuilder();
    private CommandSender console = new CommandSender() {
        public String getName() {
            return "CONSOLE";
        }

        public void sendMessage(String message) {
            print("[CONSOLE] " + message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };

    public Host() {
        Bukkit.setServer(this);
    }

    /**
     * Loads the plug-in jar given as the first argument, then runs one action a line from
     * standard input until "stop" or its end.
     */
    public static void main(String[] args) throws Exception {
        Host host = new Host();
        System.out.print(host.load(new File(args[0]), new File("plugins")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line = in.readLine();
        while (line != null && !line.trim().equals("stop")) {
            try {
                if (!line.trim().isEmpty())
                    System.out.print(host.run(line));
            }
            catch (RuntimeException ex) {
                System.out.print(host.out);
                System.out.println("error: " + ex);
            }
            line = in.readLine();
        }
        System.out.print(host.run("stop"));
    }

    /**
     * Loads a plug-in jar or classes folder as a server does: its plugin.yml names the main class
     * and the commands, and its data folder is pluginsFolder/name.
     */
    public String load(File file, File pluginsFolder) throws Exception {
        out.setLength(0);
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream stream = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(stream);
        }
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet())
            commands.put((String) name, new PluginCommand());
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
        print("enabled " + description.get("name") + " " + description.get("version"));
        return out.toString();
    }

    /**
     * Runs one action, such as "click Steve 10", and returns what it printed.
     */
    public String run(String line) {
        out.setLength(0);
        String[] words = line.trim().split("\\s+");
        HostPlayer player = words.length > 1 ? players.computeIfAbsent(words[1], name -> new HostPlayer(this, name)) : null;
        switch (words[0]) {
            case "join":
                online.put(words[1], player);
                fire(new PlayerJoinEvent(player));
                break;
            case "quit":
                fire(new PlayerQuitEvent(player));
                online.remove(words[1]);
                break;
            case "cmd":
                commands.get(words[2]).execute(player, words[2], Arrays.copyOfRange(words, 3, words.length));
                break;
            case "console":
                commands.get(words[1]).execute(console, words[1], Arrays.copyOfRange(words, 2, words.length));
                break;
            case "click":
                InventoryClickEvent click = new InventoryClickEvent(player, player.open, Integer.parseInt(words[2]));
                fire(click);
                print(click.isCancelled() ? "click cancelled" : "click not cancelled");
                break;
            case "move":
                player.teleport(new Location(this, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Float.parseFloat(words[5]), 0));
                fire(new PlayerMoveEvent(player));
                break;
            case "money":
                economy.deposit(player, Double.parseDouble(words[2]));
                print("[" + words[1] + "] balance: " + economy.getBalance(player));
                break;
            case "manipulate":
                PlayerArmorStandManipulateEvent manipulation = new PlayerArmorStandManipulateEvent(player);
                fire(manipulation);
                print(manipulation.isCancelled() ? "manipulation cancelled" : "manipulation not cancelled");
                break;
            case "entities":
                for (HostStand stand : stands)
                    print(stand.toString());
                break;
            case "stop":
                plugin.onDisable();
                break;
            default:
                print("unknown action: " + line);
        }
        return out.toString();
    }

    /**
     * Calls each matching handler in registration order, without Bukkit's priority order or
     * ignoreCancelled skip, and rethrows a handler's failure as IllegalStateException, where
     * Bukkit logs it and goes on to the other handlers.
     */
    private void fire(Event event) {
        for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getKey().invoke(handler.getValue(), event);
                }
                catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
    }

    void print(String line) {
        out.append(line).append('\n');
    }

    static String format(Location location) {
        return String.format(Locale.ROOT, "%.2f %.2f %.2f", location.getX(), location.getY(), location.getZ());
    }

    /**
     * Finds only an online player by exact name, where Bukkit also matches a case-insensitive name
     * prefix.
     */
    public Player getPlayer(String name) {
        return online.get(name);
    }

    /**
     * The owner is ignored, where Bukkit keeps it as the inventory's holder.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new HostInventory(size, title);
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public ServicesManager getServicesManager() {
        return this;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * The plugin argument is ignored, where Bukkit files handlers under their plug-in; getMethods
     * finds only public methods, where Bukkit also finds the listener class's own non-public
     * handlers.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class))
                handlers.put(method, listener);
    }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return service.isInstance(economy) ? new RegisteredServiceProvider<>(service.cast(economy)) : null;
    }

    /**
     * Always builds an armor stand, whatever class is asked for, so any other class fails the
     * cast; Bukkit spawns an entity of the requested class.
     */
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        HostStand stand = new HostStand(this, ++lastStandId, location);
        stands.add(stand);
        print("stand " + lastStandId + " spawned at " + format(location));
        return clazz.cast(stand);
    }
}
