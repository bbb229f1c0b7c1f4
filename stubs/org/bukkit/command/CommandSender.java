// Stand-in for the server API: who types a command; no Player is the console.
package org.bukkit.command;

import java.util.Set;

import org.bukkit.entity.Player;

public class CommandSender
{
    private final String name;
    private final Set<String> permissions;
    // permissions null: every permission
    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }
    public String getName() {
        return name;
    }
    public void sendMessage(String message) {
        System.out.println(this instanceof Player ? "[" + name + "] " + message : message);
    }
    public boolean hasPermission(String permission) {
        return permissions == null || permissions.contains(permission);
    }
}
