// Stand-in for the Paper server, which is not served here: it loads the plug-in from its
// plugin.yml and plays the host's part for players, chat, commands and clicks typed on a console.
package server;

import io.papermc.paper.event.player.AsyncChatEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class ConsoleServer implements Server, PluginManager, BukkitScheduler {
    private static final String LINES = "Lines: join <name> [permission ...] | chat <name> <text> | "
            + "cmd <name|console> <command line> | click <name> <slot> left|right | stop";

    private final PrintStream out;
    private final Sender console = new Sender("console", null);
    private final Map<String, ConsolePlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Thread> tasks = new ArrayList<>();
    private final List<Runnable> nextTick = Collections.synchronizedList(new ArrayList<>());

    public ConsoleServer(File folder, PrintStream out) throws Exception {
        this.out = out;
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new org.yaml.snakeyaml.Yaml().load(in);
        }
        String name = (String) description.get("name");
        for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put(command.toString(), new PluginCommand(command.toString()));
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(name, this, new File(folder, "plugins/" + name), commands);
        out.println("Enabling " + name + " v" + description.get("version"));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File(args.length > 0 ? args[0] : "server"), System.out);
        System.out.println(LINES);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.line(line);
            } catch (Exception e) {
                System.out.println("Error: " + e);
            }
        }
    }

    /** Runs one console line, waits for the tasks it started so output stays in order, then runs the next tick. */
    public void line(String line) throws InterruptedException {
        String[] words = line.trim().split("\\s+", 3);
        String rest = words.length > 2 ? words[2] : "";
        switch (words[0]) {
            case "join" -> {
                ConsolePlayer player = new ConsolePlayer(words[1], List.of(rest.split("\\s+")));
                players.put(words[1].toLowerCase(), player);
                callEvent(new PlayerJoinEvent(player));
            }
            case "chat" -> {
                AsyncChatEvent event = new AsyncChatEvent(online(words[1]), Component.text(rest));
                callEvent(event);
                if (!event.isCancelled()) out.println("<" + event.getPlayer().getName() + "> " + rest);
            }
            case "cmd" -> {
                CommandSender sender = words[1].equalsIgnoreCase("console") ? console : online(words[1]);
                String[] args = rest.split(" ");
                PluginCommand command = commands.get(args[0].toLowerCase());
                if (command == null) out.println("Unknown command: " + args[0]);
                else command.getExecutor().onCommand(sender, command, args[0], Arrays.copyOfRange(args, 1, args.length));
            }
            case "click" -> {
                ConsolePlayer player = online(words[1]);
                String[] click = rest.split("\\s+");
                if (player.open == null) {
                    player.sendMessage("has no inventory open");
                } else {
                    InventoryClickEvent event = new InventoryClickEvent(player.open, player, Integer.parseInt(click[0]), click[1].equals("right"));
                    callEvent(event);
                    if (event.isCancelled()) player.sendMessage("(click cancelled)");
                }
            }
            default -> out.println(LINES);
        }
        for (Thread task : tasks) task.join();
        tasks.clear();
        while (!nextTick.isEmpty()) nextTick.remove(0).run();
    }

    private ConsolePlayer online(String name) {
        ConsolePlayer player = players.get(name.toLowerCase());
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    /** Hands the event to every @EventHandler method whose parameter takes it. */
    public void callEvent(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1
                        || !method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    method.invoke(listener, event);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    // --- SERVER ---
    public PluginManager getPluginManager() { return this; }
    public BukkitScheduler getScheduler() { return this; }
    public Collection<? extends Player> getOnlinePlayers() { return players.values(); }
    /**
     * Only an exact, case-insensitive name is found here; Paper's getPlayer also falls back to an
     * online name that starts with the given text.
     */
    public Player getPlayer(String name) { return players.get(name.toLowerCase()); }
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    public Inventory createInventory(InventoryHolder owner, int size, Component title) {
        // Any size is accepted here; Bukkit rejects a chest size that is not a multiple of 9 from
        // 9 to 54.
        return new Chest(owner, title, new ItemStack[size]);
    }

    /**
     * Paper runs this on a later tick of the main thread; here it runs when the current console
     * line ends, after that line's async tasks have finished.
     */
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        nextTick.add(task);
        return new BukkitTask() {};
    }

    /**
     * Paper hands this to a thread pool; here each task gets its own new thread, which the current
     * line joins before it returns.
     */
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        Thread thread = new Thread(task);
        thread.start();
        tasks.add(thread);
        return new BukkitTask() {};
    }

    private static String plain(Component text) { return PlainTextComponentSerializer.plainText().serialize(text); }

    // --- WHAT THE PLUG-IN IS HANDED ---
    private record Chest(InventoryHolder holder, Component title, ItemStack[] items) implements Inventory {
        public InventoryHolder getHolder() { return holder; }
        public ItemStack getItem(int index) { return items[index]; }
        public void setItem(int index, ItemStack item) { items[index] = item; }
    }

    /** Prints what it receives with its name; null permissions hold every permission, as the console does. */
    private class Sender implements CommandSender {
        final String name;
        final List<String> permissions;

        Sender(String name, List<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        public String getName() { return name; }
        public boolean hasPermission(String permission) { return permissions == null || permissions.contains(permission); }
        public void sendMessage(String message) { out.println("[" + name + "] " + message); }
        public void sendMessage(Component message) { sendMessage(plain(message)); }
    }

    private final class ConsolePlayer extends Sender implements Player {
        Chest open;

        ConsolePlayer(String name, List<String> permissions) { super(name, permissions); }

        // As on an offline-mode server, the UUID follows from the name alone.
        public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }

        public InventoryView openInventory(Inventory inventory) {
            open = (Chest) inventory;
            sendMessage("opens \"" + plain(open.title) + "\" (" + open.items.length + " slots)");
            for (int slot = 0; slot < open.items.length; slot++) {
                if (open.items[slot] == null) continue;
                ItemMeta meta = open.items[slot].getItemMeta();
                sendMessage("  slot " + slot + ": " + plain(meta.displayName()));
                for (Component lore : meta.lore()) sendMessage("    " + plain(lore));
            }
            return new InventoryView() {};
        }

        /**
         * Bukkit fires an InventoryCloseEvent when it closes a view; here no event is sent.
         */
        public void closeInventory() {
            if (open != null) sendMessage("closes \"" + plain(open.title) + "\"");
            open = null;
        }
    }
}
