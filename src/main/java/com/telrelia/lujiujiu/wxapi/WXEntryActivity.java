/*
 * Receives WeChat request and response callbacks under the sharing library's WeChat handler
 * activity and only ever closes itself in reply.
 */
package com.telrelia.lujiujiu.wxapi;

import android.os.Bundle;

import cn.jiguang.share.wechat.WeChatHandleActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends WeChatHandleActivity implements IWXAPIEventHandler  {

    @Override
    public void onReq(BaseReq baseReq) {
        Bundle result = new Bundle();
        // Every branch, the default included, calls finish, so the request type does not change
        // what happens.
        switch (baseReq.getType()) {
            case -2:
                finish();
                break;
            case 0:
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Bundle result = new Bundle();
        // Success, user cancel and any other error code likewise all just finish the activity;
        // nothing is reported to the caller from here.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            default:
                finish();
                break;

        }
    }
}
