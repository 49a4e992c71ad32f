/*
 * Help screen made of a scrolling list and a position marker. initialize takes the "helpBar"
 * template out of the form, clones it 13 times into a list view placed at the "label" component,
 * and then hides the label. On each paint, the "slip" marker moves to follow how far the list has
 * scrolled.
 */
package com.cyvitix.Bubble.Bars;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.ui.Form;
import com.zalrovex.lib.ui.HualeListView;

import java.util.Vector;

public class HelpForm extends Form
{
    
    private Component position;
    private Component buoyFloat;
    
    private HualeListView lv;

   
   private Vector<HelpBar> helpbars = new Vector<HelpBar>();
    
    public HelpForm(Component parent)
    {
        super(parent);
    }

    @Override
    protected void initialize()
    {
        super.initialize();
        
        HelpBar sb = ( HelpBar )(findByName("helpBar"));
        rmDisplayable(sb);
        
        // The list view is built with room for 14 entries.
        lv = new HualeListView(this, 14, (byte) 2);
        
        position = findByName("label");
        
        buoyFloat = findByName("slip");
        buoyFloat.setPosition(buoyFloat.x, position.y);
        
        lv.clonePosition(position);   
        position.setValid(false);
        
        // i runs from 1 to 13, which gives init levels 2 to 14, so the listed bars show frames 1
        // to 13.
        for (int i=1; i<14; i++)
        {
            HelpBar sbb = new HelpBar(this);            
            sbb.clone(sb);
            sbb.init(i + 1);
            
            lv.addDisplayable(sbb);
            helpbars.addElement(sbb);            
        }
       
       this.addDisplayable(lv);
      lv.complete(10);        
        
    }    
    
    /**
     * Places the marker from the list's end index. An end of 4 puts it 5 below the label's top,
     * and 13 or more puts it at the label's height + 80. Values in between scale linearly: an end
     * of 8 gives position.y + 8 * height / 14. Below 4 the marker stays where it is, and any
     * computed y above height + 80 is ignored.
     */
    private void transBuoyFloatUpDown()
    {
        if (lv != null)
        {
            int listEnd = lv.getEnd();
            if(listEnd >= 4)
            {
                float buoyY = 0;
                if (listEnd == 4)
                {
                    buoyY = position.y + 5;
                }else if (listEnd >= 13)
                {
                    buoyY =  position.height + 80;
                }else
                {
                    buoyY = position.y + listEnd * (position.height / 14.0f);
                }
                
                if (buoyY > position.height + 80)
                {
                }else
                {
                    buoyFloat.setPosition(buoyFloat.x, buoyY);
                }
            }
            
            
        }
    }
    
    @Override
    public void paint(SpriteBatch g, float x, float y)
    {
        super.paint(g, x, y);
        
        transBuoyFloatUpDown();
    }
}
