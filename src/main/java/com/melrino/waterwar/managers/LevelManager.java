/*
 * Reads levels/level<index>.xml with AndEngine's LevelLoader into a fresh properties object. A
 * "level" element fills a map of five integer settings, and each "water" element becomes a Struct
 * stored in a SparseArray in document order. An IOException while loading is swallowed, so
 * properties is still replaced, holding whatever was read.
 */
package com.melrino.waterwar.managers;

import android.util.SparseArray;

import com.melrino.waterwar.GameActivity;

import java.io.IOException;
import java.util.HashMap;

import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class LevelManager {
	public class Struct {
		public int type;
		public String text;
		public int posIndex;

		public Struct(int type, String text, int posIndex) {
			this.type = type;
			this.text = text;
			this.posIndex = posIndex;
		}
	}
	
	public properties properties;

	public class properties {
		public int index;
		public HashMap<String, Object> level;
		public SparseArray<Struct> waters;

		public properties(int index, HashMap<String, Object> level, SparseArray<Struct> waters) {
			this.index = index;
			this.level = level;
			this.waters = waters;
		}
	}

	public void parseLevel(final int index) {
		final HashMap<String, Object> level = new HashMap<String, Object>();
		final SparseArray<Struct> waters = new SparseArray<Struct>();

		LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("levels/");

		levelLoader.registerEntityLoader("level", new LevelLoader.IEntityLoader() {
			@Override
			public void onLoadEntity(String pEntityName, Attributes pAttributes) {
				// Each missing attribute becomes Integer 0.
				level.put("complexity", SAXUtils.getIntAttribute(pAttributes, "complexity", 0));
				level.put("maxscore", SAXUtils.getIntAttribute(pAttributes, "maxscore", 0));
				level.put("mindrop", SAXUtils.getIntAttribute(pAttributes, "mindrop", 0));
				level.put("waters", SAXUtils.getIntAttribute(pAttributes, "waters", 0));
				level.put("drops", SAXUtils.getIntAttribute(pAttributes, "drops", 0));
			}
		});

		levelLoader.registerEntityLoader("water", new LevelLoader.IEntityLoader() {
			@Override
			public void onLoadEntity(String pEntityName, Attributes pAttributes) {
				// Using the current size as the key numbers the waters 0, 1, 2 in file order; type
				// and pos are required and throw if absent, while text defaults to "".
				waters.put(waters.size(), new Struct(
					SAXUtils.getIntAttributeOrThrow(pAttributes, "type"),
					SAXUtils.getAttribute(pAttributes, "text", ""),
					SAXUtils.getIntAttributeOrThrow(pAttributes, "pos")
				));
			}
		});

		try{
			levelLoader.loadLevelFromAsset(GameActivity.activity, "level"+index+".xml");
		} catch(final IOException e) {
		}
		
		// Each call replaces the previous level's properties.
		properties = new properties(index, level, waters);
	}
}
