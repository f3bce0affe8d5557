/*
 * Marks a new sign as an XP bank for permitted players by recoloring a first line of [XPBank], in
 * any case, to the green tag RightClick checks for.
 */
package com.selnorel.nathat890.xpbank.events;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignChange implements Listener {
	
	@EventHandler
	public void onSignChange(SignChangeEvent e){
		if(e.getPlayer().hasPermission("XPBank.CreateSign")){
			
			if(e.getLine(0).equalsIgnoreCase("[XPBank]")){
				e.setLine(0, ChatColor.GREEN + "[XPBank]");
			}
			
		}
	}

}
