/*
 * A lottery meter clipped to its own bounds. The empty-bar child slides upward as the score grows.
 * Once the fill reaches that child's height, the full bar appears and ScriptLib's empty and full
 * lottery buttons swap visibility. initialize must run before updateLotteryBar.
 */
package com.cyvitix.Bubble.Bars;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.meltalix.Bubble.script.ScriptLib;

public class LotteryBar extends Component
{
  public Component bar;
  public Component bar2;
  public float progress;
  private float fillHeight = 0.0F;
  
  public LotteryBar(Component parent) {
    super(parent);
  }
  
  protected void initialize() {
    this.bar = findByName("lotteryBarFull");
    this.bar2 = findByName("lotteryBarEmpty");
    this.bar2.setPosition(this.bar2.x, this.bar2.y + this.bar.height);
    // Pixels per score point, so a score of 200 fills the bar. With a height of 100 this is 0.5,
    // and a score of 120 gives a fillHeight of 60.
    this.progress = (this.bar2.height / 200.0F);

    this.bar.setValid(false);
  }
  
  public void updateLotteryBar(int score) {
    this.fillHeight = (score * this.progress);
    if (this.fillHeight >= this.bar2.height)
    {
      this.bar.setValid(true);
      this.bar2.setPosition(7.0F, 9.0F);
      this.bar2.setValid(false);
      ScriptLib.lotteryBtnEmpty.setValid(false);
      ScriptLib.lotteryBtnFull.setValid(true);
    }
    else
    {
      this.bar.setValid(false);
      this.bar2.setValid(true);
      ScriptLib.lotteryBtnEmpty.setValid(true);
      ScriptLib.lotteryBtnFull.setValid(false);
      
      // With height 100 and fillHeight 60, y becomes 100 + 9 - 60 = 49.
      this.bar2.setPosition(7.0F, this.bar2.height + 9 - this.fillHeight);
      ((AnimationTexture)this.bar2.texture).setPlayMode((byte)4, (short)0);
    }
  }
  /**
   * Clips, paints the empty then the full bar, and ends the clip. It then draws its own texture on
   * top without clipping, as a frame.
   */
  public void paint(SpriteBatch p, float pX, float pY) {
    Huale.clipStart(p, this.x, this.y, this.width, this.height);
    if ((this.bar2 != null) && (this.bar2.isValid()))
    {
      this.bar2.paint(p);
    }
    if ((this.bar != null) && (this.bar.isValid()))
    {
      this.bar.paint(p);
    }
    Huale.clipEnd(p);
    this.texture.paint(p, this.x, this.y);
  }
}
