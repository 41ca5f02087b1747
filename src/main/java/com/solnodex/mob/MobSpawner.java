/*
 * Keeps two lists, one of passive animals and one of night-time monsters, and runs them each
 * frame. update spawns at most one of each near the player, updates every mob and then drops the
 * removed ones. draw renders both lists. The spawn timers and live counters persist between update
 * calls and cap each list at its maximum.
 */
package com.solnodex.mob;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.sky.Sky;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;

import java.util.ArrayList;
import java.util.Random;

public class MobSpawner {
	
	private TileGrid grid;

	private Random random = new Random();
	
	//animals
	private int maximumAnimals = 20;
	private int currentAnimals = 0;
	
	private int maximumMonsters = 15;
	private int currentMonsters = 0;
	
	private float spawnTimeAnimal;
	private float spawnTimeMonster;
	
	public ArrayList<Mob> animals = new ArrayList<Mob>();
	public ArrayList<Mob> monsters = new ArrayList<Mob>();

	public MobSpawner(TileGrid grid){
		this.grid = grid;
	}
	
	public void draw(){
		for(Mob m : animals){
			m.draw();
		}
		for(Mob m : monsters){
			m.draw();
		}
	}
	
	public void update(Player player){

		if(!Artist.paused){
			
			// The window is in tile units around Player.xPlayerPos and Player.yPlayerPos. It is
			// widened by a margin and clamped to the grid bounds.
			int x0 = (int) Player.xPlayerPos - 1;
			int x1 = (int) Player.xPlayerPos + (Artist.getWidth() + 128) / 64;
			int y0 = (int) Player.yPlayerPos - 1;
			int y1 = (int) Player.yPlayerPos + (Artist.getHeight() + 64) / 64;
			
			if(x0 < 0) x0 = 0;
			if(y0 < 0) y0 = 0;
			if(x1 >= grid.getTilesWide()) x1 = grid.getTilesWide();
			if(y1 >= grid.getTilesHigh()) y1 = grid.getTilesHigh();
			
			spawnTimeAnimal += Clock.delta() * 5.8F;
			if(spawnTimeAnimal >= Integer.MAX_VALUE) spawnTimeAnimal = 0;
			
			// A spawn is tried when the floored timer is a multiple of a modulus drawn again on
			// each call, from 400 to 699. Example: a timer of 1400.3 with a drawn modulus of 700
			// gives 1400 % 700 == 0, so a spawn is tried. A floored timer of 0 matches any
			// modulus.
			if(Math.floor(spawnTimeAnimal) % (random.nextInt(300) + 400) == 0){
				if(currentAnimals < maximumAnimals){

					// Any exception thrown during the scan ends this attempt silently, and no mob
					// is added.
					try{
						animalSpawn: for(int x = x0; x < x1; x ++){
							for(int y = y0; y < y1; y ++){

								// x1 - x - 6 + 12 equals x1 - x + 6, so candidates run from x up
								// to x1 + 5 and can pass the clamped window. Each cell of the
								// window draws its own random candidate.
								int xx = x + random.nextInt(x1 - x - 6 + 12);
								int yy = y + random.nextInt(y1 - y - 6 + 12);	
								int id = random.nextInt(Integer.MAX_VALUE - 1);
								
								// A spot qualifies when it is an air tile with a solid, non-air
								// tile directly below it.
								if(grid.getTile(xx, yy).getType() == TileType.AIR 
										&& grid.getTile(xx, yy + 1).getType() != TileType.AIR 
										&& grid.getTile(xx, yy + 1).getType().solid){
									
									animals.add(new Pig(id, grid.getTile(xx, yy), grid));
									currentAnimals ++;
									
									//only one mob per spawn.
									break animalSpawn;

								}
							}
						}
					}catch(Exception e){

					}		
				}
			}
			
			
			
			//monster spawn:
			spawnTimeMonster += Clock.delta() * 5.8F;
			if(spawnTimeMonster >= Integer.MAX_VALUE) spawnTimeMonster = 0;
			if(Math.floor(spawnTimeMonster) % (random.nextInt(350) + 200) == 0){
				// Monsters use a shorter modulus range, 200 to 549, and spawn only while Sky.time
				// equals Sky.night.
				if(currentMonsters < maximumMonsters && Sky.time == Sky.night){
					
					try{
						monsterSpawn: for(int x = x0; x < x1; x ++){
							for(int y = y0; y < y1; y ++){

								int xx = x + random.nextInt(x1 - x - 6 + 12);
								int yy = y + random.nextInt(y1 - y - 6 + 12);	
								int id = random.nextInt(Integer.MAX_VALUE - 1);
								
								if(grid.getTile(xx, yy).getType() == TileType.AIR 
										&& grid.getTile(xx, yy + 1).getType() != TileType.AIR 
										&& grid.getTile(xx, yy + 1).getType().solid){
									
									monsters.add(new Zombie(id, grid.getTile(xx, yy), grid, player));
									currentMonsters ++;
									
									//only one mob per spawn.
									break monsterSpawn;

								}
							}
						}
					}catch(Exception e){

					}		
				}
			}
			
			for(Mob m : animals){
				m.update();
			}			
			
			for(Mob m : monsters){
				m.update();
			}
			
			
		
		
			// Removing at index i shifts the next mob into slot i, so i steps back to check it. The
			// counter drops with each removal, so the spawn limit tracks the live list.
			for(int i = 0; i < animals.size(); i ++){
				if(animals.get(i).isRemoved()){
					animals.remove(i --);
					currentAnimals --;
				}
			}
		
			for(int i = 0; i < monsters.size(); i ++){
				if(monsters.get(i).isRemoved()){
					monsters.remove(i --);
					currentMonsters --;
				}
			}
		}
	}
}
