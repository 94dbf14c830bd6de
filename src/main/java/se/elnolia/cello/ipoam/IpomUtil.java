package se.elnolia.cello.ipoam;

/**
 * 
 * The class IpomUtil is for various usages: for example int[],
 * String/int array conversion, encode/decode StringList
 * 
 */

public class IpomUtil {

	/*
	* Each set element is seperated by ",". 
	* Each StringList is seperated by ","
	* */
	public static int encodeStringList(int body, int[] pbody,
			String[] paramComp) {
		// This packs the non-empty strings, joined by commas, into big-endian words starting at
		// pbody[body+1], and stores the word count in pbody[body]. It returns the next free index.
		int i = 0;
		int accumWord = 0;
		int index = body;
		String tempStr1 = "";
		StringBuffer tempStr = new StringBuffer();
		for (i = 0; i < paramComp.length; i++) {
			if (!"".equals(paramComp[i])) {
				tempStr.append(paramComp[i]);
				tempStr.append(",");
			}

		}
		tempStr1 = tempStr.toString();
		// If every entry is empty, the body is empty and only its terminator word is counted.
		String strBody = tempStr1.substring(0, Math.max(0, tempStr1.lastIndexOf(",")));

		// The +1 reserves room for a terminator byte. For example, "ab,c" has 4 chars, so it needs
		// (4+1)/4 rounded up = 2 words.
		int bodyLength = (strBody.length() + 1) / 4;
		if ((strBody.length() + 1) % 4 != 0) {
			bodyLength = bodyLength + 1;
		}
		pbody[body] = bodyLength;
		index = index + 1;

		i = 0;
		while (i < strBody.length()) {
			accumWord = 0;
			// Only the low byte of each char is kept, so characters outside Latin-1 are truncated.
			accumWord = accumWord + ((((int) strBody.charAt(i)) & 0xFF) << 24);
			i = i + 1;
			if (i == strBody.length()) {
				pbody[index] = accumWord;
				index = index + 1;
				break;
			}
			accumWord = accumWord + ((((int) strBody.charAt(i)) & 0xFF) << 16);
			i = i + 1;
			if (i == strBody.length()) {
				pbody[index] = accumWord;
				index = index + 1;
				break;
			}
			accumWord = accumWord + ((((int) strBody.charAt(i)) & 0xFF) << 8);
			i = i + 1;
			if (i == strBody.length()) {
				pbody[index] = accumWord;
				index = index + 1;
				break;
			}
			accumWord = accumWord + (((int) strBody.charAt(i)) & 0xFF);
			i = i + 1;
			pbody[index] = accumWord;
			index = index + 1;
		}
		return (body + bodyLength + 1);

	}

	/**
	 * Transform int array to String
	 */
	public static String intArrayToString(int[] words) {
		StringBuffer sBuilder = new StringBuffer();
		for (int i = 0; i < words.length; i++) {
			char ch;
			int word = words[i];
			// The first zero byte ends the string, including in later words, so bytes after a
			// terminator are ignored.
			ch = (char) ((word >> 24) & 0xFF);
			if (ch == 0x00)
				break;
			sBuilder.append(ch);

			ch = (char) ((word >> 16) & 0xFF);
			if (ch == 0x00)
				break;
			sBuilder.append(ch);

			ch = (char) ((word >> 8) & 0xFF);
			if (ch == 0x00)
				break;
			sBuilder.append(ch);

			ch = (char) (word & 0xFF);
			if (ch == 0x00)
				break;
			sBuilder.append(ch);
		}
		return sBuilder.toString();
	}

	/**
	 * Decode StringList from String
	 */
	public static String[] decodeStringList(String stringList) {
		// Indexing of ","
		// A string of n characters holds at most n commas, so at most n + 1 elements.
		String parts[] = new String[stringList.length() + 1];
		String result[] = null;
		int startIdx = 0;
		int commaIndex = 0;

		// for getting the range of each element (separated by ",")
		commaIndex = stringList.indexOf(",");
		int nrOfCommas = 0;
		while (commaIndex >= 0) {
			parts[nrOfCommas] = stringList.substring(startIdx, commaIndex);
			nrOfCommas++;
			startIdx = commaIndex + 1;
			commaIndex = stringList.indexOf(",", startIdx);
		}

		parts[nrOfCommas] = stringList.substring(startIdx);

		// to get the Final String
		int nrOfFinalStrings = 0;
		result = new String[nrOfCommas + 1];
		while (nrOfFinalStrings <= nrOfCommas) {
			result[nrOfFinalStrings] = parts[nrOfFinalStrings];
			nrOfFinalStrings++;
		}
		return result;
	}

	/**
	 * Copy part of an int array CurrentSize: the number of elements in the
	 * part that will be copied Prev : the array to copy from
	 */
	public static int[] copyPartOfArray(int currentSize, int[] prev) {

		int[] newArr = new int[currentSize];

		for (int i = 0; i < currentSize; i++) {
			newArr[i] = prev[i];
		}

		return newArr;
	}

	/**
	 * 
	 * Transform a String in byte code, into the integer representation; a
	 * terminating zero byte is appended to the String
	 */
	public static int[] stringToIntArray(String str) {
		byte valueBytes[] = new byte[str.length() + 1];
		for (int j = 0; j < str.length(); j++) {
			// Each char is cast to a byte, so only the low 8 bits survive.
			valueBytes[j] = (byte) str.charAt(j);
		}
		valueBytes[str.length()] = 0x00;
		return byteToIntArray(valueBytes);
	}

	/**
	 * 
	 * 
	 * Creates an array of integers, each integer corresponds to 4 bytes in
	 * the byte array parameter
	 * 
	 * @param strParam
	 * @return int[]
	 */
	public static int[] byteToIntArray(byte[] strParam) {
		int k = 0;
		int accumWord;
		int index = 0;
		int bodyLength = (strParam.length / 4);
		if (((strParam.length) % 4) != 0) {
			bodyLength = bodyLength + 1;
		}
		int[] newIparray = new int[bodyLength];

		while (k < strParam.length) {
			accumWord = 0;
			// The bytes are signed, so each is masked to 8 bits before it is shifted into the word.
			accumWord = accumWord + ((strParam[k] & 0xFF) << 24);
			k = k + 1;
			if (k == strParam.length) {
				// A trailing partial word stays left-aligned with zero fill, which acts as the
				// terminator that intArrayToString looks for.
				newIparray[index] = accumWord;
				break;
			}
			accumWord = accumWord + ((strParam[k] & 0xFF) << 16);
			k = k + 1;
			if (k == strParam.length) {
				newIparray[index] = accumWord;
				break;
			}
			accumWord = accumWord + ((strParam[k] & 0xFF) << 8);
			k = k + 1;
			if (k == strParam.length) {
				newIparray[index] = accumWord;
				break;
			}
			accumWord = accumWord + (strParam[k] & 0xFF);
			k = k + 1;
			newIparray[index] = accumWord;
			index = index + 1;
		}

		return newIparray;
	}
}
