/*
 * Loads a .map grid of ground, building and physical layers, then its map item and build item
 * sheets, and draws the ground cells that lie under the shared camera. Building cells become
 * Building objects for the current scene, and passable tests the physical layer against a bit
 * mask.
 */
package com.zalrovex.lib.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.StreamUtils;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.loader.EditorLoader;
import com.zalrovex.lib.tool.ReadBinStream;
import com.zalrovex.lib.tool.Utils;

import java.io.InputStream;
import java.util.ArrayList;

public class HualeMap {
	/**
	 * Each call reads the file again; maps are not cached.
	 */
	public static final HualeMap map(String mapName){
		return new HualeMap(mapName);
	}
	
	public short width,height;
	public byte cellWidth,cellHeight;
	public byte groundLayerData[][],buildLayerData[][],physicalLayerData[][];
	public String mapItemName,buildItemName;
	
	private MapItem mapItem;
	private BuildItem buildItem;

	private HualeCamera camera;
	
	/**
	 * Clears the arrays of the build item, which is also the instance BuildItem.build keeps
	 * cached.
	 */
	public void dispose(){
		buildItem.dispose();
		mapItem = null;
		buildItem=null;
	}

	public final boolean passable(double x,double y,int type){
		// Nonzero bits shared with type mean blocked. floor maps a coordinate to a cell: 33 and 32
		// with a cell width of 32 give index 1, and 31 gives 0. Rows (y) come first.
		return (physicalLayerData[(int)Math.floor(y/cellHeight)][(int)Math.floor(x/cellWidth)] & type)==0;
	}
	
	
	private HualeMap(String mapName){
		
		// FILE_TYPE_MAP, as for build items. The camera is the shared singleton.
		InputStream is = Utils.read(mapName+".map",Utils.FILE_TYPE_MAP).read();
		try {
			EditorLoader.readMap(this,new ReadBinStream(is));
			mapItem = MapItem.mapItem(mapItemName);
			buildItem = BuildItem.build(buildItemName);
			camera = HualeCamera.Instance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		StreamUtils.closeQuietly(is);
		
	}
	
	
	/**
	 * Draws only the cells the camera overlaps: camera x 70, width 100 and a cell width of 32 give
	 * columns 2 to 5, because the end is rounded up and not included.
	 */
	public void paint(SpriteBatch g){
		short starti=(short) (camera.y/cellHeight);
		short startj=(short) (camera.x/cellWidth);
		short endi=(short) Math.ceil((double)(camera.y+camera.height)/cellHeight);
		short endj=(short) Math.ceil((double)(camera.x+camera.width)/cellWidth);
		
		// Java's remainder keeps the sign, so camera x 70 gives -6, the screen x of column 2,
		// which starts at pixel 64.
		short xoffset=(short)((-camera.x)%cellWidth);
		short _xoffset=xoffset,_yoffset=(short) ((-camera.y)%cellHeight);
		
		for(short i=starti;i<endi;++i){
			for(short j=startj;j<endj;++j){
				// A negative ground value marks an empty cell; the column offset still advances
				// past it.
				if(groundLayerData[i][j]>=0){
					// The cell byte indexes a map item, whose module id indexes moduleDatas, and
					// that module's imageId picks the texture file.
					ModuleData md=mapItem.moduleDatas[mapItem.mapItem(groundLayerData[i][j],MapItem.MAPITEM_INDEX_MODULE_ID)];
					MapItem.paint(g,Huale.textures.get(mapItem._texture_file_names[md.imageId]),_xoffset,Utils.descar2screen(_yoffset,md.h), 0,0,
							md.x,md.y,md.w,md.h,
							mapItem.mapItem(groundLayerData[i][j],MapItem.MAPITEM_INDEX_FLIP)
							,1f,1f,0);

				}
				_xoffset+=cellWidth;
			}
			_yoffset+=cellHeight;
			_xoffset=xoffset;
		}
	}
	
	
	/**
	 * Cells holding -1 are skipped, and the others index buildItemDatas. Row 2, column 3 with 32
	 * by 32 cells gives a building at 96,64, marked active at once.
	 */
	public ArrayList<SceneObject> buildings(){
		ArrayList<SceneObject> list = new ArrayList<>();
		
		Scene scene = SceneManager.currentScene();
		
		for(int i=0 ; i<height ; i++){
			for(int j=0 ; j<width ; j++){
				if(buildLayerData[i][j]==-1){//判断空-1
					continue;
				}
				Building b = new Building();
				b.data = buildItem.buildItemDatas[buildLayerData[i][j]];
				b.x=(short) (cellWidth*j);
				b.y=(short) (cellHeight*i);
				b.active4paint(scene);
				list.add(b);
			}
		}
		
		return list;
	}

	public boolean isCollision(int nx, int ny) {
		
		return true;
	}
}
