// Stand-in for a Bukkit server and its scheduler: enables the plug-in that plugin.yml names and runs typed commands.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final File dataFolder;
	public final Map<String, Command> commands = new HashMap<>();
	final Map<String, Player> players = new LinkedHashMap<>();
	final CommandSender console = new Sender("CONSOLE");
	private final Set<String> ops = new HashSet<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private final PrintStream out;
	private long ticks;

	public Server(PrintStream out, File plugins) throws Exception {
		this.out = out;
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		dataFolder = new File(plugins, (String) yml.get("name"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put(name.toString().toLowerCase(), new Command());
		}
		((JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance()).onEnable();
	}

	public void broadcastMessage(String message) {
		out.println(message);
	}

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		// Scheduling the same Runnable again only moves its time in this stub, and no task id is
		// returned; Bukkit returns an int id and runs each scheduling.
		tasks.put(task, ticks + delay);
	}

	public void tick() {
		ticks++;
		for (Runnable task : tasks.keySet().toArray(new Runnable[0])) {
			if (tasks.get(task) <= ticks) {
				tasks.remove(task);
				task.run();
			}
		}
	}

	public void dispatch(String line) {
		String[] words = line.trim().split("\\s+");
		int at = words[0].startsWith("/") ? 0 : 1;
		if (words.length <= at) {
			return;
		}
		CommandSender sender = at == 0 ? console : players.computeIfAbsent(words[0], Online::new);
		String label = words[at].replaceFirst("^/", "");
		String[] args = Arrays.copyOfRange(words, at + 1, words.length);
		Command command = commands.get(label.toLowerCase());
		if (label.equalsIgnoreCase("op") && args.length == 1) {
			ops.add(args[0]);
			out.println(args[0] + " ist jetzt Operator");
		} else if (command == null) {
			sender.sendMessage("Unbekannter Befehl: /" + label);
		} else {
			// The returned boolean is ignored here, while Bukkit shows the command's usage message
			// when it is false.
			command.executor.onCommand(sender, command, label, args);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out, new File("plugins"));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			Scanner in = new Scanner(System.in, "UTF-8");
			while (in.hasNextLine()) {
				lines.add(in.nextLine());
			}
		});
		reader.start();
		while (reader.isAlive() || !lines.isEmpty() || !server.tasks.isEmpty()) {
			for (String line; (line = lines.poll()) != null;) {
				server.dispatch(line);
			}
			server.tick();
			Thread.sleep(50);
		}
	}

	private class Sender implements CommandSender {
		private final String name;

		Sender(String name) {
			this.name = name;
		}

		public void sendMessage(String message) {
			out.println(name + ": " + message);
		}

		public boolean hasPermission(String permission) {
			// The permission name is ignored: the console and any op pass, and other players fail,
			// unlike Bukkit, which looks up the named permission.
			return this == console || ops.contains(name);
		}

		public String getName() {
			return name;
		}
	}

	private class Online extends Sender implements Player {
		Online(String name) {
			super(name);
		}

		public Location getLocation() {
			return new Location();
		}

		public void playSound(Location location, Sound sound, float volume, float pitch) {
			sendMessage("Sound " + sound);
		}
	}
}
