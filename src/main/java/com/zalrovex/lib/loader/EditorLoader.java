package com.zalrovex.lib.loader;

import com.zalrovex.lib.animation.AnimModule;
import com.zalrovex.lib.animation.Animation;
import com.zalrovex.lib.animation.SpriteData;
import com.zalrovex.lib.scene.ActorInfo;
import com.zalrovex.lib.scene.BuildItem;
import com.zalrovex.lib.scene.HualeMap;
import com.zalrovex.lib.scene.LinkActorData;
import com.zalrovex.lib.scene.MapItem;
import com.zalrovex.lib.scene.ModuleData;
import com.zalrovex.lib.scene.PlaneBulletElement;
import com.zalrovex.lib.scene.RPGBuildItemData;
import com.zalrovex.lib.scene.RPGModuleData;
import com.zalrovex.lib.scene.Scene;
import com.zalrovex.lib.scene.SceneManager;
import com.zalrovex.lib.scene.SceneObject;
import com.zalrovex.lib.tool.ReadBinStream;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Readers of the editor binaries. All numbers are big-endian; s16/s32 signed, u8/u16 unsigned;
 * "names" = u8 count, then that many 0-terminated ASCII strings (readGBString).
 * A "module" record is u8 imageId (index into the names), s16 x, y, w, h (PNG pixels, y down).
 */
public class EditorLoader {

	/**
	 * actor/&lt;name&gt;: names (PNG base names); u16 n + n modules; u16 n + n sprites;
	 * u16 n + n frames {u8 spriteCount, s16 spriteOffset, u8 collideBox, u8 attackBox};
	 * u16 n + n actions {u8 sequenceCount, s16 sequenceOffset}; u16 n + n sequence entries
	 * {s16 duration, s16 frameId}; u16 n + n collide boxes, u16 n + n attack boxes {s16 l, t, r, b
	 * relative to the anchor}; u16 n + n rotate entries {f32 scaleX, f32 scaleY, s32 ARGB (-1 = the
	 * caller's colour), s16 degrees}; u16 n + n templates {u8 spriteCount, s16 spriteOffset};
	 * u16 n + n template sprites. A sprite is {s16 moduleId, s16 deltaX, s16 deltaY (module top-left
	 * from the anchor, y down), u8 flip, s16 particleId (-1 none), u8 rotateIndex}.
	 */
	public static void readActorAnim(ReadBinStream in, Animation a) throws IOException {
		a._texture_file_names = readNames(in);
		a.animModules = new AnimModule[in.readUnsignedShort()];
		for (int i = 0; i < a.animModules.length; i++) {
			AnimModule m = a.animModules[i] = new AnimModule();
			m.imageId = in.readUnsignedByte();
			m.x = in.readShort();
			m.y = in.readShort();
			m.w = in.readShort();
			m.h = in.readShort();
		}
		a.spritesDatas = readSprites(in);
		a.spritesCount = (short) a.spritesDatas.length;

		a.frameCount = in.readShort();
		a.frameSpriteCounts = new byte[a.frameCount];
		a.frameSpriteOffset = new short[a.frameCount];
		a.frameBoxIndexs = new byte[2 * a.frameCount];
		for (int i = 0; i < a.frameCount; i++) {
			a.frameSpriteCounts[i] = in.readByte();
			a.frameSpriteOffset[i] = in.readShort();
			a.frameBoxIndexs[2 * i] = in.readByte();
			a.frameBoxIndexs[2 * i + 1] = in.readByte();
		}

		a.actionCount = in.readShort();
		a.actionSequenceCounts = new byte[a.actionCount];
		a.actionSequenceOffset = new short[a.actionCount];
		a.actionMechModelIndexs = new byte[a.actionCount];
		for (int i = 0; i < a.actionCount; i++) {
			a.actionSequenceCounts[i] = in.readByte();
			a.actionSequenceOffset[i] = in.readShort();
		}

		a.sequenceCount = in.readShort();
		a.sequenceDatas = new int[Animation.OFFSET_SEQ_DATA_COUNT * a.sequenceCount];
		for (int i = 0; i < a.sequenceCount; i++) {
			a.sequenceDatas[Animation.OFFSET_SEQ_DATA_COUNT * i + Animation.OFFSET_SEQ_DATA_DURATION] = in.readShort();
			a.sequenceDatas[Animation.OFFSET_SEQ_DATA_COUNT * i + Animation.OFFSET_SEQ_DATA_FRAMEID] = in.readShort();
		}

		a.colBoxs = readShorts(in, 4 * in.readUnsignedShort());
		a.colBoxCount = (short) (a.colBoxs.length / 4);
		a.attBoxs = readShorts(in, 4 * in.readUnsignedShort());
		a.attBoxCount = (short) (a.attBoxs.length / 4);

		a.rotateCount = in.readShort();
		a.scaleXs = new float[a.rotateCount];
		a.scaleYs = new float[a.rotateCount];
		a.colors = new int[a.rotateCount];
		a.rotates = new short[a.rotateCount];
		for (int i = 0; i < a.rotateCount; i++) {
			a.scaleXs[i] = in.readFloat();
			a.scaleYs[i] = in.readFloat();
			a.colors[i] = in.readInt();
			a.rotates[i] = in.readShort();
		}

		a.templateCount = in.readUnsignedShort();
		a.templateSpriteCounts = new byte[a.templateCount];
		a.templateSpriteOffset = new short[a.templateCount];
		for (int i = 0; i < a.templateCount; i++) {
			a.templateSpriteCounts[i] = in.readByte();
			a.templateSpriteOffset[i] = in.readShort();
		}
		a.tSpritesDatas = readSprites(in);
		a.tSpritesCount = (short) a.tSpritesDatas.length;
		a.mechModels = new byte[0];
	}

	/**
	 * scene/&lt;name&gt;.sc: name (0-terminated), mapName; u8 n + n actors {actorClassName,
	 * u8 classFlag}; u16 n + n objects, the first being the hero: {name, s16 x, y (map px, y down),
	 * width, height, actorClassSceneId, defaultActionId, layerId, z, scriptId (-1 none),
	 * activeCollisionRect l, t, r, b; u8 n + n s16 property; u8 n + n s16 parameters (0 = null)}.
	 * Each object goes through SceneManager.factory.
	 */
	public static Scene readSceneData(ReadBinStream in) throws IOException {
		Scene s = new Scene();
		s.name = in.readGBString();
		s.mapName = in.readGBString();
		s.anims = new ActorInfo[in.readUnsignedByte()];
		for (int i = 0; i < s.anims.length; i++) {
			ActorInfo ai = s.anims[i] = new ActorInfo();
			ai.actorClassName = in.readGBString();
			ai.classFlag = in.readByte();
		}
		s.objParents = new LinkActorData[0];
		int count = in.readUnsignedShort();
		s.objs = new ArrayList<SceneObject>(count);
		for (int i = 0; i < count; i++) {
			SceneObject o = new SceneObject();
			o.name = in.readGBString();
			o.x = in.readShort();
			o.y = in.readShort();
			o.width = in.readShort();
			o.height = in.readShort();
			o.actorClassSceneId = in.readShort();
			o.defaultActionId = in.readShort();
			o.layerId = in.readShort();
			o.z = in.readShort();
			o.scriptId = in.readShort();
			o.activeCollisionRect = readShorts(in, 4);
			o.property = new int[in.readUnsignedByte()];
			for (int k = 0; k < o.property.length; k++)
				o.property[k] = in.readShort();
			int n = in.readUnsignedByte();
			o.parameters = n == 0 ? null : readShorts(in, n);
			s.objs.add(SceneManager.factory.createObject(o));
		}
		return s;
	}

	/**
	 * map/&lt;name&gt;.map: s16 width, s16 height (cells); u8 cellWidth, u8 cellHeight (px, at most
	 * 127); mapItemName, buildItemName (0-terminated); then the ground, build and physical layers,
	 * each height rows of width s8 (ground &lt;0 empty; build -1 none, else a build item index;
	 * physical = blocking bits).
	 */
	public static void readMap(HualeMap m, ReadBinStream in) throws IOException {
		m.width = in.readShort();
		m.height = in.readShort();
		m.cellWidth = in.readByte();
		m.cellHeight = in.readByte();
		m.mapItemName = in.readGBString();
		m.buildItemName = in.readGBString();
		m.groundLayerData = readLayer(in, m);
		m.buildLayerData = readLayer(in, m);
		m.physicalLayerData = readLayer(in, m);
	}

	/**
	 * map/&lt;name&gt;.mitem: names; u16 n + n modules; u16 n + n map items {u8 moduleId, u8 flip}.
	 */
	public static void readMapItem(MapItem m, ReadBinStream in) throws IOException {
		m._texture_file_names = readNames(in);
		m.moduleDatas = readModuleDatas(in);
		m.mapItemCount = in.readShort();
		m.mapItemDatas = new byte[MapItem.MAPITEM_INDEX_COUNTS * m.mapItemCount];
		in.readFully(m.mapItemDatas);
	}

	/**
	 * map/&lt;name&gt;.bitem: names (module imageId i is names[i], so imageIds is 0..n-1);
	 * u16 n + n modules; u8 n + n build items, each u8 n + n pieces {s16 x, s16 y (from the
	 * building's cell), u8 moduleId, u8 flip}.
	 */
	public static void readBuildItem(BuildItem b, ReadBinStream in) throws IOException {
		b._texture_file_names = readNames(in);
		b.usedImageCount = (byte) b._texture_file_names.length;
		b.imageIds = new byte[b.usedImageCount];
		for (byte i = 0; i < b.usedImageCount; i++)
			b.imageIds[i] = i;
		b.moduleDatas = readModuleDatas(in);
		b.moduleCount = (short) b.moduleDatas.length;
		b.buildItemDatas = new RPGBuildItemData[in.readUnsignedByte()];
		b.buildItemCount = (byte) b.buildItemDatas.length;
		for (int i = 0; i < b.buildItemDatas.length; i++) {
			RPGBuildItemData d = b.buildItemDatas[i] = new RPGBuildItemData();
			d.bi = b;
			d.modules = new RPGModuleData[in.readUnsignedByte()];
			for (int k = 0; k < d.modules.length; k++) {
				RPGModuleData md = d.modules[k] = new RPGModuleData();
				md.x = in.readShort();
				md.y = in.readShort();
				md.moduleId = in.readByte();
				md.flip = in.readByte();
			}
		}
	}

	/**
	 * scene/flyer.bin: u8 n groups, each u8 n + n elements {s16 BulletShooTime, BulletFrequency,
	 * BulletCount, BulletGroupID}.
	 */
	public static void readFlyerBin(ReadBinStream in) throws IOException {
		PlaneBulletElement[][] groups = new PlaneBulletElement[in.readUnsignedByte()][];
		for (int g = 0; g < groups.length; g++) {
			groups[g] = new PlaneBulletElement[in.readUnsignedByte()];
			for (int i = 0; i < groups[g].length; i++) {
				PlaneBulletElement e = groups[g][i] = new PlaneBulletElement();
				e.BulletShooTime = in.readShort();
				e.BulletFrequency = in.readShort();
				e.BulletCount = in.readShort();
				e.BulletGroupID = in.readShort();
			}
		}
		PlaneBulletElement.planeBulletGroups = groups;
	}

	private static String[] readNames(ReadBinStream in) throws IOException {
		String[] names = new String[in.readUnsignedByte()];
		for (int i = 0; i < names.length; i++)
			names[i] = in.readGBString();
		return names;
	}

	private static short[] readShorts(ReadBinStream in, int n) throws IOException {
		short[] v = new short[n];
		for (int i = 0; i < n; i++)
			v[i] = in.readShort();
		return v;
	}

	private static SpriteData[] readSprites(ReadBinStream in) throws IOException {
		SpriteData[] sprites = new SpriteData[in.readUnsignedShort()];
		for (int i = 0; i < sprites.length; i++) {
			SpriteData s = sprites[i] = new SpriteData();
			s.moduleID = in.readShort();
			s.deltaX = in.readShort();
			s.deltaY = in.readShort();
			s.flip = in.readByte();
			s.particleId = in.readShort();
			s.rotateMappingIndex = (short) in.readUnsignedByte();
		}
		return sprites;
	}

	private static ModuleData[] readModuleDatas(ReadBinStream in) throws IOException {
		ModuleData[] mds = new ModuleData[in.readUnsignedShort()];
		for (int i = 0; i < mds.length; i++) {
			ModuleData md = mds[i] = new ModuleData();
			md.imageId = in.readByte();
			md.x = in.readShort();
			md.y = in.readShort();
			md.w = in.readShort();
			md.h = in.readShort();
		}
		return mds;
	}

	private static byte[][] readLayer(ReadBinStream in, HualeMap m) throws IOException {
		byte[][] layer = new byte[m.height][m.width];
		for (byte[] row : layer)
			in.readFully(row);
		return layer;
	}
}
