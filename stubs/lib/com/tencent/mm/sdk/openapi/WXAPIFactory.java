package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Plain stand-in for the WeChat SDK (com.tencent.mm.sdk): WeChat cannot be reached, so no payment
 * can ever be made through it.
 *
 * handleIntent looks for a payment response in the intent's extras (the boolean
 * EXTRA_PAY_RESP, and optionally EXTRA_ERR_CODE). If there is one it calls handler.onResp with a
 * payment response that answers UNPAID: the intent's own failure code if it carries one
 * (non-zero), otherwise ERR_USER_CANCEL. It never answers paid.
 */
public class WXAPIFactory {

    public static final String EXTRA_PAY_RESP = "com.tencent.mm.sdk.stub.pay_resp";
    public static final String EXTRA_ERR_CODE = "com.tencent.mm.sdk.stub.err_code";

    /** The stand-in's own type code for a payment response (what getType() returns). */
    public static final int TYPE_PAY = 5;
    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || handler == null
                        || !intent.getBooleanExtra(EXTRA_PAY_RESP, false)) {
                    return false;
                }
                int code = intent.getIntExtra(EXTRA_ERR_CODE, ERR_OK);
                // The SDK passes the response's own code on, 0 included; here 0 becomes
                // ERR_USER_CANCEL.
                handler.onResp(new PayResp(code != ERR_OK ? code : ERR_USER_CANCEL));
                return true;
            }
        };
    }

    private static final class PayResp extends BaseResp {
        PayResp(int code) {
            errCode = code;
        }

        @Override
        public int getType() {
            return TYPE_PAY;
        }
    }
}
