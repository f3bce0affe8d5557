/*
 * Bukkit plugin main class that pays or charges players for kills, set up in a fixed order when it
 * is enabled. onEnable registers 67 permission nodes, constructs an Updater, requires a Vault
 * economy provider (disabling itself when none is found), starts Metrics, constructs Rewards, then
 * loads config.yml, rewards.yml and main.yml from the data folder. When rewards.yml or main.yml is
 * absent, setupRewardsConfig or setupMainConfig builds default values in the YamlConfiguration
 * holder fields and saves them. Those setup methods need the File and FileConfiguration fields
 * that only onEnable assigns. onCommand serves /killer with no argument or with about, reset or
 * disable.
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

public class KillerRewards extends JavaPlugin {
	/**
	 * Public and static, so it is reachable from other classes without a plugin reference; only
	 * setupEconomy assigns it, and it stays null until a provider is found.
	 */
	public static Economy economy = null;
	
	/**
	 * Kills is rewards.yml, Old is config.yml and MainFile is main.yml, all in the data folder;
	 * each stays null until onEnable assigns it after the economy check.
	 */
	File Kills;
	File Old;
	File MainFile;
	
	/**
	 * The loaded contents of the three files above, in the same order; the setup methods write
	 * defaults into Killss and MainFiles and save them back to Kills and MainFile.
	 */
	FileConfiguration Killss;
	FileConfiguration OldCon;
	FileConfiguration MainFiles;
	
	/**
	 * Field initializers run in declaration order, so commandTop must stay below Version or it
	 * would embed null; with v1.0.0 the header reads "-------------[KillerRewards
	 * v1.0.0]-------------" plus colour codes, fixed once at construction.
	 */
	String Version = "v1.0.0";
	String commandTop = ChatColor.GRAY + "-------------[" + ChatColor.GOLD + "KillerRewards " + Version + ChatColor.GRAY +"]-------------";
		
	/**
	 * Fills Killss with one section per entity, each holding KillMessage, GainEnabled,
	 * LooseEnabled, Amount and Loose; Player and Giant also get a broadcast message. Killss must
	 * already be loaded by onEnable, or the first call throws a NullPointerException. The result
	 * is saved to rewards.yml. The key names, including the spelling Loose, are what
	 * the stored file will contain, so renaming one changes the file layout.
	 */
	public void setupRewardsConfig() {
		this.getLogger().info("Generating rewards.yml");
		//Player Config
		Killss.createSection("Player");
		// Each block fills one holder field and then stores it under its own key in Killss, which
		// replaces the section that createSection just made. Every one of the 28 sections gets the
		// same numbers: GainEnabled true, LooseEnabled false, Amount 30, Loose 25. Because set
		// only replaces these 28 keys, a reset keeps any other top-level keys that were already
		// loaded from rewards.yml and saves them again. The Player section alone uses %deadplayer%
		// and carries the extra key PBroadcastMessage; the placeholder strings are stored
		// verbatim.
		Player.set("KillMessage", "You just killed %deadplayer% and received %amount%");
		Player.set("GainEnabled", true);
		Player.set("LooseEnabled", false);
		Player.set("Amount", 30);
		Player.set("Loose", 25);
		Player.set("PBroadcastMessage", "%killerpler% just killed %deadplayer% and received %amount%");
		Killss.set("Player", Player);
		
		//Zombie Config
		Killss.createSection("Zombie");
		// The mob sections use %entity% in KillMessage instead of the %deadplayer% placeholder of
		// the Player section.
		Zombie.set("KillMessage", "You just killed a %entity% and received %amount%");
		Zombie.set("GainEnabled", true);
		Zombie.set("LooseEnabled", false);
		Zombie.set("Amount", 30);
		Zombie.set("Loose", 25);
		Killss.set("Zombie", Zombie);
		
		//Spider Config
		Killss.createSection("Spider");
		Spider.set("KillMessage", "You just killed a %entity% and received %amount%");
		Spider.set("GainEnabled", true);
		Spider.set("LooseEnabled", false);
		Spider.set("Amount", 30);
		Spider.set("Loose", 25);
		Killss.set("Spider", Spider);
		
		//Skeleton Config
		Killss.createSection("Skeleton");
		Skeleton.set("KillMessage", "You just killed a %entity% and received %amount%");
		Skeleton.set("GainEnabled", true);
		Skeleton.set("LooseEnabled", false);
		Skeleton.set("Amount", 30);
		Skeleton.set("Loose", 25);
		Killss.set("Skeleton", Skeleton);
		
		//Witch Config
		Killss.createSection("Witch");
		Witch.set("KillMessage", "You just killed a %entity% and received %amount%");
		Witch.set("GainEnabled", true);
		Witch.set("LooseEnabled", false);
		Witch.set("Amount", 30);
		Witch.set("Loose", 25);
		Killss.set("Witch", Witch);
		
		//Wolf Config
		Killss.createSection("Wolf");
		Wolf.set("KillMessage", "You just killed a %entity% and received %amount%");
		Wolf.set("GainEnabled", true);
		Wolf.set("LooseEnabled", false);
		Wolf.set("Amount", 30);
		Wolf.set("Loose", 25);
		Killss.set("Wolf", Wolf);
		
		//Cow Config
		Killss.createSection("Cow");
		Cow.set("KillMessage", "You just killed a %entity% and received %amount%");
		Cow.set("GainEnabled", true);
		Cow.set("LooseEnabled", false);
		Cow.set("Amount", 30);
		Cow.set("Loose", 25);
		Killss.set("Cow", Cow);
		
		//Sheep Config
		Killss.createSection("Sheep");
		Sheep.set("KillMessage", "You just killed a %entity% and received %amount%");
		Sheep.set("GainEnabled", true);
		Sheep.set("LooseEnabled", false);
		Sheep.set("Amount", 30);
		Sheep.set("Loose", 25);
		Killss.set("Sheep", Sheep);
		
		//Pig Config
		Killss.createSection("Pig");
		Pig.set("KillMessage", "You just killed a %entity% and received %amount%");
		Pig.set("GainEnabled", true);
		Pig.set("LooseEnabled", false);
		Pig.set("Amount", 30);
		Pig.set("Loose", 25);
		Killss.set("Pig", Pig);
		
		//Creeper Config
		Killss.createSection("Creeper");
		Creeper.set("KillMessage", "You just killed a %entity% and received %amount%");
		Creeper.set("GainEnabled", true);
		Creeper.set("LooseEnabled", false);
		Creeper.set("Amount", 30);
		Creeper.set("Loose", 25);
		Killss.set("Creeper", Creeper);
		
		//Slime Config
		Killss.createSection("Slime");
		Slime.set("KillMessage", "You just killed a %entity% and received %amount%");
		Slime.set("GainEnabled", true);
		Slime.set("LooseEnabled", false);
		Slime.set("Amount", 30);
		Slime.set("Loose", 25);
		Killss.set("Slime", Slime);
		
		//Ghast Config
		Killss.createSection("Ghast");
		Ghast.set("KillMessage", "You just killed a %entity% and received %amount%");
		Ghast.set("GainEnabled", true);
		Ghast.set("LooseEnabled", false);
		Ghast.set("Amount", 30);
		Ghast.set("Loose", 25);
		Killss.set("Ghast", Ghast);
		
		//PigZombie Config
		Killss.createSection("PigZombie");
		PigZombie.set("KillMessage", "You just killed a %entity% and received %amount%");
		PigZombie.set("GainEnabled", true);
		PigZombie.set("LooseEnabled", false);
		PigZombie.set("Amount", 30);
		PigZombie.set("Loose", 25);
		Killss.set("PigZombie", PigZombie);
		
		//Enderman Config
		Killss.createSection("Enderman");
		Enderman.set("KillMessage", "You just killed a %entity% and received %amount%");
		Enderman.set("GainEnabled", true);
		Enderman.set("LooseEnabled", false);
		Enderman.set("Amount", 30);
		Enderman.set("Loose", 25);
		Killss.set("Enderman", Enderman);
		
		//CaveSpider Config
		Killss.createSection("CaveSpider");
		CaveSpider.set("KillMessage", "You just killed a %entity% and received %amount%");
		CaveSpider.set("GainEnabled", true);
		CaveSpider.set("LooseEnabled", false);
		CaveSpider.set("Amount", 30);
		CaveSpider.set("Loose", 25);
		Killss.set("CaveSpider", CaveSpider);
		
		//Silverfish Config
		Killss.createSection("Silverfish");
		Silverfish.set("KillMessage", "You just killed a %entity% and received %amount%");
		Silverfish.set("GainEnabled", true);
		Silverfish.set("LooseEnabled", false);
		Silverfish.set("Amount", 30);
		Silverfish.set("Loose", 25);
		Killss.set("Silverfish", Silverfish);
		
		//MagmaCube Config
		Killss.createSection("MagmaCube");
		MagmaCube.set("KillMessage", "You just killed a %entity% and received %amount%");
		MagmaCube.set("GainEnabled", true);
		MagmaCube.set("LooseEnabled", false);
		MagmaCube.set("Amount", 30);
		MagmaCube.set("Loose", 25);
		Killss.set("MagmaCube", MagmaCube);
		
		//Bat Config
		Killss.createSection("Bat");
		Bat.set("KillMessage", "You just killed a %entity% and received %amount%");
		Bat.set("GainEnabled", true);
		Bat.set("LooseEnabled", false);
		Bat.set("Amount", 30);
		Bat.set("Loose", 25);
		Killss.set("Bat", Bat);
		
		//Chicken Config
		Killss.createSection("Chicken");
		Chicken.set("KillMessage", "You just killed a %entity% and received %amount%");
		Chicken.set("GainEnabled", true);
		Chicken.set("LooseEnabled", false);
		Chicken.set("Amount", 30);
		Chicken.set("Loose", 25);
		Killss.set("Chicken", Chicken);
		
		//Squid Config
		Killss.createSection("Squid");
		Squid.set("KillMessage", "You just killed a %entity% and received %amount%");
		Squid.set("GainEnabled", true);
		Squid.set("LooseEnabled", false);
		Squid.set("Amount", 30);
		Squid.set("Loose", 25);
		Killss.set("Squid", Squid);
		
		//MushroomCow Config
		Killss.createSection("MushroomCow");
		MushroomCow.set("KillMessage", "You just killed a %entity% and received %amount%");
		MushroomCow.set("GainEnabled", true);
		MushroomCow.set("LooseEnabled", false);
		MushroomCow.set("Amount", 30);
		MushroomCow.set("Loose", 25);
		Killss.set("MushroomCow", MushroomCow);
		
		//Ocelot Config
		Killss.createSection("Ocelot");
		Ocelot.set("KillMessage", "You just killed a %entity% and received %amount%");
		Ocelot.set("GainEnabled", true);
		Ocelot.set("LooseEnabled", false);
		Ocelot.set("Amount", 30);
		Ocelot.set("Loose", 25);
		Killss.set("Ocelot", Ocelot);

		//Horse Config
		Killss.createSection("Horse");
		Horse.set("KillMessage", "You just killed a %entity% and received %amount%");
		Horse.set("GainEnabled", true);
		Horse.set("LooseEnabled", false);
		Horse.set("Amount", 30);
		Horse.set("Loose", 25);
		Killss.set("Horse", Horse);
		
		//Villager Config
		Killss.createSection("Villager");
		Villager.set("KillMessage", "You just killed a %entity% and received %amount%");
		Villager.set("GainEnabled", true);
		Villager.set("LooseEnabled", false);
		Villager.set("Amount", 30);
		Villager.set("Loose", 25);
		Killss.set("Villager", Villager);
		
		//Blaze Config
		Killss.createSection("Blaze");
		Blaze.set("KillMessage", "You just killed a %entity% and received %amount%");
		Blaze.set("GainEnabled", true);
		Blaze.set("LooseEnabled", false);
		Blaze.set("Amount", 30);
		Blaze.set("Loose", 25);
		Killss.set("Blaze", Blaze);
		
		//Giant Config
		Killss.createSection("Giant");
		Giant.set("KillMessage", "You just killed a %entity% and received %amount%");
		Giant.set("GainEnabled", true);
		Giant.set("LooseEnabled", false);
		Giant.set("Amount", 30);
		Giant.set("Loose", 25);
		// Giant's extra key is BroadcastMessage, not PBroadcastMessage as in the Player section,
		// so a reader must look up the exact key for each section.
		Giant.set("BroadcastMessage", "%killerplayer% just killed an %entity% and recived %amount%");
		Killss.set("Giant", Giant);
		
		//Snowman Config
		Killss.createSection("Snowman");
		Snowman.set("KillMessage", "You just killed a %entity% and received %amount%");
		Snowman.set("GainEnabled", true);
		Snowman.set("LooseEnabled", false);
		Snowman.set("Amount", 30);
		Snowman.set("Loose", 25);
		Killss.set("Snowman", Snowman);
		
		//Villager Golem Config
		Killss.createSection("IronGolem");
		IronGolem.set("KillMessage", "You just killed a %entity% and received %amount%");
		IronGolem.set("GainEnabled", true);
		IronGolem.set("LooseEnabled", false);
		IronGolem.set("Amount", 30);
		IronGolem.set("Loose", 25);
		Killss.set("IronGolem", IronGolem);
		
		// FileConfiguration.save creates missing parent folders, so a missing data folder is not
		// an error. On IOException the warning and stack trace are printed and the method returns
		// normally, so onEnable and the reset command go on with the defaults held only in memory.
		try {
			Killss.save(Kills);
			this.getLogger().info("rewards.yml has been saved!");
		} catch (IOException e) {
            this.getLogger().warning("Unable to save rewards.yml");
            e.printStackTrace();
		}
	}
	
	/**
	 * Same pattern as setupRewardsConfig with one Main section: soundEnabled true, loginMessage
	 * true, killCurrency "$". MainFiles and MainFile must already be assigned by onEnable, and a
	 * failed save is logged without stopping the caller.
	 */
	public void setupMainConfig() {
		this.getLogger().info("Generating main.yml...");
		MainFiles.createSection("Main");
		Main.set("soundEnabled", true);
		Main.set("loginMessage", true);
		Main.set("killCurrency", "$");
		
		MainFiles.set("Main", Main);
		
		try {
			MainFiles.save(MainFile);
			this.getLogger().info("main.yml has been saved!");
		} catch (IOException e) {
            this.getLogger().warning("Unable to save main.yml");
            e.printStackTrace();
		}
		
	}
	
	/**
	 * Looks up the Economy service registered with Bukkit's services manager. The return value
	 * tests the static field rather than the lookup, so when no provider is registered the field
	 * keeps whatever value it had before.
	 */
	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
	    if (economyProvider != null) {
	    		economy = economyProvider.getProvider();
	    }
        if (economy != null) {
            return true;
        }
        else {
            return false;
        }
	}

	/**
	 * Each field names one node; the numbering only reflects declaration order, and the node
	 * string is what counts. The one-argument constructor gives Bukkit's default of operator-only
	 * access. In this class only Permission26, Permission29 and Permission66 are checked, in
	 * onCommand.
	 */
	public Permission Permission1 = new Permission("KillerRewards.PlayerKill");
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
	public Permission Permission25 = new Permission("KillerRewards.About");
	public Permission Permission26 = new Permission("KillerRewards.ListCommands");
	public Permission Permission27 = new Permission("KillerRewards.BlazeKill");
	public Permission Permission28 = new Permission("KillerRewards.GiantKill");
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
	public Permission Permission66 = new Permission("KillerRewards.Disable");
	public Permission Permission67 = new Permission("KillerRewards.ChangeLog");
	
	/**
	 * Holders for the default values written by setupRewardsConfig, created once per plugin
	 * instance and overwritten on each call. The field Player shares its name with the imported
	 * entity type: in setupRewardsConfig, Player.set resolves to this field, while the instanceof
	 * and cast in onCommand read Player as the type.
	 */
	YamlConfiguration Player = new YamlConfiguration();
	YamlConfiguration Zombie = new YamlConfiguration();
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
	
	//MainConfig
	YamlConfiguration Main = new YamlConfiguration();
	
	@Override
	public void onEnable() {
		this.getLogger().info("KillerRewards Version " + Version + " - Get updates at http://dev.bukkit.org/bukkit-plugins/KillerRewards/");
		// addPermission throws IllegalArgumentException when a node of the same name is already
		// registered, so a duplicate node would abort onEnable here, before the economy check.
		PluginManager pm = this.getServer().getPluginManager();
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
		
		// Constructed before the economy check, so it is created even when the plugin then
		// disables itself for lack of an economy.
		new Updater(this, 88031, this.getFile(), Updater.UpdateType.DEFAULT, false);
		
		// After a failed economy setup the plugin is disabled and onEnable ends; Metrics, Rewards
		// and the file loading below do not run.
		if (!setupEconomy() ) {
            this.getLogger().severe("Vault economy could not setup! Plugin will now be disabled!");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
		
		// An IOException from creating or starting Metrics is reported to standard output only;
		// enabling continues either way.
		try {
		    Metrics metrics = new Metrics(this);
		    metrics.start();	
		} catch (IOException e) {
			System.out.println("Error Submitting stats! Please make sure your internet connection is active.");
		}
		
		// Rewards receives this plugin before the three files are loaded, so Killss, OldCon and
		// MainFiles are still null at this point.
		new Rewards(this);
		
		// loadConfiguration returns an empty, non-null configuration for a missing file, which the
		// setup methods rely on when they write into it.
		Old = new File(getDataFolder(), "config.yml");
		OldCon = YamlConfiguration.loadConfiguration(Old);
		
		Kills = new File(getDataFolder(), "rewards.yml");
		Killss = YamlConfiguration.loadConfiguration(Kills);
		
		MainFile = new File(getDataFolder(), "main.yml");
		MainFiles = YamlConfiguration.loadConfiguration(MainFile);
		
		// The test checks only that the file exists, so an existing but empty rewards.yml is not
		// regenerated. After deleting main.yml alone, only main.yml is rebuilt.
		if (!Kills.exists()) {
			setupRewardsConfig();
		}
		if (!MainFile.exists()) {
			setupMainConfig();
		}
	}
	
    @Override
    public void onDisable() {
        this.getLogger().info("KillerRewards Version " + Version + " - Get updates at http://dev.bukkit.org/bukkit-plugins/KillerRewards/");
    }
	
    @Override
    public boolean onCommand(CommandSender CMDSender, Command cmd, String label, String[] args) {
    	// Senders other than players, such as the console, skip every branch and reach the final
    	// return false.
    	if (CMDSender instanceof Player) {
    		Player p = (Player) CMDSender;
            String be = ChatColor.GRAY + " - ";
    		// The typed label is compared rather than cmd.getName(), so an alias of the command
    		// with a different label also falls through to return false.
    		if (label.equalsIgnoreCase("Killer")) {
    			if (args.length == 0) {
    				// Without the ListCommands node the command still returns true, so the player
    				// sees nothing at all.
    				if (p.hasPermission(Permission26)) {
    					p.sendMessage(commandTop);
    					p.sendMessage(be + "" + ChatColor.BLUE + "/killer about" + be + ChatColor.AQUA + "View infomation about the plugin");
    					p.sendMessage(be + "" + ChatColor.BLUE + "/killer reset" + be + ChatColor.AQUA + "Reset configuration to defaults");
    					p.sendMessage(be + "" + ChatColor.BLUE + "/killer disable" + be + ChatColor.AQUA + "Disable the plugin");
    				}
    				return true;
    			}
    			else if (args.length == 1) {
    				// Any argument other than about, reset or disable gets only the usage text.
    				if (args[0].equalsIgnoreCase("about")) {
    					// about carries no permission check and answers every player.
    					p.sendMessage(ChatColor.GREEN + "KillerRewards " + Version);
    					p.sendMessage(ChatColor.GREEN + "Made by ExampleAuthor (known as SampleUser)");
    					p.sendMessage(ChatColor.GREEN +  "All Rights Reserved 2015");
    					p.sendMessage(ChatColor.GREEN + "Get updates and download it from: http://www.spigotmc.org/resources/killerrewards.2698/");
    					return true;
    				}
    				else if (args[0].equalsIgnoreCase("reset")) {
    					// Without the Reset node the method returns true with no message.
    					if (p.hasPermission(Permission29)) {
    						p.sendMessage(ChatColor.GREEN + "Reseting all configuration files");
    						// Both files are rebuilt and saved to disk.
    						setupRewardsConfig();
    						setupMainConfig();
    					}
    					return true;
    				}
    				else if (args[0].equalsIgnoreCase("disable")) {
    					// The message is sent before disablePlugin, which calls onDisable; true is
    					// returned afterwards.
    					if (p.hasPermission(Permission66)) {
        					p.sendMessage(ChatColor.GREEN + "Disabling KillerRewards " + Version);
        					Bukkit.getPluginManager().disablePlugin(this);
    					}
    					return true;
    				}
    			}
    		}
    	}
		// Only the paths not handled above return false, so Bukkit sends the usage text defined
		// for this command.
		return false;
    }
}
