/*
 * Stores a list of hot-photo entries in a binary file named hot_table inside the app's files
 * directory, and reads it back. doWrite serializes with DataOutputStream as an int count followed,
 * per entry, by pic_id as int, img1 as modified UTF-8 and newPhoto as boolean, and doRead must
 * consume fields in that same order. Each entry is a WeakHashMap with the keys img1, pic_id and
 * newPhoto.
 */
package com.go.photo.cache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class HotCacheUtil {
    
    public static final String HOT_TABLE = "hot_table";
    
    /**
     * Returns null when the file is absent, when it holds a count of zero, or when any read fails.
     * Exceptions are printed, not thrown.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static List doRead(Context context)
    {
        File file = new File(context.getFilesDir(), HOT_TABLE);
        List hotDatas = null;
        if (file.exists())
        {
            try
            {
                FileInputStream fin = new FileInputStream(file);                
                DataInputStream din = new DataInputStream(fin);
                try
                {
                
                // For example, a file written from two entries starts with 2, then holds two int,
                // UTF, boolean triples.
                int size = din.readInt();
                int pic_id;
                WeakHashMap map = null;
                boolean newPhoto;
                String img1;
                // A stored count of zero yields null here, not an empty list.
                if (size != 0)
                {
                    // only published once fully read, so a failed read yields null
                    List datas = new ArrayList();
                    for(int i = 0; i < size; i++)
                    {
                        map = new WeakHashMap();
                        pic_id = din.readInt();
                        img1 = din.readUTF();
                        newPhoto = din.readBoolean();
                        map.put("img1", img1);
                        map.put("pic_id", pic_id);
                        map.put("newPhoto", newPhoto);
                        datas.add(map);
                    }
                    din.close();
                    fin.close();
                    hotDatas = datas;
                }
                }
                finally
                {
                    din.close();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return hotDatas;
    }
    
    /**
     * Builds the whole payload in memory first and opens the file only afterwards, so an
     * IOException while encoding leaves the old file as it was. Opening the FileOutputStream
     * truncates the file.
     */
    public static void doWrite(Context context, List hotDatas)
    {
        File file = new File(context.getFilesDir(), HOT_TABLE);
        int size = hotDatas.size();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream doutputStream = new DataOutputStream(byteArrayOutputStream);
        try
        {
            doutputStream.writeInt(size);
            boolean newPhoto = false;
            int pic_id = -1;
            String img1 = null;
            WeakHashMap map = null;
            for(int i = 0; i < size; i++)
            {
                // A non-WeakHashMap entry throws ClassCastException, and a missing pic_id or
                // newPhoto makes the unboxing throw NullPointerException. Neither is caught by the
                // IOException handler.
                map = (WeakHashMap) hotDatas.get(i);
                pic_id = ((Integer) map.get("pic_id")).intValue();
                img1 = (String) map.get("img1");
                newPhoto = ((Boolean) map.get("newPhoto")).booleanValue();
                doutputStream.writeInt(pic_id);
                // writeUTF throws NullPointerException for a null img1. It throws
                // UTFDataFormatException, an IOException that is caught and printed, when the
                // encoded string exceeds 65535 bytes, and then nothing is written to the file.
                doutputStream.writeUTF(img1);
                doutputStream.writeBoolean(newPhoto);
            }
            doutputStream.close();
            byteArrayOutputStream.close();
            FileOutputStream fout = new FileOutputStream(file);
            byte[] bytes = byteArrayOutputStream.toByteArray();
            try
            {
                fout.write(bytes);
            }
            finally
            {
                fout.close();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
