/*
 * Plain holder for app settings: a record id, a video length limit, a video size limit, a QR-code
 * fee flag stored as an int, and the QR-code price kept as a String.
 */
package com.telrelia.lujiujiu.tools.dbmaster;

public class AppConfigDB {
    /**
     * A boxed Long, so it stays null until set, unlike the int fields, which default to 0.
     */
    private Long id;

    /**
     * 视频最大时间
     */
    private int max_video_time;

    /**
     * 视频最大大小
     */
    private int max_vieo_size;

    /**
     * 二维码是否收费
     */
    private int is_pay_qrcode;

    /**
     * 二维码价格
     */
    private String qrcode_price;


    /**
     * Fills every field at once. The argument order must follow the field order, since three
     * neighbouring parameters are all int and swapping two of them still compiles.
     */
    public AppConfigDB(Long id, int max_video_time, int max_vieo_size, int is_pay_qrcode, String qrcode_price) {
        this.id = id;
        this.max_video_time = max_video_time;
        this.max_vieo_size = max_vieo_size;
        this.is_pay_qrcode = is_pay_qrcode;
        this.qrcode_price = qrcode_price;
    }

    public AppConfigDB() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMax_video_time() {
        return max_video_time;
    }

    public void setMax_video_time(int max_video_time) {
        this.max_video_time = max_video_time;
    }

    public int getMax_vieo_size() {
        return max_vieo_size;
    }

    public void setMax_vieo_size(int max_vieo_size) {
        this.max_vieo_size = max_vieo_size;
    }

    public int getIs_pay_qrcode() {
        return is_pay_qrcode;
    }

    public void setIs_pay_qrcode(int is_pay_qrcode) {
        this.is_pay_qrcode = is_pay_qrcode;
    }

    public String getQrcode_price() {
        return qrcode_price;
    }

    public void setQrcode_price(String qrcode_price) {
        this.qrcode_price = qrcode_price;
    }
}
