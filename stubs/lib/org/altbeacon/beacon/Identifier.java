// Stand-in for Identifier of the AltBeacon Android library (Bluetooth beacons), not the real library.
// A beacon identifier held as bytes. parse takes a UUID ("2a51ad56-7592-47da-9171-d73c0d39a1d7"),
// a decimal number from 0 to 65535 (two bytes) or hex ("0x0102"). toString gives a 16-byte
// identifier as a lowercase UUID, a 2-byte one as a decimal number and others as "0x" hex.
package org.altbeacon.beacon;

import java.util.Arrays;
import java.util.Locale;

public class Identifier
{
	private final byte[] value;

	private Identifier(byte[] value)
	{
		this.value = value;
	}

	public static Identifier parse(String text)
	{
		if (text == null)
			throw new NullPointerException("identifier text is null");
		String s = text.trim();
		if (s.matches("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}"))
			return new Identifier(hexToBytes(s.replace("-", "")));
		if (s.matches("0[xX]([0-9a-fA-F]{2})+"))
			return new Identifier(hexToBytes(s.substring(2)));
		if (s.matches("[0-9]{1,5}"))
		{
			int number = Integer.parseInt(s);
			if (number <= 0xffff)
				return new Identifier(new byte[] {(byte) (number >> 8), (byte) number});
		}
		throw new IllegalArgumentException("not a beacon identifier: " + text);
	}

	private static byte[] hexToBytes(String hex)
	{
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return bytes;
	}

	@Override
	public String toString()
	{
		if (value.length == 2)
			return Integer.toString(((value[0] & 0xff) << 8) | (value[1] & 0xff));
		StringBuilder hex = new StringBuilder();
		for (byte b : value)
			hex.append(String.format(Locale.US, "%02x", b & 0xff));
		if (value.length == 16)
		{
			hex.insert(20, '-').insert(16, '-').insert(12, '-').insert(8, '-');
			return hex.toString();
		}
		return "0x" + hex;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof Identifier && Arrays.equals(value, ((Identifier) other).value);
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(value);
	}
}
