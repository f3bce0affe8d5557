/*
 * Bukkit plugin entry point that pays for kills through a Vault economy and keeps its reward
 * settings in two YAML files under the plugin data folder. On enable it registers 73 permission
 * nodes and constructs Updater. It then requires an economy provider, starts Metrics, constructs
 * Rewards with this plugin, and loads rewards.yml and main.yml, writing defaults for any file that
 * does not exist yet. The setup methods fill the shared configuration fields in place and save
 * them, and the /killer command's reset option runs them again. Both setup methods depend on
 * onEnable having assigned the File and FileConfiguration fields first.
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
	 * Public and static, so any class can read it without a plugin reference; it stays null until
	 * setupEconomy finds a registered provider.
	 */
	public static Economy economy = null;
	
	/**
	 * Kills/Killss pair with rewards.yml and MainFile/MainFiles with main.yml; all are null until
	 * onEnable assigns them, so neither setup method can run before that.
	 */
	File Kills;
	File Old;
	File MainFile;
	FileConfiguration Killss;
	FileConfiguration OldCon;
	FileConfiguration MainFiles;

	/**
	 * Declared before commandTop on purpose: instance fields initialise in textual order, so
	 * moving this below commandTop would put "null" into the header text.
	 */
	String Version = "v1.0.1";
	
	/**
	 * Built once at construction, so the header always shows the Version value fixed at that time.
	 */
	String commandTop = ChatColor.GRAY +"-------------["+ChatColor.GOLD+"KillerRewards "+Version+ChatColor.GRAY+"]-------------"; 
	
	/**
	 * Writes default reward entries into Killss and saves them to Kills. On first run Killss is
	 * empty; on a reset it still holds the loaded file, so each key written here is overwritten
	 * while keys it does not write keep their loaded values and are saved back. Placeholder tokens
	 * such as %amount% are stored as plain text, and nothing here substitutes them.
	 */
	public void setupRewardsConfig(){
        getLogger().info("Generating rewards.yml");
       
        // The player block carries more keys than the mob blocks: broadcast text, a message for
        // the dead player, and a separate loss switch and amount.
        Killss.createSection("Player");
        Player.set("KillMessage", "You just killed %deadplayer% and received %amount%");
        Player.set("GainEnabled", true);
        Player.set("LooseEnabled", false);
        Player.set("Amount", 30);
        Player.set("Loose", 25);
        Player.set("BroadcastEnabled", true);
        Player.set("BroadcastMessage", "%killerplayer% just killed %deadplayer% and received %amount% using a %weapon%");
        Player.set("DeadPlayerMessage", "You just got killed by %killerplayer% using a %weapon% and lost %amount%");
        Player.set("KilledPlayerLoose", true);
        Player.set("KilledPlayerLooseAmount", 30);
        // Stored under the upper-case key; onEnable warns that entity names must now be ALLCAPS,
        // so lookups by upper-case name expect this spelling.
        Killss.set("PLAYER", Player);
        
        // Each mob block has the same five keys with the same defaults: gain on, loss off, Amount
        // 30, Loose 25.
        Killss.createSection("Zombie");
        Zombie.set("KillMessage", "You just killed a %entity% and received %amount%");
        Zombie.set("GainEnabled", true);
        Zombie.set("LooseEnabled", false);
        Zombie.set("Amount", 30);
        Zombie.set("Loose", 25);
        Killss.set("ZOMBIE", Zombie);
        
        Killss.createSection("Spider");
        Spider.set("KillMessage", "You just killed a %entity% and received %amount%");
        Spider.set("GainEnabled", true);
        Spider.set("LooseEnabled", false);
        Spider.set("Amount", 30);
        Spider.set("Loose", 25);
        Killss.set("SPIDER", Spider);
        
        Killss.createSection("Skeleton");
        Skeleton.set("KillMessage", "You just killed a %entity% and received %amount%");
        Skeleton.set("GainEnabled", true);
        Skeleton.set("LooseEnabled", false);
        Skeleton.set("Amount", 30);
        Skeleton.set("Loose", 25);
        Killss.set("SKELETON", Skeleton);
        
        Killss.createSection("Witch");
        Witch.set("KillMessage", "You just killed a %entity% and received %amount%");
        Witch.set("GainEnabled", true);
        Witch.set("LooseEnabled", false);
        Witch.set("Amount", 30);
        Witch.set("Loose", 25);
        Killss.set("WITCH", Witch);
        
        Killss.createSection("Wolf");
        Wolf.set("KillMessage", "You just killed a %entity% and received %amount%");
        Wolf.set("GainEnabled", true);
        Wolf.set("LooseEnabled", false);
        Wolf.set("Amount", 30);
        Wolf.set("Loose", 25);
        Killss.set("WOLF", Wolf);
        
        Killss.createSection("Cow");
        Cow.set("KillMessage", "You just killed a %entity% and received %amount%");
        Cow.set("GainEnabled", true);
        Cow.set("LooseEnabled", false);
        Cow.set("Amount", 30);
        Cow.set("Loose", 25);
        Killss.set("COW", Cow);
        
        Killss.createSection("Sheep");
        Sheep.set("KillMessage", "You just killed a %entity% and received %amount%");
        Sheep.set("GainEnabled", true);
        Sheep.set("LooseEnabled", false);
        Sheep.set("Amount", 30);
        Sheep.set("Loose", 25);
        Killss.set("SHEEP", Sheep);
        
        Killss.createSection("Pig");
        Pig.set("KillMessage", "You just killed a %entity% and received %amount%");
        Pig.set("GainEnabled", true);
        Pig.set("LooseEnabled", false);
        Pig.set("Amount", 30);
        Pig.set("Loose", 25);
        Killss.set("PIG", Pig);
        
        Killss.createSection("Creeper");
        Creeper.set("KillMessage", "You just killed a %entity% and received %amount%");
        Creeper.set("GainEnabled", true);
        Creeper.set("LooseEnabled", false);
        Creeper.set("Amount", 30);
        Creeper.set("Loose", 25);
        Killss.set("CREEPER", Creeper);
        
        Killss.createSection("Slime");
        Slime.set("KillMessage", "You just killed a %entity% and received %amount%");
        Slime.set("GainEnabled", true);
        Slime.set("LooseEnabled", false);
        Slime.set("Amount", 30);
        Slime.set("Loose", 25);
        Killss.set("SLIME", Slime);
        
        Killss.createSection("Ghast");
        Ghast.set("KillMessage", "You just killed a %entity% and received %amount%");
        Ghast.set("GainEnabled", true);
        Ghast.set("LooseEnabled", false);
        Ghast.set("Amount", 30);
        Ghast.set("Loose", 25);
        Killss.set("GHAST", Ghast);
        
        Killss.createSection("PigZombie");
        PigZombie.set("KillMessage", "You just killed a %entity% and received %amount%");
        PigZombie.set("GainEnabled", true);
        PigZombie.set("LooseEnabled", false);
        PigZombie.set("Amount", 30);
        PigZombie.set("Loose", 25);
        Killss.set("PIGZOMBIE", PigZombie);
        
        Killss.createSection("Enderman");
        Enderman.set("KillMessage", "You just killed a %entity% and received %amount%");
        Enderman.set("GainEnabled", true);
        Enderman.set("LooseEnabled", false);
        Enderman.set("Amount", 30);
        Enderman.set("Loose", 25);
        Killss.set("ENDERMAN", Enderman);
        
        Killss.createSection("CaveSpider");
        CaveSpider.set("KillMessage", "You just killed a %entity% and received %amount%");
        CaveSpider.set("GainEnabled", true);
        CaveSpider.set("LooseEnabled", false);
        CaveSpider.set("Amount", 30);
        CaveSpider.set("Loose", 25);
        Killss.set("CAVESPIDER", CaveSpider);
        
        Killss.createSection("Silverfish");
        Silverfish.set("KillMessage", "You just killed a %entity% and received %amount%");
        Silverfish.set("GainEnabled", true);
        Silverfish.set("LooseEnabled", false);
        Silverfish.set("Amount", 30);
        Silverfish.set("Loose", 25);
        Killss.set("SILVERFISH", Silverfish);
        
        Killss.createSection("MagmaCube");
        MagmaCube.set("KillMessage", "You just killed a %entity% and received %amount%");
        MagmaCube.set("GainEnabled", true);
        MagmaCube.set("LooseEnabled", false);
        MagmaCube.set("Amount", 30);
        MagmaCube.set("Loose", 25);
        Killss.set("MAGMACUBE", MagmaCube);
        
        Killss.createSection("Bat");
        Bat.set("KillMessage", "You just killed a %entity% and received %amount%");
        Bat.set("GainEnabled", true);
        Bat.set("LooseEnabled", false);
        Bat.set("Amount", 30);
        Bat.set("Loose", 25);
        Killss.set("BAT", Bat);
        
        Killss.createSection("Chicken");
        Chicken.set("KillMessage", "You just killed a %entity% and received %amount%");
        Chicken.set("GainEnabled", true);
        Chicken.set("LooseEnabled", false);
        Chicken.set("Amount", 30);
        Chicken.set("Loose", 25);
        Killss.set("CHICKEN", Chicken);
        
        Killss.createSection("Squid");
        Squid.set("KillMessage", "You just killed a %entity% and received %amount%");
        Squid.set("GainEnabled", true);
        Squid.set("LooseEnabled", false);
        Squid.set("Amount", 30);
        Squid.set("Loose", 25);
        Killss.set("SQUID", Squid);
        
        Killss.createSection("MushroomCow");
        MushroomCow.set("KillMessage", "You just killed a %entity% and received %amount%");
        MushroomCow.set("GainEnabled", true);
        MushroomCow.set("LooseEnabled", false);
        MushroomCow.set("Amount", 30);
        MushroomCow.set("Loose", 25);
        Killss.set("MUSHROOMCOW", MushroomCow);
        
        Killss.createSection("Ocelot");
        Ocelot.set("KillMessage", "You just killed a %entity% and received %amount%");
        Ocelot.set("GainEnabled", true);
        Ocelot.set("LooseEnabled", false);
        Ocelot.set("Amount", 30);
        Ocelot.set("Loose", 25);
        Killss.set("OCELOT", Ocelot);
        
        Killss.createSection("Horse");
        Horse.set("KillMessage", "You just killed a %entity% and received %amount%");
        Horse.set("GainEnabled", true);
        Horse.set("LooseEnabled", false);
        Horse.set("Amount", 30);
        Horse.set("Loose", 25);
        Killss.set("HORSE", Horse);
        
        Killss.createSection("Villager");
        Villager.set("KillMessage", "You just killed a %entity% and received %amount%");
        Villager.set("GainEnabled", true);
        Villager.set("LooseEnabled", false);
        Villager.set("Amount", 30);
        Villager.set("Loose", 25);
        Killss.set("VILLAGER", Villager);
        
        Killss.createSection("Blaze");
        Blaze.set("KillMessage", "You just killed a %entity% and received %amount%");
        Blaze.set("GainEnabled", true);
        Blaze.set("LooseEnabled", false);
        Blaze.set("Amount", 30);
        Blaze.set("Loose", 25);
        Killss.set("BLAZE", Blaze);

        // Giant is the only mob block that also gets a BroadcastMessage entry; its text uses
        // %entity% where the player block uses %deadplayer%.
        Killss.createSection("Giant");
        Giant.set("KillMessage", "You just killed a %entity% and received %amount%");
        Giant.set("GainEnabled", true);
        Giant.set("LooseEnabled", false);
        Giant.set("Amount", 30);
        Giant.set("Loose", 25);
        Giant.set("BroadcastMessage", "%killerplayer% just killed an %entity% and recived %amount%");
        Killss.set("GIANT", Giant);
        
        Killss.createSection("Snowman");
        Snowman.set("KillMessage", "You just killed a %entity% and received %amount%");
        Snowman.set("GainEnabled", true);
        Snowman.set("LooseEnabled", false);
        Snowman.set("Amount", 30);
        Snowman.set("Loose", 25);
        Killss.set("SNOWMAN", Snowman);
        
        Killss.createSection("IronGolem");
        IronGolem.set("KillMessage", "You just killed a %entity% and received %amount%");
        IronGolem.set("GainEnabled", true);
        IronGolem.set("LooseEnabled", false);
        IronGolem.set("Amount", 30);
        IronGolem.set("Loose", 25);
        Killss.set("IRONGOLEM", IronGolem);
        
        // The per-entity YamlConfiguration objects are fields, so a reset writes into the same
        // objects again; set replaces each key rather than adding duplicates.
        Rabbit.set("KillMessage", "You just killed a %entity% and received %amount%");
        Rabbit.set("GainEnabled", true);
        Rabbit.set("LooseEnabled", false);
        Rabbit.set("Amount", 30);
        Rabbit.set("Loose", 25);
        Killss.set("RABBIT", Rabbit);
        
        Guardian.set("KillMessage", "You just killed a %entity% and received %amount%");
        Guardian.set("GainEnabled", true);
        Guardian.set("LooseEnabled", false);
        Guardian.set("Amount", 30);
        Guardian.set("Loose", 25);
        Killss.set("GUARDIAN", Guardian);
        
        Endermite.set("KillMessage", "You just killed a %entity% and received %amount%");
        Endermite.set("GainEnabled", true);
        Endermite.set("LooseEnabled", false);
        Endermite.set("Amount", 30);
        Endermite.set("Loose", 25);
        Killss.set("ENDERMITE", Endermite);

        // A failed save is logged and its stack trace printed, and the method returns normally, so
        // the in-memory defaults stay in use while the file on disk is unchanged or absent.
        try {
        	Killss.save(Kills);
            getLogger().info("rewards.yml has been saved!");
        } catch (IOException e) {
        	getLogger().warning("Unable to save rewards.yml"); 
            e.printStackTrace();
        }
	}
	/**
	 * Writes the general settings into MainFiles under the Main key and saves them to MainFile. It
	 * follows the same overwrite-in-place rule on reset as setupRewardsConfig.
	 */
	public void setupMainConfig(){
        getLogger().info("Generating main.yml...");
       
        // Defaults: sound, login message and logger message on; currency symbol "$" with
        // killCurrencyRight false.
        MainFiles.createSection("Main");
        Main.set("soundEnabled", true); 
        Main.set("loginMessage", true); 
        Main.set("killCurrency", "$"); 
        Main.set("killCurrencyRight", false);
        Main.set("loggerMessage", true);
        MainFiles.set("Main", Main);

        // As with rewards.yml, an IOException is only logged, so startup or the reset command
        // carries on.
        try {
        	MainFiles.save(MainFile);
            getLogger().info("main.yml has been saved!");
        } catch (IOException e) {
        	getLogger().warning("Unable to save main.yml");
            e.printStackTrace();
        }
	}
	/**
	 * Asks Bukkit's services manager for a registered Vault Economy provider and stores it in the
	 * static field.
	 */
	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer()
				.getServicesManager().getRegistration(
						net.milkbowl.vault.economy.Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}

		// True only when a registration exists and its provider is non-null; with no economy
		// plugin installed, getRegistration gives null, the field stays null, and the result is
		// false.
		return (economy != null);
	}
	
	
	/**
	 * Permission nodes, all registered in onEnable; Bukkit's addPermission rejects a name that is
	 * already registered, so every node name in this list must stay unique.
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
	
	/**
	 * Nodes whose names pair the dead entity with "Take"; they are registered alongside the kill
	 * nodes but not checked in this class.
	 */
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
	
	/**
	 * Nodes 63 to 67 cover settings and command options; of all the nodes, this class checks only
	 * Permission26, Permission29 and Permission66.
	 */
	public Permission Permission63 = new Permission("KillerRewards.SetPrice");
	
	public Permission Permission64 = new Permission("KillerRewards.SetMessage");
	
	public Permission Permission65 = new Permission("KillerRewards.SetDeadPrice");
	
	public Permission Permission66 = new Permission("KillerRewards.Disable");
	
	public Permission Permission67 = new Permission("KillerRewards.ChangeLog");
	
	public Permission Permission68 = new Permission("KillerRewards.DeadRabbitTake");
	public Permission Permission69 = new Permission("KillerRewards.RabbitKill");

	public Permission Permission70 = new Permission("KillerRewards.DeadGuardianTake");
	public Permission Permission71 = new Permission("KillerRewards.GuardianKill");
	
	public Permission Permission72 = new Permission("KillerRewards.EndermiteKill");
	public Permission Permission73 = new Permission("KillerRewards.DeadEndermiteTake");
	
	/**
	 * One holder per reward block; setupRewardsConfig fills 31 of them and stores each under its
	 * upper-case key in Killss.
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
	YamlConfiguration Rabbit = new YamlConfiguration();
	/**
	 * Holder for the general settings written by setupMainConfig under the Main key of main.yml.
	 */
	YamlConfiguration Main = new YamlConfiguration();
	YamlConfiguration Guardian = new YamlConfiguration();
	YamlConfiguration Endermite = new YamlConfiguration();
	
	/**
	 * Startup order matters: permissions first, then Updater, then the economy check, which can
	 * stop the rest; the configuration fields are assigned last.
	 */
	public void onEnable() {
		getLogger().info("KillerRewards Version " + Version + " - Get updates at http://plugins.example/killerrewards/");
		getLogger().info("As of "+Version+" entity names are in ALLCAPS, change the names in config or you'll get a null pointer exception");
		getLogger().info("Also, if you do get a NullPointer when replying to the thread paste your configs to PASTEBIN");
		// Every Permission field from 1 to 73 is added here in numeric order.
		PluginManager pm = getServer().getPluginManager();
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
		
		// Constructed with this plugin, its jar file, a fixed resource number and the DEFAULT
		// update type, before the economy check, so it runs even when the plugin is then disabled.
		new Updater(this, 88031, this.getFile(), Updater.UpdateType.DEFAULT, false);
		// After a failed economy setup the plugin is disabled, and the metrics, Rewards and config
		// loading below are skipped.
		if (!setupEconomy()) {
			getLogger().severe("Vault economy could not setup! Plugin will now be disabled!");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
		
		// A Metrics failure is only reported to the console; enabling continues with Rewards and
		// config loading.
		try {	
	        Metrics metrics = new Metrics(this);
	        metrics.start();
	    } catch (IOException e) {
	    	System.out.println("Error Submitting stats! Please make sure your internet connection is active.");
	    }
		// At this point Killss and MainFiles are still null, so Rewards must not read them from
		// its constructor; by the time onEnable returns, they hold the loaded files.
		new Rewards(this);
		// Loaded but not otherwise used in this class.
		Old = new File(getDataFolder(), "config.yml");
		OldCon = YamlConfiguration.loadConfiguration(Old);
		Kills = new File(getDataFolder(), "rewards.yml");
		// loadConfiguration on a missing file gives an empty configuration, so Killss is never
		// null past this line, even on first run.
		Killss = YamlConfiguration.loadConfiguration(Kills);
		MainFile = new File(getDataFolder(), "main.yml");
		MainFiles = YamlConfiguration.loadConfiguration(MainFile);
		
		// Write default configuration files on first run
		if (!Kills.exists()) {
			// Here Killss is the empty configuration from loadConfiguration, so the defaults are
			// the only content, and the save creates rewards.yml.
			setupRewardsConfig();
		}
		
		// Checked separately from rewards.yml, so deleting only main.yml regenerates only main.yml
		// on the next enable.
		if (!MainFile.exists()) {
			setupMainConfig();
		}
	}
	
	/**
	 * Only logs; the static economy field is left as it is.
	 */
	public void onDisable() {
		getLogger().info("KillerRewards Version " + Version + " - Get updates at http://plugins.example/killerrewards/");
	}
	/**
	 * Only player senders are handled. Any other sender gets no reply. The method returns true for
	 * the command list and the about, reset and disable sub-commands, and false otherwise, which
	 * Bukkit treats as a failed command and answers with the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and command-block senders skip this whole block and reach return false.
		if (sender instanceof Player) {
			Player p = (Player)sender;
			
			// Separator placed before each command and between a command and its description in
			// the help list.
			String be = ChatColor.GRAY + " - ";
			// Compared against the alias actually typed, so an alias with another spelling falls
			// through to return false.
			if(label.equalsIgnoreCase("Killer")){
				if(args.length == 0){
					// Without the list permission, /killer prints nothing but still returns true,
					// so Bukkit shows no usage text either.
					if(p.hasPermission(Permission26)){
						p.sendMessage(commandTop);
						p.sendMessage(be + ChatColor.BLUE + "/killer about" + be + ChatColor.AQUA + "View infomation about the plugin");
						p.sendMessage(be + ChatColor.BLUE + "/killer reset" + be + ChatColor.AQUA + "Reset configuration to defaults");
						p.sendMessage(be + ChatColor.BLUE + "/killer disable" + be + ChatColor.AQUA + "Disable the plugin");
					}
					return true;
				} else if(args.length == 1){
					// No permission check, so any player can see this text.
					if (args[0].equalsIgnoreCase("about")) {
						p.sendMessage(ChatColor.GREEN + "KillerRewards " + Version);
						p.sendMessage(ChatColor.GREEN + "Made by ExampleDev (known as SampleCrafter)");
						p.sendMessage(ChatColor.GREEN + "All Rights Reserved 2015");
						p.sendMessage(ChatColor.GREEN + "Get updates and download it from: http://downloads.example/killerrewards/");
						return true;
					} else if (args[0].equalsIgnoreCase("reset")) {
						// Rewrites both files from defaults; a player without the reset permission
						// gets no message, and the command still returns true.
						if(p.hasPermission(Permission29)){
							p.sendMessage(ChatColor.GREEN + "Reseting all configuration files");
							setupRewardsConfig();
							setupMainConfig();
						}
						return true;
					} else if (args[0].equalsIgnoreCase("disable")) {
						// The check comes before the chat message, so unauthorised players see
						// nothing.
						if(p.hasPermission(Permission66)){
							p.sendMessage(ChatColor.GREEN + "Disabling KillerRewards " + Version);
							// After disabling, control returns here and the command returns true.
							Bukkit.getPluginManager().disablePlugin(this);
						}
						return true;
					}
				}
			}
		}
		// Reached for non-players, other labels, unknown options and two or more arguments; for
		// example "/killer about x" has args.length 2 and ends here.
		return false;
	}
}
