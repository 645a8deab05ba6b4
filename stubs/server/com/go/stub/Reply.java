package com.go.stub;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Writes one binary reply of the stand-in backend (see StubServer): big-endian ints, single bytes and
 * writeUTF strings, in the order the app's com.go.connections classes read them, and the records they share.
 */
class Reply {
    static final int OK = 0x64, SESSION_EXPIRED = 0x66;

    private final StubServer server;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    Reply(StubServer server) {
        this.server = server;
    }

    Reply i(int v) {
        try { out.writeInt(v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    Reply b(int v) {
        try { out.writeByte(v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    Reply s(String v) {
        try { out.writeUTF(v == null ? "" : v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    Reply raw(byte[] v) {
        try { out.write(v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    /** status 1, next address "" (keep the configured one), an ignored int, respCode twice, body flag. */
    Reply head(int code, boolean body) {
        return i(1).s("").i(7).i(code).i(code).i(body ? 1 : 0);
    }

    /** HotImages (funIds 17, 10) reads one int fewer: status, address, ignored int, respCode, body flag. */
    Reply hotHead(boolean body) {
        return i(1).s("").i(7).i(OK).i(body ? 1 : 0);
    }

    /** image version (ignored), total pages, user version (ignored), count on this page. */
    Reply page(int totalPages, int count) {
        return i(0).i(totalPages).i(0).i(count);
    }

    Reply photo(StubServer.Photo p, StubServer.User viewer) {
        i(p.id).s(p.name('s')).s(p.name('m')).s(p.name('b')).s(p.position).s(p.lat).s(p.lon).s(p.date).s(p.des);
        b(viewer != null && p.likes.contains(viewer.id) ? 1 : 0);
        for (String id : p.shares) s(id);
        return this;
    }

    /** a plain comment: author, then 0/""/""; a reply: the user replied to, then the reply's author as replyer. */
    Reply comment(StubServer.Comment c) {
        StubServer.User u = server.users.get(c.uid), to = server.users.get(c.replyTo), first = to == null ? u : to;
        i(first.id).s(first.nick).s(first.icon).s(c.text).i(c.id).s(c.time);
        return to == null ? i(0).s("").s("") : i(u.id).s(u.nick).s(u.icon);
    }

    /** owner, photo, likers, comments (the last maxComments of them; total_comment counts all). */
    Reply details(StubServer.Photo p, StubServer.User viewer, int maxComments) {
        StubServer.User owner = server.users.get(p.owner);
        i(owner.id).s(owner.nick).s(owner.icon).photo(p, viewer);
        i(p.likes.size()).i(p.likes.size());
        for (int uid : p.likes) i(uid).s(server.users.get(uid).nick);
        List<StubServer.Comment> shown = p.comments.subList(Math.max(0, p.comments.size() - maxComments), p.comments.size());
        i(p.comments.size()).i(shown.size());
        for (StubServer.Comment c : shown) comment(c);
        return this;
    }

    /** the USER record: counts, whether the viewer follows him, and his latest three pictures. */
    Reply user(StubServer.User u, StubServer.User viewer) {
        List<StubServer.Photo> own = server.photosOf(u.id);
        i(u.id).s(u.icon).s(u.nick).i(own.size()).i(server.followers(u.id).size()).i(u.following.size());
        b(viewer != null && viewer.following.contains(u.id) ? 1 : 0).s(u.intro).s(u.homepage);
        List<StubServer.Photo> latest = own.subList(0, Math.min(3, own.size()));
        i(latest.size());
        for (StubServer.Photo p : latest) i(p.id).s(p.name('s')).s(p.name('m')).s(p.name('b'));
        return this;
    }

    byte[] bytes() {
        return bytes.toByteArray();
    }
}
