/*
 * Runs the plug-in inside the stub Server with a temporary data folder and asserts on what reaches
 * System.out: start swaps in a buffer before the server is built, said types lines through
 * Server.chat and drains that buffer, and second advances timed tasks one second.
 */
package fr.fenveno.noswordplus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NoWordTest {
    /**
     * Taken at class load, before any swap, so stop can restore the real console.
     */
    private static final PrintStream CONSOLE = System.out;
    private static final String[] SPAM = {"hi", "hi", "hi", "hi", "hi"};
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void start() throws Exception {
        // Swapped before the Server is built so the plug-in's enable output is captured too.
        System.setOut(new PrintStream(out, true));
        server = new Server(getClass().getClassLoader(), folder.getRoot());
        server.join("Ann");
    }

    @After
    public void stop() {
        server.stop();
        System.setOut(CONSOLE);
    }

    /** The player types each line; returns what the server printed since the last call. */
    private String said(String name, String... lines) {
        for (String line : lines) {
            server.chat(name, line);
        }
        String printed = out.toString();
        out.reset();
        return printed;
    }

    private String second() {
        // 20 ticks is one second in the stub scheduler; said with no lines only drains the output
        // of the timed tasks.
        server.getScheduler().tick(20);
        return said(null);
    }

    @Test
    public void enableWritesDefaultConfig() {
        assertTrue(new File(folder.getRoot(), "noswordplus/config.yml").exists());
        assertTrue(said("Ann", "/noword").contains("Plugin made by"));
    }

    @Test
    public void wordListIsEditedAndSaved() throws Exception {
        assertTrue(said("Ann", "/noword list").contains("list is empty"));
        assertTrue(said("Ann", "/noword add foo", "/noword add bar").contains("Word bar added"));
        assertTrue(said("Ann", "/noword add foo").contains("already in the list"));
        assertTrue(said("Ann", "/noword remove bar").contains("Word bar removed"));
        assertTrue(said("Ann", "/noword remove bar").contains("not in the list"));
        // The name console runs the command from the server console, not as a player.
        assertTrue(said("console", "/noword add baz").contains("Word baz added"));
        // The new server reloads config.yml from the same folder and starts with no players.
        server.stop();
        server = new Server(getClass().getClassLoader(), folder.getRoot());
        server.join("Ann");
        assertTrue(said("Ann", "/noword list").contains("[foo, baz]"));
    }

    @Test
    public void chatFilterCancelsListedWordsUnlessBypassed() {
        server.join("Bob", "noword.bypass");
        String printed = said("Ann", "/noword add bad", "a bad word", "hello");
        assertTrue(printed.contains("This word is forbidden! Warning 1/3"));
        assertFalse(printed.contains("<Ann> a bad word"));
        assertTrue(printed.contains("<Ann> hello"));
        assertTrue(said("Bob", "a bad word").contains("<Bob> a bad word"));
    }

    @Test
    public void badWordsPastTheMaximumKickOrBan() {
        server.join("Bob");
        // Three listed words reach the maximum of 3 without passing it, so the check a second
        // later kicks no one.
        said("Ann", "/noword add bad", "bad", "bad", "bad");
        assertFalse(second().contains("kicked"));
        said("Ann", "bad");
        assertTrue(second().contains("Ann was kicked"));
        // Set in the live config without saving, so only later checks in this test see it.
        Main.instance.getConfig().set("action", "ban");
        said("Bob", "bad", "bad", "bad", "bad");
        assertTrue(second().contains("Bob was banned"));
        assertNull(server.join("Bob"));
    }

    @Test
    public void spamWarnsThenKicksOrBansWhileOthersStayChecked() {
        server.join("Bob");
        server.join("Cid", "noword.bypass.spam");
        // Two rounds that warn Ann without kicking her; Cid's permission keeps him unchecked.
        for (int i = 0; i < 2; i++) {
            said("Ann", SPAM);
            said("Cid", SPAM);
            assertTrue(second().contains("[Ann] "));
        }
        said("Ann", SPAM);
        said("Bob", SPAM);
        said("Cid", SPAM);
        String printed = second();
        assertTrue(printed.contains("Ann was kicked"));
        assertTrue(printed.contains("[Bob] "));
        assertFalse(printed.contains("[Cid] "));
        Main.instance.getConfig().set("actionspam", "ban");
        // Two more bursts give Bob his third, which now bans him.
        for (int i = 0; i < 2; i++) {
            said("Bob", SPAM);
            second();
        }
        assertNull(server.join("Bob"));
    }

    @Test
    public void quitStopsTrackingAndJoinStartsAfresh() {
        said("Ann", "/noword add bad", "bad");
        server.quit("Ann");
        // Main.pm is static and only Ann was online, so her quit must empty it.
        assertTrue(Main.pm.isEmpty());
        server.join("Ann");
        assertTrue(said("Ann", "bad").contains("Warning 1/3"));
    }
}
