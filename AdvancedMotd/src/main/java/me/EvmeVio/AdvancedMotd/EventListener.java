package me.EvmeVio.AdvancedMotd;

import java.util.Random;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerListPingEvent;

//Now we use the EventListener-class, that we registered in onEnable of the AdvancedMotd-class.
//All Events of this plugin will be called from here.
public class EventListener implements Listener {
    
    
    /**
     * With an empty motd-list the server keeps its own motd. The name is inserted after
     * colorCodes, so an & in a stored name stays literal.
     */
    @EventHandler
    public void onServerListPing(ServerListPingEvent ev) {
        if(AdvancedMotd.motdlist.isEmpty()) {
            return;
        }
        
        //First we set the String-variable s to a random motd by using colorCodes(). This translates
        //the specific color-codes and sets them up.
        String s = AdvancedMotd.colorCodes(AdvancedMotd.motdlist.get(new Random().nextInt(AdvancedMotd.motdlist.size())));
        
        //Now we replace the variable specified in the config-file "%p" to the username or if that
        //fails, to the default player name.
        s = s.replace(AdvancedMotd.config.getString("player name variable"), AdvancedMotd.getPlayerNameByIP(ev.getAddress().getHostName()));
        
        //Finally we set the motd in the Bukkit-Motd-String to our variable s by using setMotd().
        ev.setMotd(s);

    }
    @EventHandler
    public void onJoin(PlayerJoinEvent ev) {
        
        //Here we check if saving of the ip-adresses has been enabled. If it has, the player gets
        //informed with the next ping of the server with his username and the ip-address is going to
        //be saved until you delete the ips.yml-file. The ip won't be removed automatically.
        if(AdvancedMotd.config.getBoolean("save ip-addresses")) {
            // This is keyed by getHostName(), as in the ping lookup, so both sides agree. A later
            // player from the same address overwrites the name, and the whole file is rewritten on
            // every join.
            AdvancedMotd.ips.set(ev.getPlayer().getAddress().getHostName(), ev.getPlayer().getName());
            AdvancedMotd.save(); //Here we can simply use AdvancedMotd.save() because all is in the same package.
        }
    }

}
