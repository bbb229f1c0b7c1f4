// Stand-in for the server API: the base of a plug-in, with its plugins/<name>/config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin
{
    private final PluginDescriptionFile description = new PluginDescriptionFile();
    private final File configFile = new File("plugins/" + description.getName(), "config.yml");
    private Server server;
    private FileConfiguration config;
    public void init(Server server) {
        this.server = server;
    }
    public void onEnable() {
    }
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }
    public void reloadConfig() {
        // No defaults are read from a config.yml inside the jar, unlike Bukkit's reloadConfig.
        config = new FileConfiguration(configFile);
    }
    public void saveConfig() {
        // A failed write throws here, whereas Bukkit's saveConfig logs it.
        getConfig().save(configFile);
    }
    public Server getServer() {
        return server;
    }
    public PluginDescriptionFile getDescription() {
        return description;
    }
    public Logger getLogger() {
        return Logger.getLogger(description.getName());
    }
}
