/*
 * Camera component kept as a lazily created singleton. Every position change, whether from
 * setPosition, updatePosition or updateCamera, clamps the camera into its move area. It then
 * activates for painting each object of the attached scene that is not yet active.
 * Scene.initialize sizes it, attaches the scene and sets the move area before placing it.
 */
package com.zalrovex.lib.scene;

import android.util.Log;

import aurelienribon.tweenengine.Tween;

import com.zalrovex.lib.HualeConfig;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.ScriptMaster;

public class HualeCamera extends Component {
	
	Tween current_tween;
	
	public static HualeCamera camera;
	
	public static final HualeCamera Instance(){
		if(camera==null)camera=new HualeCamera(null);
		return camera;
	}
	
	public HualeCamera(Component parent) {
		super(parent);
    }
	
	public void resumeXminYmin(){
		this.ymin=0;this.xmin=0;
	}
	
	
	/**
	 * Bounds on the camera's top-left corner, not on the map; Scene.initialize passes the map size
	 * minus the camera size.
	 */
	public int xmin,ymin,xmax,ymax;
	float time=1f,scx,scy;
	public void setScaleAdd(int winwidth,int winheight,float scx,float scy){
			xmin-=377*scx*0;
			ymin-=512*scy*0;
			xmax+=(xmax*scx+377*scx);
			ymax+=(ymax*scy+1024*scy);
			Log.e("tag", "this.xmax  == "+xmax+"    this.ymax == "+ymax);
	}
	
	@Override
	public void setPosition(float x,float y){
		super.setPosition(x, y);
		_after_update_camera();
	}
	public void updatePosition(int deltax,int deltay){
		this.x+=deltax;
		this.y+=deltay;
		_after_update_camera();
	}
	
	/**
	 * Only the upper bounds are stored; resumeXminYmin sets both lower bounds to 0.
	 */
	void setMoveAreaRect(int xmin,int ymin,int xmax,int ymax){
		this.xmax=xmax;
		this.ymax=ymax;
		
		resumeXminYmin();
	}
	
	protected void attachSkill(float x,float y,boolean flyhero){
		
	}
	
	/**
	 * With an xmax of 480, x 500 becomes 480 and x -10 becomes 0, and attachSkill runs for each
	 * clamped axis. scene must be set first, because the loop reads scene.objs.
	 */
	private final void _after_update_camera(){
		if(this.x<xmin){
			this.x=xmin;
			attachSkill(this.x, this.y, false);
		}
		else if(this.x>=this.xmax){
			this.x=this.xmax;
			attachSkill(this.x,this.y,false);
		}
		
		if(this.y<ymin){
			this.y=ymin;
			attachSkill(this.x,this.y,false);
		}else if(this.y>=this.ymax){
			this.y=this.ymax;
			attachSkill(this.x,this.y,false);
		}
		///////////////////////////可视区域动画对象设定///////////////////////////////
		
		short camerarect[]={(short)x,(short)y,(short)(x+width),(short)(y+height)};//left,top,right,bottom
		
		for(SceneObject obj:scene.objs){
			if(obj instanceof SceneObject){
				if(obj.active4paint==false){
					obj.active4paint(scene);
				}
			}
		}
	} 
	
	Scene scene;
	boolean movable;
	
	/**
	 * Centers on the followed object: a screen width of 800 and an object at x 1000 give 600,
	 * before clamping.
	 */
	public void updateCamera(){
		if(SceneManager.objCameraFollowedBy!=null){
			float x=SceneManager.objCameraFollowedBy.x() - (HualeConfig.CONF_SCREEN_WIDTH>>1),y=(SceneManager.objCameraFollowedBy.y() - (HualeConfig.CONF_SCREEN_HEIGHT>>1));
			setPosition(x,y );
		}
	}
	public void continueScript() {
		ScriptMaster.notifyScriptComplete(camera);
	}		
}
