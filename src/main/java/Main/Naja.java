/*
 * Records a vote for the third option. While a round is open and the player's name is in none of
 * the three shared lists, the name goes into Drittes, whose size Starten's end-of-round task later
 * broadcasts as that option's count.
 */
package Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Naja implements CommandExecutor{
	MainZ plugin;
	
public Naja(MainZ main){
	this.plugin =main;
}
public boolean onCommand(CommandSender sender, Command cmd, String lable,
		String[] args) {
	if(!(sender instanceof Player)){
		sender.sendMessage(plugin.Prefix + "Das darf nur ein Spieler!");
		return true;
	}
	Player p = (Player)sender;
	String Name3 =plugin.getConfig().getString("Einstellungen.mods.Mod3");
	if(args.length == 0){
		if(plugin.activ){
			// Checking all three lists, not just Drittes, is what limits a player to one vote
			// across all options until the lists are cleared.
			if(plugin.Erstes.contains(p.getName()) || plugin.Zweites.contains(p.getName()) || plugin.Drittes.contains(p.getName())){
				p.sendMessage(plugin.Prefix + ChatColor.RED + "Du hast bereits abgestimmt!");
			}else{
				p.sendMessage(plugin.Prefix + ChatColor.GREEN + "Du hast erfolgreich für die dritte Mod: " + ChatColor.GRAY + ChatColor.BOLD + Name3 + ChatColor.GREEN + " abgestimmt!");
				plugin.Drittes.add(p.getName());
			}
		}else{
			p.sendMessage(plugin.Prefix + ChatColor.RED + "Es läuft derzeit keine abstimmung!");
		}
	}
	return true;
}
}
