/*
 * Runs the plugin's two commands and its update check. On enable it reads the update-check flag
 * and, when it is set, asks the update checker whether a newer release exists and stores the
 * answer in update. It then fills any missing message keys with placeholder text, saves the config
 * and registers the join listener. The /enderchest command opens the sender's own ender chest, and
 * /ec shows the version and help, reloads the config, or shows and toggles update checking. The
 * checkforupdates and update fields, plus the checker, are shared with PlayerJoinListener, which
 * reads them on every join.
 */
package org.jalmevo.enderchest;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    public static Main plugin;
    /**
     * Built once in onEnable and read directly by the join listener, so onEnable must run before
     * any join event is handled.
     */
    protected UpdateChecker updatechecker;
    public final Logger logger = Logger.getLogger("Minecraft");
    /**
     * In-memory copy of the config flag: changed by /ec checkupdates and read on every player
     * join.
     */
    public boolean checkforupdates;
    /**
     * True only while the checker last reported a newer release; CheckUpdates recomputes it.
     */
    public boolean update;
    @Override
    public void onEnable() {
        //Start - UpdateChecker
        update = false;
        updatechecker = new UpdateChecker(this, "http://dev.bukkit.org/bukkit-plugins/enderchest-command/");
        // A missing key reads as false unless a default supplies it.
        checkforupdates = getConfig().getBoolean("EnderChest.Check-For-Updates");
        // The && short-circuits, so the checker is only queried when checking is enabled.
        if(checkforupdates && updatechecker.UpdateNeeded()) {
            getLogger().info("§6§lThere is a new EnderChest-Command update, get it now at http://dev.bukkit.org/bukkit-plugins/enderchest-command/");
            getLogger().info(updatechecker.getVersion());
            update = true;
        }
        //End - UpdateChecker
        //Start - Config Compatibility
        if(!this.getConfig().contains("EnderChest.Message")){
            this.getConfig().set("EnderChest.Message", "&4Change the messages in the config.yml!");
        }
        if(!this.getConfig().contains("EnderChest.No-Permission-Message")) {
            this.getConfig().set("EnderChest.No-Permission-Message", "&4Change the messages in the config.yml!");
        }
        if(!this.getConfig().contains("EnderChest.Sender-Is-Not-A-Player-Message")) {
            this.getConfig().set("EnderChest.Sender-Is-Not-A-Player-Message", "&4Change the messages in the config.yml!");
        }
        if(!this.getConfig().contains("EnderChest.Reload-Message")) {
            this.getConfig().set("EnderChest.Reload-Message", "&4Change the messages in the config.yml!");
        }
        if(!this.getConfig().contains("EnderChest.No-Reload-Permission-Message")) {
            this.getConfig().set("EnderChest.No-Reload-Permission-Message", "&4Change the messages in the config.yml!");
        }
        // Written from the value read above, so the key persists with whatever getBoolean
        // returned.
        if(!this.getConfig().contains("EnderChest.Check-For-Updates")) {
            this.getConfig().set("EnderChest.Check-For-Updates", checkforupdates);
        }
        //End - Config Compatibility
        this.getConfig().options().copyDefaults(true);
        this.saveConfig();
        PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(new PlayerJoinListener(this), this);
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("enderchest")) { //If the player typed /enderchest then do the following...

            if (sender instanceof Player) {
                if (sender.hasPermission("enderchest.use")) {
                    Player player = (Player) sender;
                    // The &player token is swapped for the name first, then & colour codes are
                    // translated; for example "&aHi &player" sent by Steve becomes green "Hi
                    // Steve".
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("EnderChest.Message").replace("&player", player.getName())));
                    player.openInventory(player.getEnderChest());
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("EnderChest.No-Permission-Message").replace("&player", sender.getName())));
                }
            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("EnderChest.Sender-Is-Not-A-Player-Message").replace("&player", sender.getName())));
            }
        }
        // Separate check rather than an else, but a command has one name, so at most one branch
        // runs.
        if (cmd.getName().equalsIgnoreCase("ec")) {
            // Testing for no arguments first keeps args[0] safe in the branches below.
            if(args.length == 0){
                sender.sendMessage("§6§lEnderChest - ExampleAuthor §eVersion: " + this.getDescription().getVersion());
                sender.sendMessage("§6Type /ec help for help!");
            }else if(args[0].equalsIgnoreCase("help")){
                sender.sendMessage("§6Oo-----------------------oOo-----------------------oO");
                sender.sendMessage("§2/EC Help §a- Get command help!");
                sender.sendMessage("§2/EC Reload §a- Reload the plugin!");
                sender.sendMessage("§2/EC CheckUpdates <True|False> §a- If set to true updates will be checked!");
                sender.sendMessage("§6Oo-----------------------oOo-----------------------oO");
            }else if(args[0].equalsIgnoreCase("reload")){
                if(sender.hasPermission("enderchest.reload")){
                    // Rereads the file but leaves checkforupdates unchanged; it is only set in
                    // onEnable and by checkupdates.
                    this.reloadConfig();
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("EnderChest.Reload-Message").replace("&player", sender.getName())));
                }else{
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("EnderChest.No-Reload-Permission-Message").replace("&player", sender.getName())));
                }
            }else if(args[0].equalsIgnoreCase("checkupdates")){
                if(sender.hasPermission("enderchest.checkupdates")){
                    if(args.length == 1){
                        sender.sendMessage("§6Checking for updates = " + checkforupdates);
                    }else{
                        if(args[1].equalsIgnoreCase("true")){
                            sender.sendMessage("§6The plugin will now check for updates!");
                            // The field changes at once for the join listener, and setUpdatesOn
                            // persists it.
                            checkforupdates = true;
                            setUpdatesOn();
                        }else if(args[1].equalsIgnoreCase("false")){
                            sender.sendMessage("§6The plugin will no longer check for updates!");
                            checkforupdates = false;
                            setUpdatesOff();
                        }else{
                            sender.sendMessage("§cUnknown option. Choose from §aTrue Or False!");
                        }
                    }
                }
            }
        }
        // Always returns true, so the server never prints the usage text, even for an unknown /ec
        // subcommand.
        return true;
    }
    /**
     * Queries the checker on every call and overwrites update, so it can go back to false.
     */
    public void CheckUpdates(){
        if (updatechecker.UpdateNeeded()){
            update = true;
        }else{
            update = false;
        }
    }
    /**
     * Persists only the config value; callers set checkforupdates themselves.
     */
    public void setUpdatesOn(){
        getConfig().set("EnderChest.Check-For-Updates", true);
        saveConfig();
    }
    public void setUpdatesOff(){
        getConfig().set("EnderChest.Check-For-Updates", false);
        saveConfig();
    }
}
