/*
 * Runs as a Bukkit plugin. On enable it registers a fixed set of permission nodes, requires a
 * Vault economy provider, starts the updater, metrics and the Rewards object, and then loads three
 * YAML files from the plugin's data folder. rewards.yml and main.yml get default values only when
 * they do not yet exist, or again on /killer reset. The defaults are built in per-entity
 * YamlConfiguration fields and stored under upper-case entity keys. The file handles and loaded
 * configurations are instance fields assigned late in onEnable, so both setup methods rely on
 * onEnable having reached its file-loading step. The /killer command lists help, shows plugin
 * info, rewrites the defaults or disables the plugin, each gated by its own permission node or the
 * Admin node.
 */
package com.selnorel.nathat890.KillerRewards;

import java.io.File;
import java.io.IOException;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit creates one instance and calls onEnable, onCommand and onDisable on it. Every field below
 * belongs to that single instance except economy.
 */
public class KillerRewards extends JavaPlugin {
	/**
	 * Set by setupEconomy from the provider registered with Bukkit's services manager. Because it
	 * is static, code without a reference to this plugin can reach it through the class. It stays
	 * null when no provider is registered, and onEnable then disables the plugin.
	 */
	public static Economy economy;
	/**
	 * Points at rewards.yml in the data folder. It is assigned in onEnable and is the save target
	 * of setupRewardsConfig.
	 */
	File Kills;
	/**
	 * Points at config.yml; onEnable loads its content into OldCon.
	 */
	File Old;
	/**
	 * Points at main.yml, the save target of setupMainConfig.
	 */
	File MainFile;
	
	/**
	 * In-memory tree for rewards.yml. It is loaded from disk in onEnable before any default is
	 * written, so setupRewardsConfig writes its values over whatever the file already held. Keys
	 * it does not set stay in place through a reset.
	 */
	FileConfiguration Killss;  
	/**
	 * Contents of config.yml. Bukkit's loadConfiguration yields an empty configuration when the
	 * file is missing, so this is never left null once onEnable loads it.
	 */
	FileConfiguration OldCon;
	/**
	 * In-memory tree for main.yml, filled and saved by setupMainConfig.
	 */
	FileConfiguration MainFiles;
	
	/**
	 * Shown in messages and stored as Main.LastVersion. It must be declared above commandTop,
	 * because instance initializers run in source order and commandTop reads it.
	 */
	String Version = "v1.1.0";
	/**
	 * Sent for every failed permission check in onCommand, and for unknown sub-commands sent by
	 * players without the Admin node.
	 */
	String noPermission = ChatColor.RED + "You don't have the permission to be doing that!";
	/**
	 * Header line printed above the help list; it is fixed when the instance is built.
	 */
	String commandTop = ChatColor.GRAY +  "-------------[" + ChatColor.GOLD + "KillerRewards " + Version + ChatColor.GRAY + "]-------------";
	
	/**
	 * Writes the default reward entry for each listed entity into Killss, then saves Killss over
	 * rewards.yml. Each entity's values first go into its own YamlConfiguration field, and that
	 * object is then stored under the entity's upper-case key, for example ZOMBIE. Killss and
	 * Kills must already be assigned, which happens only in onEnable, so a call before that point
	 * throws a NullPointerException.
	 */
	public void setupRewardsConfig(){    
		    getLogger().info("Generating rewards.yml");      
		    Killss.createSection("Player");
		    // Placeholders such as %deadplayer% and %amount% are stored as literal text; nothing
		    // in this method replaces them.
		    Player.set("KillMessage", "You just killed %deadplayer% and received %amount%");
		    Player.set("GainEnabled", true);
		    Player.set("LooseEnabled", false);
		    // By default MaxAmount and MinAmount are both 30 and Loose is 25. This method only
		    // stores these values and reads none of them back.
		    Player.set("MaxAmount", 30);
		    Player.set("MinAmount", 30);
		    Player.set("Loose", 25);
		    // Only the player entry carries the broadcast and dead-player keys. Every entity gets
		    // the six common keys: KillMessage, GainEnabled, LooseEnabled, MaxAmount, MinAmount
		    // and Loose.
		    Player.set("BroadcastEnabled", true);
		    Player.set("BroadcastMessage", "%killerplayer% just killed %deadplayer% and received %amount% using a %weapon%");
		    Player.set("DeadPlayerMessage", "You just got killed by %killerplayer% using a %weapon% and lost %amount%");
		    // KilledPlayerLoose and KilledPlayerLooseAmount default to true and 30.
		    Player.set("KilledPlayerLoose", true);
		    Player.set("KilledPlayerLooseAmount", 30);
		    // Stores the whole Player holder as the value of PLAYER. The same holder is refilled
		    // with identical values on every reset, so repeated calls write the same entry.
		    Killss.set("PLAYER", Player);
		       
		    Killss.createSection("Zombie");
		    // Mob entries from here on use %entity% where the player entry uses %deadplayer%.
		    Zombie.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Zombie.set("GainEnabled", true);
		    Zombie.set("LooseEnabled", false);
		    Zombie.set("MaxAmount", 30);
		    Zombie.set("MinAmount", 30);
		    Zombie.set("Loose", 25);
		    Killss.set("ZOMBIE", Zombie);
		       
		    Killss.createSection("Spider");
		    Spider.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Spider.set("GainEnabled", true);
		    Spider.set("LooseEnabled", false);
		    Spider.set("MaxAmount", 30);
		    Spider.set("MinAmount", 30);
		    Spider.set("Loose", 25);
		    Killss.set("SPIDER", Spider);
		
		    Killss.createSection("Skeleton");
		    Skeleton.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Skeleton.set("GainEnabled", true);
		    Skeleton.set("LooseEnabled", false);
		    Skeleton.set("MaxAmount", 30);
		    Skeleton.set("MinAmount", 30);
		    Skeleton.set("Loose", 25);
		    Killss.set("SKELETON", Skeleton);
		        
		    Killss.createSection("Witch");
		    Witch.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Witch.set("GainEnabled", true);
		    Witch.set("LooseEnabled", false);
		    Witch.set("MaxAmount", 30);
		    Witch.set("MinAmount", 30);
		    Witch.set("Loose", 25);
		    Killss.set("WITCH", Witch);
		        
		    Killss.createSection("Wolf");
		    Wolf.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Wolf.set("GainEnabled", true);
		    Wolf.set("LooseEnabled", false);
		    Wolf.set("MaxAmount", 30);
		    Wolf.set("MinAmount", 30);
		    Wolf.set("Loose", 25);
		    Killss.set("WOLF", Wolf);
		        
		    Killss.createSection("Cow");
		    Cow.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Cow.set("GainEnabled", true);
		    Cow.set("LooseEnabled", false);
		    Cow.set("MaxAmount", 30);
		    Cow.set("MinAmount", 30);
		    Cow.set("Loose", 25);
		    Killss.set("COW", Cow);
		        
		    Killss.createSection("Sheep");
		    Sheep.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Sheep.set("GainEnabled", true);
		    Sheep.set("LooseEnabled", false);
		    Sheep.set("MaxAmount", 30);
		    Sheep.set("MinAmount", 30);
		    Sheep.set("Loose", 25);
		    Killss.set("SHEEP", Sheep);
		        
		    Killss.createSection("Pig");
		    Pig.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Pig.set("GainEnabled", true);
		    Pig.set("LooseEnabled", false);
		    Pig.set("MaxAmount", 30);
		    Pig.set("MinAmount", 30);
		    Pig.set("Loose", 25);
		    Killss.set("PIG", Pig);
		        
		    Killss.createSection("Creeper");
		    Creeper.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Creeper.set("GainEnabled", true);
		    Creeper.set("LooseEnabled", false);
		    Creeper.set("MaxAmount", 30);
		    Creeper.set("MinAmount", 30);
		    Creeper.set("Loose", 25);
		    Killss.set("CREEPER", Creeper);
		        
		    Killss.createSection("Slime");
		    Slime.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Slime.set("GainEnabled", true);
		    Slime.set("LooseEnabled", false);
		    Slime.set("MaxAmount", 30);
		    Slime.set("MinAmount", 30);
		    Slime.set("Loose", 25);
		    Killss.set("SLIME", Slime);
		        
		    Killss.createSection("Ghast");
		    Ghast.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Ghast.set("GainEnabled", true);
		    Ghast.set("LooseEnabled", false);
		    Ghast.set("MaxAmount", 30);
		    Ghast.set("MinAmount", 30);
		    Ghast.set("Loose", 25);
		    Killss.set("GHAST", Ghast);
		        
		    // The key written here is PIGZOMBIE. Any lookup in rewards.yml must use this exact
		    // spelling, because keys are case-sensitive strings.
		    Killss.createSection("PigZombie");
		    PigZombie.set("KillMessage", "You just killed a %entity% and received %amount%");
		    PigZombie.set("GainEnabled", true);
		    PigZombie.set("LooseEnabled", false);
		    PigZombie.set("MaxAmount", 30);
		    PigZombie.set("MinAmount", 30);
		    PigZombie.set("Loose", 25);
		    Killss.set("PIGZOMBIE", PigZombie);
		        
		    Killss.createSection("Enderman");
		    Enderman.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Enderman.set("GainEnabled", true);
		    Enderman.set("LooseEnabled", false);
		    Enderman.set("MaxAmount", 30);
		    Enderman.set("MinAmount", 30);
		    Enderman.set("Loose", 25);
		    Killss.set("ENDERMAN", Enderman);
		        
		    Killss.createSection("CaveSpider");
		    CaveSpider.set("KillMessage", "You just killed a %entity% and received %amount%");
		    CaveSpider.set("GainEnabled", true);
		    CaveSpider.set("LooseEnabled", false);
		    CaveSpider.set("MaxAmount", 30);
		    CaveSpider.set("MinAmount", 30);
		    CaveSpider.set("Loose", 25);
		    Killss.set("CAVESPIDER", CaveSpider);
		        
		    Killss.createSection("Silverfish");
		    Silverfish.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Silverfish.set("GainEnabled", true);
		    Silverfish.set("LooseEnabled", false);
		    Silverfish.set("MaxAmount", 30);
	        Silverfish.set("MinAmount", 30);
	        Silverfish.set("Loose", 25);
		    Killss.set("SILVERFISH", Silverfish);
		        
		    Killss.createSection("MagmaCube");
		    MagmaCube.set("KillMessage", "You just killed a %entity% and received %amount%");
		    MagmaCube.set("GainEnabled", true);
		    MagmaCube.set("LooseEnabled", false);
		    MagmaCube.set("MaxAmount", 30);
		    MagmaCube.set("MinAmount", 30);
		    MagmaCube.set("Loose", 25);
		    Killss.set("MAGMACUBE", MagmaCube);
		        
		    Killss.createSection("Bat");
		    Bat.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Bat.set("GainEnabled", true);
		    Bat.set("LooseEnabled", false);
		    Bat.set("MaxAmount", 30);
		    Bat.set("MinAmount", 30);
		    Bat.set("Loose", 25);
		    Killss.set("BAT", Bat);
		        
		    Killss.createSection("Chicken");
		    Chicken.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Chicken.set("GainEnabled", true);
		    Chicken.set("LooseEnabled", false);
		    Chicken.set("MaxAmount", 30);
		    Chicken.set("MinAmount", 30);
		    Chicken.set("Loose", 25);
		    Killss.set("CHICKEN", Chicken);
		        
		    Killss.createSection("Squid");
		    Squid.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Squid.set("GainEnabled", true);
		    Squid.set("LooseEnabled", false);
		    Squid.set("MaxAmount", 30);
		    Squid.set("MinAmount", 30);
		    Squid.set("Loose", 25);
		    Killss.set("SQUID", Squid);
		        
		    Killss.createSection("MushroomCow");
		    MushroomCow.set("KillMessage", "You just killed a %entity% and received %amount%");
		    MushroomCow.set("GainEnabled", true);
		    MushroomCow.set("LooseEnabled", false);
		    MushroomCow.set("MaxAmount", 30);
		    MushroomCow.set("MinAmount", 30);
		    MushroomCow.set("Loose", 25);
		    Killss.set("MUSHROOMCOW", MushroomCow);
		        
		    Killss.createSection("Ocelot");
		    Ocelot.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Ocelot.set("GainEnabled", true);
		    Ocelot.set("LooseEnabled", false);
		    Ocelot.set("MaxAmount", 30);
		    Ocelot.set("MinAmount", 30);
		    Ocelot.set("Loose", 25);
		    Killss.set("OCELOT", Ocelot);
		        
		    Killss.createSection("Horse");
		    Horse.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Horse.set("GainEnabled", true);
		    Horse.set("LooseEnabled", false);
		    Horse.set("MaxAmount", 30);
		    Horse.set("MinAmount", 30);
		    Horse.set("Loose", 25);
		    Killss.set("HORSE", Horse);
		        
		    Killss.createSection("Villager");
		    Villager.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Villager.set("GainEnabled", true);
		    Villager.set("LooseEnabled", false);
		    Villager.set("MaxAmount", 30);
		    Villager.set("MinAmount", 30);
		    Villager.set("Loose", 25);
		    Killss.set("VILLAGER", Villager);
		        
		    Killss.createSection("Blaze");
		    Blaze.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Blaze.set("GainEnabled", true);
		    Blaze.set("LooseEnabled", false);
		    Blaze.set("MaxAmount", 30);
		    Blaze.set("MinAmount", 30);
		    Blaze.set("Loose", 25);
		    Killss.set("BLAZE", Blaze);
		        
		    Killss.createSection("Giant");
		    Giant.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Giant.set("GainEnabled", true);
		    Giant.set("LooseEnabled", false);
		    Giant.set("MaxAmount", 30);
		    Giant.set("MinAmount", 30);
		    Giant.set("Loose", 25);
		    // Among the mobs, only the Giant entry also gets a BroadcastMessage default.
		    Giant.set("BroadcastMessage", "%killerplayer% just killed an %entity% and recived %amount%");
		    Killss.set("GIANT", Giant);
		        
		    Killss.createSection("Snowman");
		    Snowman.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Snowman.set("GainEnabled", true);
		    Snowman.set("LooseEnabled", false);
		    Snowman.set("MaxAmount", 30);
		    Snowman.set("MinAmount", 30);
		    Snowman.set("Loose", 25);
		    Killss.set("SNOWMAN", Snowman);
		    
		    Killss.createSection("IronGolem");
		    IronGolem.set("KillMessage", "You just killed a %entity% and received %amount%");
		    IronGolem.set("GainEnabled", true);
		    IronGolem.set("LooseEnabled", false);
		    IronGolem.set("MaxAmount", 30);
		    IronGolem.set("MinAmount", 30);
		    IronGolem.set("Loose", 25);
		    // Stored under IRONGOLEM; the related permission nodes in this class are named
		    // VillagerGolemKill and DeadVillagerGolemTake.
		    Killss.set("IRONGOLEM" , IronGolem);
		    
		    // Rabbit, Guardian and Endermite are filled without a createSection call first. Their
		    // final set call is what places each of them in Killss.
		    Rabbit.set("KillMessage", "You just killed a %entity% and received %amount%");
		    Rabbit.set("GainEnabled", true);
		    Rabbit.set("LooseEnabled", false);
		    Rabbit.set("MaxAmount", 30);
		    Rabbit.set("MinAmount", 30);
		    Rabbit.set("Loose", 25);
		    Killss.set("RABBIT", Rabbit);
		
		    Guardian.set("KillMessage", "You just killed a %entity% and received %amount%");
			Guardian.set("GainEnabled", true);
			Guardian.set("LooseEnabled", false);
			Guardian.set("MaxAmount", 30);
			Guardian.set("MinAmount", 30);
			Guardian.set("Loose", 25);
			Killss.set("GUARDIAN", Guardian);
			
			Endermite.set("KillMessage", "You just killed a %entity% and received %amount%");
			Endermite.set("GainEnabled", true);
			Endermite.set("LooseEnabled", false);
			Endermite.set("MaxAmount", 30);
			Endermite.set("MinAmount", 30);
			Endermite.set("Loose", 25);
			Killss.set("ENDERMITE", Endermite);
		    	      
		    // A failed save is logged and its stack trace printed, but nothing is rethrown.
		    // onEnable and the reset command therefore carry on without learning that the save
		    // failed.
		    try{
		    	Killss.save(Kills);    
		    	getLogger().info("rewards.yml has been saved!");     
		    }catch (IOException e){
		    	getLogger().warning("Unable to save rewards.yml");
		    	e.printStackTrace();
		   }
		 }
	
	/**
	 * Writes plugin-wide defaults under the single Main key of MainFiles and saves them to
	 * main.yml. Like setupRewardsConfig, it needs onEnable to have assigned MainFiles and MainFile
	 * first. Each run overwrites the stored values of these keys with the defaults.
	 */
	public void setupMainConfig(){
		    getLogger().info("Generating main.yml...");
		    
		    MainFiles.createSection("Main");
		    	// Records the running Version, so a reset also refreshes this value.
		    	Main.set("LastVersion", Version);
		    	Main.set("soundEnabled", true);
		    	Main.set("loginMessage", true);
		    	// With the defaults, killCurrency is the string $ and killCurrencyRight is false.
		    	Main.set("killCurrency", "$");
		    	Main.set("killCurrencyRight", false);
		    	Main.set("loggerMessage", true);
		    	Main.set("EffectEnabled", true);
		    	// Stored as a double, 1.0 by default.
		    	Main.set("Multiplyer", 1.0);
		    	MainFiles.set("Main", Main);
		    	
		    	// Handled the same way as the rewards save: a failure is logged and printed, not
		    	// rethrown.
		    	try{
				    MainFiles.save(MainFile);
				    getLogger().info("main.yml has been saved!");
				    		}catch (IOException e){
				    			getLogger().warning("Unable to save main.yml");
				    			e.printStackTrace();
					  	}
		    
	}
	
	/**
	 * Asks Bukkit's services manager for the Economy registration. If a provider is registered,
	 * its instance goes into the static economy field. The result is true only when economy is
	 * non-null afterwards. onEnable calls this once, before metrics and the Rewards object are
	 * created.
	 */
	private boolean setupEconomy() {
	 	 RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
	      if (economyProvider != null) {
	           economy = economyProvider.getProvider();
	      }

		return (economy != null);
	  }
	
	//---------------------PERMISSION----------------------
	public Permission Permission1 = new Permission("KillerRewards.PlayerKill");
	/**
	 * Each node is only named here, and onEnable registers all 78 with the plugin manager. In this
	 * file, onCommand checks Permission25, 26, 29 and 66, and accepts Permission78 in place of
	 * each of them.
	 */
	public Permission Permission2 = new Permission("KillerRewards.CreeperKill");
	public Permission Permission3 = new Permission("KillerRewards.ZombieKill");
	public Permission Permission4 = new Permission("KillerRewards.SkeletonKill");
	public Permission Permission5 = new Permission("KillerRewards.WitchKill");
	public Permission Permission6 = new Permission("KillerRewards.WolfKill");
	public Permission Permission7 = new Permission("KillerRewards.CowKill");
	public Permission Permission8 = new Permission("KillerRewards.SheepKill");
	public Permission Permission9 = new Permission("KillerRewards.PigKill");
	public Permission Permission10 = new Permission("KillerRewards.Reload");
	public Permission Permission11 = new Permission("KillerRewards.SlimeKill");
	public Permission Permission12 = new Permission("KillerRewards.GhastKill");
	public Permission Permission13 = new Permission("KillerRewards.PigZombieKill");
	public Permission Permission14 = new Permission("KillerRewards.EndermanKill");
	public Permission Permission15 = new Permission("KillerRewards.CaveSpiderKill");
	public Permission Permission16 = new Permission("KillerRewards.SilverfishKill");
	public Permission Permission17 = new Permission("KillerRewards.MagmaCubeKill");
	public Permission Permission18 = new Permission("KillerRewards.BatKill");
	public Permission Permission19 = new Permission("KillerRewards.ChickenKill");
	public Permission Permission20 = new Permission("KillerRewards.SquidKill");
	public Permission Permission21 = new Permission("KillerRewards.MushroomCowKill");
	public Permission Permission22 = new Permission("KillerRewards.OcelotKill");
	public Permission Permission23 = new Permission("KillerRewards.HorseKill");
	public Permission Permission24 = new Permission("KillerRewards.VillagerKill");
	/**
	 * Checked by /killer about.
	 */
	public Permission Permission25 = new Permission("KillerRewards.About");
	/**
	 * Checked by /killer with no arguments, for the help list.
	 */
	public Permission Permission26 = new Permission("KillerRewards.ListCommands");
	public Permission Permission27 = new Permission("KillerRewards.BlazeKill");
	public Permission Permission28 = new Permission("KillerRewards.GiantKill");
	/**
	 * Checked by /killer reset, which rewrites both YAML files.
	 */
	public Permission Permission29 = new Permission("KillerRewards.Reset");
	public Permission Permission30 = new Permission("KillerRewards.PlayerBroadcastMessage");
	public Permission Permission31 = new Permission("KillerRewards.GiantBroadcastMessage");
	public Permission Permission32 = new Permission("KillerRewards.SnowmanKill");
	public Permission Permission33 = new Permission("KillerRewards.VillagerGolemKill");
	public Permission Permission34 = new Permission("KillerRewards.PriceList");
	public Permission Permission35 = new Permission("KillerRewards.DeadPlayerTake");
	public Permission Permission36 = new Permission("KillerRewards.DeadCreeperTake");
	public Permission Permission37 = new Permission("KillerRewards.DeadZombieTake");
	public Permission Permission38 = new Permission("KillerRewards.DeadSkeletonTake");
	public Permission Permission39 = new Permission("KillerRewards.DeadSpiderTake");
	public Permission Permission40 = new Permission("KillerRewards.DeadPigTake");
	public Permission Permission41 = new Permission("KillerRewards.DeadCowTake");
	public Permission Permission42 = new Permission("KillerRewards.DeadSheepTake");
	public Permission Permission43 = new Permission("KillerRewards.DeadWolfTake");
	public Permission Permission44 = new Permission("KillerRewards.DeadWitchTake");
	public Permission Permission45 = new Permission("KillerRewards.DeadSlimeTake");
	public Permission Permission46 = new Permission("KillerRewards.DeadGhastTake");
	public Permission Permission47 = new Permission("KillerRewards.DeadZombiePigmanTake");
	public Permission Permission48 = new Permission("KillerRewards.DeadEndermanTake");
	public Permission Permission49 = new Permission("KillerRewards.DeadCaveSpiderTake");
	public Permission Permission50 = new Permission("KillerRewards.DeadSilverfishTake");
	public Permission Permission51 = new Permission("KillerRewards.DeadMagmaCubeTake");
	public Permission Permission52 = new Permission("KillerRewards.DeadBatTake");
	public Permission Permission53 = new Permission("KillerRewards.DeadChickenTake");
	public Permission Permission54 = new Permission("KillerRewards.DeadSquidTake");
	public Permission Permission55 = new Permission("KillerRewards.DeadMushroomCowTake");
	public Permission Permission56 = new Permission("KillerRewards.DeadOcelotTake");
	public Permission Permission57 = new Permission("KillerRewards.DeadHorseTake");
	public Permission Permission58 = new Permission("KillerRewards.DeadVillagerTake");
	public Permission Permission59 = new Permission("KillerRewards.DeadBlazeTake");
	public Permission Permission60 = new Permission("KillerRewards.DeadGiantTake");
	public Permission Permission61 = new Permission("KillerRewards.DeadVillagerGolemTake");
	public Permission Permission62 = new Permission("KillerRewards.DeadSnowmanTake");
	public Permission Permission63 = new Permission("KillerRewards.SetPrice");
	public Permission Permission64 = new Permission("KillerRewards.SetMessage");
	public Permission Permission65 = new Permission("KillerRewards.SetDeadPrice");
	/**
	 * Checked by /killer disable.
	 */
	public Permission Permission66 = new Permission("KillerRewards.Disable");
	public Permission Permission67 = new Permission("KillerRewards.ChangeLog");
	public Permission Permission68 = new Permission("KillerRewards.DeadRabbitTake");
	public Permission Permission69 = new Permission("KillerRewards.RabbitKill");
	public Permission Permission70 = new Permission("KillerRewards.DeadGuardianTake");
	public Permission Permission71 = new Permission("KillerRewards.GuardianKill");
	public Permission Permission72 = new Permission("KillerRewards.EndermiteKill");
	public Permission Permission73 = new Permission("KillerRewards.DeadEndermiteTake");
	public Permission Permission74 = new Permission("KillerRewards.DeadPlayerLoose");
	public Permission Permission75 = new Permission("KillerRewards.AllGain");
	public Permission Permission76 = new Permission("KillerRewards.AllLoose");
	public Permission Permission77 = new Permission("KillerRewards.User");
	/**
	 * Admin node. Every check in onCommand accepts it alongside the specific node, and only its
	 * holders are told that a sub-command name is invalid.
	 */
	public Permission Permission78 = new Permission("KillerRewards.Admin");

	
	
	
	
	/**
	 * Holders for each entity's default values, filled by setupRewardsConfig. Java initializes
	 * instance fields when the plugin object is built, so they exist before any method runs, even
	 * though they appear below setupRewardsConfig in the source.
	 */
	YamlConfiguration Player  = new YamlConfiguration();
	YamlConfiguration Zombie  = new YamlConfiguration();
	YamlConfiguration Spider = new YamlConfiguration();
	YamlConfiguration Skeleton = new YamlConfiguration();
	YamlConfiguration Witch = new YamlConfiguration();
	YamlConfiguration Wolf = new YamlConfiguration();
	YamlConfiguration Cow = new YamlConfiguration();
	YamlConfiguration Sheep = new YamlConfiguration();
	YamlConfiguration Pig = new YamlConfiguration();
	YamlConfiguration Creeper = new YamlConfiguration();
	YamlConfiguration Slime = new YamlConfiguration();
	YamlConfiguration Ghast = new YamlConfiguration();
	YamlConfiguration PigZombie = new YamlConfiguration();
	YamlConfiguration Enderman = new YamlConfiguration();
	YamlConfiguration CaveSpider = new YamlConfiguration();
	YamlConfiguration Silverfish = new YamlConfiguration();
	YamlConfiguration MagmaCube = new YamlConfiguration();
	YamlConfiguration Bat = new YamlConfiguration();
	YamlConfiguration Chicken = new YamlConfiguration();
	YamlConfiguration Squid = new YamlConfiguration();
	YamlConfiguration MushroomCow = new YamlConfiguration();
	YamlConfiguration Ocelot = new YamlConfiguration();
	YamlConfiguration Horse = new YamlConfiguration();
	YamlConfiguration Villager = new YamlConfiguration();
	YamlConfiguration Blaze = new YamlConfiguration();
	YamlConfiguration Giant = new YamlConfiguration();
	YamlConfiguration Snowman = new YamlConfiguration();
	YamlConfiguration IronGolem = new YamlConfiguration();
	YamlConfiguration Rabbit = new YamlConfiguration();
	/**
	 * Holder for the Main entry of main.yml, filled by setupMainConfig.
	 */
	YamlConfiguration Main = new YamlConfiguration();
	YamlConfiguration Guardian = new YamlConfiguration();
	YamlConfiguration Endermite = new YamlConfiguration();

 /**
  * Bukkit calls this on enable, and the order of steps matters. Permissions are registered and the
  * updater started before the economy check, so those two steps happen even when the plugin then
  * disables itself. The files are loaded only after the check, so a run without an economy never
  * assigns Kills, Killss, MainFile or MainFiles.
  */
 public void onEnable(){
	 	//---------------------LOGGER-----------------------
	 	getLogger().info("KillerRewards Version " + Version + " - Get updates at http://updates.example/plugins/KillerRewards/");
	 	// The ALLCAPS note refers to the upper-case keys written by setupRewardsConfig, such as
	 	// ZOMBIE and PIGZOMBIE.
	 	getLogger().info("As of " + Version + " entity names are in ALLCAPS, change the names in config or you'll get a null pointer exception");
	 	getLogger().info("Also, if you do get a NullPointer when replying to the thread paste your configs to PASTEBIN");
	   //---------------------PERMISSIONS---------------------
	   //PluginManager
	    PluginManager pm = getServer().getPluginManager();
	   //Registering Permissions
	    pm.addPermission(Permission1);
	    pm.addPermission(Permission2);
	    pm.addPermission(Permission3);
	    pm.addPermission(Permission4);
	    pm.addPermission(Permission5);
	    pm.addPermission(Permission6);
	    pm.addPermission(Permission7);
	    pm.addPermission(Permission8);
	    pm.addPermission(Permission9);
	    pm.addPermission(Permission10);
	    pm.addPermission(Permission11);
	    pm.addPermission(Permission12);
	    pm.addPermission(Permission13);
	    pm.addPermission(Permission14);
	    pm.addPermission(Permission15);
	    pm.addPermission(Permission16);
	    pm.addPermission(Permission17);
	    pm.addPermission(Permission18);
	    pm.addPermission(Permission19);
	    pm.addPermission(Permission20);
	    pm.addPermission(Permission21);
	    pm.addPermission(Permission22);
	    pm.addPermission(Permission23);
	    pm.addPermission(Permission24);
	    pm.addPermission(Permission25);
	    pm.addPermission(Permission26);
	    pm.addPermission(Permission27);
	    pm.addPermission(Permission28);
	    pm.addPermission(Permission29);
	    pm.addPermission(Permission30);
	    pm.addPermission(Permission31);
	    pm.addPermission(Permission32);
	    pm.addPermission(Permission33);
	    pm.addPermission(Permission34);
	    pm.addPermission(Permission35);
	    pm.addPermission(Permission36);
	    pm.addPermission(Permission37);
	    pm.addPermission(Permission38);
	    pm.addPermission(Permission39);
	    pm.addPermission(Permission40);
	    pm.addPermission(Permission41);
	    pm.addPermission(Permission42);
	    pm.addPermission(Permission43);
	    pm.addPermission(Permission44);
	    pm.addPermission(Permission45);
	    pm.addPermission(Permission46);
	    pm.addPermission(Permission47);
	    pm.addPermission(Permission48);
	    pm.addPermission(Permission49);
	    pm.addPermission(Permission50);
	    pm.addPermission(Permission51);
	    pm.addPermission(Permission52);
	    pm.addPermission(Permission53);
	    pm.addPermission(Permission54);
	    pm.addPermission(Permission55);
	    pm.addPermission(Permission56);
	    pm.addPermission(Permission57);
	    pm.addPermission(Permission58);
	    pm.addPermission(Permission59);
	    pm.addPermission(Permission60);
	    pm.addPermission(Permission61);
	    pm.addPermission(Permission62);
	    pm.addPermission(Permission63);
	    pm.addPermission(Permission64);
	    pm.addPermission(Permission65);
	    pm.addPermission(Permission66);
	    pm.addPermission(Permission67);
	    pm.addPermission(Permission68);
	    pm.addPermission(Permission69);
	    pm.addPermission(Permission70);
	    pm.addPermission(Permission71);
	    pm.addPermission(Permission72);
	    pm.addPermission(Permission73);
	    pm.addPermission(Permission74);
	    pm.addPermission(Permission75);
	    pm.addPermission(Permission76);
	    pm.addPermission(Permission77);
	    pm.addPermission(Permission78);
	   //---------------------UPDATER----------------------
	    new Updater(this, 88031, this.getFile(), Updater.UpdateType.DEFAULT, false);
	    
	    // Without an economy the plugin is disabled and the rest of onEnable is skipped.
	    if (!setupEconomy() ) {
	            // disablePlugin makes Bukkit call onDisable. The return that follows skips
	            // metrics, the Rewards object and all file loading.
	            getLogger().severe("Vault economy could not setup! Plugin will now be disabled!");
	            Bukkit.getPluginManager().disablePlugin(this);
	            return;
	        }
	   //-----------------adding metrics stats-----------------
	    try {
		    // Metrics runs in its own try block. An IOException only prints a line to standard
		    // output, and enabling continues.
		    Metrics metrics = new Metrics(this);
		    metrics.start();
			} 
	    	catch (IOException e) {
			     System.out.println("Error Submitting stats! Please make sure your internet connection is active.");
				}
	   //------------------------Listeners-------------------------
	    new Rewards(this);
	   //----------------GETTING AND SAVING FILE STUFF-----------------
	    //Old
	    Old = new File(getDataFolder(), "config.yml");
	    // loadConfiguration returns an empty configuration for a missing file, so all three loads
	    // succeed on a first start. Whether each file exists is tested separately below.
	    OldCon = YamlConfiguration.loadConfiguration(Old);
	    //NEW
	    Kills = new File(getDataFolder(), "rewards.yml");      
	    // Killss must be assigned here, before setupRewardsConfig runs below, because that method
	    // writes into it.
	    Killss = YamlConfiguration.loadConfiguration(Kills);
	    //Main
	    MainFile = new File(getDataFolder(), "main.yml");      
	    MainFiles = YamlConfiguration.loadConfiguration(MainFile);
	    //Doing file saving stuff (known as YML Files)
	 	  if(!Kills.exists()){
	        // Defaults are written only when rewards.yml is absent. An existing file keeps its
	        // values until /killer reset.
	        setupRewardsConfig();
	        }   
	 
	    // main.yml is checked on its own, so deleting just one of the two files regenerates only
	    // that file on the next enable.
	    if(!MainFile.exists()){
	        setupMainConfig();
	        }
	 
	   }
   
 /**
  * Only logs the version line. Nothing is saved here, so each file holds what a setup method last
  * wrote or what was already on disk.
  */
 public void onDisable(){
	   	getLogger().info("KillerRewards Version " + Version + " - Get updates at http://updates.example/plugins/KillerRewards/");
   		}
	/**
	 * Only players are handled. Any other sender, such as the console, gets no reply. The method
	 * returns true once /killer with no argument or one argument is answered, and false otherwise.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Senders that are not players skip straight to the final return false.
		if (sender instanceof Player){
			Player p = (Player)sender;
	        // Gray separator placed between the parts of each help line.
	        String be = ChatColor.GRAY + " - ";
	        // label is the alias the sender typed, compared case-insensitively, so /killer and
	        // /KILLER both land here. Any other label falls through to return false.
	        if(label.equalsIgnoreCase("Killer")){
	        	// With no argument the help list is shown. The method returns true whether or not
	        	// the permission check passed.
	        	if(args.length == 0){
	        		// Either the ListCommands node or the Admin node lets the player see the list.
	        		if (p.hasPermission(Permission26) || p.hasPermission(Permission78)){
	        			p.sendMessage(commandTop);
	        			p.sendMessage(be + "" + ChatColor.BLUE + "/killer about" + be + ChatColor.AQUA + "View infomation about the plugin");
	        			p.sendMessage(be + "" + ChatColor.BLUE + "/killer reset" + be + ChatColor.AQUA + "Reset configuration to defaults");
	        			p.sendMessage(be + "" + ChatColor.BLUE + "/killer disable" + be + ChatColor.AQUA + "Disable the plugin");
	        		}
	        		else {
	        			p.sendMessage(noPermission);
	        			}
	        		return true;
	        		}
	        	else if(args.length == 1){
	        		//ABOUT
	        		if(args[0].equalsIgnoreCase("about")){
	        			// Sub-command names are matched case-insensitively, so ABOUT and about
	        			// both reach this branch.
	        			if(p.hasPermission(Permission25) || p.hasPermission(Permission78)){
	        				p.sendMessage(ChatColor.GREEN + "KillerRewards " + Version);
		        			p.sendMessage(ChatColor.GREEN + "Made by PluginAuthor (known as ExampleUser)");
		        			p.sendMessage(ChatColor.GREEN + "All Rights Reserved 2015");
		        			p.sendMessage(ChatColor.GREEN + "Get updates and download it from: http://downloads.example/resources/killerrewards/");
	        			}
	        			else{
	        				p.sendMessage(noPermission);
	        			}
	        		}
	        		// RESET
	        		else if(args[0].equalsIgnoreCase("reset")){
	        			// Reset rewrites rewards.yml first, then main.yml, using the
	        			// configurations already in memory. Each method overwrites only the keys
	        			// it sets, so extra keys added to the files by hand survive. The
	        			// confirmation is sent before either save runs, so the player sees it even
	        			// if a save fails.
	        			if(p.hasPermission(Permission29) || p.hasPermission(Permission78)){
	        				p.sendMessage(ChatColor.GREEN + "Reseting all configuration files");
	        				setupRewardsConfig(); 
	        				setupMainConfig();
	        			}
	        			else {
	        				p.sendMessage(noPermission);
	        			}
	        		}
	        		//Disable
	        		else if(args[0].equalsIgnoreCase("disable")){
	        			if(p.hasPermission(Permission66) || p.hasPermission(Permission78)){
	        				p.sendMessage(ChatColor.GREEN + "Disabling KillerRewards " + Version);
	        				// Disabling from inside the command does not stop this call; the
	        				// method still finishes and returns true below.
	        				Bukkit.getPluginManager().disablePlugin(this);
	        			}
	        			else {
	        				p.sendMessage(noPermission);
	        			}
	        		}
	        		else {
	        			// For unknown sub-commands, Admin holders get the spelling hint and
	        			// everyone else gets the permission message. A player without Admin
	        			// therefore cannot tell a wrong name from a missing node.
	        			if(p.hasPermission(Permission78)){
	        				p.sendMessage(ChatColor.RED + "Invaild sub-command! Check your spelling!");
	        			}else {
	        				p.sendMessage(noPermission);
	        			}
	        		}
	        		// Every single-argument case returns true, including denied and unknown ones.
	        		return true;
	        	}   		
	        }
		}
		// Reached for non-player senders, for labels other than killer, and for two or more
		// arguments. Returning false tells Bukkit the command was not handled, and Bukkit then
		// sends the command's usage text if one is defined.
		return false;
	}
}
