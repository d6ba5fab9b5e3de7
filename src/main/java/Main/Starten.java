/*
 * Opens a timed vote round. A player with the Liked.* permission sets the shared activ flag, which
 * broadcasts the option names and closing time from the configuration and schedules a delayed task
 * on the server thread. When that task fires it broadcasts each option's vote count from the three
 * shared lists, clears them, resets activ so /Go works again and plays a sound to every online
 * player. Only one round runs at a time, since activ stays true until the task ends.
 */
package Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Starten implements CommandExecutor{
	MainZ plugin;
	
public Starten(MainZ main){
	this.plugin =main;
}
/**
 * As an instance field this keeps its last value between rounds, so a Timer setting other than s,
 * m or h reuses the previous multiplier, or 0 before any round, which ends the round on the next
 * tick.
 */
public int timer = 0;
public boolean onCommand(final CommandSender sender, Command cmd, String lable,
		String[] args) {
	String Name =plugin.getConfig().getString("Einstellungen.mods.Mod1");
	String Name2 =plugin.getConfig().getString("Einstellungen.mods.Mod2");
	String Name3 =plugin.getConfig().getString("Einstellungen.mods.Mod3");
	final int Delay = plugin.getConfig().getInt("Einstellungen.Delay");
	final String Timer =plugin.getConfig().getString("Einstellungen.Timer");
	String Abstimmung =plugin.getConfig().getString("Einstellungen.Text");
	String Time = "";
	if(!(sender instanceof Player)){
		sender.sendMessage(plugin.Prefix + "Das darf nur ein Spieler!");
		return true;
	}
	Player p = (Player)sender;
	if(args.length == 0){
		// A second /Go during an open round is rejected instead of scheduling another end task.
		if(!plugin.activ){
			if(p.hasPermission("Liked.*")){
				plugin.activ = true;
				// timer holds the number of seconds per configured time unit
				if(Timer.equalsIgnoreCase("s")){timer = 1; Time = "Sekunde(n)";}
				if(Timer.equalsIgnoreCase("m")){timer = 60; Time = "Minute(n)";}
				if(Timer.equalsIgnoreCase("h")){timer = 3600; Time = "Stunde(n)";}
				Bukkit.broadcastMessage(plugin.Prefix + ChatColor.GRAY + ChatColor.BOLD + ChatColor.UNDERLINE + Abstimmung);
				Bukkit.broadcastMessage(" ");
				Bukkit.broadcastMessage(plugin.Prefix + ChatColor.GRAY + "------------" + ChatColor.GOLD + ChatColor.GRAY + "Auswahl" + "------------");
				Bukkit.broadcastMessage(plugin.Prefix + ChatColor.GOLD + "/1 um für " + ChatColor.GRAY + Name +ChatColor.GOLD + " zu stimmen.");
				Bukkit.broadcastMessage(plugin.Prefix + ChatColor.GOLD + "/2 um für " + ChatColor.GRAY + Name2 +ChatColor.GOLD + " zu stimmen.");
				Bukkit.broadcastMessage(plugin.Prefix + ChatColor.GOLD + "/3 um für " + ChatColor.GRAY + Name3 +ChatColor.GOLD + " zu stimmen.");
				Bukkit.broadcastMessage(plugin.Prefix + ChatColor.GRAY + "-------------------------------");
				Bukkit.broadcastMessage(" ");
				Bukkit.broadcastMessage(plugin.Prefix + ChatColor.GREEN + "Diese Abstimmung endet in " + ChatColor.GRAY + ChatColor.BOLD + "[" + ChatColor.RED + ChatColor.BOLD + Delay + ChatColor.GRAY + ChatColor.BOLD+ "]" + ChatColor.GREEN + " " + Time);
				// Bukkit counts delays in ticks, 20 per second: with Delay 5 and Timer m the task
				// runs after 20 * 5 * 60 = 6000 ticks, which is five minutes.
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			          public void run() {
			            plugin.getServer().broadcastMessage(plugin.Prefix + ChatColor.DARK_RED + "Die abstimmung ist beendet!");
			            plugin.getServer().broadcastMessage(" ");
			            Bukkit.broadcastMessage(plugin.Prefix + ChatColor.GRAY + "----------" + ChatColor.GOLD + "Auswertung" + ChatColor.GRAY + "----------");
			            Bukkit.broadcastMessage(plugin.Prefix + ChatColor.BLUE + ChatColor.BOLD + Name + ": " + ChatColor.GRAY + ChatColor.BOLD + plugin.Erstes.size());
			            Bukkit.broadcastMessage(plugin.Prefix + ChatColor.BLUE + ChatColor.BOLD + Name2 + ": " + ChatColor.GRAY + ChatColor.BOLD + plugin.Zweites.size());
			            Bukkit.broadcastMessage(plugin.Prefix + ChatColor.BLUE + ChatColor.BOLD + Name3 + ": " + ChatColor.GRAY + ChatColor.BOLD + plugin.Drittes.size());
			            Bukkit.broadcastMessage(plugin.Prefix + ChatColor.GRAY + "------------------------------");
						// Clearing the lists before resetting activ means the next round starts
						// with empty counts and every player may vote again.
						plugin.Erstes.clear();
						plugin.Zweites.clear();
						plugin.Drittes.clear();
			            plugin.activ = false;
			            for(Player all : Bukkit.getOnlinePlayers()){
			            	all.playSound(all.getLocation(), Sound.CHEST_OPEN, 1, 1);
			            }
			          }
			        }, 20 * Delay * timer);
			}else{
				p.sendMessage("Dazu hast du keine berechtigung!");
			}
		}else{
			p.sendMessage(plugin.Prefix + "Warte bitte bis der letzte vote durch ist!");
		}
	}
	return true;
}
}
