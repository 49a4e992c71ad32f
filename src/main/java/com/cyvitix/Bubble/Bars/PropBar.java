/*
 * Builds and handles up to three prop slots from ScriptLib.gamePropArr. In each row, [0] is the
 * prop type (-1 means empty) and [1] is the remaining count. initialize creates each icon from the
 * "balls" animation at index 7 plus the type, with a ScoreNum for the count. Both are placed at
 * the matching placeholder child and stored in static ScriptLib fields. onTouchUp hit-tests the
 * icons, spends one prop and recolours the launcher. paint draws the icons and then the numbers
 * over the bar.
 */
package com.cyvitix.Bubble.Bars;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyvitix.Bubble.game.Bubble;
import com.cyvitix.Bubble.game.FrozenGame;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;
import com.meltalix.Bubble.script.ScriptLib;

/**
 * 道具栏显示.
 */
public class PropBar extends Component {
    
    public PropBar(Component father) {
        super(father);
    }
    
    protected void initialize() {
        
        // An empty slot nulls its icon and number, which onTouchUp and paint both check for.
        if (ScriptLib.gamePropArr[0][0] != -1) {
            ScriptLib.item1 = new Component(null);
            ScriptLib.item1.setTexture(HualeTexture.createAnimation("balls", 7 + ScriptLib.gamePropArr[0][0]));
            // The placeholder's offset is added to this bar's x and y, giving the icon an absolute
            // position.
            ScriptLib.item1.setPosition(x + findByName("item1").x, y + findByName("item1").y);
            ScriptLib.num1 = new ScoreNum(x + findByName("num1").x, y + findByName("num1").y);
            ScriptLib.num1.refresh(ScriptLib.gamePropArr[0][1], 0, 0);
        } else {
            ScriptLib.item1 = null;
            ScriptLib.num1 = null;
        }
        
        if (ScriptLib.gamePropArr[1][0] != -1) {
            ScriptLib.item2 = new Component(null);
            ScriptLib.item2.setTexture(HualeTexture.createAnimation("balls", 7 + ScriptLib.gamePropArr[1][0]));
            ScriptLib.item2.setPosition(x + findByName("item2").x, y + findByName("item2").y);
            ScriptLib.num2 = new ScoreNum(x + findByName("num2").x, y + findByName("num2").y);
            ScriptLib.num2.refresh(ScriptLib.gamePropArr[1][1], 0, 0);
        } else {
            ScriptLib.item2 = null;
            ScriptLib.num2 = null;
        }
        
        if (ScriptLib.gamePropArr[2][0] != -1) {
            ScriptLib.item3 = new Component(null);
            ScriptLib.item3.setTexture(HualeTexture.createAnimation("balls", 7 + ScriptLib.gamePropArr[2][0]));
            ScriptLib.item3.setPosition(x + findByName("item3").x, y + findByName("item3").y);
            ScriptLib.num3 = new ScoreNum(x + findByName("num3").x, y + findByName("num3").y);
            ScriptLib.num3.refresh(ScriptLib.gamePropArr[2][1], 0, 0);
        } else {
            ScriptLib.item3 = null;
            ScriptLib.num3 = null;
        }
        
    }
    public boolean onTouchUp(float x,float y){
    	 // The parent receives the coordinates divided by the scale. The hit tests below compare
    	 // the raw x and y against each icon's rectangle also divided by the scale.
    	 super.onTouchUp(x /Huale.scalex, y / Huale.scaley);
    	 if(ScriptLib.item1 !=null && ScriptLib.gamePropArr[0][1]>=1)
    	 {
    		 boolean clickPM = Bubble.isPointInRect((int)x, (int)y, ScriptLib.item1.x/Huale.scalex, ScriptLib.item1.y/Huale.scaley, ScriptLib.item1.width/Huale.scalex, ScriptLib.item1.height/Huale.scaley);
    		 if(clickPM)
    		 {
    			 Log.e("tag", "item1 ++++++====== " );
    			 // currentColor is set even when froLauncher is null, but the count is spent only
    			 // when a launcher exists.
    			 FrozenGame.currentColor = 7 + ScriptLib.gamePropArr[0][0];
    			 if (FrozenGame.froLauncher != null) {
    		    	  ScriptLib.gamePropArr[0][1]--;
    		  		  if(ScriptLib.gamePropArr[0][1]>0)
    		  		  {
    		  			 ScriptLib.num1.refresh(ScriptLib.gamePropArr[0][1], 0, 0);
    		  		  }else
    		  		  {
    		  			 // At a count of 0 the icon and number are hidden rather than nulled, so
    		  			 // the objects stay in ScriptLib.
    		  			 ScriptLib.item1.setValid(false);
    		  			 ScriptLib.num1.setValid(false);
    		  		  }
    		  			 FrozenGame.froLauncher.changeColor( FrozenGame.currentColor);
    		  		}
    		 }
    	 }
    	 if(ScriptLib.item2 !=null && ScriptLib.gamePropArr[1][1]>=1)
    	 {
    		 boolean clickPM = Bubble.isPointInRect((int)x, (int)y, ScriptLib.item2.x/Huale.scalex, ScriptLib.item2.y/Huale.scaley, ScriptLib.item2.width/Huale.scalex, ScriptLib.item2.height/Huale.scaley);
    		 if(clickPM)
    		 {
    			 Log.e("tag", "item1 ++++++====== " );
    			 FrozenGame.currentColor = 7 + ScriptLib.gamePropArr[1][0];
    			 if (FrozenGame.froLauncher != null) {
     		    	  ScriptLib.gamePropArr[1][1]--;
     		  		  if( ScriptLib.gamePropArr[1][1]>0)
     		  		  {
     		  			 ScriptLib.num2.refresh( ScriptLib.gamePropArr[1][1], 0, 0);
     		  		  }else
     		  		  {
     		  			 ScriptLib.item2.setValid(false);
     		  			 ScriptLib.num2.setValid(false);
     		  		  }
     		  			 FrozenGame.froLauncher.changeColor( FrozenGame.currentColor);
     		  		}
    			 
    		 }
    	 }
    	 if(ScriptLib.item3 !=null && ScriptLib.gamePropArr[2][1]>=1)
    	 {
    		 boolean clickPM = Bubble.isPointInRect((int)x, (int)y, ScriptLib.item3.x/Huale.scalex, ScriptLib.item3.y/Huale.scaley, ScriptLib.item3.width/Huale.scalex, ScriptLib.item3.height/Huale.scaley);
    		 if(clickPM)
    		 {
    			 Log.e("tag", "item1 ++++++====== " );
    			 FrozenGame.currentColor = 7 + ScriptLib.gamePropArr[2][0];
    			 if (FrozenGame.froLauncher != null) {
      		    	  ScriptLib.gamePropArr[2][1]--;
      		  		  if( ScriptLib.gamePropArr[2][1]>0)
      		  		  {
      		  			 ScriptLib.num3.refresh( ScriptLib.gamePropArr[2][1], 0, 0);
      		  		  }else
      		  		  {
      		  			 ScriptLib.item3.setValid(false);
      		  			 ScriptLib.num3.setValid(false);
      		  		  }
      		  			 FrozenGame.froLauncher.changeColor( FrozenGame.currentColor);
      		  		}
    			 
    		 }
    	 }
		// Always reports the touch as consumed.
		return true;
    }
    

    public void paint(SpriteBatch p) {
        super.paint(p);
        if (ScriptLib.item1 != null) {
            ScriptLib.item1.paint(p);
        }
        if (ScriptLib.item2 != null) {
            ScriptLib.item2.paint(p);
        }
        
        if (ScriptLib.item3 != null) {
            ScriptLib.item3.paint(p);
        }
        if (ScriptLib.num1 != null) {
            ScriptLib.num1.paint(p);
        }
        if (ScriptLib.num2 != null) {
            ScriptLib.num2.paint(p);
        }
        if (ScriptLib.num3 != null) {
            ScriptLib.num3.paint(p);
        }
        
    }
}
