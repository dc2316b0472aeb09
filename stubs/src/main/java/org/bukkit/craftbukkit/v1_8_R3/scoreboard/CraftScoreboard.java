// Stand-in for org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard of the CraftBukkit 1.8.8
// server: named teams with a prefix, each entry in one team at most.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class CraftScoreboard implements Scoreboard {

    private final Map<String, CraftTeam> teams = new LinkedHashMap<String, CraftTeam>();

    public Team getTeam(String teamName) {
        return teams.get(teamName);
    }

    public Team registerNewTeam(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        }
        CraftTeam team = new CraftTeam(name);
        teams.put(name, team);
        return team;
    }

    /** The prefix of the entry's team, or "" when he is in none. */
    public String prefixOf(String entry) {
        for (CraftTeam team : teams.values()) {
            if (team.entries.contains(entry)) {
                return team.prefix;
            }
        }
        return "";
    }

    private class CraftTeam implements Team {

        private final String name;
        private final Set<String> entries = new HashSet<String>();
        private String prefix = "";

        CraftTeam(String name) {
            this.name = name;
        }

        public void setPrefix(String prefix) {
            // No length check here, unlike Bukkit 1.8, which throws for a prefix over 16
            // characters.
            this.prefix = prefix;
        }

        public void addEntry(String entry) {
            for (CraftTeam team : teams.values()) {
                team.entries.remove(entry);
            }
            entries.add(entry);
        }

        public void unregister() {
            teams.remove(name);
        }
    }
}
