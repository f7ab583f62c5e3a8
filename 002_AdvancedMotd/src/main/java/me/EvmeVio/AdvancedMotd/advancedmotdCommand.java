/*
 * Handles the plugin's command. Senders with the "advancedmotd.command" permission can list, add
 * or remove entries of the static MOTD list held in AdvancedMotd. Each change is written to the
 * "motd-list" config key, then saved and reloaded. Senders without the permission only get two
 * credit messages.
 */
package me.EvmeVio.AdvancedMotd;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class advancedmotdCommand implements CommandExecutor{

	public boolean onCommand(CommandSender sender, Command cmd,
			String cmdLabel, String[] args) {
		if (sender.hasPermission("advancedmotd.command")){
	         // Any single argument lists the messages, not only "list". Entries are numbered from
	         // 1, the same numbering that remove expects.
	         if(args.length == 1){
	        	 sender.sendMessage("§cList of set messages:");
	        	 int i = 0;
	        	 for(String s : AdvancedMotd.motdlist){
	        		 s = AdvancedMotd.colorCodes(s);
	        		 // The config's player-name placeholder is replaced with the sender's name, so
	        		 // the listing shows it filled in.
	        		 s = s.replace(AdvancedMotd.config.getString("player name variable"), sender.getName());
	        		 i++;
	        		 sender.sendMessage(i + ": " + s);
	        	 }
	        	 return true;
	         }else{
	        	if(args.length > 1){
	        		if(args[0].equalsIgnoreCase("add")){
	        			 String s = "";
	                     // Words after "add" are rejoined with single spaces. For example, "add
	                     // Hello world" builds " Hello world", and replaceFirst then drops the
	                     // leading space.
	                     for(int i = 1; i< args.length; i++){
	                    	 s = s + " " + args[i];
	                     }
	                     	s = s.replaceFirst(" ", "");
	                     	AdvancedMotd.motdlist.add(s);
	                     	AdvancedMotd.config.set("motd-list", AdvancedMotd.motdlist);
	                     	AdvancedMotd.save();
	                     	AdvancedMotd.reloadConfig("config");
	                     	sender.sendMessage("§cSuccessfully added new motd!");
	                        return true;
	        		}else if(args[0].equalsIgnoreCase("remove")){
	        			int number = 0;
	        			try{
	        				number = Integer.parseInt(args[1]);
	        				// The number the user gives is 1-based, so "remove 2" deletes index 1.
	        				// Passing 0 or a number past the end throws IndexOutOfBoundsException,
	        				// which is caught below with the same hint as a non-number.
	        				AdvancedMotd.motdlist.remove(AdvancedMotd.motdlist.get(number-1));
	        				AdvancedMotd.config.set("motd-list", AdvancedMotd.motdlist);
	        				AdvancedMotd.save();
	        				AdvancedMotd.reloadConfig("config");
	        				sender.sendMessage("§cSuccessfully removed motd number §6" + number + "§c!");
	        			}catch(NumberFormatException nfe){
	        				sender.sendMessage("§cYou have to enter the number of the motd that you will remove!");
	        			}catch(IndexOutOfBoundsException ioobe){
	        				sender.sendMessage("§cYou have to enter the number of the motd that you will remove!");
	        			}
	        		}
	        	 }else{
	        		 // Reached only when no arguments are given.
	        		 sender.sendMessage("§c/" + cmdLabel + " [list | add <MOTD> | remove <MOTD-number>");
	        		 return true;
	        	 }
	         }
		}else{
			sender.sendMessage("§cAdvancedMotd by ExampleDev! §6http://plugins.example/advancedmotd/");
			sender.sendMessage("§cExampleDev on YouTube: §6http://videos.example/ExampleDev");
            return true;
		}
		return true;
	}

}
