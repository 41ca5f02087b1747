/*
 * Lists each block kind with its drawing source, display name, placement sound, strength and
 * behaviour flags, all read through public fields. Textured kinds take a path under tiles/. The
 * two air kinds take a colour and no texture, so Tile draws them as flat quads. Every placement
 * sound is loaded through AudioHelper while the enum initialises, so the first use of TileType
 * triggers all those loads.
 */
package com.solnodex.tile;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.AudioHelper;

import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.opengl.Texture;

public enum TileType {
	/**
	 * The colour constants leave tileName null and hurt false. Both have alpha 0 and differ only
	 * in their flags: SOLID_AIR is solid but not buildable, while AIR is the reverse.
	 */
	AIR(0, 0.5803922f, 1, 0, false, true),
	SOLID_AIR(1, 1, 1, 0, true, false),
	GRASS("tiles/grass/grass", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true), 
	GRASS_TOP("tiles/grass/grass_top", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_TOPRIGHT("tiles/grass/grass_topright", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_TOPLEFT("tiles/grass/grass_topleft", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_TOPALL("tiles/grass/grass_topall", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_BOTTOM("tiles/grass/grass_bottom", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_BOTTOMRIGHT("tiles/grass/grass_bottomright", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_BOTTOMLEFT("tiles/grass/grass_bottomleft", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_BOTTOMALL("tiles/grass/grass_bottomall", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_SIDES("tiles/grass/grass_sides", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_RIGHT("tiles/grass/grass_right", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_RIGHTALL("tiles/grass/grass_rightall", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_LEFT("tiles/grass/grass_left", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_LEFTALL("tiles/grass/grass_leftall", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	DIRT("tiles/dirt", "Dirt", AudioHelper.quickLoad("grass"), 55, true, false, true),
	STONE("tiles/stone", "Stone", AudioHelper.quickLoad("stone"), 100, true, false, true),
	/**
	 * Among the textured kinds, BEDROCK alone has strength 0 and removable false.
	 */
	BEDROCK("tiles/bedrock", "Bedrock", AudioHelper.quickLoad("stone"), 0, true, false, false),
	LOG("tiles/log", "Log", AudioHelper.quickLoad("wood"), 65, false, false, true),
	LEAVES("tiles/leaves", "Leaves", AudioHelper.quickLoad("grass"), 40, false, false, true),
	TNT("tiles/tnt", "TNT", AudioHelper.quickLoad("grass"), 1, true, false, true),
	SAND("tiles/sand", "Sand", AudioHelper.quickLoad("sand"), 40, true, false, true),
	COAL_ORE("tiles/coal_ore", "Coal Ore", AudioHelper.quickLoad("stone"), 110, true, false, true),
	/**
	 * Only the two cactus kinds use the eight-argument constructor, which makes them the only
	 * constants with hurt set.
	 */
	CACTUS("tiles/cactus", "Cactus", AudioHelper.quickLoad("sand"), 45, false, false, true, true),
	CACTUS_TOP("tiles/cactus_top", "", AudioHelper.quickLoad("sand"), 45, false, false, true, true);
	

	public String textureName, tileName;
	/**
	 * Textured constants never assign these, so the values stay 0f and a Tile built from one fills
	 * with all-zero colour until its texture loads.
	 */
	public float r, g, b, a;
	public Audio placeSound;
	public boolean solid, buildable, removable, hurt;
	/**
	 * Each constant is one shared instance, so writing strength changes it for every tile of that
	 * kind; defaultStrength keeps the constructor value beside it.
	 */
	public int strength, defaultStrength;
	
	TileType(String textureName, String tileName, Audio placeSound, int strength, boolean solid, boolean buildable, boolean removable) {
		this.textureName = textureName;
		this.tileName = tileName;
		this.placeSound = placeSound;
		this.strength = this.defaultStrength = strength;
		this.solid = solid;
		this.buildable = buildable;
		this.removable = removable;
		this.hurt = false;
	}
	
	TileType(String textureName, String tileName, Audio placeSound, int strength, boolean solid, boolean buildable, boolean removable, boolean hurt) {
		this.textureName = textureName;
		this.tileName = tileName;
		this.placeSound = placeSound;
		this.strength = this.defaultStrength = strength;
		this.solid = solid;
		this.buildable = buildable;
		this.removable = removable;
		this.hurt = hurt;
	}
	
	/**
	 * This form and the colour form do not set defaultStrength, which therefore stays 0 like
	 * strength.
	 */
	TileType(String textureName, String tileName, boolean solid, boolean buildable, boolean removable) {
		this.textureName = textureName;
		this.tileName = tileName;
		this.placeSound = AudioHelper.quickLoad("grass");
		this.strength = 0;
		this.solid = solid;
		this.buildable = buildable;
		this.removable = removable;
	}
	
	/**
	 * textureName is null here, so Tile.quickLoadTexture loads nothing and draw keeps using r, g,
	 * b, a.
	 */
	TileType(float r, float g, float b, float a,  boolean solid, boolean buildable) {
		this.textureName = null;
		this.r = r; this.g = g; this.b = b; this.a = a;
		this.placeSound = AudioHelper.quickLoad("grass");
		this.strength = 0;
		this.solid = solid;
		this.buildable = buildable;
		this.removable = false;
	}
	
	/**
	 * Calls Artist.quickLoad on every call and stores nothing in the enum.
	 */
	public Texture getTexture() {
		return Artist.quickLoad(textureName);
	}
}
