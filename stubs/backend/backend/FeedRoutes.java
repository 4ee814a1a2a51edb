package backend;

import static backend.Backend.array;
import static backend.Backend.fail;
import static backend.Backend.now;
import static backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The backend stand-in's home feed and posts (jobs B): the spaces strip, a space's posts, likes, comments,
 * publishing and tags, a post's details, a user's page and recycle bin, collected images, and inviting to a space.
 * A deleted post goes to its author's recycle bin (flag "deleted") until it is restored or deleted for good.
 */
final class FeedRoutes {
    private final Backend b;

    private FeedRoutes(Backend b) {
        this.b = b;
    }

    static void register(Backend backend) {
        new FeedRoutes(backend).routes();
    }

    private void routes() {
        b.authed.put("/ljj/index/spaceList", c -> {
            List<JsonElement> spaces = new ArrayList<>();
            b.mySpaces(c.user).forEach(spaces::add);
            spaces.sort(Comparator.comparingInt(s -> -s.getAsJsonObject().get("is_default").getAsInt())); // the current space first
            return data(ok(""), list(spaces));
        });
        b.authed.put("/ljj/index/myCenterSpaceList", c -> {
            JsonArray person = new JsonArray(), joined = new JsonArray();
            for (JsonElement s : b.mySpaces(c.user)) {
                (s.getAsJsonObject().get("uid").equals(c.user.get("id")) ? person : joined).add(s); // created by me
            }
            JsonObject data = new JsonObject();
            data.add("personSpace", person);
            data.add("joininSpace", joined);
            return data(ok(""), data);
        });
        b.authed.put("/ljj/index/spaceUserSetting", c -> {
            JsonObject space = b.memberSpace(c.user, c.i("space_id"));
            if (space == null) return fail("空间不存在");
            c.user.addProperty("default_space_id", c.i("space_id"));
            return ok("切换成功");
        });
        b.authed.put("/ljj/index/checkidentify", c -> {
            JsonObject space = b.memberSpace(c.user, c.i("space_id"));
            if (space == null) return fail("您还不是该空间成员");
            JsonObject school = space.has("schoolinfo") ? space.getAsJsonObject("schoolinfo") : new JsonObject();
            if (space.get("is_need_book").getAsInt() != 0 && !hasIdentity(space, c.user)) {
                return data(fail("请先完善您在该空间的身份信息"), school);
            }
            return data(ok(""), school);
        });
        b.authed.put("/ljj/index/index", c -> {
            JsonObject space = b.memberSpace(c.user, c.i("space_id"));
            if (space == null) return fail("空间不存在");
            String keyword = c.p("keyword");
            JsonObject r = page(c, 8, c.i("pagesize"), p -> p.get("space_id").getAsInt() == c.i("space_id") && !p.has("deleted")
                    && (keyword.isEmpty() || (p.get("upcontent").getAsString() + " " + p.get("tags").getAsString()).contains(keyword)));
            if (space.has("schoolinfo")) r.add("schoolinfo", space.get("schoolinfo"));
            return r;
        });
        b.authed.put("/ljj/index/spaceDetails", c -> {
            JsonObject p = visiblePost(c);
            if (p == null) return fail("动态不存在或已删除");
            JsonArray data = new JsonArray();
            data.add(post(p, c.user));
            return data(ok(""), data);
        });
        b.authed.put("/ljj/index/userAgreenum", c -> {
            JsonObject p = visiblePost(c);
            if (p == null) return fail("动态不存在或已删除");
            JsonArray likes = array(p, "likes");
            JsonElement me = c.user.get("id");
            if (!likes.remove(me)) likes.add(me);
            return ok(likes.contains(me) ? "点赞成功" : "已取消点赞");
        });
        b.authed.put("/ljj/space/addCommit", c -> {
            JsonObject p = visiblePost(c);
            if (p == null) return fail("动态不存在或已删除");
            if (c.p("content").trim().isEmpty()) return fail("评论内容不能为空");
            if (c.i("pid") != 0 && comment(p, c.p("pid")) == null) return fail("回复的评论不存在");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", b.newId());
            comment.addProperty("aid", p.get("id").getAsInt());
            comment.addProperty("pid", c.i("pid"));
            comment.addProperty("commit_uid", c.user.get("id").getAsInt());
            comment.addProperty("content", c.p("content"));
            comment.addProperty("add_time", now());
            array(p, "comments").add(comment);
            JsonObject r = ok("评论成功");
            r.addProperty("data", String.valueOf(comment.get("id").getAsInt()));
            return r;
        });
        b.authed.put("/ljj/space/delCommit", c -> {
            for (JsonElement e : b.db.getAsJsonArray("posts")) {
                JsonObject comment = comment(e.getAsJsonObject(), c.p("id"));
                if (comment == null) continue;
                if (!comment.get("commit_uid").equals(c.user.get("id"))) return fail("只能删除自己的评论");
                array(e.getAsJsonObject(), "comments").remove(comment);
                return ok("删除成功");
            }
            return fail("评论不存在");
        });
        b.authed.put("/ljj/index/userDelContent", c -> {
            JsonObject p = ownPost(c);
            if (p == null || p.has("deleted")) return fail("动态不存在或已删除");
            p.addProperty("deleted", now());
            return ok("已移至回收站");
        });
        b.authed.put("/ljj/index/resetContent", c -> {
            JsonObject p = ownPost(c);
            if (p == null || !p.has("deleted")) return fail("回收站中没有这条动态");
            p.remove("deleted");
            return ok("恢复成功");
        });
        b.authed.put("/ljj/index/delContent", c -> {
            JsonObject p = ownPost(c);
            if (p == null || !p.has("deleted")) return fail("回收站中没有这条动态");
            b.db.getAsJsonArray("posts").remove(p);
            return ok("已彻底删除");
        });
        b.authed.put("/ljj/space/addContent", c -> {
            if (b.memberSpace(c.user, c.i("space_id")) == null) return fail("空间不存在");
            JsonArray images = new JsonArray();
            for (int k = 0; c.params.containsKey("imagelist[" + k + "]"); k++) images.add(c.p("imagelist[" + k + "]"));
            boolean video = "1".equals(c.p("type"));
            if (video ? c.p("vediolist").isEmpty() : images.size() == 0) return fail(video ? "请选择视频" : "请选择图片");
            JsonObject p;
            if (c.params.containsKey("id")) { // an edited post keeps its id, likes and comments
                p = ownPost(c);
                if (p == null || p.has("deleted")) return fail("动态不存在或已删除");
            } else {
                p = new JsonObject();
                p.addProperty("id", b.newId());
                p.addProperty("uid", c.user.get("id").getAsInt());
                p.addProperty("add_time", now());
                b.db.getAsJsonArray("posts").add(p);
            }
            p.addProperty("space_id", c.i("space_id"));
            p.addProperty("type", video ? "视频" : "照片");
            p.addProperty("upcontent", c.p("upcontent"));
            p.addProperty("photo_time", c.p("photo_time"));
            p.addProperty("tags", c.p("tags"));
            p.add("images", images);
            if (video) p.addProperty("vediolist", c.p("vediolist"));
            return ok(c.params.containsKey("id") ? "修改成功" : "发布成功");
        });
        b.authed.put("/ljj/index/getCommonlibs", c -> {
            JsonObject data = new JsonObject();
            data.add("hots_lib", b.db.get("hot_tags"));
            return data(ok(""), data);
        });
        b.authed.put("/ljj/space/gettags", c -> data(ok(""), list(filter(array(b.db, "custom_tags"),
                t -> t.get("space_id").getAsString().equals(c.p("space_id"))))));
        b.authed.put("/ljj/space/addtags", c -> {
            if (b.memberSpace(c.user, c.i("space_id")) == null) return fail("空间不存在");
            String name = c.p("tagname").trim();
            if (name.replace("#", "").isEmpty()) return fail("请输入标签名称");
            for (JsonElement t : array(b.db, "custom_tags")) {
                JsonObject tag = t.getAsJsonObject();
                if (tag.get("space_id").getAsInt() == c.i("space_id") && tag.get("tagname").getAsString().equals(name)) return fail("标签已存在");
            }
            JsonObject tag = new JsonObject();
            tag.addProperty("id", b.newId());
            tag.addProperty("space_id", c.i("space_id"));
            tag.addProperty("tagname", name);
            array(b.db, "custom_tags").add(tag);
            return ok("添加成功");
        });
        b.authed.put("/ljj/space/deltags", c -> {
            JsonObject tag = find(array(b.db, "custom_tags"), "id", c.p("tag_id"));
            if (tag == null || b.memberSpace(c.user, tag.get("space_id").getAsInt()) == null) return fail("标签不存在");
            array(b.db, "custom_tags").remove(tag);
            return ok("删除成功");
        });

        // ---- a user's page: header, posts, recycle bin
        b.authed.put("/ljj/home/userBaseInfo", c -> {
            JsonObject u = b.find("users", "id", c.p("uid"));
            if (u == null) return fail("用户不存在");
            int posts = 0, likes = 0;
            for (JsonObject p : filter(b.db.getAsJsonArray("posts"), p -> p.get("uid").equals(u.get("id")) && !p.has("deleted")
                    && (c.p("space_id").isEmpty() || p.get("space_id").getAsString().equals(c.p("space_id"))))) {
                posts++;
                likes += array(p, "likes").size();
            }
            JsonObject data = new JsonObject();
            data.addProperty("avatar", url(u.get("avatar").getAsString()));
            data.addProperty("nickname", u.get("nickname").getAsString());
            data.addProperty("space_num", posts);
            data.addProperty("space_text", "动态");
            data.addProperty("agree_num", likes);
            data.addProperty("agree_text", "获赞");
            return data(ok(""), data);
        });
        b.authed.put("/ljj/home/userSpaceListInfo", c -> page(c, 8, 8, p -> p.get("uid").getAsString().equals(c.p("uid")) && !p.has("deleted")
                && p.get("type").getAsString().equals("2".equals(c.p("type")) ? "视频" : "照片")
                && (c.p("space_id").isEmpty() ? b.memberSpace(c.user, p.get("space_id").getAsInt()) != null
                : p.get("space_id").getAsString().equals(c.p("space_id")))));
        b.authed.put("/ljj/home/userSpaceListLays", c -> {
            List<JsonElement> bin = new ArrayList<>();
            for (JsonObject p : filter(b.db.getAsJsonArray("posts"), p -> p.get("uid").equals(c.user.get("id")) && p.has("deleted"))) {
                bin.add(0, post(p, c.user));
            }
            return data(ok(""), list(bin));
        });

        // ---- collected images
        b.authed.put("/ljj/home/userCollection", c -> {
            JsonObject p = visiblePost(b.find("posts", "id", c.p("content_id")), c.user);
            if (p == null) return fail("动态不存在或已删除");
            if (!array(p, "images").contains(new com.google.gson.JsonPrimitive(c.p("fileurl")))) return fail("图片不存在");
            for (JsonObject m : filter(array(b.db, "collections"), m -> m.get("uid").equals(c.user.get("id")))) {
                if (m.get("fileurl").getAsString().equals(c.p("fileurl"))) return fail("已经收藏过了");
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", b.newId());
            m.addProperty("uid", c.user.get("id").getAsInt());
            m.addProperty("space_id", c.i("space_id"));
            m.addProperty("content_id", c.i("content_id"));
            m.addProperty("img_id", c.i("img_id"));
            m.addProperty("fileurl", c.p("fileurl"));
            m.addProperty("add_time", System.currentTimeMillis() / 1000);
            array(b.db, "collections").add(m);
            return ok("收藏成功");
        });
        b.authed.put("/ljj/home/usergetCollention", c -> {
            String uid = c.p("uid").isEmpty() ? c.user.get("id").getAsString() : c.p("uid");
            List<JsonObject> found = filter(array(b.db, "collections"), m -> m.get("uid").getAsString().equals(uid));
            // newest first: by the time collected, or by the photo's shooting time (ordertype 1)
            found.sort(Comparator.comparing((JsonObject m) -> "1".equals(c.p("ordertype")) ? shotAt(m) : m.get("add_time").getAsString()).reversed());
            int page = Math.max(1, c.i("page")), size = c.i("pagesize") > 0 ? c.i("pagesize") : 30;
            JsonArray data = new JsonArray();
            for (int k = (page - 1) * size; k < Math.min(found.size(), page * size); k++) {
                JsonObject m = found.get(k), v = new JsonObject();
                for (String key : new String[]{"id", "uid", "fileurl", "add_time"}) v.add(key, m.get(key));
                v.add("upd_time", m.get("add_time"));
                v.addProperty("filename", m.get("fileurl").getAsString().substring(m.get("fileurl").getAsString().lastIndexOf('/') + 1));
                v.addProperty("img_url", url(m.get("fileurl").getAsString()));
                v.addProperty("big_url", url(m.get("fileurl").getAsString()));
                data.add(v);
            }
            JsonObject r = data(ok(""), data);
            r.addProperty("is_self_space", uid.equals(c.user.get("id").getAsString()) ? 1 : 0);
            return r;
        });
        b.authed.put("/ljj/home/userDelCollention", c -> {
            JsonObject m = find(array(b.db, "collections"), "id", c.p("id"));
            if (m == null || !m.get("uid").equals(c.user.get("id"))) return fail("收藏不存在");
            array(b.db, "collections").remove(m);
            return ok("已取消收藏");
        });

        // ---- joining a space from an invite (the invite link itself: SpaceRoutes' shareCode)
        b.open.put("/ljj/login/ljjshare", c -> {
            JsonObject space = b.find("spaces", "id", c.p("space_id")), inviter = b.find("users", "id", c.p("uid"));
            if (space == null || inviter == null || !space.getAsJsonArray("members").contains(inviter.get("id"))) return fail("邀请已失效");
            JsonObject s = new JsonObject(), u = new JsonObject(), data = new JsonObject();
            s.add("space_name", space.get("space_name"));
            s.add("space_logo", space.get("space_logo"));
            s.addProperty("class_name", space.has("school_name") ? space.get("school_name").getAsString() : "");
            s.addProperty("space_type_pid", space.get("space_type_pid").getAsString());
            u.add("nickname", inviter.get("nickname"));
            u.addProperty("uid", inviter.get("id").getAsString());
            u.addProperty("avatar", url(inviter.get("avatar").getAsString()));
            data.add("space", s);
            data.add("user", u);
            return data(ok(""), data);
        });
        b.authed.put("/ljj/space/joinspace", c -> {
            JsonObject space = b.find("spaces", "id", c.p("space_id"));
            if (space == null) return fail("空间不存在");
            JsonArray members = space.getAsJsonArray("members");
            if (members.contains(c.user.get("id"))) return fail("您已经是该空间成员");
            if (array(space, "blacklist").contains(c.user.get("id"))) return fail("您已被移出该空间，无法加入");
            members.add(c.user.get("id"));
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "space_name", "space_logo", "uid", "space_type_pid", "is_need_book", "back_img"}) {
                row.addProperty(key, space.get(key).getAsString());
            }
            return data(ok("加入成功"), row);
        });
    }

    // ---------------------------------------------------------------- helpers

    /** The post named by the id parameter, if the caller may see it (a member of its space; a deleted one only its author). */
    private JsonObject visiblePost(Backend.Call c) {
        return visiblePost(b.find("posts", "id", c.p("id")), c.user);
    }

    private JsonObject visiblePost(JsonObject p, JsonObject me) {
        if (p == null || b.memberSpace(me, p.get("space_id").getAsInt()) == null) return null;
        return p.has("deleted") && !p.get("uid").equals(me.get("id")) ? null : p;
    }

    /** The caller's own post named by the id parameter. */
    private JsonObject ownPost(Backend.Call c) {
        JsonObject p = b.find("posts", "id", c.p("id"));
        return p != null && p.get("uid").equals(c.user.get("id")) ? p : null;
    }

    /** Whether the user gave an identity in a space that asks for one (school spaces, is_need_book 1). */
    private static boolean hasIdentity(JsonObject space, JsonObject user) {
        for (JsonElement e : array(space, "identities")) {
            if (e.getAsJsonObject().get("uid").equals(user.get("id"))) return true;
        }
        return false;
    }

    /** One page (params page, pagesize) of the posts that match, newest first. */
    private JsonObject page(Backend.Call c, int defaultSize, int size, Predicate<JsonObject> match) {
        int page = Math.max(1, c.i("page"));
        size = size > 0 ? size : defaultSize;
        List<JsonObject> found = filter(b.db.getAsJsonArray("posts"), match);
        JsonArray data = new JsonArray();
        for (int k = found.size() - 1 - (page - 1) * size; k >= 0 && k > found.size() - 1 - page * size; k--) data.add(post(found.get(k), c.user));
        return data(ok(""), data);
    }

    /** A post as the app reads it (SpaceUserPublishInfoEntity). */
    private JsonObject post(JsonObject p, JsonObject me) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"id", "space_id", "uid", "type", "upcontent", "photo_time", "add_time", "tags", "vediolist", "is_fee", "price"}) {
            if (p.has(key)) v.add(key, p.get(key));
        }
        if (p.has("deleted")) v.add("delete_time", p.get("deleted"));
        JsonObject space = b.find("spaces", "id", p.get("space_id").getAsString());
        v.add("space_type_pid", space.get("space_type_pid"));
        v.add("space_name", space.get("space_name"));
        v.addProperty("is_edit", p.get("uid").equals(me.get("id")) && !p.has("deleted") ? 1 : 0);
        JsonArray likes = array(p, "likes");
        v.addProperty("agree_num", likes.size());
        v.addProperty("user_is_agree", likes.contains(me.get("id")) ? 1 : 0);
        JsonArray images = new JsonArray();
        for (JsonElement img : array(p, "images")) {
            JsonObject i = new JsonObject();
            i.addProperty("img_url", url(img.getAsString()));
            i.addProperty("big_url", url(img.getAsString()));
            images.add(i);
        }
        v.add("imagelistnew", images);
        JsonArray comments = new JsonArray();
        for (JsonElement e : array(p, "comments")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            JsonObject author = b.find("users", "id", m.get("commit_uid").getAsString());
            m.addProperty("nickname", author == null ? "" : author.get("nickname").getAsString());
            m.addProperty("avator", author == null ? "default" : url(author.get("avatar").getAsString()));
            JsonObject parent = comment(p, m.get("pid").getAsString());
            if (parent != null) { // a reply names the one replied to
                JsonObject to = b.find("users", "id", parent.get("commit_uid").getAsString());
                m.addProperty("re_nickname", to == null ? "" : to.get("nickname").getAsString());
                m.add("re_id", parent.get("commit_uid"));
                m.add("re_user_id", parent.get("commit_uid"));
                m.add("re_text", parent.get("content"));
            }
            comments.add(m);
        }
        v.add("commit_list", comments);
        v.addProperty("commit_num", comments.size());
        JsonObject author = b.find("users", "id", p.get("uid").getAsString());
        JsonObject userdata = new JsonObject();
        userdata.addProperty("nickname", author == null ? "" : author.get("nickname").getAsString());
        userdata.addProperty("avator", author == null ? "default" : url(author.get("avatar").getAsString()));
        v.add("userdata", userdata);
        return v;
    }

    private static JsonObject comment(JsonObject post, String id) {
        return find(array(post, "comments"), "id", id);
    }

    /** The shooting time of a collected image's post (else when it was posted), for sorting. */
    private String shotAt(JsonObject collection) {
        JsonObject p = b.find("posts", "id", collection.get("content_id").getAsString());
        if (p == null) return "";
        return p.get("photo_time").getAsString().isEmpty() ? p.get("add_time").getAsString() : p.get("photo_time").getAsString();
    }

    /** A stored file's key as a full address; "default" (no picture) and full addresses stay as they are. */
    private String url(String key) {
        return key.isEmpty() || "default".equals(key) || key.startsWith("http") ? key : b.url() + "/" + key;
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> filter(JsonArray rows, Predicate<JsonObject> match) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows) {
            if (match.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonArray list(List<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static JsonObject data(JsonObject r, JsonElement data) {
        r.add("data", data);
        return r;
    }
}
