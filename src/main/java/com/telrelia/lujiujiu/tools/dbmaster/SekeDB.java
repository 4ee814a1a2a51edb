/*
 * Holds one String, a test-server address, with a constructor, a getter and a setter.
 */
package com.telrelia.lujiujiu.tools.dbmaster;

public class SekeDB {

    // 测试服地址
    private String url_ceshi;

    public SekeDB(String url_ceshi) {
        this.url_ceshi = url_ceshi;
    }


    public String getUrl_ceshi() {
        return url_ceshi;
    }

    public void setUrl_ceshi(String url_ceshi) {
        this.url_ceshi = url_ceshi;
    }

    /**
     * Leaves url_ceshi null.
     */
    public SekeDB() {
    }

}
