/*
 * Runs the EnderChest plug-in end to end through the stub Server. Each test writes
 * plugins/EnderChest/config.yml, sends System.out into a buffer and builds a Server that enables
 * the plug-in. It then feeds the server typed lines and matches the printed text or the rewritten
 * config. start must come before type, which dispatches to the server that start made.
 */
package org.jalmevo.enderchest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class JobsTest
{
    private final Path config = Path.of("plugins/EnderChest/config.yml");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private String feedVersion;

    private void start(String entries) throws Exception {
        Files.createDirectories(config.getParent());
        Files.writeString(config, "EnderChest: {" + entries + "}");
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new Server();
    }
    private String type(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.dispatch(line);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void startWritesEveryEntry() throws Exception {
        Files.deleteIfExists(config);
        new Server();
        // With no file present, startup must write one in block style holding exactly six
        // two-space-indented entries under EnderChest.
        assertTrue(Files.readString(config).matches("EnderChest:\n(  [A-Za-z-]+: .+\n){6}"));
    }

    @Test
    public void enderchest() throws Exception {
        start("Message: '&aHi &player', No-Permission-Message: denied, Sender-Is-Not-A-Player-Message: console");
        // Alex holds enderchest.use, so he gets Message with &a turned into §a and &player into
        // his name, then the open. Bob lacks it and gets the denial, and the bare line comes from
        // the console, which gets the not-a-player text.
        assertEquals("[Alex] §aHi Alex\nAlex opened the ender chest of Alex\n[Bob] denied\nconsole\n",
                type("join Alex enderchest.use", "join Bob", "Alex /enderchest", "Bob /enderchest", "enderchest"));
    }

    @Test
    public void reloadReadsConfigAgain() throws Exception {
        start("No-Reload-Permission-Message: denied");
        // The file is rewritten after startup, so "new" can only come from reload reading the disk
        // again. Bob lacks the reload permission, while the console has all.
        Files.writeString(config, "EnderChest: {Reload-Message: new}");
        assertEquals("[Bob] denied\nnew\n", type("join Bob", "Bob /ec reload", "ec reload"));
    }

    @Test
    public void ecShowsVersionHelpAndUpdateSetting() throws Exception {
        start("");
        assertTrue(type("ec", "ec help", "ec checkupdates", "ec checkupdates maybe", "ec checkupdates true")
                .matches("(?s).*Version: 1.0\n.*help!\n§6Oo.*\n.*updates = false\n§cUnknown option.*\n.*will now check.*\n"));
        assertTrue(Files.readString(config).contains("Check-For-Updates: true"));
    }

    @Test
    public void updateFromTheFeed() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/bukkit-plugins/enderchest-command/files.rss", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            // The second item's 0.1 checks that only the first item counts.
            exchange.getResponseBody().write(("<rss><item><title>" + feedVersion + "</title><link>http://x/" + feedVersion
                    + "</link></item><item><title>0.1</title></item></rss>").getBytes());
            exchange.close();
        });
        http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Pointing the plain-HTTP proxy at this server routes the plug-in's feed request here,
        // whatever host its URL names.
        System.setProperty("http.proxyPort", "" + http.getAddress().getPort());
        feedVersion = "2.0";
        start("Check-For-Updates: true");
        // Feed 2.0 differs from the plug-in's 1.0, so the check run during enable sets update.
        assertTrue(((Main) server.getPlugin()).update);
        assertTrue(type("join Alex enderchest.updates", "join Bob")
                .matches("\\[Alex] §6Oo.*\n.*§a2.0 §2is now out!\n.*here: §ahttp://x/2.0\n\\[Alex] §6Oo.*\n"));
        feedVersion = "1.0";
        // Expects nothing once the feed matches, so a join must read the feed again rather than
        // trust the startup flag.
        assertEquals("", type("join Alex enderchest.updates"));
        http.stop(0);
        // With the server stopped nothing answers, so the check must log and give false.
        assertFalse(new UpdateChecker(new Main(), "http://127.0.0.1:1/").UpdateNeeded());
    }
}
