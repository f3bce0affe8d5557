// Stand-in for a Bukkit server (see the README): loads plug-ins, each in its own class loader,
// registers an in-memory economy, and acts out what players do from console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer extends Server {
	private final World world = new World(this);
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final MemoryEconomy economy;

	/** Looks in the plug-in's own jar or folder first, so its classes start fresh on each server. */
	private static class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(URL url) {
			super(new URL[] {url}, StandInServer.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded == null) {
					try {
						loaded = findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
				return loaded;
			}
		}
	}

	/** Loads each plug-in (a jar, or a folder holding plugin.yml) from its own loader, then enables them. */
	public StandInServer(File folder, boolean withEconomy, File... pluginFiles) throws Exception {
		Bukkit.setServer(this);
		economy = withEconomy ? new MemoryEconomy() : null;
		if (economy != null) {
			getServicesManager().register(Economy.class, economy);
		}
		// Plug-ins load and enable in the order given; the depend, softdepend and loadbefore keys
		// that Bukkit orders them by are not read, and no onLoad is called first.
		for (File file : pluginFiles) {
			URLClassLoader loader = new PluginClassLoader(file.toURI().toURL());
			URL yml = loader.findResource("plugin.yml");
			if (yml == null) {
				throw new IOException(file + " holds no plugin.yml");
			}
			PluginDescriptionFile description;
			try (InputStream in = yml.openStream()) {
				description = new PluginDescriptionFile(in);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
			plugin.init(this, description, new File(folder, "plugins/" + description.getName()), file);
			plugins.add(plugin);
		}
		// The permissions plugin.yml lists are not registered, unlike Bukkit, which adds them as
		// it enables each plug-in.
		for (JavaPlugin plugin : plugins) {
			getPluginManager().enablePlugin(plugin);
		}
	}

	/** Acts out one console line; false once the line was "stop". */
	public boolean line(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "":
				break;
			case "join":
				Player joined = new Player(this, world, words[1], Arrays.asList(words).subList(2, words.length));
				players.put(words[1], joined);
				getPluginManager().callEvent(new PlayerJoinEvent(joined));
				break;
			case "money":
				if (economy == null) {
					record("No economy is registered");
					break;
				}
				if (words.length > 2) {
					economy.set(words[1], Double.parseDouble(words[2]));
				}
				record(words[1] + " has " + economy.balance(words[1]));
				break;
			case "hold":
				player(words[1]).setItemInHand(new ItemStack(Material.valueOf(words[2].toUpperCase())));
				break;
			case "kill":
				LivingEntity dead = players.containsKey(words[2]) ? players.get(words[2]) : new LivingEntity(world, words[2]);
				dead.setKiller(player(words[1]));
				getPluginManager().callEvent(new EntityDeathEvent(dead));
				break;
			case "cmd":
				command(player(words[1]), words[2], Arrays.copyOfRange(words, 3, words.length));
				break;
			case "xp":
				Player player = player(words[1]);
				if (words.length > 2) {
					player.giveExp(Integer.parseInt(words[2]));
				}
				record(words[1] + " is level " + player.getLevel() + " and " + player.getExp() + " of the next, "
						+ player.getTotalExperience() + " points in all");
				break;
			case "block":
				block(words, 1).setType(Material.valueOf(words[4].toUpperCase()));
				break;
			case "sign":
				Block block = block(words, 2);
				block.setType(Material.WALL_SIGN);
				Sign sign = new Sign(new org.bukkit.material.Sign(BlockFace.valueOf(words[5].toUpperCase())));
				sign.getLines()[0] = String.join(" ", Arrays.copyOfRange(words, 6, words.length));
				getPluginManager().callEvent(new SignChangeEvent(player(words[1]), sign.getLines()));
				block.setState(sign);
				record("sign: " + sign.getLine(0));
				break;
			case "click":
				Action action = words[2].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
				getPluginManager().callEvent(new PlayerInteractEvent(player(words[1]), action, block(words, 3)));
				break;
			case "stop":
				stop();
				return false;
			default:
				record("Unknown console line: " + line);
			}
		} catch (RuntimeException e) {
			record("Cannot do '" + line + "': " + e.getMessage());
		}
		return true;
	}

	/**
	 * Points the host keys that the Updater and Metrics read at this address, as a server owner
	 * would in plugins/Updater/config.yml and plugins/PluginMetrics/config.yml.
	 */
	public static void pointHosts(File folder, String address) throws IOException {
		for (String name : new String[] {"Updater", "PluginMetrics"}) {
			File file = new File(folder, "plugins/" + name + "/config.yml");
			YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
			config.set("host", address);
			config.save(file);
		}
	}

	/** Disables every plug-in. */
	public void stop() {
		// Plug-ins disable in the order they loaded, where Bukkit disables them in reverse.
		for (JavaPlugin plugin : plugins) {
			getPluginManager().disablePlugin(plugin);
		}
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " has joined");
		}
		return player;
	}

	private Block block(String[] words, int first) {
		return world.getBlockAt(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
	}

	/**
	 * Commands reach only the enabled plug-in whose plugin.yml names them; one that returns false
	 * gets its usage, which is /name when plugin.yml gives none.
	 */
	private void command(Player sender, String label, String[] args) {
		for (JavaPlugin plugin : plugins) {
			// Only command names match here; Bukkit also matches their aliases and checks the
			// command's permission before calling onCommand.
			if (plugin.isEnabled() && plugin.getDescription().getCommands().contains(label.toLowerCase())) {
				if (!plugin.onCommand(sender, new Command(label.toLowerCase()), label, args)) {
					// The usage plugin.yml may give is not read; Bukkit sends it with <command>
					// replaced by the label.
					sender.sendMessage("/" + label.toLowerCase());
				}
				return;
			}
		}
		record("Unknown command: /" + label);
	}

	/** Arguments: the server folder, then "--no-economy" if wanted, then the plug-ins to load. */
	public static void main(String[] args) throws Exception {
		List<String> rest = new ArrayList<String>(Arrays.asList(args).subList(1, args.length));
		boolean withEconomy = !rest.remove("--no-economy");
		File[] pluginFiles = rest.stream().map(File::new).toArray(File[]::new);
		StandInServer server = new StandInServer(new File(args[0]), withEconomy, pluginFiles);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && server.line(line)) {
			// each line is acted out as it comes
		}
		server.stop();
	}
}
