/*
 * Drives the plugin end to end through the server: enable clears config.yml, ips.yml and the
 * plugin's static fields, optionally writes a config.yml, and enables the plugin. run then feeds
 * text lines to the server and returns what they printed. Assertions check that printed text, the
 * static motdlist, or the YAML the plugin wrote. enable must come before run, since server is null
 * until then. The folder is relative to the working directory, so every test reuses it and depends
 * on enable emptying it first.
 */
package me.EvmeVio.AdvancedMotd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

//Every test enables the plugin through the stand-in server, as a start does, in an empty
//plugins/AdvancedMotd folder, and then talks to it through the server.
class AdvancedMotdTest {

    private static final Path folder = Path.of("plugins/AdvancedMotd");
    /**
     * JUnit makes one instance per test method, so each test has its own buffer; run resets it, so
     * each call returns only its own lines.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    //Enables the plugin, with config.yml holding the given text first unless it is null.
    private void enable(String configYml) throws Exception {
        // Deleting both files makes each enable start as on a first start, so defaults are written
        // fresh and no name remembered by an earlier test survives.
        Files.deleteIfExists(folder.resolve("config.yml"));
        Files.deleteIfExists(folder.resolve("ips.yml"));
        //The plugin keeps its state in static fields, which a new server would find empty.
        AdvancedMotd.motdlist = new ArrayList<String>();
        AdvancedMotd.config = null;
        AdvancedMotd.ips = null;
        if(configYml != null) {
            // On a first run the folder may not exist yet, and Files.writeString fails if the
            // parent directory is missing.
            Files.createDirectories(folder);
            Files.writeString(folder.resolve("config.yml"), configYml);
        }
        // Autoflush makes each println reach the buffer at once, and UTF-8 keeps the '§' intact,
        // matching the decoding in run.
        server = new Server(new PrintStream(output, true, StandardCharsets.UTF_8));
        server.enable();
    }

    //Carries out the lines and returns what they printed.
    private String run(String... lines) {
        output.reset();
        for(String line : lines) {
            // handle catches exceptions and prints them, so a failing line shows up as text in the
            // returned string rather than failing the test with a throw.
            server.handle(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    private static List<String> savedMotds() {
        // Reads the file from disk anew, so it checks what the plugin saved rather than what it
        // holds in memory.
        return YamlConfiguration.loadConfiguration(folder.resolve("config.yml").toFile()).getStringList("motd-list");
    }

    @Test
    void enableWritesTheDefaultsAndKeepsAGivenMotdList() throws Exception {
        enable(null);
        FileConfiguration config = YamlConfiguration.loadConfiguration(folder.resolve("config.yml").toFile());
        assertTrue(config.getBoolean("save ip-addresses"));
        assertEquals("%p", config.getString("player name variable"));
        assertEquals("Minecraftler", config.getString("default player name"));
        assertEquals(List.of("&4AdvancedMotd &cby &6ExampleAuthor", "&aAdvancedMotd &bby &eExampleAuthor",
                "&6&k|||&r&3&i Welcome, &u&b%p&r&e :) &6&k|||"), config.getStringList("motd-list"));
        assertTrue(Files.readString(folder.resolve("ips.yml")).startsWith("# AdvancedMotd by ExampleAuthor! In this file"));

        // A second enable in the same test checks that a given list replaces the default list and
        // is written back unchanged.
        enable("motd-list:\n- Mine\n");
        assertEquals(List.of("Mine"), AdvancedMotd.motdlist);
        assertEquals(List.of("Mine"), savedMotds());
    }

    @Test
    void pingShowsTheMotdWithColourCodesAndTheRememberedName() throws Exception {
        enable("motd-list:\n- '&a&u%p&s&i!'\n");
        // '&a&u%p&s&i!' becomes '§a§nMinecraftler§m§o!': &a keeps its code, &u, &s and &i turn
        // into the underline, strikethrough and italic codes, and %p becomes the default name,
        // since no one has joined from that address yet.
        assertEquals("§a§nMinecraftler§m§o!\n", run("ping 127.0.0.1"));
        assertEquals("§a§nSteve§m§o!\n", run("join Steve 127.0.0.1", "ping 127.0.0.1"));
        //With no motd left the server's own motd stays.
        assertEquals("§cSuccessfully removed motd number §61§c!\nA stand-in server\n", run("advancedmotd remove 1", "ping 127.0.0.1"));
    }

    @Test
    void joinRemembersTheNameOnlyWhileSavingIsOn() throws Exception {
        enable(null);
        run("join Steve 127.0.0.1");
        Map<String, Object> ips = new Yaml().load(Files.readString(folder.resolve("ips.yml")));
        assertEquals(Map.of(InetAddress.getByName("127.0.0.1").getHostName(), "Steve"), ips);

        enable("save ip-addresses: false\n");
        run("join Alex 127.0.0.1");
        // readString throws if ips.yml is missing, so this also requires the plugin to create the
        // file when saving is off.
        assertFalse(Files.readString(folder.resolve("ips.yml")).contains("Alex"));
    }

    @Test
    void noWordGivesTheUsageAndNoPermissionTheInfo() throws Exception {
        enable(null);
        assertEquals("§c/advancedmotd [list | add <MOTD> | remove <MOTD-number> | reloadconfig]\n", run("advancedmotd"));
        // A joined player has no permission, so list gives the info lines instead; each message is
        // printed after the player's name.
        assertEquals("Steve: §cAdvancedMotd by ExampleAuthor! §6http://plugins.example/advancedmotd/\n"
                + "Steve: §cExampleAuthor on YouTube: §6http://video.example/ExampleAuthor\n",
                run("join Steve 127.0.0.1", "as Steve advancedmotd list"));
    }

    @Test
    void listNumbersTheMotdsWithColourCodesAndTheSendersName() throws Exception {
        enable("motd-list:\n- '&aHi %p'\n- '&uB'\n");
        // In list, %p is filled with the sender's name, here CONSOLE, not with a remembered
        // player's name.
        assertEquals("§cList of set messages:\n1: §aHi CONSOLE\n2: §nB\n", run("advancedmotd list"));
    }

    @Test
    void addAppendsTheJoinedWordsAndSavesThem() throws Exception {
        enable("motd-list:\n- A\n");
        // The words after add are joined with single spaces, and the raw & codes are stored
        // untranslated.
        assertEquals("§cSuccessfully added new motd!\n", run("advancedmotd add &aHi there"));
        assertEquals(List.of("A", "&aHi there"), AdvancedMotd.motdlist);
        assertEquals(List.of("A", "&aHi there"), savedMotds());
    }

    @Test
    void removeDropsTheNumberedMotdOrSaysWhyNot() throws Exception {
        // The duplicate "A" shows that removal goes by position: removing number 3 leaves A and B,
        // not B and A.
        enable("motd-list:\n- A\n- B\n- A\n");
        assertEquals("§cSuccessfully removed motd number §63§c!\n", run("advancedmotd remove 3"));
        assertEquals(List.of("A", "B"), AdvancedMotd.motdlist);
        assertEquals(List.of("A", "B"), savedMotds());

        assertEquals("§cYou have to enter the number of the motd that you want to remove!\n", run("advancedmotd remove two"));
        // After the first removal only two motds are left, so 3 is now out of range and the list
        // stays as it was.
        assertEquals("§cThere is no motd with that number!\n", run("advancedmotd remove 3"));
        assertEquals(List.of("A", "B"), AdvancedMotd.motdlist);
    }

    @Test
    void reloadReadsTheEditedConfig() throws Exception {
        enable(null);
        // The file is changed behind the plugin's back, so the list below can show "Edited" only
        // if reload reads config.yml from disk again.
        Files.writeString(folder.resolve("config.yml"), "motd-list:\n- Edited\n");
        assertEquals("§aSuccessfully reloaded the config.yml-file of AdvancedMotd!\n", run("advancedmotd reload"));
        assertEquals("§cList of set messages:\n1: Edited\n", run("advancedmotd list"));
    }
}
