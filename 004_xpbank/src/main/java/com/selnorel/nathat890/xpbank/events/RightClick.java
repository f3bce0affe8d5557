/*
 * Turns clicks on a marked wall sign into bank withdrawals and deposits. A click counts only from
 * a permitted player, on a wall sign attached to a note block, whose first line is the green tag
 * set by SignChange. Right-click moves the whole balance into the player's experience. Left-click
 * adds the player's total to the balance.
 */
package com.selnorel.nathat890.xpbank.events;

import com.selnorel.nathat890.xpbank.ExperienceManager;
import com.selnorel.nathat890.xpbank.XPBank;
import com.selnorel.nathat890.xpbank.config.ConfigManager;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.material.Sign;

public class RightClick implements Listener {
	
	private XPBank main;

	public RightClick(XPBank main){
		this.main = main;
	}
	
	@EventHandler
	public void onClick(PlayerInteractEvent e){
		if(e.getPlayer().hasPermission("XPBank.Use")){
			if(e.getClickedBlock() != null && e.getClickedBlock().getType() == Material.WALL_SIGN){
				// The sign's material data gives the face it hangs from, which leads to the block
				// behind it.
				Sign sign = (Sign) e.getClickedBlock().getState().getData();
				Block relative = e.getClickedBlock().getRelative(sign.getAttachedFace());
				// A bank sign has to hang on a note block
				if(relative.getType() == Material.NOTE_BLOCK){
					org.bukkit.block.Sign s = (org.bukkit.block.Sign) e.getClickedBlock().getState();
					// Comparing against the colored tag means a plain, uncolored [XPBank] line
					// does not match.
					if(s.getLine(0).equals(ChatColor.GREEN + "[XPBank]")){
						ConfigManager conman = new ConfigManager(main, e.getPlayer().getUniqueId().toString());
						ExperienceManager exp = new ExperienceManager(e.getPlayer());
						if (e.getAction() == Action.RIGHT_CLICK_BLOCK){
							e.getPlayer().sendMessage(main.pluginTag + ChatColor.GREEN + "You took out the " + conman.getExperence() + " EXP from your bank!");
							e.getPlayer().giveExp(conman.getExperence());
							conman.storeExperence(0);
							conman.save();
						} else if (e.getAction() == Action.LEFT_CLICK_BLOCK){
							e.getPlayer().sendMessage(main.pluginTag + ChatColor.GREEN + "You added " + exp.getTotalExperience() + " to the " + conman.getExperence() + " EXP in your bank!");
							// Example: 30 banked plus 20 carried stores 50, then the player's
							// experience is set to 0.
							conman.storeExperence(conman.getExperence() + exp.getTotalExperience());
							conman.save();
							exp.setTotalExperience(0);
						}
					}
				}
			}
		}
	}

}
