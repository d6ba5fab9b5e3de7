// Stand-in for the Bukkit API: the base of a plug-in, with its config and commands.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private FileConfiguration config;

	public void onEnable() {
	}

	public Server getServer() {
		return Bukkit.server;
	}

	public Command getCommand(String name) {
		return getServer().commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(new File(getServer().dataFolder, "config.yml"), getClass().getResourceAsStream("/config.yml"));
	}

	/**
	 * Write errors propagate here as UncheckedIOException, while Bukkit logs them instead.
	 */
	public void saveConfig() {
		getConfig().save();
	}
}
