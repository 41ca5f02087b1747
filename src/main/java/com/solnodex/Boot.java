package com.solnodex;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.statemanager.Game;

import org.lwjgl.openal.AL;
import org.lwjgl.opengl.Display;

/**
 * Starts the game: opens the window and runs the frame loop until the window is closed. The
 * optional first argument is the player's username.
 */
public class Boot {
	
	public static void main(String[] args){
		// The window must exist first: building the game loads textures, which needs the window's
		// GL context.
		Artist.beginSession();
		Game game = new Game(args.length > 0 ? args[0] : "Player");
		
		while(!Display.isCloseRequested()){
			Clock.update();
			game.update();
			Display.update();
			Display.sync(60);
		}
		
		Display.destroy();
		AL.destroy();
	}
}
