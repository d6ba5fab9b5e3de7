// Stand-in for the Bukkit API: static access to the running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
	public static Server server;

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static Server getScheduler() {
		return server;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.players.values();
	}
}
