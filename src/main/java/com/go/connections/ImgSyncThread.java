/*
 * Worker thread that makes sure each listed image id has a file in a cache folder chosen by type,
 * and posts a what=1 message to the adapter's handler each time a file is ready. Ids already on
 * disk are reported at once; the rest are sent in one imgids request whose reply is split into
 * files. The thread writes params and respCode on the shared GetImgs object.
 */
package com.go.connections;

import android.os.Looper;
import android.os.Message;

import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class ImgSyncThread extends Thread
{
	final GetImgs imgs;
	final List ids;
	final int type;
	ImgSyncThread(GetImgs imgs,List ids,int type)
	{
		this.imgs = imgs;
		this.ids = ids;
		this.type = type;
	}
	@Override
	public void run()
	{ 
		Looper.prepare();
		Long start = System.currentTimeMillis();
		// A null or empty id list ends the thread before any folder lookup or request.
		if (null == this.ids || 0 == this.ids.size())
			return;
		
		List temp = new ArrayList();
		String fileFullPath = this.imgs.cacheDir;
		// ICONPIC selects cacheDir/avatar, HOTPIC selects cacheDir/hot, and any other type keeps
		// cacheDir itself.
		switch(this.type)
		{
		case GoPhotoUtil.ICONPIC:
			fileFullPath = this.imgs.cacheDir+"/avatar";
			break;
		case GoPhotoUtil.HOTPIC:
			fileFullPath = this.imgs.cacheDir+"/hot";
			break;
		case 3:
			break;
			
		}
		int len = this.ids.size();
		// Cached ids get a message whose arg1 is their list index; missing ids are collected in
		// temp to be downloaded.
		for (int index = 0; index < len; ++ index)
		{
			// already cached: notify the adapter right away
			if (new File(fileFullPath,(String)this.ids.get(index)).exists())
			{
				Message m = new Message();
				m.what = 1;
				m.arg1 = index;
				m.obj = this.ids.get(index);
				this.imgs.adapter.handler.sendMessage(m);
			}
			else
				temp.add(this.ids.get(index));
		}
		// The network is used only when this yields non-empty text, so when every file is already
		// cached nothing is sent.
		String req_4_get_imgs = this.imgs.arrToString(temp);
		// 释放无用空间
		temp.clear();
		// 网络请求待下载的图片
		if (null != req_4_get_imgs && !"".equals(req_4_get_imgs))
		{
			this.imgs.params.put("imgids", req_4_get_imgs);
			InputStream ips = this.imgs.requestStream();
			if (null != ips)
			{
				DataInputStream inputStream = new DataInputStream(ips);
				// The reply is read in this order: a response code, an int flag, then, when the
				// flag is non-zero, a count followed by that many records of UTF name, int length
				// and that many bytes.
				try
				{
					// 服务器返回的响应码
					this.imgs.respCode = ClientToUpload.getPublicReposer(inputStream);
					// 是否含有数据
					int state = inputStream.readInt();
					// 如果返回数据不为空，则代表有数据
					if (0 != state)
					{
						int n = inputStream.readInt();
						for (int index = 0; index < n; ++ index)
						{
							// 返回文件的名字
							String filename = inputStream.readUTF();
							// 从流中读取文件
							int nLength = inputStream.readInt();
							byte [] buff = new byte[nLength];
							inputStream.readFully(buff);
							//保存图片到文件中
							String filePath = fileFullPath+"/"+filename;
							// An entry whose canonical path falls outside the folder, such as one
							// named ../x, is skipped after its bytes are read, so the stream stays
							// aligned on the next record.
							if (!isInsideDir(new File(fileFullPath), new File(filePath)))
								continue;
							FileOutputStream fos = null;
							fos = new FileOutputStream(filePath);
							try
							{
								fos.write(buff);
							}finally
							{
								fos.close();
							}
							//通知自己可以更新UI
							Message m = new Message();
							m.what = 1;
							m.obj = filename;
							this.imgs.adapter.handler.sendMessage(m);
						}
					}
				}catch(Exception e)
				{
					// Any read or write error ends the loop, so later records are dropped;
					// messages already sent remain.
					e.printStackTrace();
				}finally
				{
					try
					{
						inputStream.close();
						ips.close();						
					}catch(IOException ioe)
					{
						ioe.printStackTrace();
					}
				}
			}
		}
		Long end = System.currentTimeMillis();
		Long result = end-start;
	}

	/**
	 * Adding a trailing separator before the prefix test stops a sibling folder such as
	 * cache/avatarX from matching cache/avatar.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException
	{
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator))
			base = base + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	
	
}
