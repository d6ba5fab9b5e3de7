// Stand-in for the Bukkit API: a player's place in the world.
package org.bukkit;

public class Location {
}
