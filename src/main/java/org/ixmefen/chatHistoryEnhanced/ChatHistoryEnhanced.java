/*
 * Logs each player's chat to a capped per-player YAML file, and holds back messages containing
 * configured trigger words so staff can review them. The chat listener first skips bypassed
 * players. For a message that hits a trigger word, it cancels the message and stores the flag on
 * the main thread. Otherwise it appends to logs/<uuid>.yml and records the lowercase name in
 * usermap.yml. Flags live in flagged.yml under short random ids, and staff clear them through a
 * chest GUI, whose items carry the id in persistent data, or through the unflag subcommand.
 * onEnable loads every YAML file and sets the item key before registering handlers, because every
 * handler reads these fields.
 */
package org.ixmefen.chatHistoryEnhanced;

import io.papermc.paper.event.player.AsyncChatEvent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

/**
 * One instance serves as the plugin, the event listener and the chatlog executor; onEnable
 * registers it for both roles.
 */
public final class ChatHistoryEnhanced extends JavaPlugin implements Listener, CommandExecutor {

    /**
     * A single parser is shared by message templates, GUI titles, lore and log output.
     */
    private final MiniMessage mm = MiniMessage.miniMessage();
    
    // Each YAML file and what was loaded from it
    private FileConfiguration messagesConfig;
    private File messagesFile;
    
    /**
     * Top-level keys are flag ids, and each holds a section with uuid, name, message and time.
     * Every change is saved to flaggedFile right after it is made.
     */
    private FileConfiguration flaggedConfig;
    private File flaggedFile;
    
    /**
     * Only its trigger-words list is read, by onChat.
     */
    private FileConfiguration badwordsConfig;
    private File badwordsFile;

    // Custom item key for inventory identification
    private NamespacedKey flagIdKey;

    /**
     * Loading order matters: every listener and command reads these configs and flagIdKey, so all
     * of them must exist before registration.
     */
    @Override
    public void onEnable() {
        if (!getDataFolder().exists()) getDataFolder().mkdirs();
        // Tags review items with the flag id; onInventoryClick reads the same key back.
        flagIdKey = new NamespacedKey(this, "flag_id");
        
        createDefaultConfig();
        createMessagesConfig(); 
        createFlaggedConfig();
        createBadwordsConfig();
        
        // savePlayerMessage writes one <uuid>.yml per player here.
        File logsFolder = new File(getDataFolder(), "logs");
        if (!logsFolder.exists()) logsFolder.mkdirs();

        getServer().getPluginManager().registerEvents(this, this);
        // getCommand returns null when the command is not declared for the plugin, so the executor
        // is only set when it exists.
        if (getCommand("chatlog") != null) {
            getCommand("chatlog").setExecutor(this);
        }
    }

    // --- CHAT MONITOR ENGINE ---
    @EventHandler
    public void onChat(AsyncChatEvent event) {
        // Paper may deliver this event off the main thread, which is why flagging is rescheduled
        // and log writes are synchronized.
        Player player = event.getPlayer();

        // Check ignored permissions
        List<String> ignoredPerms = getConfig().getStringList("ignored-permissions");
        // Holding any one listed permission skips both flagging and logging.
        for (String perm : ignoredPerms) {
            if (player.hasPermission(perm)) return;
        }

        // Check ignored players
        List<String> ignoredPlayers = getConfig().getStringList("ignored-players");
        // A match is exact and case-sensitive on the current name, or exact on the UUID string.
        if (ignoredPlayers.contains(player.getName()) || ignoredPlayers.contains(player.getUniqueId().toString())) return;

        // Formatting is dropped, so the filter and the logs see only the visible text.
        String message = PlainTextComponentSerializer.plainText().serialize(event.message());

        // Check Flagging & Filter Word list
        if (getConfig().getBoolean("flagging.enabled")) {
            // Matching is a case-insensitive substring test: "badword1" matches "xxBADWORD1yy". An
            // empty entry in the list would match every message.
            String lowerMsg = message.toLowerCase();
            List<String> triggerWords = badwordsConfig.getStringList("trigger-words");
            for (String word : triggerWords) {
                if (lowerMsg.contains(word.toLowerCase())) {
                    // Cancelling stops delivery to other players. The flagged text is not added to
                    // the chat history.
                    event.setCancelled(true);
                    // Clicks and commands read and change flagged.yml on the main thread, so the
                    // flag is stored there, on the next tick, and not on this chat thread.
                    getServer().getScheduler().runTask(this, () -> {
                        flagMessage(player.getUniqueId(), player.getName(), message);
                        sendMessage(player, "message-flagged");
                        notifyAdmins(player.getName());
                    });
                    // Only the first matching word is acted on; the return also keeps the message
                    // out of savePlayerMessage.
                    return;
                }
            }
        }

        // Save standard log
        savePlayerMessage(player.getUniqueId(), player.getName(), message);
    }

    @EventHandler
    public void onAdminJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // on-join defaults to true when the key is absent. The pending count is the number of
        // top-level flag ids.
        if (player.hasPermission("chathistory.admin") && getConfig().getBoolean("notifications.admin.on-join", true)) {
            int pendingCount = flaggedConfig.getKeys(false).size();
            if (pendingCount > 0) {
                sendMessage(player, "admin-join-reminder", "%count%", String.valueOf(pendingCount));
            }
        }
    }

    // --- INVENTORY GUI EVENT LISTENER ---
    // --- DUMMY HOLDER CLASS ---
    private static class ReviewInventoryHolder implements InventoryHolder {
        /**
         * The holder serves only as a type tag for the instanceof check in onInventoryClick; the
         * shown code never calls this method.
         */
        @Override
        public @NotNull Inventory getInventory() { return null; }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Other inventories pass through untouched.
        if (!(event.getInventory().getHolder() instanceof ReviewInventoryHolder)) return;

        // Every click in the review GUI is cancelled, so papers cannot be taken or moved, even on
        // empty slots.
        event.setCancelled(true);
        // getWhoClicked returns a HumanEntity; the cast assumes a player opened the GUI.
        Player staff = (Player) event.getWhoClicked();
        ItemStack clickedItem = event.getCurrentItem();

        if (clickedItem == null || !clickedItem.hasItemMeta()) return;

        ItemMeta meta = clickedItem.getItemMeta();
        String flagId = meta.getPersistentDataContainer().get(flagIdKey, PersistentDataType.STRING);

        // The item can be stale, because another staff member or the unflag command may have
        // removed the entry after this GUI was opened. In that case the click does nothing.
        if (flagId == null || !flaggedConfig.contains(flagId)) return;

        // The name is read before removal so the reply can still show it.
        String targetName = flaggedConfig.getString(flagId + ".name", "Unknown");

        // Confirm and dismiss both delete the flag; they differ only in the reply sent to staff.
        // No verdict is stored.
        if (event.isLeftClick()) {
            // Accept review -> Confirms it was bad, clears the entry
            sendMessage(staff, "review-accepted", "%player%", targetName);
            // Setting the id path to null removes the whole section, including its uuid, name,
            // message and time.
            flaggedConfig.set(flagId, null);
            // A failed save is ignored. The entry is then gone from memory but still on disk until
            // the next save or reload.
            try { flaggedConfig.save(flaggedFile); } catch (IOException ignored) {}
            // The inventory must not be closed or opened inside its own click event, so the view
            // is rebuilt from the current flaggedConfig on the next tick. If that was the last
            // flag, openReviewInventory sends review-empty and leaves the inventory closed.
            getServer().getScheduler().runTask(this, () -> {
                staff.closeInventory();
                openReviewInventory(staff); // Refresh layout
            });
            
        } else if (event.isRightClick()) {
            // Refuse review -> Dismisses it, clears the entry
            sendMessage(staff, "review-refused", "%player%", targetName);
            flaggedConfig.set(flagId, null);
            try { flaggedConfig.save(flaggedFile); } catch (IOException ignored) {}
            // Same deferred close and reopen as the left-click branch.
            getServer().getScheduler().runTask(this, () -> {
                staff.closeInventory();
                openReviewInventory(staff); // Refresh layout
            });
        }
    }

    // --- INVENTORY BUILDER METHOD ---
    private void openReviewInventory(Player staff) {
        // Opening is refused when nothing is pending, so an empty chest is not shown.
        if (flaggedConfig.getKeys(false).isEmpty()) {
            sendMessage(staff, "review-empty");
            return;
        }

        // Create a double chest size inventory (54 slots max)
        int size = 54; 
        // 54 slots is six rows. The ReviewInventoryHolder instance is what onInventoryClick checks
        // for.
        Inventory inv = getServer().createInventory(new ReviewInventoryHolder(), size, mm.deserialize("<gold>Flagged Messages Review</gold>"));

        int slot = 0;
        // Keys come in file order. With 60 flags only the first 54 appear, and the rest show once
        // earlier ones are cleared and the view is rebuilt.
        for (String key : flaggedConfig.getKeys(false)) {
            if (slot >= size) break; // Stop if it overfills a 54-slot page

            ConfigurationSection sec = flaggedConfig.getConfigurationSection(key);
            // A key holding a plain value rather than a section is skipped without using up a
            // slot.
            if (sec == null) continue;

            ItemStack item = new ItemStack(Material.PAPER);
            ItemMeta meta = item.getItemMeta();

            // The id is shown so staff can also pass it to /chatlog unflag.
            meta.displayName(mm.deserialize("<red>💥 Flagged Action</red> <gray>(#" + key + ")</gray>"));

            // Player-written text is escaped so it cannot inject MiniMessage tags
            String flaggedText = sec.getString("message");
            List<Component> lore = new ArrayList<>();
            lore.add(mm.deserialize("<gray>Player: <yellow>" + sec.getString("name") + "</yellow>"));
            lore.add(mm.deserialize("<gray>Time: <white>" + sec.getString("time") + "</white>"));
            // A missing message field is concatenated as the text "null".
            lore.add(mm.deserialize("<gray>Message: <italic><white>\"" + (flaggedText == null ? null : mm.escapeTags(flaggedText)) + "\"</white></italic>"));
            lore.add(Component.empty());
            lore.add(mm.deserialize("<green>🟢 LEFT-CLICK to Confirm (Was Bad)</green>"));
            lore.add(mm.deserialize("<red>🔴 RIGHT-CLICK to Dismiss (Was Fine)</red>"));

            meta.lore(lore);
            // Save key in item's Persistent Data Container
            meta.getPersistentDataContainer().set(flagIdKey, PersistentDataType.STRING, key);
            item.setItemMeta(meta);

            // Slots fill from 0 upward with no gaps.
            inv.setItem(slot++, item);
        }
        staff.openInventory(inv);
    }

    // --- CORE BACKEND FILE WRITERS ---
    private void flagMessage(UUID uuid, String name, String message) {
        // The id is the first 8 hex characters of a random UUID, such as "3f9a1c2e". It becomes
        // the YAML key and the item tag.
        String id = UUID.randomUUID().toString().substring(0, 8);
        // This 19-character pattern is the one the log reader in onCommand slices by position.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        flaggedConfig.set(id + ".uuid", uuid.toString());
        flaggedConfig.set(id + ".name", name);
        flaggedConfig.set(id + ".message", message);
        flaggedConfig.set(id + ".time", timestamp);
        // Save failures are ignored, and the flag then stays only in memory.
        try { flaggedConfig.save(flaggedFile); } catch (IOException ignored) {}
    }

    private void notifyAdmins(String playerName) {
        // Alerts default to on when the key is absent.
        if (!getConfig().getBoolean("notifications.admin.on-flag", true)) return;
        // This runs in the same task right after flagMessage, so the count already includes the
        // new flag.
        int pendingCount = flaggedConfig.getKeys(false).size();
        for (Player p : getServer().getOnlinePlayers()) {
            if (p.hasPermission("chathistory.admin")) {
                sendMessage(p, "admin-alert", "%player%", playerName, "%count%", String.valueOf(pendingCount));
            }
        }
    }

    // Chat events arrive on several threads at once, so each load, change and save of a log and of
    // usermap.yml runs alone; otherwise a later save drops an earlier entry.
    private synchronized void savePlayerMessage(UUID uuid, String name, String message) {
        // Called from the chat thread, so file work happens off the main thread.
        File playerFile = new File(getDataFolder(), "logs/" + uuid.toString() + ".yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(playerFile);

        // A missing file loads as an empty config, and getStringList then returns an empty list,
        // so the first message starts a new history.
        List<String> history = config.getStringList("history");
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        history.add("[" + timestamp + "] " + message);

        // Oldest entries are dropped first. With max 50 and a 51st message, index 0 is removed
        // once. A max of 0 or less empties the history.
        int maxMessages = getConfig().getInt("max-messages", 50);
        while (history.size() > maxMessages) {
            history.remove(0);
        }

        // The username is rewritten on every message, so the log shows the latest name.
        config.set("username", name);
        config.set("history", history);
        try { config.save(playerFile); } catch (IOException ignored) {}

        File userMapFile = new File(getDataFolder(), "usermap.yml");
        FileConfiguration userMap = YamlConfiguration.loadConfiguration(userMapFile);
        // Keys are lowercase so lookups ignore case. A player's old names stay mapped to the same
        // UUID after a rename.
        userMap.set(name.toLowerCase(), uuid.toString());
        try { userMap.save(userMapFile); } catch (IOException ignored) {}
    }

    // --- COMMANDS ROUTER ---
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Returning false makes Bukkit show the command's declared usage.
        if (!command.getName().equalsIgnoreCase("chatlog")) return false;

        if (args.length < 1) {
            sendMessage(sender, "usage");
            return true;
        }

        // Subcommand checks
        if (args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("chathistory.reload")) {
                sendMessage(sender, "no-permission");
                return true;
            }
            // Reloading rereads every YAML file from disk; flag changes were already saved, so
            // none are lost.
            reloadPluginConfigs();
            sendMessage(sender, "reload-success");
            return true;
        }

        if (args[0].equalsIgnoreCase("review")) {
            if (!sender.hasPermission("chathistory.admin")) {
                sendMessage(sender, "no-permission");
                return true;
            }
            if (sender instanceof Player player) {
                openReviewInventory(player);
            } else {
                sender.sendMessage("Only players can open the review GUI menu.");
            }
            return true;
        }

        // Lets staff remove a flag by the id shown in the GUI, without the GUI.
        if (args[0].equalsIgnoreCase("unflag")) {
            if (!sender.hasPermission("chathistory.admin")) {
                sendMessage(sender, "no-permission");
                return true;
            }
            if (args.length < 2) {
                sendMessage(sender, "usage");
                return true;
            }
            String id = args[1];
            // contains takes a path, so the id must match an existing key exactly.
            if (!flaggedConfig.contains(id)) {
                sendMessage(sender, "unflag-not-found");
                return true;
            }
            flaggedConfig.set(id, null);
            try { flaggedConfig.save(flaggedFile); } catch (IOException ignored) {}
            sendMessage(sender, "unflag-success", "%id%", id);
            return true;
        }

        // Any other first argument is treated as a player name and needs the admin permission.
        if (!sender.hasPermission("chathistory.admin")) {
            sendMessage(sender, "no-permission");
            return true;
        }

        String targetName = args[0];
        // Files are read off the main thread; replies are sent from that async task.
        getServer().getScheduler().runTaskAsynchronously(this, () -> {
            UUID targetUUID = null;
            String resolvedName = targetName;

            // An online player's UUID is used first. usermap.yml covers players who are offline.
            Player onlineTarget = getServer().getPlayer(targetName);
            if (onlineTarget != null) {
                targetUUID = onlineTarget.getUniqueId();
                resolvedName = onlineTarget.getName();
            } else {
                File userMapFile = new File(getDataFolder(), "usermap.yml");
                if (userMapFile.exists()) {
                    FileConfiguration userMap = YamlConfiguration.loadConfiguration(userMapFile);
                    String uuidStr = userMap.getString(targetName.toLowerCase());
                    if (uuidStr != null) targetUUID = UUID.fromString(uuidStr);
                }
            }

            // Neither source knew the name, so the player has never been logged under it.
            if (targetUUID == null) {
                sendMessage(sender, "player-not-found", "%player%", targetName);
                return;
            }

            File playerFile = new File(getDataFolder(), "logs/" + targetUUID.toString() + ".yml");
            if (!playerFile.exists()) {
                sendMessage(sender, "no-history");
                return;
            }

            FileConfiguration logConfig = YamlConfiguration.loadConfiguration(playerFile);
            List<String> history = logConfig.getStringList("history");
            // The name stored in the log wins over the typed or online name.
            String actualName = logConfig.getString("username", resolvedName);

            if (history.isEmpty()) {
                sendMessage(sender, "history-empty", "%player%", actualName);
                return;
            }

            // With the default "" the header deserializes to an empty line that is still sent.
            String header = messagesConfig.getString("log-header", "").replace("%player%", actualName).replace("%count%", String.valueOf(history.size()));
            sender.sendMessage(mm.deserialize(header));

            String logFormat = messagesConfig.getString("log-format", "[%time%] %message%");
            for (String entry : history) {
                // Entries are stored as "[" + 19-char timestamp + "] " + text. For "[yyyy-MM-dd
                // HH:mm:ss] hi", substring(1, 20) yields the timestamp and substring(22) yields
                // "hi".
                if (entry.contains("] ")) {
                    String time = entry.substring(1, 20);
                    // Player-written text is escaped so it cannot inject MiniMessage tags
                    String msg = mm.escapeTags(entry.substring(22));
                    sender.sendMessage(mm.deserialize(logFormat.replace("%time%", time).replace("%message%", msg)));
                } else {
                    // Entries without the expected shape are sent as plain text, without
                    // MiniMessage parsing.
                    sender.sendMessage(Component.text(entry));
                }
            }

            // The footer is sent the same way as the header, even when empty.
            String footer = messagesConfig.getString("log-footer", "");
            sender.sendMessage(mm.deserialize(footer));
        });

        return true;
    }

    /**
     * Placeholders come as search/replace pairs, such as "%player%", name. A trailing unpaired
     * value is skipped by the bounds check.
     */
    private void sendMessage(CommandSender sender, String key, String... placeholders) {
        String rawMsg = messagesConfig.getString(key, "");
        // A missing or blank template suppresses the message, so an entry in messages.yml can be
        // emptied to silence it.
        if (rawMsg.isEmpty()) return;

        String prefix = getConfig().getBoolean("prefix-enabled", true) 
                        ? getConfig().getString("prefix", "") 
                        : "";

        // The prefix is substituted before the placeholders, so a placeholder token inside the
        // prefix text is replaced too.
        rawMsg = rawMsg.replace("%prefix%", prefix);

        for (int i = 0; i < placeholders.length; i += 2) {
            if (i + 1 < placeholders.length) {
                // Values are inserted unescaped before parsing, so any MiniMessage tags inside
                // them are interpreted.
                rawMsg = rawMsg.replace(placeholders[i], placeholders[i + 1]);
            }
        }

        sender.sendMessage(mm.deserialize(rawMsg));
    }

    // --- INITIALIZATION PIPELINES ---
    private void createDefaultConfig() {
        // Defaults are written only when config.yml does not exist yet. For keys missing from an
        // existing file, the fallback values given in each getter call apply.
        File configFile = new File(getDataFolder(), "config.yml");
        if (!configFile.exists()) {
            getConfig().addDefault("prefix-enabled", true);
            getConfig().addDefault("prefix", "<dark_gray>[<gold>ChatLog<dark_gray>]</gold> ");
            getConfig().addDefault("max-messages", 50);
            getConfig().addDefault("ignored-permissions", List.of("chathistory.bypass"));
            getConfig().addDefault("ignored-players", List.of("AdminPlayer123"));
            getConfig().addDefault("flagging.enabled", true);
            getConfig().addDefault("notifications.admin.on-join", true);
            getConfig().addDefault("notifications.admin.on-flag", true);
            // copyDefaults makes saveConfig write the default values into the new file.
            getConfig().options().copyDefaults(true);
            saveConfig();
        }
    }

    /**
     * Templates are only seeded when messages.yml is new. A key later deleted from the file
     * resolves to "" and that message goes silent.
     */
    private void createMessagesConfig() {
        messagesFile = new File(getDataFolder(), "messages.yml");
        boolean isNew = !messagesFile.exists();
        messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);

        if (isNew) {
            messagesConfig.set("message-flagged", "<red>Your message was flagged for staff review.</red>");
            messagesConfig.set("admin-alert", "%prefix%<red>Player <yellow>%player%</yellow> sent a flagged message. (<gold>%count%</gold> pending)</red>");
            messagesConfig.set("admin-join-reminder", "%prefix%<yellow>There are <red>%count%</red> flagged messages waiting for review! Use <gold>/chatlog review</gold>.</yellow>");
            messagesConfig.set("review-accepted", "%prefix%<green>Flag accepted! Confirmed that </green><yellow>%player%</yellow><green>'s message was BAD.</green>");
            messagesConfig.set("review-refused", "%prefix%<red>Flag refused! Dismissed </red><yellow>%player%</yellow><red>'s message as FINE.</red>");
            messagesConfig.set("usage", "%prefix%<red>Usage: /chatlog <player|reload|review|unflag></red>");
            messagesConfig.set("no-permission", "%prefix%<red>You do not have permission to do this.</red>");
            messagesConfig.set("reload-success", "%prefix%<green>Configs reloaded successfully.</green>");
            messagesConfig.set("review-empty", "%prefix%<green>No flagged messages to review!</green>");
            messagesConfig.set("unflag-not-found", "%prefix%<red>No flagged message found with that ID.</red>");
            messagesConfig.set("unflag-success", "%prefix%<green>Successfully unflagged message ID: %id%</green>");
            messagesConfig.set("player-not-found", "%prefix%<red>Player %player% has never joined or has no data.</red>");
            messagesConfig.set("no-history", "%prefix%<red>No chat history available.</red>");
            messagesConfig.set("history-empty", "%prefix%<red>History file exists, but it's empty.</red>");
            messagesConfig.set("log-header", "<gold>--- Chat Log: %player% (%count% msgs) ---</gold>");
            messagesConfig.set("log-format", "<dark_gray>[%time%]</dark_gray> <white>%message%</white>");
            messagesConfig.set("log-footer", "<gold>--------------------------------------</gold>");
            try { messagesConfig.save(messagesFile); } catch (IOException e) { getLogger().severe("Failed to generate default messages.yml file!"); }
        }
    }

    private void createFlaggedConfig() {
        flaggedFile = new File(getDataFolder(), "flagged.yml");
        if (!flaggedFile.exists()) {
            // An empty file loads as an empty config with no pending flags.
            try { flaggedFile.createNewFile(); } catch (IOException ignored) {}
        }
        flaggedConfig = YamlConfiguration.loadConfiguration(flaggedFile);
    }

    /**
     * Seeds two example trigger words and a header only on first creation.
     */
    private void createBadwordsConfig() {
        badwordsFile = new File(getDataFolder(), "badwords.yml");
        boolean isNew = !badwordsFile.exists();
        badwordsConfig = YamlConfiguration.loadConfiguration(badwordsFile);
        if (isNew) {
            badwordsConfig.options().header("List your blacklisted words below. The filter is not case-sensitive.");
            badwordsConfig.set("trigger-words", List.of("badword1", "badword2"));
            try { badwordsConfig.save(badwordsFile); } catch (IOException e) { getLogger().severe("Failed to generate default badwords.yml file!"); }
        }
    }

    /**
     * Files deleted since startup load as empty configs and are not recreated. The in-memory flags
     * are replaced by whatever flagged.yml now holds.
     */
    private void reloadPluginConfigs() {
        reloadConfig();
        messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);
        flaggedConfig = YamlConfiguration.loadConfiguration(flaggedFile);
        badwordsConfig = YamlConfiguration.loadConfiguration(badwordsFile);
    }
}
