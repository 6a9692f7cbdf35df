package com.normevo.common.utils;

import com.normevo.common.exception.PropertyErrorException;
import com.normevo.common.exception.UnKnowErrorException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 文件操作工具类
 */
public class FileUtils {
	
	/**
	 * 私有构造器
	 */
	private FileUtils() {
	}

	/**
	 * 创建一个新文件
	 * 
	 * @param filePath
	 *            文件存储路径
	 * @param fileName
	 *            文件名称
	 */
	public static boolean crateNewFile(String filePath, String fileName) {
		// Returns true only when this call created the file; an existing file gives false.
		boolean result = false;
		String fileFullName = filePath + "/" + fileName;
		File file = null;
		try {
			File path = new File(filePath);
			// 如果文件夹不存在，则建文件夹
			if (!path.exists()) {
				// The mkdirs result is not checked; a failure shows up as an exception from
				// createNewFile, which is caught below.
				path.mkdirs();
			}
			file = new File(fileFullName);

			if (!file.exists()) {// 创建文件
				result = file.createNewFile();
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * 删除文件
	 */
	public static boolean deleteFile(String file) {
		boolean result = false;
		File f = null;
		try {
			f = new File(file);
			// Directories and missing paths return false without deleting anything.
			if (f.isFile()) {
				result = f.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param filePath
	 *            文件路径
	 * @param fileName
	 *            文件名称
	 * @return boolean true 则存在 | false 则不存在
	 */
	public static boolean isFileExist(String filePath, String fileName) {
		boolean result = false;
		try {
			File file = new File(filePath, fileName);
			result = file.exists();
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	
	/**
	 * 根据URL 下载文件
	 * @param url
	 * @param path
	 * @param fileName
	 * @throws PropertyErrorException
	 * @throws UnKnowErrorException
	 */
	public static void downLoadFile( String url , String path , String fileName ) throws PropertyErrorException, UnKnowErrorException{
		if( !StringUtils.isNotNull(url, path, fileName)){
			throw new PropertyErrorException("参数传入有误...");
		}
		
		String fullName = path + "/" + fileName;
		InputStream ios = null;
		FileOutputStream fos = null;
		try {
			// FileOutputStream below truncates and overwrites this empty file.
			if( !isFileExist(path, fileName)  ){
				crateNewFile(path, fileName);
			}
			
			URL Url = new URL(url);
			URLConnection conn;
	
			conn = Url.openConnection();
			conn.connect();
			ios = conn.getInputStream();
			// A length of exactly 0 throws UnKnowErrorException; a length of -1 (unknown) passes.
			if( conn.getContentLength() == 0){
				throw new UnKnowErrorException("文件长度异常...");
			}
			if( ios == null){
				throw new UnKnowErrorException("文件异常...");
			}
			int temp = 0;
			DataInputStream dis = new DataInputStream(ios);
			fos = new FileOutputStream(fullName);
			DataOutputStream dos = new DataOutputStream(fos);
			while((temp = dis.read())!=-1) {
				dos.write(temp);
			}
			dis.close();
			ios.close();
			dos.close();
			fos.close();
		
		} catch (IOException e) {
			// A failed connection, read or write reaches the caller, who may find a partial file.
			throw new UnKnowErrorException(e.getMessage(), e);
		} finally {
			try {
				if (ios != null) ios.close();
				if (fos != null) fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
