/*
 * Tells players with the enderchest.updates permission about a newer release when they join, but
 * only while the plugin's checkforupdates flag is on. On each such join it runs Main.CheckUpdates
 * again and, if update is then true, sends a framed notice with the checker's version and link.
 */
package org.jalmevo.enderchest;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {
    private Main plugin;
    public PlayerJoinListener(Main plugin){
        this.plugin = plugin;
    }
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event){
        Player player = event.getPlayer();
        // The flag is read live, so turning checking off with /ec checkupdates stops these notices
        // without a restart.
        if(player.hasPermission("enderchest.updates") && plugin.checkforupdates){
            plugin.CheckUpdates();
            if(plugin.update){
                player.sendMessage("§6Oo-----------------------oOo-----------------------oO");
                player.sendMessage("§2EnderChest-Command version: §a" + plugin.updatechecker.getVersion() + " §2is now out!");
                player.sendMessage("§2Get it here: §a" + plugin.updatechecker.getLink());
                player.sendMessage("§6Oo-----------------------oOo-----------------------oO");
            }
        }
    }
}
