// Stand-in for the server API's Listener, not the real one.
package org.bukkit.event;

public interface Listener {
}
