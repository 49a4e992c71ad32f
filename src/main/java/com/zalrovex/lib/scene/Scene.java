/*
 * Holds one scene's actors, map, objects and bullets. initialize loads animations, the map,
 * buildings and scripts, then sets up the shared camera. paint draws active objects and all
 * bullets relative to a given origin. Touch moves and releases go to the object that took focus on
 * touch down. Objects with scripts are also kept in a separate list that scanScript walks.
 */
package com.zalrovex.lib.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.HualeConfig;
import com.zalrovex.lib.animation.Animation;
import com.zalrovex.lib.base.ScriptMaster;
import com.zalrovex.lib.tool.Utils;

import java.util.ArrayList;
import java.util.Comparator;

public class Scene {
	
	public LinkActorData objParents[];
	public String name;
	public float x,y;
	
	public int flag;
	
	public String mapName,mapItemName,buildItemName;
	
	public HualeMap map;
	
	public ActorInfo anims[];
	
	public SceneObject hero;
	
	public ArrayList<SceneObject> objs,bullets = new ArrayList<SceneObject>(1);
	
	public boolean enterWorld = false;
	
	/**
	 * Filled by setHero and initialize with objects whose scriptId ScriptMaster reports as having
	 * a script.
	 */
	ArrayList<SceneObject> hasScriptObjects = new ArrayList<SceneObject>();
	
	/**
	 * Stops at the first active scripted object that is already under script control or whose scan
	 * returns true, so later objects wait for a later call.
	 */
	public void scanScript(ScriptMaster scm){
		for(SceneObject obj:hasScriptObjects){
			if(obj.active4paint){
				if(obj.isUnderScriptControl || scm.scanScript(obj,(byte) 1)){
					return;
				}
			}
		}
	}
	
	/**
	 * Lists and arrays are set to null, so a disposed scene cannot be used again.
	 */
	public void dispose(){
		ScriptMaster.unRegisterScript(true);
		System.out.println("dispose scene");
		map.dispose();
		for (ActorInfo sao:anims) {
			Animation.Instance(sao.actorClassName).dispose();
		}
		
		hasScriptObjects.clear();hasScriptObjects=null;
		objs.clear();objs=null;bullets.clear();bullets=null;
		objParents=null;anims=null;
	}
	
	
	/**
	 * Order matters: objs must already hold the hero at index 0, buildings are appended after it,
	 * and the camera gets its scene before setMoveAreaRect and setPosition, whose clamping walks
	 * scene.objs.
	 */
	public void initialize(){
	///////////////////加载所有动画
			for(ActorInfo sao:anims){
				Animation.Instance(sao.actorClassName);
			}
	///////////////////加载地图
			map = HualeMap.map(mapName);
			
			this.setHero(objs.get(0));
	///////////////////加载建筑
			ArrayList<SceneObject> builds = map.buildings();
			objs.addAll(builds);
	///////////////////加载脚本
			ScriptMaster.Instance(name);
			
			for(SceneObject obj:objs){
				obj.init();
				if(ScriptMaster.hasScript(obj.scriptId)){
					hasScriptObjects.add(obj);
				}
			}
			
			final int cameraw,camerah;
			
			// Camera size is the smaller of screen and map in pixels: an 800 by 480 screen with a
			// 20 by 15 map of 32-pixel cells gives 640 by 480 and a move area of 0 by 0.
			if(HualeConfig.CONF_SCREEN_WIDTH<map.cellWidth*map.width){
				cameraw=HualeConfig.CONF_SCREEN_WIDTH;
			}else{
				cameraw=map.cellWidth*map.width;
			}
			if(HualeConfig.CONF_SCREEN_HEIGHT<map.cellHeight*map.height){
				camerah=HualeConfig.CONF_SCREEN_HEIGHT;
			}else{
				camerah=map.cellHeight*map.height;
			}
			HualeCamera.Instance().setWidthHeight(cameraw,camerah);
			HualeCamera.camera.scene=this;
			HualeCamera.camera.setMoveAreaRect(0, 0,map.width*map.cellWidth-cameraw,map.height*map.cellHeight-camerah);
			HualeCamera.camera.setPosition(hero.x-cameraw/2, hero.y-camerah/2);
	}
	
	////////////////////动画对象区///////////////////////////////
	public void addObject(SceneObject obj){
		objs.add(obj);
	}
	
	public void removeObject(SceneObject obj){
		objs.remove(obj);
		if(ScriptMaster.hasScript(obj.scriptId))hasScriptObjects.remove(obj);
	}
	/**
	 * Removes only the first object with that name; the break also stops the loop over a list it
	 * just changed, which would otherwise throw ConcurrentModificationException.
	 */
	public void removeObject(String globalObjName){
		for(SceneObject son:objs){
			if(son.name.equals(globalObjName)){
				objs.remove(son);
				hasScriptObjects.remove(son);
				break;
			}
		}
	}
	
	public void addBullet(SceneObject obj){
		bullets.add(obj);
	}
	
	public void removeBullet(SceneObject obj){
		bullets.remove(obj);
	}
	
	public void setHero(SceneObject obj){
		hero=obj;
		if(ScriptMaster.hasScript(obj.scriptId)){
			hasScriptObjects.add(obj);
		}
	}
	
	/**
	 * The scene's script is registered once, on the first paint.
	 */
	public void paint(SpriteBatch batch, float x, float y){
		
		if(!enterWorld){
			enterWorld=true;
			ScriptMaster.registerScript(name,true);
		}
		
		for(SceneObject obj:objs){
			if(obj.active4paint)obj.paint(batch, obj.x-x, obj.y-y);
		}
		for(SceneObject obj:bullets){
				obj.paint(batch, obj.x-x, obj.y-y);
		}
	}
	
	public void updateLogic(){
		for(SceneObject object:objs){
		}
	}
	
	private SceneObject focus_obj;
	public boolean onTouchMove(int x,int y){
		return focus_obj.onTouchMove(x, y);
	}
	public boolean onTouchUp(float x,float y){
		return focus_obj.onTouchUp(x, y);
	}
	
	/**
	 * Only the first object whose collision rectangle holds the point is tried. If it returns
	 * null, or no object is hit, the hero takes focus. onTouchMove and onTouchUp need this to have
	 * run first.
	 */
	public void onTouchDown(int x,int y){
		for(SceneObject obj:objs){
			if(obj instanceof SceneObject && Utils.isPointInRect(x,y,obj.activeCollisionRect)){
				 if(obj.onTouchDown(x,y)!=null){
					 focus_obj = obj;
					 return;
				 }
				break;
			}
		}
		
		focus_obj = hero;
		hero.onTouchDown(x,y);
		
	}
	
	
	private static Comparator<SceneObject> comparator = new Comparator<SceneObject>() {
		@Override
		public int compare(SceneObject o1, SceneObject o2){
			return		o1.layerId == o2.layerId ? (int)(o1.y-o2.y) : o1.layerId-o2.layerId;
		}
	};
}
