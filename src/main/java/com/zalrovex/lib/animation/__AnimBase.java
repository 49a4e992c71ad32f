/*
 * Keeps an animation's decoded tables as flat arrays and answers timing, box and bounds queries on
 * them. Each action owns actionSequenceCounts[action] sequence entries starting at entry
 * actionSequenceOffset[action] in sequenceDatas, and each entry spans OFFSET_SEQ_DATA_COUNT ints.
 * An entry's FRAMEID slot selects a frame, whose sprites sit at
 * frameSpriteOffset/frameSpriteCounts and whose two box indexes sit in frameBoxIndexs. Frame
 * bounds are the union of sprite rectangles, where a negative module id stands for a template
 * whose own sprites are unioned by RE_GetTemplateFrameRect. Texture loading and drawing come from
 * __TextureObject.
 */
package com.zalrovex.lib.animation;

class __AnimBase extends __TextureObject{
	/*
	 * 类成员变量 开始
	 */
	//主要数据变量
	public short 						actionCount;
	public byte[] 						actionMechModelIndexs;
	/**
	 * Sequence entry count per action, read as a signed byte, so an action holds at most 127
	 * entries.
	 */
	public byte[] 						actionSequenceCounts;
	/**
	 * First sequence entry of each action; entry e starts at int e * OFFSET_SEQ_DATA_COUNT of
	 * sequenceDatas.
	 */
	public short[] 					actionSequenceOffset;
	
	public short 						sequenceCount;
	public short 						rotateCount;
	public short 						frameCount;
	public byte[] 						frameSpriteCounts;
	/**
	 * Index in spritesDatas of each frame's first sprite; frameSpriteCounts gives how many follow.
	 */
	public short[] 					frameSpriteOffset;
	/**
	 * Two bytes per frame f: byte 2f is the collision box index and byte 2f+1 the attack box
	 * index, both read unsigned.
	 */
	public byte[] 						frameBoxIndexs;
	public int 						templateCount;
	public byte[] 						templateSpriteCounts;
	public short[] 					templateSpriteOffset;
	public short 						mechCount;
	public byte[] 						mechModels;
	
	public short 						spritesCount;
	public short 						tSpritesCount;
	public short 						colBoxCount;
	public short 						attBoxCount;
	/**
	 * Four shorts per box in left, top, right, bottom order, addressed by box index * 4; attBoxs
	 * uses the same layout.
	 */
	public short[]						colBoxs;
	public short[]						attBoxs;
	public int[] 						sequenceDatas;
	public SpriteData[] 				spritesDatas;
	public SpriteData[] 				tSpritesDatas;
	public AnimModule[] 				animModules;
	public float[] 					scaleXs;
	public float[] 					scaleYs;
	public int[] 				
		colors;
	public short[] 					rotates;
	
	/*
	 * 类成员变量 结束
	 */
	
	/*
	 * 类成员方法 开始
	 */
	__AnimBase(String name)
	{
		_name = name;
	}
	
	public void resize()
	{		
	}
	
	/*
	 * 获取动画sequence数据的宏
	 */
	/**
	 * 
	 * @param actionID
	 * @param sequenceIndex 
	 * @return
	 */
	public final int getFrameSequenceDelay(int actionID, int sequenceIndex){
		// Reads the duration slot of one entry: with actionSequenceOffset[actionID] = 4 and
		// sequenceIndex 1 the entry starts at (4 + 1) * 6 = 30, so the duration is
		// sequenceDatas[34] and the frame id sits at [35].
		return sequenceDatas[(actionSequenceOffset[actionID] + sequenceIndex) * OFFSET_SEQ_DATA_COUNT + OFFSET_SEQ_DATA_DURATION];
	}
	
	/**
	 * Sums the durations of all entries of the action, giving its total length in delay units; a
	 * negative actionID yields 0, while an id past the end of the arrays still throws.
	 */
	public int getSequenceFrameCount(int actionID){
		if(actionID < 0){
			return 0;
		}
		int count = 0;
		for(int i = 0; i < actionSequenceCounts[actionID]; i++){
			count += getFrameSequenceDelay(actionID, i);
		}
		return count;
	}
	
	/**
	 * Converts an asc pair into a position on the action's whole timeline: durations of all
	 * entries before asc[ASC_SEQUENCE_INDEX] plus asc[ASC_FRAME_DELAY]. With durations 3, 2, 4 and
	 * asc = {2, 1}, the result is 3 + 2 + 1 = 6.
	 */
	public int getSequenceFrameIndex(int actionID, short[] asc){
		//这个函数是计算当前asc在所有帧中的id。
		int index = 0;
		for(int i = 0; i < asc[ASC_SEQUENCE_INDEX]; i++){
			index += getFrameSequenceDelay(actionID, i);
		}
		index += asc[ASC_FRAME_DELAY];
		return index;
	}
	/*
	 *获取本actionID包含ActionSequence数量
	 */
	public final int getSequenceCount(int actionID)
	{
		return actionSequenceCounts[actionID];
	}
	
	/*
	 * 取当前事件块的持续时间
	 */
	public final int getDelayCount(int actionID, int squIdx)
	{
		// Reads the same slot as getFrameSequenceDelay, so both return the same value for the same
		// arguments.
		return sequenceDatas[(actionSequenceOffset[actionID]+squIdx) * OFFSET_SEQ_DATA_COUNT + OFFSET_SEQ_DATA_DURATION];
	}
	
	/*
	 * 获取当前事件块的id
	 */
	protected final int frameId(int actionId,int actionSequenceIndex)
	{
		// The result indexes frameSpriteCounts and frameSpriteOffset directly and frameBoxIndexs
		// after doubling.
		return sequenceDatas[(actionSequenceOffset[actionId]+actionSequenceIndex) * OFFSET_SEQ_DATA_COUNT + OFFSET_SEQ_DATA_FRAMEID];
	}
	
	public Rect getAttackBox(int actionID, int sequenceIndex){
		Rect rect = new Rect();
		int frameID = frameId(actionID, sequenceIndex);
		// The odd byte of the frame's pair is the attack box; & 0xff keeps indexes 128 to 255
		// positive and << 2 steps over four shorts per box. For frame 3 whose byte 7 holds 2, the
		// rectangle is attBoxs[8..11].
		int index = (frameBoxIndexs[1 + (frameID << 1)] & 0xff) << 2;
		rect.left = attBoxs[index++];
		rect.top = attBoxs[index++];
		rect.right = attBoxs[index++];
		rect.bottom = attBoxs[index++];
		return rect;
	}
	
	public Rect getCollideBox(int actionID, int sequenceIndex){
		Rect rect = new Rect();
		int frameID = frameId(actionID, sequenceIndex);
		// The even byte of the pair is the collision box, scaled by four like the attack box.
		int index = (frameBoxIndexs[(frameID << 1)] & 0xff) << 2;
		rect.left = colBoxs[index++];
		rect.top = colBoxs[index++];
		rect.right = colBoxs[index++];
		rect.bottom = colBoxs[index++];
		return rect;
	}
	
	/*
	 * 取当前动作第一帧的外切矩形
	 * actionID 动画ID号
	 * flipX 是否翻转
	 */
	public Rect RE_GetCurFrameRect(int actionID, boolean flipX) throws Exception
	{
		Rect rect = null;
		// Ids outside 0..actionCount-1 are rejected with a checked Exception before any array
		// access.
		if(actionID >= actionCount || actionID<0){
			throw new Exception("actionID is Error");	
		}
		
		rect = new Rect();
	
		// Sentinels let the first sprite set every edge. If the frame has no sprites they reach
		// the short casts below, where 65535 becomes -1 and -65535 becomes 1.
		int	fr_left = 65535, 
			fr_top = 65535, 
			fr_right = -65535, 
			fr_bottom = -65535;
		
		int	d2 ;
		
		// _xt and _yt stay 0, so a module sprite's rectangle starts at its own delta.
		int _xt=0, _yt=0;
		int numSprite, deltaX, deltaY, _deltaX, _deltaY;
		int moduleID;
		int len;
		int sequenceIndex = 0;
		// Only sequence entry 0 of the action is measured by this overload.
		d2 = frameId(actionID, sequenceIndex);
		numSprite = frameSpriteCounts[d2];
		d2 = frameSpriteOffset[d2];
		len = d2 + numSprite;
		for( ; d2 < len; ++d2 )
		{
			moduleID = spritesDatas[d2].moduleID;
			deltaX = spritesDatas[d2].deltaX;
			deltaY = spritesDatas[d2].deltaY;

			// 16位有符号数扩展
			if( ( deltaX & 0x8000 ) != 0 )		deltaX |= 0xffff0000;
			// As for deltaX just above, setting the upper 16 bits when bit 15 is set reads the
			// value as signed 16-bit, so 0xFFFE becomes -2.
			if( ( deltaY & 0x8000 ) != 0 ) 		deltaY |= 0xffff0000;	
			if( ( moduleID & 0x8000 ) != 0 ) 	moduleID |= 0xffff0000;	


			if( moduleID < 0 )	//负数表示模板，取模板的外切矩形
			{
				// A negative id -n names template n - 1, so -1 is template 0; the sprite's delta
				// becomes the template's origin.
				Rect rect2 = RE_GetTemplateFrameRect( Math.abs(moduleID) - 1, deltaX, deltaY , flipX);
				if(fr_left > rect2.left) fr_left = rect2.left;
				if(fr_top > rect2.top) fr_top = rect2.top;
				if(fr_right < rect2.right) fr_right = rect2.right;
				if(fr_bottom < rect2.bottom) fr_bottom = rect2.bottom;
			}
			else
			{	
				// Non-negative ids index animModules directly and add the box from the delta to
				// delta + w, delta + h; sprites at x -10 width 20 and x 5 width 30 give the span
				// -10 to 35.
				int width = animModules[moduleID].w;
				int height = animModules[moduleID].h;
				
				_deltaX = ( _xt + deltaX );
				_deltaY = ( _yt + deltaY );
				
				if(fr_left > _deltaX) fr_left = _deltaX;
				if(fr_top > _deltaY)   fr_top = _deltaY;
				if(fr_right < (_deltaX + width)) fr_right = _deltaX + width;
				if(fr_bottom < (_deltaY + height)) fr_bottom = _deltaY + height;
				}

			}
		
		
		// Edges are kept as int while accumulating and only truncated to short here.
		rect.left = (short) fr_left;
		rect.top = (short) fr_top;
		rect.right = (short) fr_right;
		rect.bottom = (short) fr_bottom;
	
		
		return rect;
	}
	
	/*
	 * 模板元素的映射
	 */
	public Rect RE_TFMapCoordinate( Rect r, int px, int py )
	{
		// Shifts r in place and returns the same object, so any holder of r sees the move.
		r.left += px;
		r.top += py;
		r.right += px;
		r.bottom += py;
		return r;
	}
	
	/*
	 * 取当前帧的外切矩形
	 * actionID 动画ID号
	 * sequenceIndex 动作中的sequence序号
	 * flipX 是否翻转
	 */
	public Rect RE_GetCurFrameRect(int actionID,int sequenceIndex, boolean flipX) throws Exception
	{
		Rect rect = null;
		if(actionID >= actionCount || actionID<0){
			throw new Exception("actionID is Error");	
		}
		
		rect = new Rect();
	
		int	fr_left = 65535, 
			fr_top = 65535, 
			fr_right = -65535, 
			fr_bottom = -65535;
		
		int	d2 ;
		
		int _xt=0, _yt=0;
	
		int numSprite, deltaX, deltaY, _deltaX, _deltaY;
		int moduleID;
		int len;
	
		// Same bounds as the overload above, but for sequence entry sequenceIndex instead of
		// entry 0.
		d2 = frameId(actionID, sequenceIndex);
		{
			numSprite = frameSpriteCounts[d2];
			d2 = frameSpriteOffset[d2];
			len = d2 + numSprite;
			for( ; d2 < len; ++d2 )
			{
				moduleID = spritesDatas[d2].moduleID;
				deltaX = spritesDatas[d2].deltaX;
				deltaY = spritesDatas[d2].deltaY;
		
				// 16位有符号数扩展
				if( ( deltaX & 0x8000 ) != 0 )		deltaX |= 0xffff0000;
				if( ( deltaY & 0x8000 ) != 0 ) 		deltaY |= 0xffff0000;	
				if( ( moduleID & 0x8000 ) != 0 ) 	moduleID |= 0xffff0000;	
		
		
				if( moduleID < 0 )	//负数表示模板，取模板的外切矩形
				{
					// Same template rule as the entry-0 overload: -n selects template n - 1.
					Rect rect2 = RE_GetTemplateFrameRect( Math.abs(moduleID) - 1, deltaX, deltaY , flipX);
					if(fr_left > rect2.left) fr_left = rect2.left;
					if(fr_top > rect2.top) fr_top = rect2.top;
					if(fr_right < rect2.right) fr_right = rect2.right;
					if(fr_bottom < rect2.bottom) fr_bottom = rect2.bottom;

					}
				else
				{	
					int width = animModules[moduleID].w;
					int height = animModules[moduleID].h;
					
					_deltaX = ( _xt + deltaX );
					_deltaY = ( _yt + deltaY );
					
					if(fr_left > _deltaX) fr_left = _deltaX;
					if(fr_top > _deltaY)   fr_top = _deltaY;
					if(fr_right < (_deltaX + width)) fr_right = _deltaX + width;
					if(fr_bottom < (_deltaY + height)) fr_bottom = _deltaY + height;
					}

				}
			}
		
		
		rect.left = (short) fr_left;
		rect.top = (short) fr_top;
		rect.right = (short) fr_right;
		rect.bottom = (short) fr_bottom;
	
		
		return rect;
	}
	
	/*
	 * 取当前模板的外切矩形
	 * templateID 模板ID号
	 */
	Rect RE_GetTemplateFrameRect( int templateId, int _deltaX, int _deltaY , boolean flipX)
	{
		Rect frameRect = new Rect();
		int fr_left = 65535,
			fr_top = 65535, 
			fr_right = -65535, 
			fr_bottom = -65535;
		// The count comes from a signed byte, so a template holds at most 127 sprites.
		final int len = templateSpriteCounts[templateId];
		int  _xt = 0, _yt = 0;
		short moduleID, deltaX, deltaY;
		for (int i = 0; i < len; i++) {
			int index = templateSpriteOffset[templateId] + i; 
			moduleID = tSpritesDatas[index].moduleID;
			deltaX = tSpritesDatas[index].deltaX;
			deltaY = tSpritesDatas[index].deltaY;
				
			if( ( deltaX & 0x8000 ) != 0 )		deltaX |= 0xffff0000;
			if( ( deltaY & 0x8000 ) != 0 ) 		deltaY |= 0xffff0000;	
			
			// Each template sprite sits at its own delta plus the origin passed in by the frame
			// sprite that uses the template.
			int left = _xt + deltaX + _deltaX;
			int top = _yt + deltaY + _deltaY;
			// Here moduleID indexes animModules with no negative-id branch, so a template sprite
			// cannot refer to another template.
			int			w= animModules[moduleID].w, h= animModules[moduleID].h;

				if( fr_left > left )			fr_left = left;
				if( fr_top > top )			fr_top = top;
				// 右边界和下边界要加上宽度和高度
				if( fr_right < (left + w) )			fr_right = left + w;
				if( fr_bottom < (top + h) )		fr_bottom = top + h;

			// frameRect is rewritten each pass with the running union, so after the loop it holds
			// the bounds of all the template's sprites.
			frameRect.left = (short) fr_left;
			frameRect.top = (short)  fr_top;
			frameRect.right = (short) fr_right;
			frameRect.bottom = (short) fr_bottom;
		}
	
		return frameRect;
		}
	/*
	 * 类成员方法 结束
	 */
	
	/*
	 * 类的常量 开始
	 */
	public static short[] attBox = new short[4];
	public static short[] colBox = new short[4];
	/**
	 * Layout of the asc pair read by getSequenceFrameIndex.
	 */
	public static final byte  ASC_SEQUENCE_INDEX = 0;//asc: 0: timelineIndex; 1: frame 
	
	public static final byte 	ASC_FRAME_DELAY = 1;
	//取并显示当前帧需要的数据，注释中的C代表与PC端SDK中的数据存储内容一致，其余为此版本中自定义。
	public static final byte 	OFFSET_SEQ_DATA_HURTSTATE = 0;/**<(C)受伤状态*/						//4B
	public static final byte 	OFFSET_SEQ_DATA_STIFFTIME = 1;/**<(C)僵直时间*/						//4B
	public static final byte 	OFFSET_SEQ_DATA_DISPLACEMENT = 2;/**<(C)位移*/						//4B
	public static final byte 	OFFSET_SEQ_DATA_RESERVE = 3;	/**<本机保留字段*/   					//4B
	public static final byte 	OFFSET_SEQ_DATA_DURATION = 4;	/**<(C)持续时间*/   						//4B
	public static final byte 	OFFSET_SEQ_DATA_FRAMEID = 5;	/**<帧ID*/								//4B
	/**
	 * This is the stride of sequenceDatas.
	 */
	public static final byte 	OFFSET_SEQ_DATA_COUNT = 6;
	
	public static final byte 	MOVE_BIT_FRAMEID = 0;
	/**
	 * Paired with its MOVE_BIT shift, each mask picks a field of one int: for 0x8C05, (v >> 0) &
	 * 0x3FF gives 5, (v >> 10) & 0x1F gives 3 and (v >> 15) & 1 gives 1.
	 */
	public static final int 	MASK_FRAMEID = 0X3FF;//是帧id的位移。取10位
	
	public static final byte 	MOVE_BIT_FLAG = 15;//标记的位移
	public static final int 	MASK_FLAG = 1;
	public static final byte 	MOVE_BIT_DURATION = 10;//持续时间的位移
	public static final int 	MASK_DURATION = 0X1F; //是持续时间的位移。取5位
	public static final int 	MASK_OFFSETID = 0xFFFF;  //偏移id类型的mask
	public static final byte 	MOVE_BIT_OFFSETID = 0;
	
	public static final int 	MASK_MLGID = 0xFFFF;  //垂直位移类型
	public static final byte 	MOVE_BIT_MLGID = 16; //高度移动位移	
	
	public static final int 	MASK_MODULEID = 0xFFFF;
	/**
	 * 15 is the sign bit tested in the bounds code, since 1 << 15 equals 0x8000.
	 */
	public static final byte 	MINUS_TEST_MODULEID = 15;
	public static final int 	MASK_DX = 0XFFFF;
	public static final byte 	MINUS_TEST_DX = 15;
	public static final int 	MASK_DY = 0XFFFF;
	public static final byte 	MINUS_TEST_DY = 15;
	
	/*
	 * 部位翻转表
	 */
	public final byte[] anim_flipXTable = new byte[]{
			TRANS_MIRROR,	
			TRANS_MIRROR_ROT90,
			TRANS_MIRROR_ROT180, 	
			TRANS_MIRROR_ROT270, 	

			TRANS_NONE,
			TRANS_ROT180,	
			TRANS_MIRROR_ROT90, 	
			TRANS_MIRROR_ROT270,	
			};
}
