package com.selnorel.nathat890.xpbank;

import org.bukkit.entity.Player;

/**
 * Counts a player's experience in points, from the level and the progress towards the next level,
 * on the game's curve.
 */
public class ExperienceManager {

	private Player player;

	public ExperienceManager(Player player){
		this.player = player;
	}

	public int getTotalExperience(){
		// Progress is a fraction of the current level's cost, rounded to whole points. Every full
		// level below adds its whole cost.
		int total = Math.round(player.getExp() * getExpToLevel(player.getLevel()));
		for(int level = 0; level < player.getLevel(); level++){
			total += getExpToLevel(level);
		}
		return total;
	}

	/**
	 * Sets the level and the progress that hold exactly this many points.
	 */
	public void setTotalExperience(int xp){
		int level = 0;
		// Example: 1600 points pass levels 0 to 30, costing 1507, and leave 93 of the 121 needed,
		// which is level 31 at 0.7686.
		while(xp >= getExpToLevel(level)){
			xp -= getExpToLevel(level);
			level++;
		}
		player.setLevel(level);
		player.setExp((float) xp / getExpToLevel(level));
	}

	/**
	 * The points that take a player from this level to the next.
	 */
	private int getExpToLevel(int level){
		// Level 0 costs 7, level 16 costs 42, and level 31 costs 121.
		if(level >= 31){
			return 9 * level - 158;
		}
		if(level >= 16){
			return 5 * level - 38;
		}
		return 2 * level + 7;
	}

}
