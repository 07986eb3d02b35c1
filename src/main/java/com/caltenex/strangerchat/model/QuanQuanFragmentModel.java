/*
 * Fetches and pages the circle feed and its side data from the server, and posts delete, like and
 * unlike actions for single circle posts. Each method builds a string parameter map, sends it with
 * ClientHttpUtils.httpPost and reports back only through the given BaseCallBack. A response counts
 * as a success only when its JSON has status 200, and for most calls also msg "OK". The two feed
 * loaders share currentPage, currentSex and quanQuanDynamicEntities. A feed is paged by calling
 * one of them first with Constant.REFLASH and then repeatedly with Constant.LOADMORE.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuanQuanFragmentModel {

    /**
     * Next page number to request; it is reset to 1 on refresh or a sex change and advanced only
     * after a non-empty page arrives.
     */
    private int currentPage = 1;
    /**
     * Rows asked for per feed page, so a full page holds 20 posts.
     */
    private int pageSize = 20;
    /**
     * Sex filter the current page sequence was built with; starting empty means the first
     * non-empty filter always resets paging.
     */
    private String currentSex = "";

    /**
     * Accumulated feed across pages, shared by both feed loaders; a refresh replaces this
     * reference with the freshly parsed list.
     */
    private List<QuanQuanDynamicEntity> quanQuanDynamicEntities = new ArrayList<>();

    /**
     * Because a refresh assigns a new list, a reference taken from here earlier stops reflecting
     * later pages.
     */
    public List<QuanQuanDynamicEntity> getQuanQuanDynamicEntities() {
        return quanQuanDynamicEntities;
    }

    /**
     * Loads operational slots for the given position and the logged-in user's sex; an empty data
     * array is reported through onError just like a failed request.
     */
    public void loadOperationlData(String position, final BaseCallBack<List<OperationalLocationEntity>> baseCallBack) {
        try {
            Map<String, String> params = new HashMap<>();
            // The parameter key is sent exactly as spelled, so the server must expect this name.
            params.put("postion", position);
            // Reading the user's sex here happens inside the outer try, so a missing login user
            // ends in onError instead of a crash.
            params.put("sex", UserLoginUtils.getInstance().userInfoEntity.getSex());
            ClientHttpUtils.httpPost(Constant.queryMore, params, new ClientHttpUtilsCallBack() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                        int status = jsonObject.get("status").getAsInt();
                        if (status == 200) {
                            // Parses the data array into typed entities through a TypeToken, since
                            // a generic List type cannot be passed as a plain class.
                            List<OperationalLocationEntity> list = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), (new TypeToken<List<OperationalLocationEntity>>() {
                            }).getType());
                            if (list.size() > 0) {
                                baseCallBack.onSuccess(list);
                            } else {
                                // Every failure path in this method passes an empty message, so
                                // callers cannot tell an empty result apart from a bad status or a
                                // parse error.
                                baseCallBack.onError("");
                            }
                        } else {
                            baseCallBack.onError("");
                        }
                    } catch (Exception e) {
                        baseCallBack.onError("");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    baseCallBack.onError("");
                }
            });
        } catch (Exception e) {
            baseCallBack.onError("");
            af.e("运营位数据异常："+e.toString());
        }
    }

    /**
     * Requests the first 10 topic strings; there is no paging state, so each call fetches the same
     * first page.
     */
    public void loadTopicData(final BaseCallBack<List<String>> baseCallBack) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("page", "1");
            params.put("rows", "10");
            ClientHttpUtils.httpPost(Constant.queryTopic, params, new ClientHttpUtilsCallBack() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                        int status = jsonObject.get("status").getAsInt();
                        if (status == 200) {
                            List<String> list = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), (new TypeToken<List<String>>() {
                            }).getType());
                            if (list.size() > 0) {
                                baseCallBack.onSuccess(list);
                            } else {
                                baseCallBack.onError("");
                            }
                        } else {
                            baseCallBack.onError("");
                        }
                    } catch (Exception e) {
                        baseCallBack.onError("");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    baseCallBack.onError("");
                }
            });
        } catch (Exception e) {
            baseCallBack.onError("");
            af.e("运营位数据异常："+e.toString());
        }
    }

    /**
     * Loads one feed page and passes the whole accumulated list to onSuccess, not just the new
     * page. A changed sex filter resets paging even on LOADMORE, so that call effectively becomes
     * a first-page load. For example, a refresh returning 20 posts leaves the page at 2; a
     * load-more returning 20 gives 40 posts and page 3; a further empty load-more calls
     * onComplete, then onSuccess with the same 40, and leaves the page at 3.
     */
    public void getQuanQuanData(final int reflashType, String currentSex, String city, final String type, final BaseCallBack<List<QuanQuanDynamicEntity>> baseCallBack) {
        if (reflashType == Constant.REFLASH || !this.currentSex.equals(currentSex)) {
            currentPage = 1;
            this.currentSex = currentSex;
            // Clearing before the request means a LOADMORE after a sex change appends page 1 to an
            // empty list.
            quanQuanDynamicEntities.clear();
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(currentPage));
        params.put("rows", String.valueOf(pageSize));
        // Sends the stored filter, which equals the argument after the reset check above.
        params.put("sex", this.currentSex);
        params.put("city", city);
        params.put("type", type);
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.queryQuanQuan, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // If the msg field is absent, the JSON lookup yields null, and the resulting
                    // exception is caught below and reported through onError.
                    final String msg = jsonObject.get("msg").getAsString();
                    if (msg.equals("OK") && jsonObject.get("status").getAsInt() == 200) {//获取圈圈信息
                        List<QuanQuanDynamicEntity> list = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), (new TypeToken<List<QuanQuanDynamicEntity>>() {
                        }).getType());
                        if (reflashType == Constant.REFLASH) {
                            // On refresh the server page becomes the list outright instead of
                            // being appended.
                            quanQuanDynamicEntities = list;
                        }
                        if (reflashType == Constant.LOADMORE) {
                            if (list.size() > 0) {
                                quanQuanDynamicEntities.addAll(list);
                            }
                            if (list.size() <= 0) {
                                // An empty load-more page signals the end of the data, but
                                // onSuccess still follows with the unchanged list.
                                baseCallBack.onComplete();
                            }
                        }
                        if (list.size() > 0) {
                            // Advancing only on non-empty pages makes a retry after an empty page
                            // ask for the same page number again.
                            currentPage++;
                        }
                        baseCallBack.onSuccess(quanQuanDynamicEntities);
                    } else {
                        // onFailure marks a response the server answered but rejected; onError is
                        // kept for parse and transport problems.
                        baseCallBack.onFailure("圈圈动态获取失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("圈圈动态获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("服务器开小差儿了，请稍候重试");
            }
        });
    }

    /**
     * Same paging flow as getQuanQuanData with an added topic parameter and the same endpoint. It
     * shares the page counter and list with that method, so switching between them without a
     * refresh continues the other's page sequence.
     */
    public void getTopicQuanQuanData(final int reflashType, String currentSex, String city, final String type, String topic, final BaseCallBack<List<QuanQuanDynamicEntity>> baseCallBack) {
        if (reflashType == Constant.REFLASH || !this.currentSex.equals(currentSex)) {
            currentPage = 1;
            this.currentSex = currentSex;
            quanQuanDynamicEntities.clear();
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(currentPage));
        params.put("rows", String.valueOf(pageSize));
        params.put("sex", this.currentSex);
        params.put("city", city);
        params.put("type", type);
        params.put("topic", topic);
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.queryQuanQuan, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    final String msg = jsonObject.get("msg").getAsString();
                    if (msg.equals("OK") && jsonObject.get("status").getAsInt() == 200) {//获取圈圈信息
                        List<QuanQuanDynamicEntity> list = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), (new TypeToken<List<QuanQuanDynamicEntity>>() {
                        }).getType());
                        if (reflashType == Constant.REFLASH) {
                            quanQuanDynamicEntities = list;
                        }
                        if (reflashType == Constant.LOADMORE) {
                            if (list.size() > 0) {
                                quanQuanDynamicEntities.addAll(list);
                            }
                            if (list.size() <= 0) {
                                baseCallBack.onComplete();
                            }
                        }
                        if (list.size() > 0) {
                            currentPage++;
                        }
                        baseCallBack.onSuccess(quanQuanDynamicEntities);
                    } else {
                        baseCallBack.onFailure("圈圈动态获取失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("圈圈动态获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("服务器开小差儿了，请稍候重试");
            }
        });
    }

    /**
     * Deletes one circle post for the logged-in user; success and failure carry fixed user-facing
     * messages rather than server text.
     */
    public void deleteTheParty(String quanquanId, final BaseCallBack<String> baseCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("quanquanId", quanquanId);
        ClientHttpUtils.httpPost(Constant.deleteByUser, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    String msg = jsonObject.get("msg").getAsString();
                    if (msg.equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("删除成功");
                    } else {
                        baseCallBack.onFailure("删除失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("获取数据失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * Likes a post; an analytics event is recorded only after the server confirms, and before the
     * caller's onSuccess runs.
     */
    public void dianZanAction(String quanquanId, final BaseCallBack<String> baseCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("quanquanId", quanquanId);
        ClientHttpUtils.httpPost(Constant.dianZanQuan, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    String msg = jsonObject.get("msg").getAsString();
                    if (msg.equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        PublicFunction.getIstance().eventAdd("圈圈点赞成功", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        baseCallBack.onSuccess("成功");
                        af.e("点赞成功："+response.body());
                    } else {
                        baseCallBack.onFailure("失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Transport errors still reach onError after the response body is read here.
                af.e("点赞失败："+response.body());
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * Mirror of dianZanAction against the cancel endpoint, without recording an analytics event.
     */
    public void cancelDianZanAction(String quanquanId, final BaseCallBack<String> baseCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("quanquanId", quanquanId);
        ClientHttpUtils.httpPost(Constant.cancelDianzan, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    String msg = jsonObject.get("msg").getAsString();
                    if (msg.equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("成功");
                        af.e("取消点赞成功："+response.body());
                    } else {
                        baseCallBack.onFailure("失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("取消点赞失败："+response.body());
                baseCallBack.onError("请检查网络");
            }
        });
    }
}
