/*
 * One row of a high-score table, with two sets of children: levellabel, country, name and score
 * for ordinary rows, and the "_1" set for the top entry. initialize finds the children by name in
 * a laid-out bar and sets frame 0 on the animated ones. clone instead copies only the four
 * ordinary children from a template and gives the name a new text style. The five-argument init
 * fills the ordinary set and the four-argument init fills the "_1" set, so the bar must hold the
 * matching children before that init is called.
 */
package com.cyvitix.Bubble.Bars;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;
import com.zalrovex.lib.base.TextTexture;

public class HighScoreBar extends Component
{
    private int level = 0;
    private long scoreNum = 0;
    private String countryStr = "";
    private String nameStr = "";
    private String value = "";
    
    private Component levellabel;
    private Component country;
    private Component name;
    private Component score;
    
    private Component levellabel_1;
    private Component country_1;
    private Component name_1;
    private Component score_1;
    
    public HighScoreBar(Component parent)
    {
        super(parent);
    }

    /**
     * Sets the level label to frame number level, the flag through setCountryFlag, and the name
     * and score texts. For example, rank 1 shows frame 1, while frame 0 is what initialize sets
     * and what the top bar's label uses.
     */
    public void init(int level, long scoreNum, String countrystr, String namestr, String scorestr)
    {
        this.level = level;
        this.countryStr = countrystr;
        this.nameStr = namestr;
        this.value = scorestr;
        
        if (level <= 3)
        {
            
            ((AnimationTexture)levellabel.texture).setPlayMode((byte) 4, (short) level);
        }else
        {
            ( (AnimationTexture)levellabel.texture).setPlayMode((byte) 4, (short) level);
        }
        
            setCountryFlag(countryStr, false); 
        
        ((TextTexture)name.texture).setText(nameStr);
        ((TextTexture)score.texture).setText(String.valueOf(value));
      
    }
    
    /**
     * Fills the top-entry set. The level label is set to frame 0 when present, the flag goes on
     * country_1, and name_1 gets its text. The level field is not changed here.
     */
    public void init(int level, String countrystr, String namestr, String scorestr)
    {
       
        this.countryStr = countrystr;
        this.nameStr = namestr;
        this.value = scorestr;
        
        if (levellabel_1 != null)
        {
            ((AnimationTexture)levellabel_1.texture).setPlayMode((byte) 4, (short) 0);
        }
          
            setCountryFlag(countryStr, true); 
        
        // A new text texture replaces name_1's texture on each call, using the same format string
        // that clone gives to name.
        name_1.setTexture(HualeTexture.createText("{f:0:30:#FF000000::2}"));  
        ((TextTexture)name_1.texture).setText(nameStr);
        
        ((TextTexture)score_1.texture).setText(String.valueOf(value));
      
    }
    
    /**
     * Maps a country code to a flag frame: CN, TW and HK share 0, the listed codes take 1 to 12,
     * and any other code takes 13. Matching is case-sensitive, and code must not be null.
     */
    private void setCountryFlag(String code, boolean isFirst)
    {
        Component country;
        // isFirst selects country_1 for the top-entry init. The local variable country shadows the
        // field of the same name.
        if (isFirst)
        {
            country = country_1;
        }else
        {
            country = this.country;
        }
        if (code.equals("CN") || code.equals("TW") || code.equals("HK"))
            ((AnimationTexture)country.texture).setPlayMode((byte) 4, (short) StageShopForm.CN_FLAG_ID);
        else if (code.equals("GB"))
            ((AnimationTexture)country.texture).setPlayMode((byte) 4, (short) StageShopForm.GB_FLAG_ID);
        else if (code.equals("US"))
            ((AnimationTexture)country.texture).setPlayMode((byte) 4, (short) StageShopForm.US_FLAG_ID);
        else if (code.equals("ES"))
            ((AnimationTexture)country.texture).setPlayMode((byte) 4, (short) StageShopForm.ES_FLAG_ID);
        else if (code.equals("JP"))
            ((AnimationTexture)country.texture).setPlayMode((byte) 4, (short) StageShopForm.JP_FLAG_ID);
        else if (code.equals("PT"))
            ((AnimationTexture)country.texture).setPlayMode((byte) 4, (short) StageShopForm.PT_FLAG_ID);
        else if (code.equals("KR"))
            ((AnimationTexture)country.texture).setPlayMode((byte) 4, (short) StageShopForm.KR_FLAG_ID);
        else if (code.equals("FR"))
            ((AnimationTexture)country.texture).setPlayMode((byte) 4, (short) StageShopForm.FR_FLAG_ID);
        else if (code.equals("DE"))
            ((AnimationTexture)country.texture).setPlayMode((byte) 4, (short) StageShopForm.DE_FLAG_ID);
        else if (code.equals("TH"))
            ((AnimationTexture)country.texture).setPlayMode((byte) 4, (short) StageShopForm.TH_FLAG_ID);
        else if (code.equals("AE"))
            ((AnimationTexture)country.texture).setPlayMode((byte) 4, (short) StageShopForm.AE_FLAG_ID);
        else if (code.equals("RU"))
            ((AnimationTexture)country.texture).setPlayMode((byte) 4, (short) StageShopForm.RU_FLAG_ID);
        else if (code.equals("IN"))
            ((AnimationTexture)country.texture).setPlayMode((byte) 4, (short) StageShopForm.IN_FLAG_ID);
        else
            ((AnimationTexture)country.texture).setPlayMode((byte) 4, (short) StageShopForm.OTHER_FLAG_ID);
    }
    
    /**
     * Any lookup may return null. Frame 0 is set only on the animated children that were found,
     * and name and score are stored as found.
     */
    @Override
    protected void initialize()
    {
        levellabel = findByName("levellabel");
        if(levellabel != null)
            ((AnimationTexture)levellabel.texture).setPlayMode((byte) 4, (short) 0);
        country = findByName("country");
        if(country != null)
            ((AnimationTexture)country.texture).setPlayMode((byte) 4, (short) 0);
        name = findByName("name");
        score = findByName("score");
        
        levellabel_1 = findByName("levellabel_1");
        if(levellabel_1 != null)
            ((AnimationTexture)levellabel_1.texture).setPlayMode((byte) 4, (short) 0);
        country_1 = findByName("country_1");
        if(country_1 != null)
            ((AnimationTexture)country_1.texture).setPlayMode((byte) 4, (short) 0);
        name_1 = findByName("name_1");
        score_1 = findByName("score_1");
    }
    
    /**
     * Each child is copied only if the template has it, and each copy is parented to this bar and
     * added to its display list. The "_1" children are not copied, so a cloned bar suits only the
     * five-argument init.
     */
    public void clone(HighScoreBar sb)
    {
        super.clone(sb);
        
        if (sb.levellabel != null)
        {
            levellabel = new Component(this);
            levellabel.clone(sb.levellabel);
            this.addDisplayable(levellabel);
            
        }
        
        if (sb.country != null)
        {
            country = new Component(this);
            country.clone(sb.country);
            this.addDisplayable(country);
            
        }
        
        if (sb.name != null)
        {
            name = new Component(this);
            name.clone(sb.name);
            name.setTexture(HualeTexture.createText("{f:0:30:#FF000000::2}"));
            this.addDisplayable(name);
            
        }
        
        if (sb.score != null)
        {
            score = new Component(this);
            score.clone(sb.score);
            this.addDisplayable(score);
            
        }
        
        this.on_click = sb.on_click;
    }
    
    @Override
    public void paint(SpriteBatch c)
    {
       super.paint(c);
      
    }
}
