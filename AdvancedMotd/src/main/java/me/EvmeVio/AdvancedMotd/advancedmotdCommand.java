package me.EvmeVio.AdvancedMotd;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

//Our class called advancedmotdCommand implements the CommandExecutor. Now we create the
//command-stuff.
public class advancedmotdCommand
        implements CommandExecutor {

    
    //In case the user executes a command for this plugin, this method will be called.
    public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
        
        //First we check, if the sender has the permission to execute commands for AdvancedMotd.
        if(sender.hasPermission("advancedmotd.command")) {
            
            // The argument count decides the action, and names match case-insensitively. No
            // arguments prints the usage. One argument reloads, or lists for any other word such
            // as "list". Two or more handle add and remove, and any other first word sends
            // nothing.
            if(args.length==1) {
                //If the argument is neither "reload" nor "reloadconfig", the sender gets a list of
                //all messages that have been set.
                if(args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("reloadconfig")) {

                    //When a player types in this command he gets a confirmation message.
                    AdvancedMotd.reloadConfig("config");
                    sender.sendMessage("§aSuccessfully reloaded the config.yml-file of AdvancedMotd!");
                } else { 
                    
                    //Here we send the player a message with the explanation.
                    sender.sendMessage("§cList of set messages:");

                    //We need an index-number, that increases itself if the Loop goes on.
                    int i = 0;

                    //Now we create a Loop that enumerates all messages. This system allows the user
                    //to see what he has to add.
                    for(String s : AdvancedMotd.motdlist) {

                        //We replace the color-codes in this String to it's specific layout.
                        s = AdvancedMotd.colorCodes(s);

                        //Now we replace the varaible "%p" with the name of the sender.
                        s = s.replace(AdvancedMotd.config.getString("player name variable"), sender.getName());

                        //In here we increase the index-number for the next round of the Loop or if
                        //no other round is, the index will end up the whole list.
                        i = i + 1;

                        //Now we send our sender the enumerated messages.
                        sender.sendMessage(String.valueOf(i) + ": " + s);
                    }
                }
                
                //When all things in this if-condition where written through, we return true.
                return true;
                
            } else if(args.length>1) {
                //In case that the player added more arguments then simply the command, he also wants
                //to do something else then seeing the list.
                
                //In this if-condition we check now for the "add" or "remove" arguments.
                if(args[0].equalsIgnoreCase("add")) {
                    
                    //Here we scan for "add" to add a new message to the motd-list. We need a String,
                    //that we can add our words together. I'll call him cs.
                    String cs = "";
                    
                    //We create a loop, that sets the argument numbers to the String-variable cs.
                    //We start with 1, because the first argument of the command is the "add".
                    for(int i = 1; i<args.length; i++) {
                        
                        //Here we add the words together and we also separate every word by a space
                        //that isn't still there. It will be cut in a second.
                        cs = cs + " " + args[i];
                    }
                    
                    //We cut the first space by using the replaceFirst()-method!
                    cs = cs.replaceFirst(" ", "");
                    
                    //Then we add our String to the motd-list by using the method "add".
                    AdvancedMotd.motdlist.add(cs);
                    
                    //After that the "motd-list"-config-variable has to be set again.
                    AdvancedMotd.config.set("motd-list", AdvancedMotd.motdlist);
                    
                    //We save the new config-file by using the save()-method from the other class
                    //and then we call reloadConfig().
                    AdvancedMotd.save();
                    // The words after "add" are joined with single spaces, so "/advancedmotd add
                    // &aHi there" stores "&aHi there". replaceFirst reads " " as a regex, which
                    // matches one literal space. The list is set into config before save() so the
                    // written config.yml contains the new entry.
                    AdvancedMotd.reloadConfig("config");
                    
                    //The sender gets informed that the message had been added.
                    sender.sendMessage("§cSuccessfully added new motd!");
                    return true;
                    
                } else if(args[0].equalsIgnoreCase("remove")) {
                    
                    //In another case, the user wants to remove a message.
                    //We create a new int-variable to convert the argument of the command to a
                    //number.
                    int number = 0;
                    
                    //We start a try/catch for all statements.
                    try {
                        
                        //We parse the second argument (=number) to the int-format by using the
                        //Integer.parseInt()-method.
                        number = Integer.parseInt(args[1]);
                        
                        //Also we use the number again as the index in our list, so we can
                        //remove the correct number after the user's input.
                        AdvancedMotd.motdlist.remove(number-1);
                        
                        //Again the settings of the motd-list have to be saved in our config.
                        AdvancedMotd.config.set("motd-list", AdvancedMotd.motdlist);
                        
                        //Now we save and reload our config again.
                        AdvancedMotd.save();
                        // This point is reached only with a valid number. Numbers are 1-based, so
                        // "remove 2" looks up index 1. Zero, a negative number or one past the
                        // list size throws IndexOutOfBoundsException, which is answered as "no
                        // motd with that number". A non-numeric argument leaves the list
                        // unchanged.
                        AdvancedMotd.reloadConfig("config");
                        
                        //The message for the player is to give him a confirmation that all had
                        //been worked out.
                        sender.sendMessage("§cSuccessfully removed motd number §6" + number + "§c!");
                    } catch ( NumberFormatException nfe) {
                        
                        //By catching an exception we can send the player a message that is
                        //specifying his error that he made. This means, that the given argument
                        //is not a number.
                        sender.sendMessage("§cYou have to enter the number of the motd that you want to remove!");
                    } catch (Exception e) {
                        
                        //A exception can be thrown also by using an number that isn't on the
                        //list. The player can also see the list using the command with a single
                        //argument, e.g. "/advancedmotd list".
                        sender.sendMessage("§cThere is no motd with that number!");
                    }
                }
            } else {
                
                //Here the player gets an explanation about the parameters of this command.
                sender.sendMessage("§c/" + cmdLabel + " [list | add <MOTD> | remove <MOTD-number> | reloadconfig]");
            }
        } else {
            
            //Without the permission the sender only gets information about the plugin.
            sender.sendMessage("§cAdvancedMotd by ExampleAuthor! §6http://plugins.example/advancedmotd/");
            // Every path returns true, so Bukkit never prints the plugin.yml usage. The usage text
            // is sent by hand in the zero-argument case.
            sender.sendMessage("§cExampleAuthor on YouTube: §6http://video.example/ExampleAuthor");
        }
        
        //We return true in the end of this command.
        return true;
    }
    
}
