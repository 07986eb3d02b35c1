package com.caltenex.strangerchat;


import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.AesEncryptUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.HttpEncryptUtil;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import server.StrangerChatServer;

import static com.caltenex.strangerchat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** The request encryption every model relies on (HttpEncryptUtil through ClientHttpUtils). */
@RunWith(ServerTestRunner.class)
public class HttpEncryptTest {

    @Test
    public void encryptedRequestIsReadByTheServerAndItsEncryptedAnswerDecrypted() throws Exception {
        String phone = "137" + String.format("%08d", (int) (Math.random() * 100_000_000));
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "PHONE");
        JsonObject answer = GsonUtils.getJsonObject(post(Constant.sendcode, params).body());
        assertEquals(200, answer.get("status").getAsInt());
        assertEquals("OK", answer.get("msg").getAsString());
        assertNotNull(StrangerChatServer.lastCode(phone));
    }

    @Test
    public void answerNotEncryptedWithTheServerKeyDecodesToDecodeError() throws Exception {
        String otherKey = "0123456789abcdef";
        String data = AesEncryptUtils.encrypt("{\"status\":200}", otherKey);
        assertEquals("decode error", HttpEncryptUtil.appDecrypt(data, Base64.getEncoder().encodeToString(otherKey.getBytes())));
    }

    @Test
    public void plainAnswerReachesOnSuccessAsItIs() throws Exception {
        Response<String> plain = post(StrangerChatServer.baseUrl() + "/api/category", new HashMap<>());
        JsonObject answer = GsonUtils.getJsonObject(plain.body());
        assertEquals("ok", answer.get("msg").getAsString());
        assertFalse(answer.has("requestData"));
    }

    private static Response<String> post(String url, Map<String, String> params) {
        Response<String>[] got = new Response[1];
        ClientHttpUtils.httpPost(url, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                got[0] = response;
            }

            @Override
            public void onError(Response<String> response) {
                fail("request failed: " + response.body());
            }
        });
        waitFor(() -> got[0] != null);
        assertNotNull("no answer", got[0]);
        return got[0];
    }
}
