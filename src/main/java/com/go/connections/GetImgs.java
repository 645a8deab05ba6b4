/*
 * Downloads image files by name and keeps local copies, so later requests can be served from disk.
 * Every method first checks for an existing file. Only when none is found does it put the name
 * under "imgids" in the inherited params and call requestStream. The reply starts with a part
 * parsed by ClientToUpload.getPublicReposer, whose return becomes respCode, then a presence flag
 * and a count, and for the first image a name, a byte length and the raw bytes. getBitmap and
 * getDrawable1 store those bytes under the cache directory resolved in the constructor, while
 * getDrawable stores them under a testConnet folder on external storage.
 */
package com.go.connections;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.go.photo.Util.MyBaseAdapter;
import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class GetImgs extends HttpPostBase {

    /**
     * Resolved once from GoPhotoUtil.getCacheDir; every cache lookup and write in getBitmap and
     * getDrawable1 resolves against it.
     */
    String cacheDir;
    MyBaseAdapter adapter;

    public GetImgs(Context mcontext) {

        funId = 18;
        context = mcontext;
        cacheDir = GoPhotoUtil.getCacheDir(mcontext);
    }

    /**
     * Delegating to the one-argument constructor first makes sure funId, context and cacheDir are
     * set before the adapter is stored.
     */
    public GetImgs(Context mcontext, MyBaseAdapter mba) {
        this(mcontext);
        adapter = mba;

    }

    /**
     * Decodes the cache file when it exists; otherwise it downloads, saves and decodes the first
     * image in the reply. It returns null when picName is null, no stream comes back, the reply
     * has no image, a read fails, or BitmapFactory cannot decode the data.
     */
    public Bitmap getBitmap(String picName) {
        if (picName == null) {
            return null;
        }
        Bitmap result = null;
        File cache = new File(cacheDir, picName);

        if (cache.exists()) {
            result = BitmapFactory.decodeFile(cache.getPath());
        } else {
            // params is reused across calls on the same instance, so this put replaces the name
            // from any earlier download.
            params.put("imgids", picName);
            InputStream in = requestStream();
            if (in == null) {
                result = null;
            } else {
                DataInputStream dins = new DataInputStream(in);
                try {
                    respCode = ClientToUpload.getPublicReposer(dins);
                    boolean imgNotNull = dins.readInt() != 0;// 图片是否有
                    if (imgNotNull) {
                        int num = dins.readInt();// 图片个数
                        if (0 < num) {
                            dins.readUTF();// imaname
                            // The array is sized from the length prefix, and readFully waits for
                            // exactly that many bytes. If the stream ends first it throws
                            // EOFException, which lands in the catch and leaves result null.
                            byte bytes[] = new byte[dins.readInt()];
                            dins.readFully(bytes);
                            // Writing to the same path that was checked above means the next call
                            // for this name decodes from disk without a request.
                            File outImg = new File(cacheDir, picName);
                            FileOutputStream fos = new FileOutputStream(outImg);
                            try {
                                fos.write(bytes);

                                fos.flush();
                            } finally {
                                fos.close();
                            }

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // ARGB_8888 asks for four bytes per pixel; the image is decoded from
                            // the bytes in memory, not from the file just written.
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                        } else {
                            in.close();
                        }
                    } else {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns picName when the cached file already exists in the folder chosen by args. Otherwise
     * it downloads the first image and returns the name the server sent with it. It returns null
     * on any failure, or when that name resolves outside the save folder.
     */
    public String getDrawable(String picName, int args) {
        if (picName == null) {
            return null;
        }
        String result = null;

        File files = null;
        // NORMALPIC uses cacheDir itself, ICONPIC its avatar subfolder and HOTPIC its hot
        // subfolder.
        switch (args) {
            case GoPhotoUtil.NORMALPIC:
                files = new File(cacheDir, picName);
                break;
            case GoPhotoUtil.ICONPIC:
                files = new File(cacheDir + "/" + "avatar", picName);
                break;

            case GoPhotoUtil.HOTPIC:
                files = new File(cacheDir + "/" + "hot", picName);
                break;
            default:
        }

        if (files.exists()) {
            result = picName;
        } else {
            params.put("imgids", picName);
            InputStream in = requestStream();

            if (in == null) {
                result = null;
            } else {
                DataInputStream dins = new DataInputStream(in);
                try {
                    respCode = ClientToUpload.getPublicReposer(dins);
                    boolean imgNotNull = dins.readInt() != 0;// 图片是否有
                    if (imgNotNull) {
                        int num = dins.readInt();// 图片个数
                        // The save folder is created on demand before any bytes are read.
                        File savefile = new File(Environment.getExternalStorageDirectory().getPath(), "testConnet");
                        if (!savefile.exists()) {
                            savefile.mkdirs();
                        }
                        String Path = Environment.getExternalStorageDirectory() + "/testConnet" + "/";
                        int i = 0;
                        // With i fixed at 0, this is a single check that num is positive, so at
                        // most the first image is read.
                        if (i < num) {
                            String imgName = dins.readUTF();
                            byte bytes[] = new byte[dins.readInt()];
                            dins.readFully(bytes);
                            // The file name comes from the reply, so the path is checked with
                            // isInsideDir before writing. A name that resolves outside testConnet
                            // skips the write and leaves result null.
                            Path = Path + imgName;
                            File outFile = new File(Path);
                            if (isInsideDir(savefile, outFile)) {
                                FileOutputStream fos = new FileOutputStream(outFile);
                                try {
                                    fos.write(bytes);
                                } finally {
                                    fos.close();
                                }
                                result = imgName;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        dins.close();
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Same lookup and download as getDrawable, but the bytes are written to the cache file itself
     * and its full path is returned. A second call for the same name therefore finds the file and
     * skips the request.
     */
    public String getDrawable1(String picName, int args) {
        if (picName == null) {
            return null;
        }
        String result = null;

        File files = null;
        switch (args) {
            case GoPhotoUtil.NORMALPIC:
                files = new File(cacheDir, picName);
                break;
            case GoPhotoUtil.ICONPIC:
                files = new File(cacheDir + "/" + "avatar", picName);
                break;

            case GoPhotoUtil.HOTPIC:
                files = new File(cacheDir + "/" + "hot", picName);
                break;
            default:
        }
        if (files.exists()) {
            result = files.getPath();
        } else {
            params.put("imgids", picName);

            InputStream in = requestStream();

            if (in == null) {
                result = null;
            } else {
                DataInputStream dins = new DataInputStream(in);
                try {
                    respCode = ClientToUpload.getPublicReposer(dins);
                    boolean imgNotNull = dins.readInt() != 0;// 图片是否有
                    if (imgNotNull) {
                        int num = dins.readInt();// 图片个数
                        if (0 < num) {
                            // The name sent with the image is read and discarded; picName and args
                            // decide where the file goes.
                            dins.readUTF();// imaname
                            byte bytes[] = new byte[dins.readInt()];
                            dins.readFully(bytes);
                            FileOutputStream fos = new FileOutputStream(files);
                            try {
                                fos.write(bytes);
                                fos.flush();
                            } finally {
                                fos.close();
                            }

                            result = files.getPath();

                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        dins.close();
                        in.close();
                    } catch (IOException e) {

                    }
                }
            }

        }
        return result;
    }

    /**
     * Hands this instance, the name list and the folder selector to a new ImgSyncThread and calls
     * start on it.
     */
    public void getInfos(List<String> fromUrls, int args) {

        new ImgSyncThread(this, fromUrls, args).start();

    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links. The appended separator stops
     * a sibling such as /d/testConnet2/x from matching the base /d/testConnet/. A name like
     * ../x.jpg resolves to /d/x.jpg and also fails.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

}
