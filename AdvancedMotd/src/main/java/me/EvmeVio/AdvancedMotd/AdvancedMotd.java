package me.EvmeVio.AdvancedMotd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin state lives in static fields so the listener and the command class share one config, one
 * ips file and one motd list. These fields are null until onEnable has run.
 */
public class AdvancedMotd extends JavaPlugin {

    //Create the Files that have to be loaded or saved.
    public static YamlConfiguration ips;
    public static FileConfiguration config;
    
    //Create the ArrayList that contains the motd-line.
    public static List<String> motdlist = new ArrayList<String>();


    //In case the Plugin is disabled I didn't add something here.
    public void onDisable() {
        
    }
    
    public void onEnable() {
        
        //For the command "/advancedmotd" a class is needed, that defines what has to happen.
        getCommand("advancedmotd").setExecutor(new advancedmotdCommand());
        
        //Now we register the EventHandler for all Events of this class.
        getServer().getPluginManager().registerEvents(new EventListener(), this);
        
        //We are calling the file-method so we can save or reload the files.
        files();
        
        //We keep the config in a static field so the other classes can use it.
        config = AdvancedMotd.this.getConfig();
    }
    
    //I create a method, that contains all things belonging to the files.
    public void files() {
        // Every exception is swallowed, so a failure leaves motdlist in whatever state it reached,
        // possibly just the three defaults.
        try { //We have to put all this stuff into a try/catch so we can catch the IOExceptions.
            
            //First we check, if the main-directory exists.
            File f = new File("plugins/AdvancedMotd/");
            if(!f.exists()) {
                //If this folder doesn't exist we create it!
                f.mkdirs();
            }
            
            //Now we add the ips.yml-files and set the header to explain why it exists.
            ips = YamlConfiguration.loadConfiguration(new File("plugins/AdvancedMotd/ips.yml"));
            ips.options().header("AdvancedMotd by ExampleAuthor! In this file, IP addresses are recorded to assign these to players.");
            ips.options().pathSeparator(',');
            
            //We call our save method, so we can save new entries into the file.
            save();
           
            //We add three example Strings to the ArrayList. You can edit these strings freely on your
            //own. The color and modificator-codes work with "&<code>". Look at AdvancedMotd.colorCodes
            //to see what the codes stand for.
            motdlist.add("&4AdvancedMotd &cby &6ExampleAuthor");
            motdlist.add("&aAdvancedMotd &bby &eExampleAuthor");
            // %p matches the default "player name variable" and is replaced at ping time.
            motdlist.add("&6&k|||&r&3&i Welcome, &u&b%p&r&e :) &6&k|||");
            
            //We add header, defaults and the motd-list to the config-file.
            AdvancedMotd.this.getConfig().options().header("AdvancedMotd by ExampleAuthor!");
            AdvancedMotd.this.getConfig().addDefault("save ip-addresses", true);
            AdvancedMotd.this.getConfig().addDefault("player name variable", "%p");
            AdvancedMotd.this.getConfig().addDefault("default player name", "Minecraftler");
            AdvancedMotd.this.getConfig().addDefault("motd-list", motdlist);
            
            
            // With copyDefaults(true), saveConfig writes only the missing keys into config.yml.
            // Values already in the file are kept.
            AdvancedMotd.this.getConfig().options().copyDefaults(true);
            AdvancedMotd.this.saveConfig(); //We save all things listed above.
            
            // After copyDefaults the live list is whatever config.yml holds, so the three entries
            // above only count when the file has no motd-list yet.
            motdlist = AdvancedMotd.this.getConfig().getStringList("motd-list"); //I did a I/O and just refresh the motdlist-variable.

        } catch (Exception e) {
            //We ignore all Exceptions.
        }
    }
    
    
    /**
     * Both files go to fixed paths relative to the server's working directory, and any failure is
     * ignored.
     */
    public static void save() {
        try {

            //We create new ips.yml-file and overwrite the existing one.
            ips.save(new File("plugins/AdvancedMotd/ips.yml"));
            
            //We create new config.yml-file and also over write it to update it.
            config.save("plugins/AdvancedMotd/config.yml");
        } catch (Exception e) {
            //Again we do nothing while catching exceptions.
        }
    }
    
    /**
     * This loads plugins/AdvancedMotd/<name>.yml into the config and refreshes the motdlist from
     * it, and any failure is ignored.
     */
    public static void reloadConfig(String name) {
        try {

            //We load the "name" (filename)-file into the config and refresh the motdlist-variable.
            config.load(new File("plugins/AdvancedMotd/" + name + ".yml"));
            motdlist = config.getStringList("motd-list");
            
        } catch (Exception e) {
            //Again we do nothing when an exception is thrown.
        }
    }
    
    //This method returns the playername by the given IP-address to give the correct username.
    public static String getPlayerNameByIP(String ip) {
        
        //The String-Variable s is set to the default-playername. If no other value is given, the
        //default value will be printed on.
        String s = config.getString("default player name");
        
        //Then we check if the given IP does exist as an key in the ips.yml-file. If it does, we set
        //the String-variable s to the given value of that given IP-address.
        if(ips.contains(ip)) {
            // An address that never joined, or joined while saving was off, keeps the default
            // name.
            s = ips.getString(ip);
        }
        
        //At the end we return our string variable.
        return s;
    }
    
    //This method replaces all color-coded something like "&x" to colorcodes.
    //You may change those codes or use the Unicode-signs.
    //If you may want to have colors too, simply add a new entry in this list.
    //The color codes starts with an "&" and ends with a specific letter. The following letters are
    //avaiable:
    //   - "&u" = Underlined
    //   - "&s" = Strikethrough
    //   - "&i" = Italic
    //   - All color-codes are also copied from the original ChatColor-class.
    //This method also grabs the given motds and translates them to Strings as Bukkit needs them.
    public static String colorCodes(String s) {
        // Bukkit translates only its own codes (&0-&9, &a-&f, &k-&o, &r), so &u, &s and &i survive
        // this call and are swapped by hand below. For example, "&uHi" becomes "§nHi".
        s = ChatColor.translateAlternateColorCodes('&', s);
        s = s.replace("&u", "§" + ChatColor.UNDERLINE.getChar());
        s = s.replace("&s", "§" + ChatColor.STRIKETHROUGH.getChar());
        s = s.replace("&i", "§" + ChatColor.ITALIC.getChar());
        return s;
    }
   
}
