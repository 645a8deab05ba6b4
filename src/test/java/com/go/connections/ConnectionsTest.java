/*
 * Writes one followed-user message through MessageFocusCache and reads it back with SAXFocusMsg,
 * checking how the written fields map to keys in the returned map. Both classes work on the same
 * cache file in the application's storage, so the read must come after the write.
 */
package com.go.connections;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.go.connections.bin.ConcernedMessageBin;
import com.go.connections.bin.PhotoInfo;
import com.go.photo.cache.MessageFocusCache;
import com.go.photo.cache.SAXFocusMsg;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectionsTest {
    /** The followed-users message cache reads back what it wrote (files/focusMsgs.xml). */
    @Test
    public void focusMessagesComeBackFromTheCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConcernedMessageBin bin = new ConcernedMessageBin();
        // Numbers go in as ints and come back as strings: userID 7 reads back as "7".
        bin.setUserID(7);
        bin.setNickname("bob");
        bin.setMsg("bob likes ann");
        bin.setMsgtime("2012-05-01");
        bin.setUsernames("ann");
        bin.setUserids("9");
        PhotoInfo photo = new PhotoInfo();
        photo.setImgUid(17);
        photo.setM_imgid("m_17.jpg");
        List photos = new ArrayList();
        photos.add(photo);
        bin.setPhotoInfos(photos);
        bin.setImgsize(1);
        ArrayList list = new ArrayList();
        list.add(bin);

        // The cache is written first, so the following read parses exactly this one message.
        MessageFocusCache.setFocusMsgs(list, context);
        List<Map> maps = new SAXFocusMsg().getFocusMsgs(context);

        assertEquals(1, maps.size());
        Map m = maps.get(0);
        assertEquals("7", m.get("userid"));
        // The nickname is read back under the key title_name.
        assertEquals("bob", m.get("title_name"));
        assertEquals("ann", m.get("usernames"));
        assertEquals("9", m.get("userids"));
        // Each photo is stored under keys indexed by its position, so the first photo gives img0
        // for its file name and img0id for its uid.
        assertEquals("m_17.jpg", m.get("img0"));
        // The uid comes back as an Integer 17, unlike userid, which comes back as a string.
        assertEquals(17, m.get("img0id"));
    }
}
