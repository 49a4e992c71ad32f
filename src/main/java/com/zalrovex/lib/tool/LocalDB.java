/*
 * Holds app data in nine static typed maps keyed by string, plus a dynamic map that lives only in
 * memory. unserialize must run before any accessor, because the static initializer sets only
 * version and every map stays null until unserialize fills or creates it. serialize writes version
 * and the nine maps through one ObjectOutputStream to the configured data file, and unserialize
 * reads them back in the same order. The dynamic map is never written and is recreated empty on
 * every unserialize.
 */
package com.zalrovex.lib.tool;

import com.zalrovex.lib.Huale;
import com.zalrovex.lib.HualeConfig;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class LocalDB
{
	/**
	 * Each type has its own map, so one key can hold an int and a String at the same time without
	 * clashing.
	 */
	private static HashMap<String, Object>		$object;
	private static HashMap<String, Integer>		$int;
	private static HashMap<String, Boolean>		$boolean;
	private static HashMap<String, Byte>		$byte;
	private static HashMap<String, Short>		$short;
	private static HashMap<String, Float>		$float;
	private static HashMap<String, Double>		$double;
	private static HashMap<String, String>		$string;
	private static HashMap<String, Long>		$long;
	
	/**
	 * Holds values only for the running process; serialize does not write it.
	 */
	private static HashMap<String, Object>		dynamic;
	
	/**
	 * Persisted as a single byte, so only 0 to 255 survive a save and reload; for example, 300
	 * comes back as 44.
	 */
	public static int							version;
	
	static
	{
		version = 0;
	}
	
	/***********************************************************
	 *						boolean								*
	 ***********************************************************/
	public static void setBoolean(String key, boolean value)
	{
		$boolean.put(key, Boolean.valueOf(value));
	}
	
	/**
	 * An absent key makes get return null, and unboxing it throws NullPointerException, so check
	 * isExistBoolean first; the other primitive getters below behave the same way.
	 */
	public static boolean getBoolean(String key)
	{
		return $boolean.get(key).booleanValue();
	}
	
	public static boolean isExistBoolean(String key)
	{
		return $boolean.containsKey(key);
	}
	
	public static void removeBoolean(String key)
	{
		$boolean.remove(key);
	}
	
	/***********************************************************
	 *						byte								*
	 ***********************************************************/
	public static void setByte(String key, byte value)
	{
		$byte.put(key, Byte.valueOf(value));
	}
	
	public static byte getByte(String key)
	{
		return $byte.get(key).byteValue();
	}
	
	public static boolean isExistByte(String key)
	{
		return $byte.containsKey(key);
	}
	
	public static void removeByte(String key)
	{
		$byte.remove(key);
	}
	
	/***********************************************************
	 *						int									*
	 ***********************************************************/
	public static void setInt(String key, int value)
	{
		$int.put(key, Integer.valueOf(value));
	}
	
	public static int getInt(String key)
	{
		return $int.get(key).intValue();
	}
	
	public static boolean isExistInt(String key)
	{
		return $int.containsKey(key);
	}
	
	public static void removeInt(String key)
	{
		$int.remove(key);
	}
	
	/***********************************************************
	 *						long								*
	 ***********************************************************/
	public static void setLong(String key, long value)
	{
		$long.put(key, Long.valueOf(value));
	}
	
	public static long getLong(String key)
	{
		return $long.get(key).longValue();
	}
	
	public static boolean isExistLong(String key)
	{
		return $long.containsKey(key);
	}
	
	public static void removeLong(String key)
	{
		$long.remove(key);
	}
	
	/***********************************************************
	 *						double								*
	 ***********************************************************/
	public static void setDouble(String key, double value)
	{
		$double.put(key, Double.valueOf(value));
	}
	
	public static double getDouble(String key)
	{
		return $double.get(key).doubleValue();
	}
	
	public static boolean isExistDouble(String key)
	{
		return $double.containsKey(key);
	}
	
	public static void removeDouble(String key)
	{
		$double.remove(key);
	}
	
	/***********************************************************
	 *						float								*
	 ***********************************************************/
	public static void setFloat(String key, float value)
	{
		$float.put(key, Float.valueOf(value));
	}
	
	public static float getFloat(String key)
	{
		return $float.get(key).floatValue();
	}
	
	public static boolean isExistFloat(String key)
	{
		return $float.containsKey(key);
	}
	
	public static void removeFloat(String key)
	{
		$float.remove(key);
	}
	
	/***********************************************************
	 *						String								*
	 ***********************************************************/
	public static void setString(String key, String value)
	{
		$string.put(key, value);
	}
	
	/**
	 * Unlike the primitive getters, this returns null for an absent key instead of throwing.
	 */
	public static String getString(String key)
	{
		return $string.get(key);
	}
	
	public static boolean isExistString(String key)
	{
		return $string.containsKey(key);
	}
	
	public static void removeString(String key)
	{
		$string.remove(key);
	}
	
	/***********************************************************
	 *						short								*
	 ***********************************************************/
	public static void setShort(String key, short value)
	{
		$short.put(key, Short.valueOf(value));
	}
	
	public static short getShort(String key)
	{
		return $short.get(key).shortValue();
	}
	
	public static boolean isExistShort(String key)
	{
		return $short.containsKey(key);
	}
	
	public static void removeShort(String key)
	{
		$short.remove(key);
	}
	
	/***********************************************************
	 *						object								*
	 ***********************************************************/
	public static void set(String key, Object value)
	{
		$object.put(key, value);
	}
	
	/**
	 * null means either an absent key or a stored null; isExist tells the two apart.
	 */
	public static Object get(String key)
	{
		return $object.get(key);
	}
	
	public static void remove(String key)
	{
		$object.remove(key);
	}
	
	public static boolean isExist(String key)
	{
		return $object.containsKey(key);
	}
	
	/***********************************************************
	 *						dynamic object (not persisted)		*
	 ***********************************************************/
	public static void setDynamic(String key, Object value)
	{
		dynamic.put(key, value);
	}
	
	public static Object getDynamic(String key)
	{
		return dynamic.get(key);
	}
	
	/**
	 * Returns the removed value, or null when the key was absent.
	 */
	public static Object removeDynamic(String key)
	{
		return dynamic.remove(key);
	}
	
	public static boolean isExistDynamic(String key)
	{
		return dynamic.containsKey(key);
	}
	
	/***********************************************************
	 *						File I/O stream						*
	 ***********************************************************/
	private static final String					PATH_LOCAL	= HualeConfig.CONF_DATA_FILE;	
	
	/**
	 * Any failure is printed and ignored, so the caller gets no signal that the save failed.
	 */
	public static void serialize()
	{
		try
		{
			FileOutputStream f = Huale.file.write(PATH_LOCAL);
			ObjectOutputStream o = new ObjectOutputStream(f);
			// The order of writes here must match the order of reads in unserialize; a new map has
			// to go at the same position in both.
			o.write(version);
			// Every value stored with set must be Serializable; otherwise writeObject throws, and
			// this map and every one after it go unwritten.
			o.writeObject($object);
			o.writeObject($int);
			o.writeObject($byte);
			o.writeObject($float);
			o.writeObject($double);
			o.writeObject($string);
			o.writeObject($long);
			o.writeObject($boolean);
			o.writeObject($short);
			o.flush();
			f.flush();
			// Closing the object stream also closes the file stream beneath it.
			o.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("unchecked")
	public static void unserialize()
	{
		try
		{
			FileInputStream f = Huale.file.read(PATH_LOCAL);
			ObjectInputStream o = new ObjectInputStream(f);
			// read returns one byte as 0 to 255, matching the single byte that write stored.
			version = o.read();
			$object = (HashMap<String, Object>) o.readObject();
			$int = (HashMap<String, Integer>) o.readObject();
			$byte = (HashMap<String, Byte>) o.readObject();
			$float = (HashMap<String, Float>) o.readObject();
			$double = (HashMap<String, Double>) o.readObject();
			$string = (HashMap<String, String>) o.readObject();
			$long = (HashMap<String, Long>) o.readObject();
			$boolean = (HashMap<String, Boolean>) o.readObject();
			$short = (HashMap<String, Short>) o.readObject();
			o.close();
		}
		catch (Exception e)
		{
			// Any failure, such as a missing file on first run or a stream written in another
			// order, replaces all nine maps with empty ones, including any already read; version
			// keeps whatever value it had.
			$object = new HashMap<String, Object>();
			$float = new HashMap<String, Float>();
			$int = new HashMap<String, Integer>();
			$string = new HashMap<String, String>();
			$double = new HashMap<String, Double>();
			$long = new HashMap<String, Long>();
			$byte = new HashMap<String, Byte>();
			$short = new HashMap<String, Short>();
			$boolean = new HashMap<String, Boolean>();
		}
		// Runs on both paths, so dynamic values are dropped on every unserialize call.
		dynamic = new HashMap<String, Object>();
	}
}
