package com.telrelia.lujiujiu.entity;

public class MessageEntity {
    public int id;
    public int uid;//接收信息者
    public int puid;//群主
    public String title;//标题
    public String detail;//详情
    public String add_time;//添加时间
    public int is_read;//阅读情况 0未读 1 已读
    public int type; //1.系统消息 2.创建拥有的相册 3.升班消息 4.申请空间 5.邀请他人 6.邀请成员 7.动态审核
    public int business_type; //系统 1.欢迎 2.升级 3。维护更新
    public int business_id; //入群申请，邀请ID
    /**
     * content_id is a String while business_id is an int, although both hold ids.
     */
    public String content_id; //类型： 票据ID，动态ID
    public String nickname; //昵称
    public String avator; //头像
    public ContentData contentdata;

    /**
     * A static nested class, so it can be built without an outer MessageEntity.
     */
    public static class ContentData {
        public String messagetype;// root组织汇集的消息
        public int imagecount;// 请求人添加的总数
        public String upcontent;// 最近的名称
        public String imagepuch;// 最近头像url
    }
}
