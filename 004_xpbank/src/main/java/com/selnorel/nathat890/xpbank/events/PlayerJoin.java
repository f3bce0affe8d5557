/*
 * On join, a player who holds the join permission is told the experience banked in their YAML
 * file.
 */
package com.selnorel.nathat890.xpbank.events;

import com.selnorel.nathat890.xpbank.XPBank;
import com.selnorel.nathat890.xpbank.config.ConfigManager;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {
	
	private XPBank main;

	public PlayerJoin(XPBank main){
		this.main = main;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		
		// Building the manager only reads the file and creates none, so a player with no file is
		// shown 0.
		ConfigManager conman = new ConfigManager(main, e.getPlayer().getUniqueId().toString());
		
		if(e.getPlayer().hasPermission("XPBank.Join")){
			e.getPlayer().sendMessage(main.pluginTag + ChatColor.GREEN + "You have " + ChatColor.GOLD + conman.getExperence() + ChatColor.GREEN + " experience points!");
		}
		
	}

}
