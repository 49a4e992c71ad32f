/*
 * List entry for the help screen. init shows animation frame level - 1, so level 1 shows frame 0,
 * and clone copies a template together with its click handler.
 */
package com.cyvitix.Bubble.Bars;

import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;

public class HelpBar extends Component 
{
    
    public int level = 0;
    
    public HelpBar(Component parent) 
    {
        super(parent);
    }

    public void init(int level)
    {
        this.level = level;
        
        ((AnimationTexture)texture).setPlayMode((byte) 4, (short) (this.level - 1));
    }
    
    public void clone(HelpBar sb)
    {
        super.clone(sb);
        
        this.on_click = sb.on_click;
    }
    
}
