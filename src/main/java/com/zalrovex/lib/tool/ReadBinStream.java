/*
 * Adds string readers to DataInputStream for zero-terminated GBK text and for length-prefixed text
 * in a named charset.
 */
package com.zalrovex.lib.tool;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ReadBinStream extends DataInputStream
{
	public ReadBinStream(InputStream in)
	{
		super(in);
	}
	
	/**
	 * Reads bytes up to and including a zero byte, drops the zero and decodes the rest as GBK; for
	 * example, bytes 0x41 0x42 0x00 give "AB".
	 */
	public String readGBString() throws IOException
	{
		ArrayList<Character> charArray = new ArrayList<Character>();
		char readChar;
		do
		{
			readChar = (char) super.readByte();
			charArray.add(readChar);
		}
		while (readChar != 0);
		byte str[] = new byte[charArray.size() - 1];
		for (int i = 0; i < str.length; i++)
			str[i] = (byte) (char) charArray.get(i);
		return new String(str, "GBK");
	}
	
	public void skipGBString() throws IOException
	{
		char readChar;
		do
			readChar = (char) super.readByte();
		while (readChar != 0);
	}
	
	public void skipString() throws IOException
	{
		// The prefix is a signed 2-byte big-endian length counted in bytes.
		skipBytes(readShort());
	}
	
	public String readString(int strLen, String encoding) throws IOException
	{
		byte strByte[] = new byte[strLen];
		readFully(strByte);
		return new String(strByte, encoding);
	}
	
	public final String readUnicodeBigEnd() throws IOException
	{
		// The length comes from a 2-byte prefix and counts bytes, not characters.
		return readString(readShort(), "unicode");
	}
	
	public final String readUnicode() throws IOException
	{
		// Works like readUnicodeBigEnd but with a signed 1-byte prefix, so it reads at most 127
		// bytes.
		return readString(readByte(), "unicode");
	}
}
