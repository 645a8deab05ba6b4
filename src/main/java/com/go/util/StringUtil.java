/*
 * DES-encrypts strings to uppercase hex and back with a key fixed in the class, and separately
 * collapses repeated spaces. encrypt runs desEncrypt then bytesToHex, and decrypt runs hexToBytes
 * then desDecrypt; both return null on any failure.
 */
package com.go.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class StringUtil {	
	
	//字节转换成16进制
	private static String bytesToHex(byte[] mByte){
		String hexStr = "";
		for(int i = 0; i < mByte.length; i++){
			// Masking with 0xFF makes the byte unsigned, and single digits get a leading zero, so
			// 0x0A gives 0A and -1 gives FF.
			String hex = Integer.toHexString(mByte[i]&0xFF);
			if(hex.length() == 1){
				hexStr += "0"+hex;
			}
			else{
				hexStr += hex;
			}
		}
		return hexStr.toUpperCase();
	}
	
	//十六进制转byte
	private static byte[] hexToBytes(byte[] mByte) {
		if (mByte.length % 2 != 0)
			throw new IllegalArgumentException("长度不是偶数");
		byte[] hexByte = new byte[mByte.length / 2];
		for (int i = 0; i < mByte.length;) {
			// Each pair of characters is parsed in base 16 and narrowed to a byte, so FF gives
			// 255, which becomes -1.
			String item = new String(mByte, i, 2);// 两位一组，表示一个字节,
			// 把这样表示的16进制字符串，还原成一个字节
			hexByte[i / 2] = (byte) Integer.parseInt(item, 16);
			i += 2;
		}
		return hexByte;
	}
	
	/**
	 * DESKeySpec uses the first 8 key bytes and throws InvalidKeyException for fewer; the cipher
	 * uses the provider's default mode and padding, which desDecrypt repeats.
	 */
	private static byte[] desEncrypt(byte[] source,byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		SecureRandom sr=new SecureRandom(); 
		//从原始密钥数据创建 DESKeySpec 对象
		DESKeySpec dks=new DESKeySpec(key); 
		//创建一个密钥工厂，然后用它把 DESKeySpec 对象转换成一个 SecretKey 对象
	    SecretKeyFactory keyFactory=SecretKeyFactory.getInstance("DES"); 
		SecretKey sekey=keyFactory.generateSecret(dks); 
		//Cipher 对象实际完成加密操作
		Cipher cp=Cipher.getInstance("DES"); 
		//用密匙初始化 Cipher 对象
		cp.init(Cipher.ENCRYPT_MODE,sekey,sr); 
		//正式执行加密操作
		return cp.doFinal(source);
	}
	
	private static byte[] desDecrypt(byte[] source,byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 SecureRandom sr=new SecureRandom(); 
		 //从原始密钥数据创建 DESKeySpec 对象
		 DESKeySpec ds=new DESKeySpec(key); 
		 //创建一个密钥工厂，然后用它把 DESKeySpec 对象转换成一个 SecretKey 对象
		 SecretKeyFactory kf=SecretKeyFactory.getInstance("DES"); 
		 SecretKey x = kf.generateSecret(ds);
		 //Cipher 对象实际完成解密操作
		 Cipher cp=Cipher.getInstance("DES"); 
		 //用密匙初始化 Cipher 对象
		 cp.init(Cipher.DECRYPT_MODE, x, sr); 
		 //正式执行解密操作
		 return cp.doFinal(source);
	}
	
	/**
	 * The decrypted bytes are read with the platform default charset; odd-length or non-hex input,
	 * a wrong key or bad padding all give null.
	 */
	public static final String decrypt(String data) {
		String key = "__GOPhoto_";
		String str = null;
		try {
			str = new String(desDecrypt(hexToBytes( data.getBytes()), key
					.getBytes()));
		} catch (Exception e) {
		}
		return str;
	}

	public static final String encrypt(String data) {
		String key = "__GOPhoto_";
		String str = null;
		try {
			str = bytesToHex(desEncrypt(data.getBytes(), key.getBytes()));
		} catch (Exception e) {
		}
		return str;
	}
	
	//合并字符串里面的空格
	public static String mergeSpaces(String originalString) {
		// Collapses each run of plain spaces to one and leaves tabs, other whitespace and a single
		// leading or trailing space as they are: a   b  c becomes a b c.
		String str;
		String beforStr = null;
		StringBuffer newStr = new StringBuffer();
		char[] array = originalString.toCharArray();
		for (int i = 0; i < array.length; i++) {
			str = String.valueOf(array[i]);
			if(str.equals(" ") && " ".equals(beforStr)){
				//合并空格
			}else{
				newStr.append(array[i]);
			}
			beforStr = str;
		}
		return newStr.toString();
	}
	
}
