/*
 * Loads, registers and releases the textures of an animation set and draws texture regions with
 * rotate and mirror transforms. load reads each PNG whose name is not yet in Huale.bitmapNameList
 * into a Pixmap, only calling reference() for names already listed, then adds itself to
 * Huale.loadables and its pixmaps to Huale.bitmaps. complete later fetches Textures from
 * Huale.textures by the same names, and dispose unregisters names and hands textures to a queued
 * Runnable for disposal. paint, rotateRectangle and rotateCoordinate pass quad data through the
 * static corners and vertices arrays.
 */
package com.zalrovex.lib.animation;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.HualeActivity;
import com.zalrovex.lib.base.HualeCache;
import com.zalrovex.lib.loader.ILoadable;
import com.zalrovex.lib.tool.Utils;

import java.io.File;

public class __TextureObject implements ILoadable {
	// 变换类型
	public static final byte 
				TRANS_NONE 			= 0, 
				TRANS_ROT90 		= 1, 
				TRANS_ROT180 		= 2, 
				TRANS_ROT270 		= 3,
				TRANS_MIRROR 		= 4, 
				TRANS_MIRROR_ROT180 = 5,
				TRANS_MIRROR_ROT270	= 7,
				TRANS_MIRROR_ROT90	= 6;
	// 各变换类型对应的旋转角度
	private final static short[] _flips = new short[] {
		0, 90, 180, 270, 0, 180, 90, 270 };
	
	/**
	 * Set by complete and cleared by dispose; true only while _textures is filled.
	 */
	public boolean complete = false;
	
	public Texture[] _textures;
	public String[] _texture_file_names;
	public String _name;

	public void load() {

		ObjectMap<String, Pixmap> maps = new ObjectMap<String, Pixmap>(_texture_file_names.length);
		for (String picName : _texture_file_names)
		{
			//新加载的信息纪录在map表中
			synchronized (Huale.bitmapNameList) {
				// Check and insert share the bitmapNameList lock, so of several loaders of one
				// name only the first reads the file, and later ones only call reference() on its
				// entry.
				if (Huale.bitmapNameList.containsKey(picName))
				{
					Huale.bitmapNameList.get(picName).reference();
					continue;
				}
				Huale.bitmapNameList.put(picName, new HualeCache<Boolean>(true));
			}

			// When _name is a path, the PNG is read as an absolute file beside it: for _name
			// /data/anim/hero.anim and picName hero0 the path becomes /data/anim/hero0.png.
			// Otherwise it is read by name with Utils.FILE_TYPE_PIC.
			if(_name != null && _name.lastIndexOf(File.separator) >= 0){
				String pngPath = new String(_name);
				int slash = _name.lastIndexOf("/");
				String name = _name.substring(slash + 1, _name.length());
				pngPath = pngPath.replace(name, picName + ".png");
				FileHandle png = Utils.read(pngPath, Utils.FILE_TYPE_ABSOLUTE);
				Pixmap p = new Pixmap(png);
				maps.put(picName, p);
			}
			else{
				FileHandle png = Utils.read(picName + ".png", Utils.FILE_TYPE_PIC);
				Pixmap p = new Pixmap(png);
				maps.put(picName, p);
			}
		
		}
		// The object and its pixmaps are added together under the Huale.bitmaps lock, so code
		// taking that lock sees both or neither.
		synchronized (Huale.bitmaps) {
			Huale.loadables.add(this);
			Huale.bitmaps.putAll(maps);
		}
	}

	@Override
	public void complete() {
		// Textures are looked up by name in Huale.textures, so this must run after those entries
		// exist; _textures[i] matches _texture_file_names[i], and a missing name leaves null,
		// which paint skips.
		_textures = new Texture[_texture_file_names.length];
		short i = 0;
		for (String picName : _texture_file_names) {
			_textures[i++] = Huale.textures.get(picName);
		}
		complete = true;
	}
	
	@Override
	public void dispose() {
		complete = false;
		final Array<Texture> textures = new Array<Texture>(_texture_file_names.length);
		//删除该动画组的所有图片
		synchronized (Huale.bitmapNameList) {
			for (String picName : _texture_file_names)
			{
				//若该信息纪录在表中
				if (Huale.bitmapNameList.get(picName).dispose())
				{
					textures.add(Huale.textures.remove(picName));
					Huale.bitmapNameList.remove(picName);
				}
			}
		}
		this._textures = null;
		// The textures are disposed inside the Runnable queued on HualeActivity.glv, not on the
		// calling thread; each is null-checked because ObjectMap.remove returns null for a name
		// absent from Huale.textures.
		HualeActivity.glv.queueEvent(new Runnable()
		{
			@Override
			public void run()
			{
				for (final Texture texture : textures)
				{
					if (texture != null)
						texture.dispose();
				}
				textures.clear();
			}
		});
	}
	
	/**
	 * Scratch quad corners as x, y pairs shared by paint, rotateRectangle and rotateCoordinate;
	 * being static, overlapping paint calls would overwrite each other's data.
	 */
	static float[] corners = new float[8];
	public static void paint(SpriteBatch bat, Texture t, float x, float y, float tx, float ty, int sx, int sy, int sw, int sh, byte trans, float scaleX, float scaleY, float rotate) {
		if(t == null) return;
		// The origin (tx, ty) becomes relative to (x, y).
		tx -= x;
		ty -= y;
		// The _flips table gives angle 0 only to TRANS_NONE and TRANS_MIRROR, which go straight to
		// SpriteBatch.draw with flipX set for TRANS_MIRROR; every other code builds the quad by
		// hand.
		if (_flips[trans] != 0)
		{
			// The sw by sh region is first turned about its centre by the code's own angle, then
			// the caller's scale and rotate are applied about (x + tx, y + ty).
			rotateRectangle( trans, _flips[trans], x, y, sw, sh, sw / 2, sh / 2, 1.0f, 1.0f);
			rotateCoordinate(x, y, rotate, tx, ty, scaleX, scaleY);
			float invTexWidth = 1f / t.getWidth();
			float invTexHeight = 1f / t.getHeight();
			float u = sx * invTexWidth;
			// v comes from row sy + sh and v2 from sy, so v and v2 run opposite to pixel rows.
			float v = (sy + sh) * invTexHeight;
			float u2 = (sx + sw) * invTexWidth;
			float v2 = sy * invTexHeight;
			
			// Codes above 3 are the mirrored ones, and swapping u and u2 mirrors the region
			// horizontally.
			if( trans > 3 )
			{
				float tmp = u;
				u = u2;
				u2 = tmp;
			}
			float color = bat.getColor().toFloatBits();
			// Four vertices of five floats each, x, y, packed colour, u, v, taken from corners 0
			// to 3 in order.
			vertices[0] = corners[0];
			vertices[1] = corners[1];
			vertices[2] = color;
			vertices[3] = u;
			vertices[4] = v;
			vertices[5] = corners[2];
			vertices[6] = corners[3];
			vertices[7] = color;
			vertices[8] = u;
			vertices[9] = v2;
			vertices[10] = corners[4];
			vertices[11] = corners[5];
			vertices[12] = color;
			vertices[13] = u2;
			vertices[14] = v2;
			vertices[15] = corners[6];
			vertices[16] = corners[7];
			vertices[17] = color;
			vertices[18] = u2;
			vertices[19] = v;
			bat.draw(t, vertices, 0, 20);
		}else{
			bat.draw(t, x, y, tx, ty, sw, sh, scaleX, scaleY, rotate, sx, sy, sw, sh, trans == TRANS_MIRROR, false);
		}
		
		
	}
	
	/**
	 * Holds one quad for SpriteBatch.draw: 4 vertices of 5 floats.
	 */
	static float[] vertices = new float[5 * 4];
	
	static void rotateRectangle( byte trans_info, float rotation, float x, float y, float width, float height, float ox, float oy, float scalex, float scaley )
	{
		// Corners are built relative to the centre (x + ox, y + oy) and shifted back at the end.
		x += ox;
		y += oy;

		 float rx = -ox;
		 float ry = -oy;
		 float rx2 = width - ox;
		 float ry2 = height - oy;

		// paint always passes 1.0f for both scales, so this branch is skipped there.
		if( scalex != 1 || scaley != 1 )// base on the center of every node, we need the scale in one coordinate.
		{
			rx *= scalex;
			ry *= scaley;
			rx2 *= scalex;
			ry2 *= scaley;
		}

		if( rotation != 0 )// base on the point(x, y), we need to rotate every node for an angle
		{
			float c = MathUtils.cosDeg(rotation);
			float s = MathUtils.sinDeg(rotation);
			corners[0] = c * rx - s * ry;
			corners[1] = s * rx + c * ry;
			corners[2] = c * rx - s * ry2;
			corners[3] = s * rx + c * ry2;
			corners[4] = c * rx2 - s * ry2;
			corners[5] = s * rx2 + c * ry2;
			// The fourth corner completes the parallelogram from the other three instead of being
			// rotated itself.
			corners[6] = corners[0] + ( corners[4] - corners[2] );
			corners[7] = corners[5] - ( corners[3] - corners[1] );
		}
		else {
			corners[0] = rx;
			corners[1] = ry;
			corners[2] = rx;
			corners[3] = ry2;
			corners[4] = rx2;
			corners[5] = ry2;
			corners[6] = rx2;
			corners[7] = ry;		
		}
		// A quarter turn swaps the box's width and height, so both coordinates move by (height -
		// width) / 2; with width 40 and height 20 that is -10.
		if( _flips[ trans_info ] == 90 ||  _flips[ trans_info ] == 270 )
		{
			x += height / 2.0f - width / 2.0f;
			y += height / 2.0f - width / 2.0f;
		}
		corners[0] += x;
		corners[1] += y;
		corners[2] += x;
		corners[3] += y;
		corners[4] += x;
		corners[5] += y;
		corners[6] += x;
		corners[7] += y;
	}
	
	/**
	 * Rotates and scales corners in place about (x + ox, y + oy). The pairs (ox, oy), (x1, y1),
	 * (x2, y2) and (x3, y3) hold corners 0 to 3 relative to that point.
	 */
	static void rotateCoordinate( float x, float y, float rotation, float ox, float oy, float scalex, float scaley )
	{
		x += ox;
		y += oy;
		// Once the pivot is known, ox and oy are reused for corner 0's offset from it.
		ox = (corners[0] - x);
		oy = (corners[1] - y);
		
		float x1 = (corners[2] - x);
		float y1 = (corners[3] - y);
		
		float x2 = (corners[4] - x);
		float y2 = (corners[5] - y);
		
		float x3 = (corners[6] - x);
		float y3 = (corners[7] - y);
		
		if( scalex != 1 )// base on the center of every node, we need the scale in one coordinate.
		{
			ox *= scalex;
			x1 *= scalex;
			x2 *= scalex;
			x3 *= scalex;
		}
		if( scaley != 1 )// base on the center of every node, we need the scale in one coordinate.
		{
			oy *= scaley;
			y1 *= scaley;
			y2 *= scaley;
			y3 *= scaley;
		}
		
		// With rotation 90, c is 0 and s is 1, so an offset (1, 0) becomes (0, 1).
		if( rotation != 0 )// base on the point(x, y), we need to rotate every node for an angle
		{
			float c = MathUtils.cosDeg(rotation);
			float s = MathUtils.sinDeg(rotation);
			corners[0] = c * ox - s * oy;
			corners[1] = s * ox + c * oy;
			corners[2] = c * x1 - s * y1;
			corners[3] = s * x1 + c * y1;
			corners[4] = c * x2 - s * y2;
			corners[5] = s * x2 + c * y2;
			corners[6] = c * x3 - s * y3;
			corners[7] = s * x3 + c * y3;
		}else {
			corners[0] = ox;
			corners[1] = oy;
			corners[2] = x1;
			corners[3] = y1;
			corners[4] = x2;
			corners[5] = y2;
			corners[6] = x3;
			corners[7] = y3;		
		}
		corners[0] += x;
		corners[1] += y;
		corners[2] += x;
		corners[3] += y;
		corners[4] += x;
		corners[5] += y;
		corners[6] += x;
		corners[7] += y;
	}

}
