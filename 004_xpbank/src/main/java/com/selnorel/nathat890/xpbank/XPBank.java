/*
 * Plugin entry point: when the server enables it, it registers the three sign-bank listeners. It
 * also exposes a chat prefix and a version string that they use in messages and logs.
 */
package com.selnorel.nathat890.xpbank;

import com.selnorel.nathat890.xpbank.events.PlayerJoin;
import com.selnorel.nathat890.xpbank.events.RightClick;
import com.selnorel.nathat890.xpbank.events.SignChange;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class XPBank extends JavaPlugin {

	/**
	 * Gray-bracketed blue prefix put in front of the chat messages the listeners send to players.
	 */
	public String pluginTag = ChatColor.GRAY + "[" + ChatColor.BLUE + "XPBank" + ChatColor.GRAY + "] ";

	public void onEnable(){

		getLogger().log(Level.INFO, "Thanks for using XPBank v" + getVersion() + " by ExampleAuthor!");
		Bukkit.getPluginManager().registerEvents(new RightClick(this), this);
		Bukkit.getPluginManager().registerEvents(new PlayerJoin(this), this);
		Bukkit.getPluginManager().registerEvents(new SignChange(), this);

	}

	public String getVersion(){
		return getDescription().getVersion();
	}

}
