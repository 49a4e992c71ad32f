/*
 * Shared, reference-counted animations keyed by file path. Instance returns the cached object and
 * raises its count; the constructor reads binary actor data through EditorLoader into the
 * inherited frame tables, then calls load(). Both draw methods walk the sprites of one frame
 * located by frameId. They sign-extend 16-bit fields, apply per-sprite colour, rotation and scale
 * mappings, and paint module rectangles from the textures. dispose lowers the count, and only at
 * zero removes the entry and releases base resources, so every Instance call needs one matching
 * dispose.
 */
package com.zalrovex.lib.animation;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ObjectMap;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.loader.EditorLoader;
import com.zalrovex.lib.tool.ReadBinStream;
import com.zalrovex.lib.tool.Utils;

import java.io.File;

public class Animation extends __AnimBase
{
	/**
	 * Cache of live animations by path, guarded by its own monitor in Instance and dispose.
	 */
	private static final ObjectMap<String, Animation> _objs = new ObjectMap<String, Animation>();
	private short                                     _refcount;
	public Component                                  owner;

	private Animation(String pathfile)
	{
		super(pathfile);
		byte fileType = Utils.FILE_TYPE_ACTOR;
		// A path containing a separator is read as absolute; otherwise it is looked up as an actor
		// file.
		if (pathfile.lastIndexOf(File.separator) >= 0)
			fileType = Utils.FILE_TYPE_ABSOLUTE;
		try {
			EditorLoader.readActorAnim(new ReadBinStream(Utils.read(pathfile, fileType).read()), this);
		}
		catch (Exception e) {
			// On a read error the failure is only logged and load() still runs, so a partly filled
			// animation is cached.
			e.printStackTrace();
			Gdx.app.error("Animation", "Animation " + pathfile + " is reading error");
		}

		load();
	}
	/**
	 * @param g
	 * @param actionID		动作id号
	 * @param dirID			方向id
	 * @param x				x偏移
	 * @param y				y偏移
	 * @param ox			中心x
	 * @param oy			中心y
	 * @param scalex		x方面缩放比例
	 * @param scaley		y方向缩放比例
	 * @param rotate		旋转
	 * @param color			动画色彩
	 * @param w				动画宽
	 * @param h				动画高
	 */

	public void drawFrameWithNoSuit(SpriteBatch g, int actionID, int dirID, float x, float y, float ox, float oy,
			float scalex, float scaley, float rotate, int color, float w, float h)
	{
		int fid = frameId(actionID, dirID);
		for (int sp = 0; sp < frameSpriteCounts[fid]; sp++) {
			int spi = frameSpriteOffset[fid] + sp;
			int moduleID = spritesDatas[spi].moduleID;
			int deltaX = spritesDatas[spi].deltaX;
			int deltaY = spritesDatas[spi].deltaY;
			byte flip = spritesDatas[spi].flip;
			int particleID = spritesDatas[spi].particleId;
			int rotateMappingIndex = spritesDatas[spi].rotateMappingIndex;
			// Bit 15 is treated as the sign: when set, the upper bits are filled with ones, so
			// 0xFFF6 becomes -10.
			if((deltaX & 0x00008000) != 0) {
				deltaX = 0xFFFF0000 | deltaX;
			}

			if((deltaY & 0x00008000) != 0) {
				deltaY = 0xFFFF0000 | deltaY;
			}
			if((moduleID & 0x00008000) != 0) {
				moduleID = 0xFFFF0000 | moduleID;
			}

			// A module id with bit 15 set ends up negative here and aborts drawing with an
			// exception.
			if(moduleID < 0) {
				throw new RuntimeException("animation moduleID is less than 0");
			}
			// A particle id of -1 means none; any other id requires owner to have been set through
			// setOwner.
			if(particleID != -1)
			{
				owner.setParticle(x, y, particleID);
			}
			// A mapped colour of -1 falls back to the caller's colour. The int is ARGB, e.g.
			// 0x80FF0000 gives r=1, g=0, b=0, a≈0.5; >>> keeps alpha from going negative.
			int finalColor = colors[rotateMappingIndex] == -1 ? color : colors[rotateMappingIndex];
			float finalRotate = rotates[rotateMappingIndex];

			// paint
			g.setColor((float)((finalColor&0x00FF0000)>>16)/0xFF,
					(float)((finalColor&0x0000FF00)>>8)/0xFF,
					(float)(finalColor&0x000000FF)/0xFF,
					(float)((finalColor&0xFF000000)>>>24)/0xFF);

			// An out-of-range module or image stops the whole frame, so later sprites are skipped
			// too.
			if(moduleID > animModules.length - 1 || animModules[moduleID].imageId > _textures.length - 1)
			{
				break;
			}

			if (rotate == 0) {
				// With no caller rotation the pivot becomes the module centre. Example: x=100,
				// y=200, deltaX=5, deltaY=10, w=40, h=20 gives ox=125, oy=180.
				ox = x + deltaX + (animModules[moduleID].w >> 1);
				oy = y - deltaY - animModules[moduleID].h + (animModules[moduleID].h >> 1);
			}
			// A nonzero mapped rotation replaces the caller's rotation and is negated; the mapped
			// scales multiply the caller's scales.
			paint(g,
					_textures[animModules[moduleID].imageId],
					x+deltaX,
					y-deltaY-animModules[moduleID].h,
					ox, oy,
					animModules[moduleID].x,
					animModules[moduleID].y,
					animModules[moduleID].w,
					animModules[moduleID].h,
					flip,
					scalex*(scaleXs[rotateMappingIndex]),
					scaley*(scaleYs[rotateMappingIndex]),
					finalRotate == 0 ? rotate : -finalRotate);
		}
	}

	/**
	 * 绘制数字字符串
	 *
	 * @param g
	 * @param num			数字
	 * @param actionID		动作id号
	 * @param x				x坐标
	 * @param y				y坐标
	 * @param ox			中心x
	 * @param oy			中心y
	 * @param scalex		x方面缩放
	 * @param scaley		y方向缩放
	 * @param rotate		旋转
	 * @param color			色彩
	 * @param numberGap		数字间隔
	 */
	public void drawNumber(SpriteBatch g, String num, int actionID, float x, float y, float ox, float oy, float scalex,
			float scaley, float rotate, int color, float numberGap) {
		if(actionID >= actionCount || actionID < 0) {
			Gdx.app.error("drawNumber", "ActionID is Error! "+actionID);
			return;
		}

		float new_x;
		float new_y;
		float char_x;
		// Digits and spaces are single ASCII bytes in common charsets, so each byte is one glyph.
		byte[] arr = num.getBytes();
		float step = 10;
		int fid;
		int moduleID;
		int deltaX;
		int deltaY;
		byte flip;
		int finalColor;
		int rotateMappingIndex;
		new_x = x + numberGap;
		for (byte c = 0; c < arr.length; c++) {
			// A space advances by step, which starts at 10 and then equals the width of the last
			// drawn module.
			if(arr[c] == 0x20) {
				new_x += step;
				continue;
			}
			new_y = y;
			// 同一字符的各精灵都以该字符的起始位置为基准
			char_x = new_x;
			// The direction index is the digit minus '0', so '7' draws direction 7 of the action.
			fid = frameId(actionID, arr[c] - 0x30);
			for (byte sp = 0; sp < frameSpriteCounts[fid]; sp++) {
				int spi = frameSpriteOffset[fid]+sp;
				moduleID = spritesDatas[spi].moduleID;
				deltaX = spritesDatas[spi].deltaX;
				deltaY = spritesDatas[spi].deltaY;
				flip = spritesDatas[spi].flip;
				rotateMappingIndex = spritesDatas[spi].rotateMappingIndex;
				// 扩展位
				if((deltaX & 0x00008000) != 0) {
					deltaX = 0xFFFF0000 | deltaX;
				}

				if((deltaY & 0x00008000) != 0) {
					deltaY = 0xFFFF0000 | deltaY;
				}

				if((moduleID & 0x00008000) != 0) {
					moduleID = 0xFFFF0000 | moduleID;
				}
				finalColor = colors[rotateMappingIndex] == -1 ? color : colors[rotateMappingIndex];

				// paint
				g.setColor((float)((finalColor&0x00FF0000)>>16)/0xFF,
						(float)((finalColor&0x0000FF00)>>8)/0xFF,
						(float)(finalColor&0x000000FF)/0xFF,
						(float)((finalColor&0xFF000000)>>>24)/0xFF);
				try {
					paint(g,
							_textures[animModules[moduleID].imageId],
							char_x+deltaX,
							new_y-deltaY-animModules[moduleID].h,
							ox, oy,
							animModules[moduleID].x,
							animModules[moduleID].y,
							animModules[moduleID].w,
							animModules[moduleID].h,
							flip,
							scalex, scaley, rotate);

					// Each drawn sprite advances the pen by its width plus numberGap. With x=0,
					// gap 2 and a 12-wide glyph, the pen goes from 2 to 16. char_x stays fixed so
					// multi-sprite glyphs share one origin.
					step = animModules[moduleID].w;
					new_x += step + numberGap;
				} catch (Exception e) {
					// A failure skips that sprite without advancing the pen.
					Log.e("tag", "_textures is null !!!!");
				}
	
			}
		}
	}

	public Animation reference()
	{
		++_refcount;
		return this;
	}

	public void setOwner(Component o)
	{
		this.owner = o;
	}

	@Override
	public final void dispose()
	{
		System.out.println("dispose " + _name + " " + _refcount);
		// Only the release that brings the count to zero removes the cache entry and frees the
		// base data.
		if(--_refcount == 0) {
			synchronized (_objs) {
				_objs.remove(_name);
			}

			super.dispose();
		}
	}

	public static final Animation Instance(String pathfile)
	{
		if(pathfile == null || pathfile.length() == 0)
			return null;

		// Lookup and construction share one lock, so concurrent callers for a path get one object;
		// the file read happens while the lock is held.
		synchronized (_objs) {
			if (_objs.containsKey(pathfile)) {
				return _objs.get(pathfile).reference();
			}
			else {
				Animation a = new Animation(pathfile);
				_objs.put(pathfile, a);
				return a.reference();
			}
		}
	}

}
