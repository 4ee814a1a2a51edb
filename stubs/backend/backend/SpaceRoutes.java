package backend;

import static backend.Backend.ZONE;
import static backend.Backend.array;
import static backend.Backend.fail;
import static backend.Backend.now;
import static backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's spaces (jobs C): creating and joining spaces, the member's identity, space settings, admins,
 * members and blacklist, notices, the class roster, the user's children; and school activity photos (jobs D).
 * A space row keeps its owner in uid and its people in members, admins ({id, user_id}), blacklist, identities
 * ({uid, Userid, name, ...}), classmates; join requests are messages (business_type 9) to the owner.
 */
final class SpaceRoutes {
    private final Backend b;

    private SpaceRoutes(Backend b) {
        this.b = b;
    }

    static void register(Backend backend) {
        new SpaceRoutes(backend).routes();
    }

    private void routes() {
        create();
        manage();
        people();
        notices();
        roster();
        activities();
    }

    // ---------------------------------------------------------------- C1-C4: create, join, identity

    private void create() {
        b.authed.put("/ljj/space/spacetag", c -> status200(b.db.get("space_tags")));
        b.authed.put("/ljj/space/createUserspace", c -> {
            if (c.p("spacename").trim().isEmpty()) return fail("请输入空间名");
            JsonObject s = newSpace(c.user, c.p("spacename").trim(), c.p("space_logo"), 1, "个人空间");
            if (c.i("is_default") == 1) c.user.add("default_space_id", s.get("id"));
            return ok("创建成功");
        });
        b.authed.put("/ljj/index/getCommonClassinfo", c -> data(b.db.get("class_info")));
        b.authed.put("/ljj/space/searchSchool", c -> schools(c.p("school_name"), "", Math.max(1, c.i("page"))));
        b.authed.put("/ljj/space/getSchool", c -> schools(c.p("school_name"), c.p("city"), Math.max(1, c.i("page"))));
        b.authed.put("/ljj/space/createClassspaceV2", c -> { // the operator's review is not part of the stand-in
            if (c.p("school_name").isEmpty() || c.p("class_name").isEmpty() || !c.p("user_time").matches("\\d{4}")) {
                return fail("请完整填写班级信息");
            }
            JsonObject school = c.p("school_id").isEmpty() ? null : b.find("schools", "id", c.p("school_id"));
            if (school == null) {
                school = new JsonObject();
                school.addProperty("id", b.newId());
                school.addProperty("school_name", c.p("school_name"));
                school.addProperty("city", "");
                school.addProperty("school_type", c.i("school_type"));
                school.addProperty("school_type_name", typeName(c.i("school_type")));
                school.addProperty("logo", c.p("space_logo"));
                school.addProperty("badge", "");
                b.db.getAsJsonArray("schools").add(school);
            }
            int years = new int[]{3, 3, 6, 3, 3}[Math.max(0, Math.min(4, school.get("school_type").getAsInt()))];
            int year = Integer.parseInt(c.p("user_time")), entrance = c.i("time_type") == 2 ? year - years : year;
            String name = entrance + "级" + c.p("class_name");
            for (JsonElement e : b.db.getAsJsonArray("spaces")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject ci = o.getAsJsonObject("classinfo");
                if (ci != null && ci.get("school_id").equals(school.get("id")) && ci.get("entrance_year").getAsInt() == entrance
                        && ci.get("class_sname").getAsString().equals(c.p("class_name"))) {
                    return fail("该班级空间已存在，请申请加入");
                }
            }
            JsonObject s = newSpace(c.user, name, c.p("space_logo"), 2, "班级空间");
            s.add("school_name", school.get("school_name"));
            JsonObject info = new JsonObject();
            for (String k : new String[]{"id", "school_name", "school_type"}) info.add(k, school.get(k));
            s.add("schoolinfo", info);
            JsonObject cls = new JsonObject();
            cls.add("id", s.get("id"));
            cls.add("space_id", s.get("id"));
            cls.add("school_id", school.get("id"));
            cls.addProperty("grade_id", c.p("class_id"));
            cls.addProperty("entrance_year", String.valueOf(entrance));
            cls.addProperty("class_sname", c.p("class_name"));
            cls.addProperty("graduation_year", String.valueOf(entrance + years));
            s.add("classinfo", cls);
            return ok("创建成功");
        });
        b.authed.put("/ljj/space/getGrade", c -> {
            JsonArray current = new JsonArray(), graduated = new JsonArray();
            for (JsonElement e : b.db.getAsJsonArray("spaces")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject ci = s.getAsJsonObject("classinfo");
                if (ci == null || !ci.get("school_id").getAsString().equals(c.p("school_id"))) continue;
                boolean done = ci.get("graduation_year").getAsInt() <= LocalDate.now(ZONE).getYear();
                String grade = done ? ci.get("graduation_year").getAsString() : ci.get("entrance_year").getAsString() + "级";
                JsonObject g = null;
                for (JsonElement x : done ? graduated : current) {
                    if (x.getAsJsonObject().get("grade").getAsString().equals(grade)) g = x.getAsJsonObject();
                }
                if (g == null) {
                    g = new JsonObject();
                    g.addProperty("grade", grade);
                    (done ? graduated : current).add(g);
                }
                JsonObject cls = ci.deepCopy();
                cls.addProperty("grade", grade);
                cls.add("space_id", s.get("space_id"));
                cls.add("space_name", s.get("space_name"));
                cls.addProperty("space_logo", "default".equals(s.get("space_logo").getAsString()) ? "" : s.get("space_logo").getAsString());
                cls.add("school_type", s.getAsJsonObject("schoolinfo").get("school_type"));
                array(g, "classList").add(cls);
            }
            JsonObject data = new JsonObject();
            data.add("graduation", graduated);
            data.add("noGraduation", current);
            JsonObject r = data(data);
            r.addProperty("code", 200);
            return r;
        });
        b.authed.put("/ljj/space/userJoinSpace", c -> {
            JsonObject s = b.find("spaces", "id", c.p("space_id"));
            if (s == null) return fail("空间不存在");
            if (array(s, "members").contains(c.user.get("id"))) return fail("您已是该空间成员");
            if (array(s, "blacklist").contains(c.user.get("id"))) return fail("您已被移出该空间，不能申请加入");
            for (JsonElement e : b.db.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("business_type").getAsInt() == 9 && m.get("type").getAsInt() == 90 && c.user.get("id").equals(m.get("puid"))
                        && m.get("business_id").getAsString().equals(c.p("space_id"))) {
                    return fail("您已提交申请，请等待审核");
                }
            }
            message(s.get("uid"), c.user.get("id"), 90, 9, "申请加入" + s.get("space_name").getAsString(), s.get("id"));
            return ok("申请已提交，请等待管理员审核");
        });
        b.authed.put("/ljj/spacebase/getMorespaceInfos", c -> data(b.db.get("identity_options")));
        b.authed.put("/ljj/spacebase/adduserspaceclassid", c -> {
            JsonObject s = member(c);
            if (s == null) return fail("您还不是该空间成员");
            if (!c.p("Userid").matches("student|parents|teacher") || c.p("name").trim().isEmpty()) return fail("请完整填写身份信息");
            JsonObject id = new JsonObject();
            id.add("uid", c.user.get("id"));
            for (String k : new String[]{"Userid", "name", "birthday", "student_number", "student_birthday", "relationship", "kemutext"}) {
                if (c.params.containsKey(k)) id.addProperty(k, c.p(k).trim());
            }
            JsonArray ids = array(s, "identities");
            for (int k = ids.size() - 1; k >= 0; k--) if (ids.get(k).getAsJsonObject().get("uid").equals(c.user.get("id"))) ids.remove(k);
            ids.add(id);
            return ok("身份信息已提交");
        });
        // G4 and C4: the user's children
        b.authed.put("/ljj/home/getStudentList", c -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : b.db.getAsJsonArray("students")) {
                JsonObject st = e.getAsJsonObject();
                if (!st.get("uid").equals(c.user.get("id"))) continue;
                JsonObject v = st.deepCopy();
                v.addProperty("studnet_birthday", date(st.get("birthday").getAsString()));
                data.add(v);
            }
            return data(data);
        });
        b.authed.put("/ljj/home/addStudnet", c -> {
            if (c.p("name").trim().isEmpty() || c.p("rel").isEmpty() || !c.p("birthday").matches("-?\\d+")) return fail("请完整填写学生信息");
            JsonObject st = new JsonObject();
            st.addProperty("id", b.newId());
            st.add("uid", c.user.get("id"));
            st.addProperty("student_name", c.p("name").trim());
            st.addProperty("birthday", c.p("birthday"));
            st.addProperty("student_number", "");
            st.addProperty("rel", c.p("rel"));
            b.db.getAsJsonArray("students").add(st);
            return ok("添加成功");
        });
        b.authed.put("/ljj/home/editStudent", c -> {
            JsonObject st = b.find("students", "id", c.p("id"));
            if (st == null || !st.get("uid").equals(c.user.get("id"))) return fail("学生信息不存在");
            if (c.p("name").trim().isEmpty() || c.p("rel").isEmpty()) return fail("请完整填写学生信息");
            st.addProperty("student_name", c.p("name").trim());
            st.addProperty("rel", c.p("rel"));
            if (c.p("birthday").matches("-?\\d+")) st.addProperty("birthday", c.p("birthday"));
            return ok("修改成功");
        });
        b.authed.put("/ljj/home/delStudnet", c -> {
            JsonObject st = b.find("students", "id", c.p("id"));
            if (st == null || !st.get("uid").equals(c.user.get("id"))) return fail("学生信息不存在");
            b.db.getAsJsonArray("students").remove(st);
            return ok("删除成功");
        });
    }

    // ---------------------------------------------------------------- C5-C10: info, name, logo, leave, transfer

    private void manage() {
        b.authed.put("/ljj/spacebase/spaceInfo", c -> {
            JsonObject s = member(c);
            if (s == null) return fail("您还不是该空间成员");
            boolean owner = owner(s, c.user), admin = admin(s, c.user), manager = owner || admin;
            JsonObject l = new JsonObject();
            l.add("space_id", s.get("space_id"));
            l.addProperty("is_admin_user", owner ? 1 : 0);
            l.addProperty("is_admin", admin ? 1 : 0);
            l.addProperty("userusernums", array(s, "members").size());
            l.add("userlist", members(s, array(s, "members")));
            l.add("backimg", s.get("back_img"));
            l.add("spacename_name", s.get("space_name"));
            l.add("spacelogo_btn_url", s.get("space_logo"));
            boolean school = s.get("space_type_pid").getAsInt() == 2;
            Object[] rows = {"spacename", 1, "空间名称", "spacelogo", manager, "空间头像", "notice", 1, "空间公告",
                    "classbook", school, "班级花名册", "graduationbook", 0, "毕业小模型", "gadmingraduationbook", owner, "转让管理权限",
                    "blacklist", manager, "黑名单", "member_management", manager, "成员管理", "delspacebtn", 1, "退出空间"};
            for (int k = 0; k < rows.length; k += 3) {
                Object on = rows[k + 1];
                l.addProperty("is_show_" + rows[k], on instanceof Boolean ? ((Boolean) on ? 1 : 0) : (Integer) on);
            }
            l.addProperty("spacename_btn_text", "空间名称");
            l.addProperty("spacelogo_btn_text", "空间头像");
            l.addProperty("notice_text", "空间公告");
            l.addProperty("classbook_text", "班级花名册");
            l.addProperty("graduationbook_show_text", "毕业小模型");
            l.addProperty("graduationbook_text", "转让管理权限");
            l.addProperty("blacklist_text", "黑名单");
            l.addProperty("member_management_text", "成员管理");
            l.addProperty("button_delspace_text", "退出空间");
            JsonObject r = ok("");
            r.add("list", l);
            return r;
        });
        b.authed.put("/ljj/spacebase/setSpaceInfo", c -> {
            JsonObject s = member(c);
            if (s == null) return fail("您还不是该空间成员");
            if (c.params.containsKey("space_name")) {
                if (!owner(s, c.user)) return fail("只有空间创建者可以修改名称");
                if (s.get("space_type_pid").getAsInt() == 2) return fail("班级空间不能修改名称");
                if (c.p("space_name").trim().isEmpty()) return fail("请输入空间名");
                s.addProperty("space_name", c.p("space_name").trim());
            }
            if (c.params.containsKey("space_logo")) {
                if (!owner(s, c.user) && !admin(s, c.user)) return fail("只有管理员可以修改空间头像");
                if (c.p("space_logo").isEmpty()) return fail("请上传空间头像");
                s.addProperty("space_logo", c.p("space_logo"));
            }
            return ok("修改成功");
        });
        b.authed.put("/ljj/spacebase/quitSpace", c -> {
            JsonObject s = member(c);
            if (s == null) return fail("您还不是该空间成员");
            if (owner(s, c.user) && array(s, "members").size() > 1) return fail("请您先转让空间管理权限！");
            leave(s, c.user.get("id"));
            return ok("退出成功");
        });
        b.authed.put("/ljj/spacebase/transferPowerSpaceOp", c -> {
            JsonObject s = member(c);
            if (s == null || !owner(s, c.user)) return fail("只有空间创建者可以转让管理权限");
            JsonPrimitive to = new JsonPrimitive(c.i("set_uid"));
            if (to.equals(c.user.get("id")) || !array(s, "members").contains(to)) return fail("请选择空间成员");
            s.add("uid", to);
            removeAdmin(s, to);
            return ok("转让成功");
        });
        b.authed.put("/ljj/spacebase/shareCode", c -> {
            JsonObject s = member(c);
            if (s == null) return fail("您还不是该空间成员");
            String link = b.url() + "/ljj/login/ljjshare?space_id=" + s.get("id").getAsString() + "&uid=" + c.user.get("id").getAsString();
            JsonObject d = new JsonObject(); // the link, and QR codes that carry it
            d.addProperty("url_qrcode", link);
            d.addProperty("app_qrcode", b.qrCode(link));
            d.addProperty("weixin_qrcode", b.qrCode(link));
            return data(d);
        });
    }

    // ---------------------------------------------------------------- C10-C13: members, admins, blacklist

    private void people() {
        b.authed.put("/ljj/spacebase/getSpaceUserlist", c -> {
            JsonObject s = member(c);
            if (s == null) return fail("您还不是该空间成员");
            return data(page(members(s, array(s, "members")), c.i("page"), 20));
        });
        b.authed.put("/ljj/SpaceUserAdmin/UserAdminList", c -> {
            JsonObject s = member(c);
            if (s == null) return fail("您还不是该空间成员");
            JsonArray data = new JsonArray();
            for (JsonElement e : array(s, "admins")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                JsonObject u = b.find("users", "id", a.get("user_id").getAsString());
                a.add("space_id", s.get("id"));
                a.add("space_type", s.get("space_type_pid"));
                a.add("nickname", u.get("nickname"));
                a.add("avatar", u.get("avatar"));
                data.add(a);
            }
            return data(data);
        });
        b.authed.put("/ljj/SpaceUserAdmin/addUserAdmin", c -> {
            JsonObject s = member(c);
            if (s == null || !owner(s, c.user)) return fail("只有空间创建者可以设置管理员");
            JsonPrimitive uid = new JsonPrimitive(c.i("user_id"));
            if (!array(s, "members").contains(uid) || uid.equals(s.get("uid"))) return fail("请选择空间成员");
            if (adminRow(s, uid) != null) return fail("该成员已是管理员");
            if (array(s, "admins").size() >= 4) return fail("最多只能添加4名管理员！");
            JsonObject a = new JsonObject();
            a.addProperty("id", b.newId());
            a.add("user_id", uid);
            array(s, "admins").add(a);
            return ok("添加成功");
        });
        b.authed.put("/ljj/SpaceUserAdmin/deleAdmin", c -> {
            for (JsonElement e : b.db.getAsJsonArray("spaces")) {
                JsonObject s = e.getAsJsonObject();
                for (JsonElement a : array(s, "admins")) {
                    if (!a.getAsJsonObject().get("id").getAsString().equals(c.p("id"))) continue;
                    if (!owner(s, c.user)) return fail("只有空间创建者可以删除管理员");
                    array(s, "admins").remove(a);
                    return ok("删除成功");
                }
            }
            return fail("管理员不存在");
        });
        b.authed.put("/ljj/spacebase/moveSpaceblacklist", c -> {
            JsonObject s = member(c);
            if (s == null || !(owner(s, c.user) || admin(s, c.user))) return fail("只有管理员可以删除成员");
            List<JsonPrimitive> uids = uids(c);
            if (uids.isEmpty()) return fail("请先选择要删除的成员");
            for (JsonPrimitive uid : uids) {
                if (uid.equals(s.get("uid")) || uid.equals(c.user.get("id")) || (!owner(s, c.user) && adminRow(s, uid) != null)) {
                    return fail("不能删除该成员");
                }
            }
            for (JsonPrimitive uid : uids) {
                if (!array(s, "members").contains(uid)) continue;
                leave(s, uid);
                array(s, "blacklist").add(uid);
            }
            return ok("删除成功");
        });
        b.authed.put("/ljj/spacebase/getSpaceUserBacklist", c -> {
            JsonObject s = member(c);
            if (s == null || !(owner(s, c.user) || admin(s, c.user))) return fail("只有管理员可以查看黑名单");
            return data(page(members(s, array(s, "blacklist")), c.i("page"), 20));
        });
        b.authed.put("/ljj/spacebase/removeSpaceblacklist", c -> {
            JsonObject s = member(c);
            if (s == null || !(owner(s, c.user) || admin(s, c.user))) return fail("只有管理员可以恢复成员");
            List<JsonPrimitive> uids = uids(c);
            if (uids.isEmpty()) return fail("请先选择要恢复的成员");
            for (JsonPrimitive uid : uids) {
                if (!array(s, "blacklist").remove(uid)) continue;
                if (!array(s, "members").contains(uid)) array(s, "members").add(uid);
            }
            return ok("恢复成功");
        });
    }

    // ---------------------------------------------------------------- C14 notices (B4 reads the newest)

    private void notices() {
        b.authed.put("/ljj/spacebase/getNewSpaceAdvise", c -> {
            JsonObject r = ok("");
            r.addProperty("is_show_tips", true);
            for (JsonElement e : b.db.getAsJsonArray("advises")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("space_id").getAsInt() != c.i("space_id") || (a.has("is_recommend_home") && a.get("is_recommend_home").getAsInt() != 1)) continue;
                r.addProperty("is_show_tips", array(a, "read_by").contains(c.user.get("id")));
                r.add("data", a);
            }
            return r;
        });
        b.authed.put("/ljj/spacebase/userConfirm", c -> {
            JsonObject a = b.find("advises", "id", c.p("id"));
            if (a == null) return fail("公告不存在");
            if (!array(a, "read_by").contains(c.user.get("id"))) array(a, "read_by").add(c.user.get("id"));
            return ok("");
        });
        b.authed.put("/ljj/spacebase/getSpaceAdviseList", c -> {
            JsonObject s = member(c);
            if (s == null) return fail("您还不是该空间成员");
            JsonArray all = new JsonArray();
            JsonArray advises = b.db.getAsJsonArray("advises");
            for (int k = advises.size() - 1; k >= 0; k--) {
                JsonObject a = advises.get(k).getAsJsonObject();
                if (!a.get("space_id").equals(s.get("id"))) continue;
                JsonObject v = a.deepCopy();
                v.remove("read_by");
                v.addProperty("read_num", String.valueOf(array(a, "read_by").size()));
                all.add(v);
            }
            return data(page(all, c.i("page"), 10));
        });
        b.authed.put("/ljj/spacebase/addSpaceAdvise", c -> {
            JsonObject s = member(c);
            if (s == null || !(owner(s, c.user) || admin(s, c.user))) return fail("只有管理员可以发布公告");
            if (c.p("space_advise").trim().isEmpty()) return fail("请输入空间公告内容");
            JsonObject a = new JsonObject();
            a.addProperty("id", b.newId());
            a.add("space_id", s.get("id"));
            a.addProperty("add_time", now());
            setAdvise(a, c);
            b.db.getAsJsonArray("advises").add(a);
            for (JsonElement m : array(s, "members")) {
                if (!m.equals(c.user.get("id"))) message(m, c.user.get("id"), 84, 8, s.get("space_name").getAsString() + "发布了空间公告", s.get("id"));
            }
            return ok("发布成功");
        });
        b.authed.put("/ljj/spacebase/editSpaceAdvise", c -> {
            JsonObject a = b.find("advises", "id", c.p("id")), s = a == null ? null : b.find("spaces", "id", a.get("space_id").getAsString());
            if (s == null || !(owner(s, c.user) || admin(s, c.user))) return fail("只有管理员可以编辑公告");
            if (c.p("space_advise").trim().isEmpty()) return fail("请输入空间公告内容");
            setAdvise(a, c);
            return ok("修改成功");
        });
        b.authed.put("/ljj/spacebase/delSpaceAdvise", c -> {
            JsonObject a = b.find("advises", "id", c.p("id")), s = a == null ? null : b.find("spaces", "id", a.get("space_id").getAsString());
            if (s == null || !(owner(s, c.user) || admin(s, c.user))) return fail("只有管理员可以删除公告");
            b.db.getAsJsonArray("advises").remove(a);
            return ok("删除成功");
        });
        b.authed.put("/ljj/spacebase/showReadUserInfo", c -> {
            JsonObject s = member(c), a = b.find("advises", "id", c.p("advise_id"));
            if (s == null || a == null || !a.get("space_id").equals(s.get("id"))) return fail("公告不存在");
            JsonArray data = members(s, array(s, "members"));
            for (JsonElement e : data) e.getAsJsonObject().addProperty("is_sure", array(a, "read_by").contains(new JsonPrimitive(e.getAsJsonObject().get("uid").getAsInt())));
            return data(page(data, c.i("page"), 20));
        });
    }

    // ---------------------------------------------------------------- C15 class roster

    private void roster() {
        b.authed.put("/ljj/spacebase/getMoresSpaceMateList", c -> {
            JsonObject s = member(c);
            if (s == null) return fail("您还不是该空间成员");
            JsonArray data = new JsonArray();
            for (JsonElement e : array(s, "classmates")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.add("space_id", s.get("id"));
                int joined = 0;
                for (JsonElement i : array(s, "identities")) {
                    JsonObject id = i.getAsJsonObject();
                    if (!id.get("Userid").getAsString().equals("teacher") && (id.get("name").equals(v.get("name"))
                            || (id.has("student_number") && id.get("student_number").equals(v.get("studentnumber"))))) joined = 1;
                }
                v.addProperty("is_join", joined);
                data.add(v);
            }
            return data(data);
        });
        b.authed.put("/ljj/spacebase/addclassmateSpace", c -> {
            JsonObject s = member(c);
            if (s == null || !(owner(s, c.user) || admin(s, c.user))) return fail("只有管理员可以编辑花名册");
            String err = checkMate(s, c, null);
            if (err != null) return fail(err);
            JsonObject m = new JsonObject();
            m.addProperty("id", b.newId());
            m.addProperty("name", c.p("classmatename").trim());
            m.addProperty("studentnumber", c.p("classmatenumber").trim());
            array(s, "classmates").add(m);
            return ok("添加成功");
        });
        b.authed.put("/ljj/spacebase/editclassmateSpace", c -> {
            for (JsonElement e : b.db.getAsJsonArray("spaces")) {
                JsonObject s = e.getAsJsonObject();
                for (JsonElement x : array(s, "classmates")) {
                    JsonObject m = x.getAsJsonObject();
                    if (!m.get("id").getAsString().equals(c.p("id"))) continue;
                    if (!owner(s, c.user) && !admin(s, c.user)) return fail("只有管理员可以编辑花名册");
                    String err = checkMate(s, c, m);
                    if (err != null) return fail(err);
                    m.addProperty("name", c.p("classmatename").trim());
                    m.addProperty("studentnumber", c.p("classmatenumber").trim());
                    return ok("修改成功");
                }
            }
            return fail("学生不存在");
        });
        b.authed.put("/ljj/spacebase/delclassmate", c -> {
            JsonObject s = member(c);
            if (s == null || !(owner(s, c.user) || admin(s, c.user))) return fail("只有管理员可以编辑花名册");
            List<String> ids = new ArrayList<>();
            for (int k = 0; c.params.containsKey("classmateid[" + k + "]"); k++) ids.add(c.p("classmateid[" + k + "]"));
            if (ids.isEmpty()) return fail("请先选择要删除的学生");
            JsonArray mates = array(s, "classmates");
            for (int k = mates.size() - 1; k >= 0; k--) if (ids.contains(mates.get(k).getAsJsonObject().get("id").getAsString())) mates.remove(k);
            return ok("删除成功");
        });
    }

    // ---------------------------------------------------------------- D1-D3 activity photos

    private void activities() {
        b.authed.put("/ljj/activities/activityList", c -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : b.db.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                if (a.get("space_id").getAsInt() != c.i("space_id")) continue;
                a.addProperty("deadline_time", System.currentTimeMillis() / 1000 + a.remove("deadline_days").getAsLong() * 86400);
                data.add(a);
            }
            return status200(data);
        });
        b.authed.put("/ljj/activities/activityPhotos", c -> {
            if (activity(c.p("active_id"), c.user) == null) return fail("活动不存在");
            JsonArray all = new JsonArray();
            for (JsonElement e : b.db.getAsJsonArray("activity_photos")) {
                if (e.getAsJsonObject().get("active_id").getAsString().equals(c.p("active_id"))) all.add(photo(e.getAsJsonObject()));
            }
            JsonObject d = new JsonObject();
            d.addProperty("total", all.size());
            d.add("list", page(all, c.i("page"), c.i("rows") > 0 ? c.i("rows") : 24));
            return status200(d);
        });
        b.authed.put("/ljj/activities/activeAi", c -> { // stand-in for face search: the caller's children tagged in the photos
            JsonObject a = activity(c.p("active_id"), c.user);
            if (a == null) return fail("活动不存在");
            if (!c.p("imgUrl").startsWith("space-image/")) return fail("请上传人脸照片");
            JsonArray mine = new JsonArray(), found = new JsonArray();
            for (JsonElement e : b.db.getAsJsonArray("students")) {
                if (e.getAsJsonObject().get("uid").equals(c.user.get("id"))) mine.add(e.getAsJsonObject().get("id"));
            }
            for (JsonElement e : b.db.getAsJsonArray("activity_photos")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.get("active_id").equals(a.get("id"))) continue;
                for (JsonElement f : array(p, "faces")) {
                    if (mine.contains(f)) {
                        found.add(photo(p));
                        break;
                    }
                }
            }
            JsonObject d = new JsonObject();
            d.add("photo", found); // each with its own prices
            d.add("photo_type", a.get("type"));
            d.addProperty("imgUrl", c.p("imgUrl"));
            return status200(d);
        });
        b.authed.put("/ljj/activities/imgInfo", c -> {
            JsonObject p = b.find("activity_photos", "id", c.p("id"));
            if (p == null || activity(p.get("active_id").getAsString(), c.user) == null) return fail("图片不存在");
            JsonObject d = photo(p);
            d.add("active_id", p.get("active_id"));
            d.add("imgbig1", p.get("size_hd"));
            d.add("imgbig2", p.get("size_original"));
            return status200(d);
        });
        b.authed.put("/ljj/activities/ActiveCreateOrder", c -> {
            JsonObject p = b.find("activity_photos", "id", c.p("id"));
            if (p == null || activity(p.get("active_id").getAsString(), c.user) == null) return fail("图片不存在");
            if (c.i("type") != 1 && c.i("type") != 2) return fail("请选择要下载的照片类型");
            JsonObject o = new JsonObject(); // an order as ShopRoutes keeps them; order_model 2 = an activity photo
            o.addProperty("id", b.newId());
            o.add("uid", c.user.get("id"));
            o.addProperty("order_no", LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + o.get("id").getAsInt());
            o.addProperty("order_model", 2);
            o.addProperty("status", 1);
            o.addProperty("pay_status", 0);
            o.addProperty("paytype", 1);
            o.addProperty("user_note", "");
            o.addProperty("add_time", now());
            o.addProperty("pay_time", "");
            o.addProperty("extension_data", b.url() + "/" + p.get("img").getAsString());
            o.addProperty("num", 1);
            o.add("price", p.get(c.i("type") == 2 ? "height_price" : "price"));
            o.add("pay_amount", o.get("price"));
            array(b.db, "orders").add(o);
            JsonObject d = new JsonObject();
            d.addProperty("order_id", o.get("id").getAsString());
            return status200(d);
        });
    }

    // ---------------------------------------------------------------- helpers

    /** The space named by space_id when the caller is one of its members, else null. */
    private JsonObject member(Backend.Call c) {
        JsonObject s = b.find("spaces", "id", c.p("space_id"));
        return s != null && array(s, "members").contains(c.user.get("id")) ? s : null;
    }

    private static boolean owner(JsonObject s, JsonObject user) {
        return s.get("uid").equals(user.get("id"));
    }

    private static boolean admin(JsonObject s, JsonObject user) {
        return adminRow(s, user.get("id")) != null;
    }

    private static JsonObject adminRow(JsonObject s, JsonElement uid) {
        for (JsonElement a : array(s, "admins")) if (a.getAsJsonObject().get("user_id").equals(uid)) return a.getAsJsonObject();
        return null;
    }

    private static void removeAdmin(JsonObject s, JsonElement uid) {
        JsonObject a = adminRow(s, uid);
        if (a != null) array(s, "admins").remove(a);
    }

    private void leave(JsonObject s, JsonElement uid) {
        array(s, "members").remove(uid);
        removeAdmin(s, uid);
        JsonObject u = b.find("users", "id", uid.getAsString());
        if (u != null && s.get("id").equals(u.get("default_space_id"))) u.remove("default_space_id");
    }

    private JsonObject newSpace(JsonObject user, String name, String logo, int type, String typeName) {
        JsonObject s = new JsonObject();
        int id = b.newId();
        s.addProperty("space_id", String.valueOf(id));
        s.addProperty("id", id);
        s.add("uid", user.get("id"));
        s.addProperty("space_name", name);
        s.addProperty("space_logo", logo.isEmpty() ? "default" : logo);
        s.addProperty("space_type_pid", type);
        s.addProperty("space_type_name", typeName);
        s.addProperty("is_need_book", 0);
        s.addProperty("back_img", "");
        s.addProperty("add_time", now());
        array(s, "members").add(user.get("id"));
        b.db.getAsJsonArray("spaces").add(s);
        return s;
    }

    /** MemberEntity rows for the given user ids, the owner first. */
    private JsonArray members(JsonObject s, JsonArray uids) {
        JsonArray out = new JsonArray();
        for (JsonElement uid : uids) {
            JsonObject u = b.find("users", "id", uid.getAsString());
            if (u == null) continue;
            JsonObject m = new JsonObject();
            m.addProperty("id", uid.getAsString());
            m.addProperty("space_id", s.get("id").getAsString());
            m.addProperty("uid", uid.getAsString());
            m.add("nickname", u.get("nickname"));
            m.add("avator", u.get("avatar"));
            m.addProperty("is_admin", adminRow(s, uid) != null ? 1 : 0);
            m.addProperty("is_admin_user", uid.equals(s.get("uid")) ? 1 : 0);
            if (uid.equals(s.get("uid"))) {
                JsonArray first = new JsonArray();
                first.add(m);
                first.addAll(out);
                out = first;
            } else {
                out.add(m);
            }
        }
        return out;
    }

    private static List<JsonPrimitive> uids(Backend.Call c) {
        List<JsonPrimitive> out = new ArrayList<>();
        for (int k = 0; c.params.containsKey("uidarr[" + k + "]"); k++) out.add(new JsonPrimitive(Integer.parseInt(c.p("uidarr[" + k + "]"))));
        return out;
    }

    private static String checkMate(JsonObject s, Backend.Call c, JsonObject self) {
        if (c.p("classmatename").trim().isEmpty()) return "请输入学生姓名";
        for (JsonElement e : array(s, "classmates")) {
            if (e != self && !c.p("classmatenumber").trim().isEmpty()
                    && e.getAsJsonObject().get("studentnumber").getAsString().equals(c.p("classmatenumber").trim())) return "学号已存在";
        }
        return null;
    }

    private static void setAdvise(JsonObject a, Backend.Call c) {
        a.addProperty("space_advise", c.p("space_advise"));
        a.addProperty("is_read", c.i("is_read"));
        a.addProperty("is_recommend_home", c.i("is_recommend_home"));
        a.addProperty("update_time", now());
    }

    /** The activity when the caller is a member of its space, else null. */
    private JsonObject activity(String id, JsonObject user) {
        JsonObject a = b.find("activities", "id", id);
        if (a == null) return null;
        JsonObject s = b.find("spaces", "id", a.get("space_id").getAsString());
        return s != null && array(s, "members").contains(user.get("id")) ? a : null;
    }

    private JsonObject photo(JsonObject p) {
        JsonObject v = new JsonObject();
        v.add("id", p.get("id"));
        v.addProperty("img_url", b.url() + "/" + p.get("img").getAsString());
        v.addProperty("big_url", b.url() + "/" + p.get("img").getAsString());
        v.add("price", p.get("price"));
        v.add("height_price", p.get("height_price"));
        return v;
    }

    private JsonObject schools(String name, String city, int page) {
        JsonArray found = new JsonArray();
        String town = city.replaceAll("市$", "");
        for (JsonElement e : b.db.getAsJsonArray("schools")) {
            JsonObject s = e.getAsJsonObject();
            if (!s.get("school_name").getAsString().contains(name.trim())) continue;
            if (!town.isEmpty() && !town.equals("null") && !s.get("city").getAsString().startsWith(town)) continue;
            found.add(s);
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", found.size());
        d.addProperty("pagesize", 10);
        d.add("list", page(found, page, 10));
        JsonObject r = data(d);
        r.addProperty("code", 200);
        return r;
    }

    private void message(JsonElement to, JsonElement from, int type, int businessType, String title, JsonElement businessId) {
        JsonObject m = new JsonObject();
        m.addProperty("id", b.newId());
        m.add("uid", to);
        m.add("puid", from);
        m.addProperty("type", type);
        m.addProperty("business_type", businessType);
        m.addProperty("title", title);
        m.addProperty("detail", "");
        m.addProperty("add_time", now());
        m.add("business_id", businessId);
        m.addProperty("content_id", "");
        b.db.getAsJsonArray("messages").add(m);
    }

    private static String typeName(int type) {
        return type >= 1 && type <= 4 ? new String[]{"幼儿园", "小学", "初中", "高中"}[type - 1] : "";
    }

    private static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int k = (Math.max(1, page) - 1) * size; k < Math.min(all.size(), Math.max(1, page) * size); k++) out.add(all.get(k));
        return out;
    }

    private static JsonObject data(JsonElement d) {
        JsonObject r = ok("");
        r.add("data", d);
        return r;
    }

    private static JsonObject status200(JsonElement d) {
        JsonObject r = data(d);
        r.addProperty("code", "200");
        return r;
    }

    private static String date(String seconds) {
        return Instant.ofEpochSecond(Long.parseLong(seconds)).atZone(ZONE).toLocalDate().toString();
    }
}
