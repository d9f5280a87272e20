/*
 * Drives the plug-in end to end through ConsoleServer: each test types console lines (join, chat,
 * cmd, click), then checks the printed output and the YAML files the plug-in writes in its data
 * folder. Each test gets a fresh temporary server folder. Calling start() again inside a test
 * builds a new server on the same folder, which acts as a restart that keeps the files but forgets
 * who was online. Hand edits change the files on disk and reach the plug-in only after a reload
 * command or such a restart.
 */
package org.ixmefen.chatHistoryEnhanced;

import static org.junit.jupiter.api.Assertions.*;

import io.papermc.paper.event.player.AsyncChatEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.kyori.adventure.text.Component;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import server.ConsoleServer;

/** Each test loads the plug-in from plugin.yml on the console server and types its lines. */
class ChatHistoryEnhancedTest {
    /**
     * Timestamp pattern: a four-digit year, then two-digit month, day, hour, minute and second, as
     * the plug-in writes them into logs and flags.
     */
    private static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";

    /**
     * JUnit makes a new empty folder for each test, and it stays the same across start() calls
     * within that test.
     */
    @TempDir
    File dir;
    private File data;
    /**
     * Every server a test starts writes here; run resets it, so each call returns only what its
     * own lines printed.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ConsoleServer server;

    @BeforeEach
    void start() throws Exception {
        server = new ConsoleServer(dir, new PrintStream(out, true, StandardCharsets.UTF_8));
        // Assumes plugin.yml names the plug-in ChatHistoryEnhanced, since the server puts the data
        // folder at plugins/<name>.
        data = new File(dir, "plugins/ChatHistoryEnhanced");
    }

    private String run(String... lines) throws Exception {
        out.reset();
        // Each line waits for the async tasks it started and runs the queued next-tick tasks, so
        // all output is in the buffer before it is read.
        for (String line : lines) server.line(line);
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * Read fresh from disk each time; a file that does not exist yields an empty config, so key
     * checks give empty sets rather than failing.
     */
    private YamlConfiguration yaml(String name) { return YamlConfiguration.loadConfiguration(new File(data, name)); }

    private void edit(String name, String from, String to) throws Exception {
        Path file = new File(data, name).toPath();
        String text = Files.readString(file);
        // Failing when the text is absent keeps a changed default from silently turning the edit
        // into nothing.
        assertTrue(text.contains(from), name + " holds " + from);
        Files.writeString(file, text.replace(from, to));
    }

    /**
     * Bob holds no permissions, so his trigger-word chat is flagged; callers use this while
     * flagged.yml is otherwise empty, so its one key is Bob's flag id.
     */
    private String flagBob() throws Exception {
        run("join Bob", "chat Bob this has badword1 in it");
        return yaml("flagged.yml").getKeys(false).iterator().next();
    }

    // --- JOBS ---
    @Test
    void enableWritesDefaultsAndKeepsEditsOnRestart() throws Exception {
        for (String path : "prefix-enabled prefix max-messages ignored-permissions ignored-players flagging.enabled notifications.admin.on-join notifications.admin.on-flag".split(" ")) {
            assertTrue(yaml("config.yml").contains(path), path);
        }
        // Counts top-level keys only, so adding or removing a message key changes this number.
        assertEquals(17, yaml("messages.yml").getKeys(false).size());
        assertEquals("", Files.readString(new File(data, "flagged.yml").toPath()));
        assertTrue(Files.readString(new File(data, "badwords.yml").toPath()).startsWith("# List your blacklisted words"));
        assertEquals(List.of("badword1", "badword2"), yaml("badwords.yml").getStringList("trigger-words"));
        assertTrue(new File(data, "logs").isDirectory());

        edit("messages.yml", "Usage: /chatlog", "Try /chatlog");
        // Restarting on the same folder must keep the hand-edited usage text rather than write the
        // default over it; a bare chatlog prints that usage.
        start();
        assertTrue(run("cmd console chatlog").contains("[console] [ChatLog] Try /chatlog <player|reload|review|unflag>"));
    }

    @Test
    void chatIsShownLoggedAndMapped() throws Exception {
        // Seeing <Bob> hello proves the chat was not cancelled; usermap.yml then maps the
        // lowercased name to the UUID that names Bob's log file.
        assertTrue(run("join Bob", "chat Bob hello").contains("<Bob> hello"));
        String uuid = yaml("usermap.yml").getString("bob");
        YamlConfiguration log = yaml("logs/" + uuid + ".yml");
        assertEquals("Bob", log.getString("username"));
        assertTrue(log.getStringList("history").get(0).matches("\\[" + TIME + "] hello"));

        // As on Paper, chat events come on their own threads: no name may drop out of usermap.yml.
        List<Thread> chats = new ArrayList<>();
        // Players join one by one through line, but their chats are fired from separate threads at
        // once, straight into callEvent; 21 is Bob plus P0 to P19.
        for (int i = 0; i < 20; i++) {
            run("join P" + i);
            Player player = server.getPlayer("P" + i);
            chats.add(new Thread(() -> server.callEvent(new AsyncChatEvent(player, Component.text("hi")))));
        }
        for (Thread chat : chats) chat.start();
        for (Thread chat : chats) chat.join();
        assertEquals(21, yaml("usermap.yml").getKeys(false).size());
    }

    @Test
    void ignoredPlayersAreNeitherFlaggedNorLogged() throws Exception {
        // Mod is skipped through the bypass permission, and AdminPlayer123, who joins with no
        // permission, through the default ignored-players list; both chats still show.
        String said = run("join Mod chathistory.bypass", "chat Mod badword1", "join AdminPlayer123", "chat AdminPlayer123 hi");
        assertTrue(said.contains("<Mod> badword1") && said.contains("<AdminPlayer123> hi"));
        assertTrue(yaml("flagged.yml").getKeys(false).isEmpty());
        assertFalse(new File(data, "usermap.yml").exists());
    }

    @Test
    void triggerWordIsHeldBackForReview() throws Exception {
        // BADWORD1ish shows that the trigger match ignores case and finds the word inside a longer
        // one.
        String said = run("join Alex chathistory.admin", "join Bob", "chat Bob Nice BADWORD1ish day");
        assertFalse(said.contains("<Bob>"));
        assertTrue(said.contains("[Bob] Your message was flagged for staff review."));
        assertTrue(said.contains("[Alex] [ChatLog] Player Bob sent a flagged message. (1 pending)"));
        YamlConfiguration flagged = yaml("flagged.yml");
        String id = flagged.getKeys(false).iterator().next();
        assertEquals(8, id.length());
        assertEquals("Nice BADWORD1ish day", flagged.getString(id + ".message"));
        assertEquals("Bob", flagged.getString(id + ".name"));
        assertEquals(server.getPlayer("Bob").getUniqueId().toString(), flagged.getString(id + ".uuid"));
        assertTrue(flagged.getString(id + ".time").matches(TIME));
        assertFalse(new File(data, "usermap.yml").exists(), "a flagged message is not logged");

        edit("config.yml", "on-flag: true", "on-flag: false");
        // The reload makes the edited on-flag setting take effect, so Alex hears nothing of Bob's
        // second flag.
        assertFalse(run("cmd console chatlog reload", "chat Bob badword2").contains("[Alex]"));
    }

    @Test
    void joiningStaffIsRemindedOfPendingFlags() throws Exception {
        assertFalse(run("join Alex chathistory.admin").contains("[Alex]"), "nothing pending");
        flagBob();
        // A second join under the same name replaces Alex in the server's player map and fires the
        // join event again.
        assertTrue(run("join Alex chathistory.admin").contains("[Alex] [ChatLog] There are 1 flagged messages waiting"));
        assertFalse(run("join Carol").contains("[Carol]"));
        edit("config.yml", "on-join: true", "on-join: false");
        assertFalse(run("cmd console chatlog reload", "join Alex chathistory.admin").contains("[Alex]"));
    }

    @Test
    void reloadTakesHandEdits() throws Exception {
        edit("badwords.yml", "- badword2", "- newword");
        edit("messages.yml", "message-flagged: <red>Your message was flagged for staff review.</red>", "message-flagged: ''");
        edit("config.yml", "prefix-enabled: true", "prefix-enabled: false");
        String said = run("cmd console chatlog reload", "join Bob", "chat Bob some NewWord here");
        // The reply follows the sender tag directly, which shows that prefix-enabled: false
        // dropped the [ChatLog] prefix.
        assertTrue(said.contains("[console] Configs reloaded successfully.\n"), said);
        assertFalse(said.contains("[Bob]"), "a blank key sends nothing");
        assertEquals(1, yaml("flagged.yml").getKeys(false).size());
    }

    @Test
    void reviewChestListsPendingFlags() throws Exception {
        assertTrue(run("join Alex chathistory.admin", "cmd Alex chatlog review").contains("[Alex] [ChatLog] No flagged messages to review!"));
        String id = flagBob();
        String chest = run("cmd Alex chatlog review");
        // 54 slots are six rows of nine; the item name carries the flag id.
        assertTrue(chest.contains("[Alex] opens \"Flagged Messages Review\" (54 slots)"));
        assertTrue(chest.contains("  slot 0: 💥 Flagged Action (#" + id + ")\n"));
        assertTrue(chest.contains("    Player: Bob\n"));
        assertTrue(chest.contains("    Message: \"this has badword1 in it\"\n"), chest);
        assertTrue(chest.contains("    🔴 RIGHT-CLICK to Dismiss (Was Fine)"));
        assertFalse(chest.contains("slot 1:"));
        assertTrue(run("cmd console chatlog review").contains("[console] Only players can open the review GUI menu."));
    }

    @Test
    void reviewClicksClearFlagsAndOnlyThere() throws Exception {
        flagBob();
        run("chat Bob badword2");
        String said = run("join Alex chathistory.admin", "cmd Alex chatlog review", "click Alex 53 left");
        // Slot 53 holds nothing, yet the click is cancelled and no other line follows it.
        assertTrue(said.endsWith("[Alex] (click cancelled)\n"), "an empty slot is cancelled too");
        said = run("click Alex 0 left");
        assertTrue(said.contains("[Alex] [ChatLog] Flag accepted! Confirmed that Bob's message was BAD."));
        // Accepting closes the chest and opens it again, with the remaining flag moved up to slot
        // 0.
        assertTrue(said.contains("closes \"Flagged Messages Review\"") && said.contains("slot 0:") && !said.contains("slot 1:"));
        assertEquals(1, yaml("flagged.yml").getKeys(false).size());
        said = run("click Alex 0 right");
        assertTrue(said.contains("[Alex] [ChatLog] Flag refused! Dismissed Bob's message as FINE."));
        // The last line comes after the cancel line, which ConsoleServer prints right after the
        // handler returns, so the follow-up runs as a next-tick task.
        assertTrue(said.contains("(click cancelled)") && said.endsWith("No flagged messages to review!\n"));
        assertTrue(yaml("flagged.yml").getKeys(false).isEmpty());

        // A chest the plug-in did not make, with no holder: clicks in it must pass through
        // uncancelled.
        Inventory other = server.createInventory(null, 9, Component.text("Chest"));
        InventoryClickEvent click = new InventoryClickEvent(other, server.getPlayer("Alex"), 0, false);
        server.callEvent(click);
        assertFalse(click.isCancelled());
    }

    @Test
    void unflagRemovesById() throws Exception {
        String id = flagBob();
        String said = run("join Alex chathistory.admin", "cmd Alex chatlog unflag nope1234", "cmd Alex chatlog unflag");
        assertTrue(said.contains("No flagged message found with that ID.") && said.contains("Usage: /chatlog"));
        assertTrue(run("cmd Alex chatlog unflag " + id).contains("[Alex] [ChatLog] Successfully unflagged message ID: " + id));
        assertFalse(yaml("flagged.yml").contains(id));
    }

    @Test
    void lookupShowsHistoryOnlineAndOffline() throws Exception {
        // With a cap of 2, the three chats below leave only the last two in the log.
        edit("config.yml", "max-messages: 50", "max-messages: 2");
        run("cmd console chatlog reload", "join Bob", "chat Bob first", "chat Bob hello", "chat Bob <red>tag");
        String log = run("cmd console chatlog bob");
        // The <red> tag comes back as typed, and the header takes the name Bob from the log's
        // username field.
        assertTrue(log.matches("(?s)\\[console] --- Chat Log: Bob \\(2 msgs\\) ---\n"
                + "\\[console] \\[" + TIME + "] hello\n\\[console] \\[" + TIME + "] <red>tag\n\\[console] -+\n"), log);

        start();
        // After the restart Bob is not online, and the upper-case name still resolves through the
        // lowercased key in usermap.yml.
        assertTrue(run("cmd console chatlog BOB").contains("Chat Log: Bob (2 msgs)"), "offline through usermap.yml");
        assertTrue(run("cmd console chatlog Nobody").contains("Player Nobody has never joined or has no data."));
        String uuid = yaml("usermap.yml").getString("bob");
        Files.writeString(new File(data, "logs/" + uuid + ".yml").toPath(), "username: Bob\nhistory: []\n");
        assertTrue(run("cmd console chatlog Bob").contains("History file exists, but it's empty."));
        // With the log deleted but the usermap.yml entry kept, the reply differs from the
        // never-joined case.
        Files.delete(new File(data, "logs/" + uuid + ".yml").toPath());
        assertTrue(run("cmd console chatlog Bob").contains("No chat history available."));
    }

    @Test
    void staffCommandsNeedTheirPermission() throws Exception {
        // Bob holds only chathistory.reload: the bare command still shows usage, review, unflag
        // and a lookup are refused, and reload works.
        String said = run("join Bob chathistory.reload", "cmd Bob chatlog", "cmd Bob chatlog review",
                "cmd Bob chatlog unflag x", "cmd Bob chatlog Bob", "cmd Bob chatlog reload");
        assertTrue(said.contains("Usage: /chatlog"));
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of refusals, exactly 3.
        assertEquals(3, said.split("You do not have permission to do this.", -1).length - 1);
        assertTrue(said.contains("Configs reloaded successfully."));
        assertTrue(run("join Eve", "cmd Eve chatlog reload").contains("[Eve] [ChatLog] You do not have permission"));
    }
}
