// Stand-in for the server API: a player who has joined.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender
{
    public Player(String name, Set<String> permissions) {
        super(name, permissions);
    }
    public String getEnderChest() {
        return "the ender chest of " + getName();
    }
    public void openInventory(String inventory) {
        System.out.println(getName() + " opened " + inventory);
    }
}
