/*
 * Declares the HTTP endpoints the app calls; RetrofitUtils.getApiService turns this interface into
 * a proxy whose methods each issue one POST. Nearly every method sends a key request header and
 * sends its params map as a form-encoded body. uploadOSS is different: it sends the map as query
 * parameters together with a list of multipart parts. Each method returns an RxJava2 Observable of
 * Result that FastJson fills from the response body. The request runs only when the Observable is
 * subscribed, and it runs again on each new subscription. Paths are relative and are joined to
 * whichever base url the proxy was built with.
 */
package com.garberex.dida.network.api;

import com.garberex.dida.entity.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Paths have no leading slash, so they resolve under the base url's own path. With the default
 * base ending in dida-server/, dida/user/info is requested as dida-server/dida/user/info, and
 * user/login as dida-server/user/login, outside the dida/ prefix the rest share. A leading slash
 * would resolve from the host root and drop dida-server/.
 */
public interface ApiService {

    //用户登录
    @FormUrlEncoded
    @POST("user/login")
    Observable<Result> otherLoginCheck(@Header("key") String key, @FieldMap Map<String, String> params);

    //获取用户信息
    @FormUrlEncoded
    @POST("dida/user/info")
    Observable<Result> getUserInfo(@Header("key") String key, @FieldMap Map<String, String> params);

    //查询大喇叭列表
    @FormUrlEncoded
    @POST("dida/bigNotice/get")
    Observable<Result> getBigNotice(@Header("key") String key, @FieldMap Map<String, String> params);

    //批量上传图片
    @Multipart
    @POST("dida/file/uploadOSS")
    Observable<Result> uploadOSS(@Header("key") String key, @QueryMap Map<String, String> params, @Part List<MultipartBody.Part> partList);

    //添加评论
    @FormUrlEncoded
    @POST("dida/comment/add")
    Observable<Result> addComment(@Header("key") String key, @FieldMap Map<String, String> params);

    //更新用户信息
    @FormUrlEncoded
    @POST("dida/user/updateUser")
    Observable<Result> updateUser(@Header("key") String key, @FieldMap Map<String, String> params);

    //版标下面的游戏列表
    @FormUrlEncoded
    @POST("dida/game/list")
    Observable<Result> getGameList(@Header("key") String key, @FieldMap Map<String, String> params);

    //给其他用户发送消息，如留言板，联系方式等等
    @FormUrlEncoded
    @POST("dida/user/sendMessage")
    Observable<Result> sendMessage(@Header("key") String key, @FieldMap Map<String, String> params);

    //获取我的留言列表
    @FormUrlEncoded
    @POST("dida/message/list")
    Observable<Result> getMyMessageList(@Header("key") String key, @FieldMap Map<String, String> params);

    //判断是否要显示签到，判断是否显示签到的小红点
    @FormUrlEncoded
    @POST("dida/userGetup/signUp")
    Observable<Result> signUp(@Header("key") String key, @FieldMap Map<String, String> params);

    //更新Umtoken
    @FormUrlEncoded
    @POST("dida/user/updateumtoken")
    Observable<Result> updateUmtoken(@Header("key") String key, @FieldMap Map<String, String> params);


    //查询可领取红包的用户列表
    @FormUrlEncoded
    @POST("dida/red/packet/listReceiveByRedPacketId")
    Observable<Result> getMyListOpenRedPacket(@Header("key") String key, @FieldMap Map<String, String> params);

    //开通红包  红包里面包含钻石红包，代金券，砖头
    @FormUrlEncoded
    @POST("dida/red/packet/save")
    Observable<Result> saveRedPacket(@Header("key") String key, @FieldMap Map<String, String> params);

    //激活代金券
    @FormUrlEncoded
    @POST("dida/maincity/addUserNotice")
    Observable<Result> addUserNotice(@Header("key") String key, @FieldMap Map<String, String> params);

    /**
     * Shares the dida/maincity/ prefix with addUserNotice, delUserNotice and updateUserNotice. If
     * the key argument is null, Retrofit leaves the key header out instead of sending an empty
     * one. A null params map, map key or map value throws IllegalArgumentException when the
     * request is built.
     */
    @FormUrlEncoded
    @POST("dida/maincity/queryUserNotice")
    Observable<Result> queryUserNotice(@Header("key") String key, @FieldMap Map<String, String> params);

    //开红包
    @FormUrlEncoded
    @POST("dida/red/packet/open")
    Observable<Result> openRedPacket(@Header("key") String key, @FieldMap Map<String, String> params);

    //删除红本位红包状态
    @FormUrlEncoded
    @POST("dida/maincity/delUserNotice")
    Observable<Result> delUserNotice(@Header("key") String key, @FieldMap Map<String, String> params);

    //更新乐点
    @FormUrlEncoded
    @POST("dida/redpacket/record/addrecord")
    Observable<Result> ledianRecord(@Header("key") String key, @FieldMap Map<String, String> params);

    //使用绑定支付宝
    @FormUrlEncoded
    @POST("dida/account/bandAlipay")
    Observable<Result> bandAlipay(@Header("key") String key, @FieldMap Map<String, String> params);

    //tixian
    @FormUrlEncoded
    @POST("dida/account/withdraw")
    Observable<Result> pickOutAlipay(@Header("key") String key, @FieldMap Map<String, String> params);

    //我的账户中心
    @FormUrlEncoded
    @POST("dida/account/myAccount")
    Observable<Result> getMyAccount(@Header("key") String key, @FieldMap Map<String, String> params);

    //转币
    @FormUrlEncoded
    @POST("dida/coin/exchange")
    Observable<Result> coinExchange(@Header("key") String key, @FieldMap Map<String, String> params);

    /**
     * Form fields are taken from params in the map's iteration order, with each name and value
     * URL-encoded. For example, a LinkedHashMap {page=1, size=20} is sent as page=1&size=20. An
     * empty map still produces a POST with an empty form body.
     */
    @FormUrlEncoded
    @POST("dida/coin/list")
    Observable<Result> getMyListCoin(@Header("key") String key, @FieldMap Map<String, String> params);

    /**
     * Besides key, the shared interceptor adds wifi and deviceId headers. So this method, like
     * every other one here, sends three custom headers whatever base url the proxy uses.
     */
    @FormUrlEncoded
    @POST("dida/invite/listInvitedUser")
    Observable<Result> getMyListInvitedUser(@Header("key") String key, @FieldMap Map<String, String> params);

    //查询更多维护公告
    @FormUrlEncoded
    @POST("dida/notice/list")
    Observable<Result> getMyNoticeList(@Header("key") String key, @FieldMap Map<String, String> params);

    //获取币价
    @FormUrlEncoded
    @POST("dida/coin/myCoin")
    Observable<Result> myCoinPrice(@Header("key") String key, @FieldMap Map<String, String> params);

    //我的转币邀请好友首页入口
    @FormUrlEncoded
    @POST("dida/coin/myApprentices")
    Observable<Result> getCoinMyApprentices(@Header("key") String key, @FieldMap Map<String, String> params);

    //现价
    @FormUrlEncoded
    @POST("dida/account/queryCurrentPrice")
    Observable<Result> currentPrice(@Header("key") String key, @FieldMap Map<String, String> params);

    //流动
    @FormUrlEncoded
    @POST("dida/account/listReceive")
    Observable<Result> getListReceive(@Header("key") String key, @FieldMap Map<String, String> params);

    //筹码详情
    @FormUrlEncoded
    @POST("dida/account/listCash")
    Observable<Result> getMyListCash(@Header("key") String key, @FieldMap Map<String, String> params);

    //资金流动统计
    @FormUrlEncoded
    @POST("dida/account/listSend")
    Observable<Result> getListSend(@Header("key") String key, @FieldMap Map<String, String> params);

    //资金持量排行
    @FormUrlEncoded
    @POST("dida/account/statSend")
    Observable<Result> statSend(@Header("key") String key, @FieldMap Map<String, String> params);

    //口粮发放统计
    @FormUrlEncoded
    @POST("dida/account/statReceive")
    Observable<Result> statReceive(@Header("key") String key, @FieldMap Map<String, String> params);

    //口粮资金统计
    @FormUrlEncoded
    @POST("dida/account/amountAll")
    Observable<Result> amountAll(@Header("key") String key, @FieldMap Map<String, String> params);

    //支付宝支付
    @FormUrlEncoded
    @POST("dida/rechargemoney/recharge")
    Observable<Result> recharge(@Header("key") String key, @FieldMap Map<String, String> params);

    //点击发送给后台，记录点开APP的时间
    @FormUrlEncoded
    @POST("dida/userGetup/appendGold")
    Observable<Result> appendGold(@Header("key") String key, @FieldMap Map<String, String> params);

    //主城地产抢购
    @FormUrlEncoded
    @POST("dida/maincity/queryBuyCityList")
    Observable<Result> queryBuyCityList(@Header("key") String key, @FieldMap Map<String, String> params);

    //返回卡的种类
    @FormUrlEncoded
    @POST("dida/rechargemoney/card")
    Observable<Result> queryCard(@Header("key") String key, @FieldMap Map<String, String> params);

    //查询抢购列表
    @FormUrlEncoded
    @POST("dida/maincity/updateBuyCityList")
    Observable<Result> updateBuyCityList(@Header("key") String key, @FieldMap Map<String, String> params);

    /**
     * A new call is made only at subscription. Disposing the Observable before the response
     * arrives cancels that in-flight call.
     */
    @FormUrlEncoded
    @POST("dida/maincity/queryLuckyArea")
    Observable<Result> queryLuckyArea(@Header("key") String key, @FieldMap Map<String, String> params);

    //查询用户主城
    @FormUrlEncoded
    @POST("dida/major/queryMainCityList")
    Observable<Result> queryMainCityList(@Header("key") String key, @FieldMap Map<String, String> params);

    //更新主城总排行剩余时间
    @FormUrlEncoded
    @POST("dida/major/queryranking")
    Observable<Result> majorQueryranking(@Header("key") String key, @FieldMap Map<String, String> params);

    //通过城市ID获取地图配置
    @FormUrlEncoded
    @POST("dida/major/getByCityNo")
    Observable<Result> getByCityNo(@Header("key") String key, @FieldMap Map<String, String> params);

    //设置为主城
    @FormUrlEncoded
    @POST("dida/major/mainCitySellorOwn")
    Observable<Result> mainCitySellorOwn(@Header("key") String key, @FieldMap Map<String, String> params);

    //背包提交设置主城 已拥有
    @FormUrlEncoded
    @POST("dida/maincity/haveOrSell")
    Observable<Result> haveOrSell(@Header("key") String key, @FieldMap Map<String, String> params);

    //保存主城地图
    @FormUrlEncoded
    @POST("dida/major/addMainCity")
    Observable<Result> addMajorCity(@Header("key") String key, @FieldMap Map<String, String> params);

    //提交用户投诉
    @FormUrlEncoded
    @POST("dida/userComplaintRecord/userComplaint")
    Observable<Result> userComplaint(@Header("key") String key, @FieldMap Map<String, String> params);

    //反馈
    @FormUrlEncoded
    @POST("dida/feedback/add")
    Observable<Result> updataFeedBack(@Header("key") String key, @FieldMap Map<String, String> params);

    //修改城市名称
    @FormUrlEncoded
    @POST("dida/maincity/updateUserNotice")
    Observable<Result> updateUserNotice(@Header("key") String key, @FieldMap Map<String, String> params);

    //签到相关
    @FormUrlEncoded
    @POST("dida/userGetupWallet/challengeGoldContinuedInvestment")
    Observable<Result> challengeGoldContinuedInvestment(@Header("key") String key, @FieldMap Map<String, String> params);
    /**
     * Has the same dida/userGetupWallet/ prefix and form-encoded shape as
     * challengeGoldContinuedInvestment. These three methods differ only in their last path
     * segment.
     */
    @FormUrlEncoded
    @POST("dida/userGetupWallet/challengeGoldTurnOut")
    Observable<Result> challengeGoldTurnOut(@Header("key") String key, @FieldMap Map<String, String> params);
    /**
     * A non-2xx response makes the Observable signal an HttpException instead of emitting a
     * Result, because the return type wraps the body type directly rather than a Response.
     */
    @FormUrlEncoded
    @POST("dida/userGetupWallet/rewardGoldTurnOut")
    Observable<Result> rewardGoldTurnOut(@Header("key") String key, @FieldMap Map<String, String> params);

    //查询版本号
    @FormUrlEncoded
    @POST("dida/updateVersion")
    Observable<Result> updateVersion(@Header("key") String key, @FieldMap Map<String, String> params);

    //广告信息
    @FormUrlEncoded
    @POST("dida/citywage/getadvertinfo")
    Observable<Result> getAdvertInfo(@Header("key") String key, @FieldMap Map<String, String> params);

    //清除消息记录
    @FormUrlEncoded
    @POST("dida/message/clearMessage")
    Observable<Result> getClearMessage(@Header("key") String key, @FieldMap Map<String, String> params);

    //添加最爱游戏
    @FormUrlEncoded
    @POST("dida/game/addoftengame")
    Observable<Result> addOftenGame(@Header("key") String key, @FieldMap Map<String, String> params);

    //查询游戏列表（乐点游戏
    @FormUrlEncoded
    @POST("dida/game/recommendList")
    Observable<Result> getRecommendList(@Header("key") String key, @FieldMap Map<String, String> params);

    //锁区卡接口
    @FormUrlEncoded
    @POST("dida/card/lockArea/validCardList")
    Observable<Result> validCardList(@Header("key") String key, @FieldMap Map<String, String> params);

    /**
     * myCardList, myCardUseRecord, myLockableCityList, lockMainCity and unlockMainCity all post
     * under dida/card/lockArea/. So do validCardList, getMarketProductList and buyProduct. Moving
     * that prefix means editing eight paths.
     */
    @FormUrlEncoded
    @POST("dida/card/lockArea/myCardList")
    Observable<Result> myCardList(@Header("key") String key, @FieldMap Map<String, String> params);

    /**
     * Every method here shares the same Result type, so the shape each path returns is not checked
     * at compile time.
     */
    @FormUrlEncoded
    @POST("dida/card/lockArea/myCardUseRecord")
    Observable<Result> myCardUseRecord(@Header("key") String key, @FieldMap Map<String, String> params);

    /**
     * Here the method name matches the path segment, but some pairs do not, such as pickOutAlipay
     * with account/withdraw. When matching server routes, search by path rather than by name.
     */
    @FormUrlEncoded
    @POST("dida/card/lockArea/myLockableCityList")
    Observable<Result> myLockableCityList(@Header("key") String key, @FieldMap Map<String, String> params);

    /**
     * lockMainCity and unlockMainCity differ only in path. Any identifiers they need must travel
     * in params, because neither method has path or query parameters.
     */
    @FormUrlEncoded
    @POST("dida/card/lockArea/lockMainCity")
    Observable<Result> lockMainCity(@Header("key") String key, @FieldMap Map<String, String> params);

    /**
     * Nothing is sent until the caller subscribes, so building this Observable alone makes no
     * request.
     */
    @FormUrlEncoded
    @POST("dida/card/lockArea/unlockMainCity")
    Observable<Result> unlockMainCity(@Header("key") String key, @FieldMap Map<String, String> params);

    //查询万城之王排名城市 日成交记录
    @FormUrlEncoded
    @POST("dida/maincity/queryranking")
    Observable<Result> queryranking(@Header("key") String key, @FieldMap Map<String, String> params);

    //我要赚钱
    @FormUrlEncoded
    @POST("dida/video/list")
    Observable<Result> videolist(@Header("key") String key, @FieldMap Map<String, String> params);

    //红包列表
    @FormUrlEncoded
    @POST("dida/red/packet/list")
    Observable<Result> getRedPacketList(@Header("key") String key, @FieldMap Map<String, String> params);
    //获取红包详情
    @FormUrlEncoded
    @POST("dida/red/packet/detail")
    Observable<Result> getRedPacketDetail(@Header("key") String key, @FieldMap Map<String, String> params);
    //创建代码
    @FormUrlEncoded
    @POST("dida/red/packet/createCode")
    Observable<Result> createCodeTD(@Header("key") String key, @FieldMap Map<String, String> params);
    //检查兑换码
    @FormUrlEncoded
    @POST("dida/red/packet/checkCode")
    Observable<Result> checkCodeTD(@Header("key") String key, @FieldMap Map<String, String> params);

    //查询兑换比，充值方式
    @FormUrlEncoded
    @POST("dida/extractmoney/gettype")
    Observable<Result> getExtractMoneyType(@Header("key") String key, @FieldMap Map<String, String> params);

    //查询游戏类型（搜索）
    @FormUrlEncoded
    @POST("dida/gametype/list")
    Observable<Result> getGameTypes(@Header("key") String key, @FieldMap Map<String, String> params);

    //绑定手机号
    @FormUrlEncoded
    @POST("dida/user/bandMobile")
    Observable<Result> bandMobile(@Header("key") String key, @FieldMap Map<String, String> params);

    //主城锁区
    @FormUrlEncoded
    @POST("dida/card/lockArea/list")
    Observable<Result> getMarketProductList(@Header("key") String key, @FieldMap Map<String, String> params);
    //购买道具
    @FormUrlEncoded
    @POST("dida/card/lockArea/buy")
    Observable<Result> buyProduct(@Header("key") String key, @FieldMap Map<String, String> params);
    //地图编辑
    @FormUrlEncoded
    @POST("dida/maincity/addMainCity")
    Observable<Result> addMainCity(@Header("key") String key, @FieldMap Map<String, String> params);
    //test
    @FormUrlEncoded
    @POST("dida/maincity/test")
    Observable<Result> maincityTest(@Header("key") String key, @FieldMap Map<String, String> params);

    /**
     * Sits under dida/citywage/, next to the getadvertinfo path used by getAdvertInfo.
     */
    @FormUrlEncoded
    @POST("dida/citywage/cityshareadvert")
    Observable<Result> cityShareAdvert(@Header("key") String key, @FieldMap Map<String, String> params);
    /**
     * This is not the same route as getByCityNo. This one posts under dida/maincity/ and that one
     * under dida/major/, so they are separate requests even though their last segments look alike.
     */
    @FormUrlEncoded
    @POST("dida/maincity/getByAreaNo")
    Observable<Result> getMaincity(@Header("key") String key, @FieldMap Map<String, String> params);
    /**
     * Sits directly under dida/ with no further segment, like updateVersion.
     */
    @FormUrlEncoded
    @POST("dida/getShareUrl")
    Observable<Result> getShareUrl(@Header("key") String key, @FieldMap Map<String, String> params);
    //评论
    @FormUrlEncoded
    @POST("dida/noticevomments/addComments")
    Observable<Result> addCloumnComments(@Header("key") String key, @FieldMap Map<String, String> params);
    //评论
    @FormUrlEncoded
    @POST("dida/noticevomments/list")
    Observable<Result> getCloumnCommentList(@Header("key") String key, @FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST
    Observable<Result> postBaseHtml(@Url String url,@Header("key") String key, @FieldMap Map<String, String> params);
}
