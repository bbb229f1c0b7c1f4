// Stand-in for the server: starts the plug-in that plugin.yml names and takes typed lines.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final JavaPlugin plugin;
    public Server() throws ReflectiveOperationException {
        plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile().getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this);
        plugin.onEnable();
    }
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
            server.dispatch(line);
        }
    }
    public JavaPlugin getPlugin() {
        return plugin;
    }
    public PluginManager getPluginManager() {
        return pluginManager;
    }
    public void dispatch(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split(" +");
        if (words[0].equals("join") && words.length > 1) {
            players.put(words[1], new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length))));
            pluginManager.callEvent(new PlayerJoinEvent(players.get(words[1])));
            return;
        }
        CommandSender sender = new CommandSender("CONSOLE", null);
        if (words.length > 1 && words[1].startsWith("/") && players.containsKey(words[0])) {
            sender = players.get(words[0]);
            words = Arrays.copyOfRange(words, 1, words.length);
            words[0] = words[0].substring(1);
        }
        if (plugin.getDescription().getCommands().containsKey(words[0])) {
            if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
                // Sends only "/" and the label when onCommand gives false, ignoring any usage text
                // in plugin.yml, which Bukkit would send instead.
                sender.sendMessage("/" + words[0]);
            }
        } else {
            sender.sendMessage("Unknown command");
        }
    }
}
