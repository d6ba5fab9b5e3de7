/*
 * Plugin entry point holding the state that every command executor shares: the message prefix, the
 * three per-option voter name lists and the activ flag marking an open round. On enable it writes
 * the configuration to disk, resets the round state and binds the commands Go, 1, 2, 3 and Re to
 * their executors.
 */
package Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MainZ extends JavaPlugin{
	public String Prefix = "§7[§6Umfrage§7]§f ";
	public String noperm = Prefix + ChatColor.RED + "Dazu hast du keine Berechtigung!";
	public ArrayList<String> Erstes = new ArrayList<String>();
	public ArrayList<String> Zweites = new ArrayList<String>();
	public ArrayList<String> Drittes = new ArrayList<String>();
	public boolean activ = false;
	public void onEnable()
	{
		LadeConfig();
		Bukkit.getConsoleSender().sendMessage("" + ChatColor.RED + "Erfolgreich geladen: Abstimmung.jar");
		activ = false;
		Erstes.clear();
		Zweites.clear();
		Drittes.clear();
		this.getCommand("Go").setExecutor(new Starten(this));
		this.getCommand("1").setExecutor(new Sehrgut(this));
		this.getCommand("2").setExecutor(new Gut(this));
		this.getCommand("3").setExecutor(new Naja(this));
		this.getCommand("Re").setExecutor(new Reload(this));
	}
	public void LadeConfig(){
		FileConfiguration cfg = this.getConfig();
		// With copyDefaults set, saveConfig writes default keys missing from the file, so the
		// Einstellungen entries read by the commands exist on disk.
		cfg.options().copyDefaults(true);
		cfg.options().copyHeader(true);
		this.saveConfig();
	}
}
