package com.solnodex.helpers;

import java.io.IOException;

import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.openal.AudioLoader;
import org.newdawn.slick.util.ResourceLoader;

public class AudioHelper {
	
	//loads sounds/<name>.wav; with no sound device it is a silent sound.
	public static Audio quickLoad(String name){
		// A failed read becomes an unchecked RuntimeException, so callers need no try.
		try{
			return AudioLoader.getAudio("WAV", ResourceLoader.getResourceAsStream("sounds/" + name + ".wav"));
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}
}
