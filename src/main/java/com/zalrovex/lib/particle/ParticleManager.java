/*
 * Keeps a static table from particle ids to effect file names, read from the XML file
 * particle/particlegroups, and HualeParticle resolves its file through getNameById.
 */
package com.zalrovex.lib.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.XmlReader;

import java.io.IOException;
import java.util.ArrayList;

public class ParticleManager {

	private static ArrayList<String[]> particleGroups = new ArrayList<>();

	/**
	 * Without the file the table stays empty. Parse errors are printed, and entries added before
	 * the failure stay.
	 */
	public static void init(){
		if(!Gdx.files.internal("particle/particlegroups").exists())return;
		
		XmlReader reader = new XmlReader();
		XmlReader.Element root = null;
		
		try {
			
			root = reader.parse(Gdx.files.internal("particle/particlegroups"));
			parse(root);
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected static void parse(XmlReader.Element root) throws Exception {
		XmlReader.Element parent = root.getChildByName("groups");
		for (int i = 0; i < parent.getChildCount(); i++) {
			particleGroups.add(new String[] {parent.getChild(i).get("name"), parent.getChild(i).get("id")});
		}
	}
	
	/**
	 * Linear scan that parses each stored id string on every call and returns the first match, or
	 * null when nothing matches or init has not run.
	 */
	public static String getNameById(int id) {
		String name = null;
		for (String[] s : particleGroups) {
			if (Integer.parseInt(s[1]) == id) {
				name = s[0];
				break;
			}
		}
		return name;
	}
}
