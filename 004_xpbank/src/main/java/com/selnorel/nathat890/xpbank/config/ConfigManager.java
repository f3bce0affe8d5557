/*
 * Per-player store of banked experience, with one YAML file per UUID under the plugin's users
 * folder. The file is loaded once in the constructor, and changes go only to the in-memory copy.
 * Nothing reaches disk until save is called, so callers must call save after storeExperence.
 */
package com.selnorel.nathat890.xpbank.config;

import com.selnorel.nathat890.xpbank.XPBank;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
	
	private XPBank main;
	private String uuid;
	private File file;
	private FileConfiguration filecon;

	public ConfigManager(XPBank main, String uuid){
		this.main = main;
		this.uuid = uuid;
		file = new File(main.getDataFolder() + File.separator + "users", uuid + ".yml");
		filecon = YamlConfiguration.loadConfiguration(file);
	}
	
	public boolean checkExists(){
		return file.exists();
	}
	
	public int getExperence(){
		// A missing file or missing key reads as 0, so a new player starts with an empty bank.
		return filecon.getInt("exp");
	}
	
	public void storeExperence(int xp){
		filecon.set("exp", xp);
	}
	
	public void save(){
		try {
			filecon.save(file);
		} catch (IOException e) {
			main.getLogger().log(Level.SEVERE, "---------------[XPBank v" + main.getVersion() + "]---------------");
			main.getLogger().log(Level.SEVERE, "A error occurred while saving " + file.getAbsolutePath() + "!");
			main.getLogger().log(Level.SEVERE, "More information below: ");
			e.printStackTrace();
		}
	}

}
