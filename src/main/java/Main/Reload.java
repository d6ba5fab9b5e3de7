/*
 * Lets a player holding Liked.* re-read the plugin's config and get a green confirmation; other
 * players get plugin.noperm, and the console is refused.
 */
package Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Reload implements CommandExecutor{
	MainZ plugin;
	
public Reload(MainZ main){
	this.plugin =main;
}
public boolean onCommand(CommandSender sender, Command cmd, String lable,
		String[] args) {
	if(!(sender instanceof Player)){
		sender.sendMessage(plugin.Prefix + "Das darf nur ein Spieler!");
		return true;
	}
	Player p = (Player)sender;
	if(p.hasPermission("Liked.*")){
		plugin.reloadConfig();
		p.sendMessage(plugin.Prefix + ChatColor.GREEN + "Die Config wurde neu geladen!");
	}else{
		p.sendMessage(plugin.noperm);
	}
	// Always true, so Bukkit never prints the command's usage text.
	return true;
}
}
