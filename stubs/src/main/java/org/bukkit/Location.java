// Stand-in for org.bukkit.Location of the Bukkit 1.8.8 API. The stand-in server has no world, so a
// location carries nothing; sounds and effects are shown to the player himself.
package org.bukkit;

public class Location {
}
