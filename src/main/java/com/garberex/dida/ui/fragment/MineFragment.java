/*
 * Shows the user's profile page: head picture, nickname, id, level, balance and coins, plus
 * entries that open other screens. onCreateView inflates and binds the layout, initView creates
 * the presenter, the shared image picker is configured, and the presenter is asked for user info.
 * The presenter answers through the IMineView.View callbacks, which fill the views and copy values
 * into MyApp.getUser_2(). onStart reloads the account when a token is present and reloads user
 * info after the info screen was opened. A new head picture comes from the picker via
 * startActivityForResult, is compressed and uploaded through the presenter, and bannerContainer
 * hosts banner ads.
 */
package com.garberex.dida.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.nanchen.compresshelper.CompressHelper;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseFragment;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.ImgOss;
import com.garberex.dida.entity.UserAccount;
import com.garberex.dida.entity.UserInfo;
import com.garberex.dida.presenter.MinePresenter;
import com.garberex.dida.presenter.viewInterface.IMineView;
import com.garberex.dida.ui.activity.AppSettingActivity;
import com.garberex.dida.ui.activity.LedianHelpActivity;
import com.garberex.dida.ui.activity.LedianQcodeActivity;
import com.garberex.dida.ui.activity.LedianWechartActivity;
import com.garberex.dida.ui.activity.MessageCenterActivity;
import com.garberex.dida.ui.activity.MyCardPackageActivity;
import com.garberex.dida.ui.activity.StudentListActivity;
import com.garberex.dida.ui.activity.UserInfoActivity;
import com.garberex.dida.ui.activity.UserLedianCoinActivity;
import com.garberex.dida.ui.activity.UserMoneyActivity;
import com.garberex.dida.ui.view.ScrollViewExtend;
import com.garberex.dida.utils.DialogUtils;
import com.garberex.dida.utils.GlideImageLoader;
import com.garberex.dida.utils.ScreenUtils;
import com.garberex.dida.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MineFragment extends BaseFragment implements View.OnClickListener, IMineView.View, DialogUtils.DialogInputStringListener {
    /**
     * Root view from onCreateView; initView looks the scroll view up inside it, so it must be set
     * first.
     */
    private View view;

    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;

    /**
     * Has no BindView annotation, so initView finds it by hand instead of ButterKnife.
     */
    private ScrollViewExtend sclMineFragment;

    @BindView(R.id.frg_mine_user_head_clv)
    CircleImageView frgMineUserHeadClv;
    @BindView(R.id.tv_mine_nickname) TextView tvMineNickname;
    @BindView(R.id.tv_user_class) TextView tvMineLedianClass;
    @BindView(R.id.tv_mine_ledian_code) TextView tvMineLedianCode;
    @BindView(R.id.rl_mine_ledian_money) RelativeLayout rlMineLedianMoney;
    @BindView(R.id.tv_mine_ledian_money) TextView tvMineLedianMoney;
    @BindView(R.id.rl_mine_ledian_coin) RelativeLayout rlMineLedianCoin;
    @BindView(R.id.tv_mine_ledian_coin) TextView tvMineLedianCoin;
    @BindView(R.id.iv_mine_user_info) ImageView ivMineUserInfo;
    @BindView(R.id.ll_mine_my_students) LinearLayout llMineMyStudents;
    @BindView(R.id.ll_mine_share_friend) LinearLayout llMineShareFriend;
    @BindView(R.id.ll_mine_my_city1) LinearLayout llMineMyCity1;
    @BindView(R.id.ll_mine_message_center) LinearLayout llMineMessageCenter;
    @BindView(R.id.ll_mine_ledian_wechart) LinearLayout llMineLedianWechart;
    @BindView(R.id.ll_mine_ledian_qq) LinearLayout llMineLedianQQ;
    @BindView(R.id.ll_mine_app_setting) LinearLayout llMineAppSetting;
    @BindView(R.id.ll_mine_ledian_help) LinearLayout llMineLedianHelp;


    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Request code for the picker; onActivityResult only acts on a result that carries this code.
     */
    private int SELECT_PHOTO = 100;
    /**
     * Set when the user-info screen is opened so that the next onStart reloads the profile once
     * and then resets it.
     */
    private boolean isUserInfoRefresh = false;
    private IMineView.IMinePresenter presenter;
    /**
     * Last account from getMyAccountSuccess; null until the first reply, which the money and QQ
     * entries check before using it.
     */
    private UserAccount myAccount;
    /**
     * Order matters: binding comes before initView so the fields exist, and initView creates the
     * presenter that the getUserInfo call at the end relies on.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_layout_mine_page, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        initImagePicker(true, false, 1);
        presenter.getUserInfo(MyApp.getUser_2().getDiandiToken());
        return view;
    }

    //创建百度横幅广告
    AdView adView;
    /**
     * Builds an ad view and makes it the only child of bannerContainer, sized from the screen's
     * shorter side. The container is cleared first, so a repeat call replaces the old ad view
     * instead of stacking a second one.
     */
    private void createBDBannerAd() {
        AppActivity.setActionBarColorTheme(
                AppActivity.ActionBarColorTheme.ACTION_BAR_WHITE_THEME
        );
        String adPlaceId = "YOUR_BAIDU_AD_PLACE_ID";
// 代码中添加广告横幅
        adView = new AdView(getActivity(), adPlaceId);
// 设置监听器
        adView.setListener(new AdViewListener() {
            public void onAdSwitch() {
                Log.w("", "onAdSwitch");
            }

            public void onAdShow(JSONObject info) {
                Log.w("", "onAdShow " + info.toString());
            }

            public void onAdReady(AdView adView) {
                Log.w("", "onAdReady " + adView);
            }

            public void onAdFailed(String reason) {
                Log.w("", "onAdFailed " + reason);
            }

            public void onAdClick(JSONObject info) {
            }

            // When this ad is closed, the banner from getBanner is loaded instead; getBanner
            // attaches it to the container if it has to create it.
            public void onAdClose(JSONObject arg0) {
                Log.w("", "onAdClose");
                getBanner().loadAD();
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Width is the shorter side and height is 3/20 of it; a 1080 by 1920 screen gives 1080
        // wide and 1080 * 3 / 20 = 162 pixels high.
        int screenshortSide = Math.min(dm.widthPixels, dm.heightPixels);
        // 按屏幕短边计算横幅的宽高
        int w = screenshortSide * 3 / 20;
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(screenshortSide, w);
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView, rlp);
    }

    /**
     * The account is fetched only with a non-null, non-empty token, while the user-info reload
     * uses the token without that check.
     */
    @Override
    public void onStart() {
        if (MyApp.getUser_2().getDiandiToken() != null && !MyApp.getUser_2().getDiandiToken().isEmpty()) {
            presenter.getMyAccount(MyApp.getUser_2().getDiandiToken());
        }
        if (isUserInfoRefresh) {
            presenter.getUserInfo(MyApp.getUser_2().getDiandiToken());
            isUserInfoRefresh = false;
        }
        super.onStart();
    }

    private void initListener() {
    }

    private void initView() {
        sclMineFragment = (ScrollViewExtend) view.findViewById(R.id.scl_mine_fragment);
        presenter = new MinePresenter(this);
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
        // The null checks let this run when no banner was ever created; bannerView is then set to
        // null so a later getBanner builds a new one.
        if (bannerContainer != null) bannerContainer.removeAllViews();
        if (bannerView != null) bannerView.destroy();
        bannerView = null;
        super.onDestroy();
    }

    /**
     * 配置图片选择器
     */
    public void initImagePicker(boolean isCrop, boolean isMutilModel, int limit) {
        // ImagePicker.getInstance returns one shared instance, so these settings stay in effect
        // for every later picker screen until something changes them.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(isCrop);        //允许裁剪
        imagePicker.setMultiMode(isMutilModel);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(limit);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // The crop box is square, 5/8 of the screen width with the division done first: a width of
        // 1080 gives 1080 / 8 = 135, times 5 = 675 pixels, and a width of 1079 gives 134 * 5 =
        // 670.
        imagePicker.setFocusWidth(ScreenUtils.getScreenWidth(getActivity().getApplicationContext())/8 * 5);   //裁剪框的宽度
        imagePicker.setFocusHeight(ScreenUtils.getScreenWidth(getActivity().getApplicationContext())/8 * 5);  //裁剪框的高度
        // The saved file is 1000 by 1000 pixels whatever size the crop box has on screen.
        imagePicker.setOutPutX(1000);//保存文件的宽度
        imagePicker.setOutPutY(1000);//保存文件的高度

    }
    /**
     * ButterKnife routes clicks on every listed id here, and the switch picks the action by view
     * id; an id without a case does nothing.
     */
    @OnClick({R.id.rl_mine_ledian_money, R.id.rl_mine_ledian_coin, R.id.frg_mine_user_head_clv, R.id.iv_mine_user_info, R.id.ll_mine_my_students, R.id.ll_mine_share_friend, R.id.ll_mine_my_city1, R.id.ll_mine_my_card, R.id.ll_mine_message_center, R.id.ll_mine_ledian_wechart, R.id.ll_mine_ledian_qq, R.id.ll_mine_app_setting, R.id.ll_mine_ledian_help})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_ledian_money://乐点金额
                Intent moneyIntent = new Intent(getActivity().getApplicationContext(), UserMoneyActivity.class);
                // Cash is passed only when an account has arrived and its cash is non-empty;
                // otherwise the money screen starts without the extra.
                if (myAccount != null && !StringUtils.isEmpty(myAccount.getCash())) {
                    moneyIntent.putExtra("UserAccount_Cash", myAccount.getCash());
                }
                startActivity(moneyIntent);
                break;
            case R.id.rl_mine_ledian_coin://乐点币
                Intent ledianCoinIntent = new Intent(getActivity().getApplicationContext(), UserLedianCoinActivity.class);
                startActivity(ledianCoinIntent);
                break;
            case R.id.frg_mine_user_head_clv://用户头像
                // The picked image comes back in onActivityResult under SELECT_PHOTO; the reminder
                // message is shown as the picker opens.
                startActivityForResult(new Intent(getActivity().getApplicationContext(), ImageGridActivity.class), SELECT_PHOTO);
                showMsg(2, "用户头像，每月仅可更换一次！");
                break;
            case R.id.iv_mine_user_info://用户信息
                Intent userInfo = new Intent(getActivity().getApplicationContext(), UserInfoActivity.class);
                startActivity(userInfo);
                // Makes the next onStart reload the profile, so edits made on the info screen
                // appear when the user returns.
                isUserInfoRefresh = true;
                break;
            case R.id.ll_mine_my_students://教的学生
                Intent myStudentsIntent = new Intent(getActivity().getApplicationContext(), StudentListActivity.class);
                startActivity(myStudentsIntent);
                break;
            case R.id.ll_mine_share_friend://我的二维码（分享给好友）
                Intent qcodeIntent = new Intent(getActivity().getApplicationContext(), LedianQcodeActivity.class);
                startActivity(qcodeIntent);
                MobclickAgent.onEvent(getActivity(), "personSelf2shareFriend");
                break;
            case R.id.ll_mine_my_city1://智能创建城市
                showMsg(0, "功能完善中，敬请期待!");
                break;
            case R.id.ll_mine_my_card://我的卡券
                startActivity(new Intent(getActivity().getApplicationContext(), MyCardPackageActivity.class));
                break;
            case R.id.ll_mine_message_center://消息中心
                Intent messageCenter = new Intent(getActivity().getApplicationContext(), MessageCenterActivity.class);
                startActivity(messageCenter);
                break;
            case R.id.ll_mine_ledian_wechart://乐点微信
                Intent ledianWechatIntent = new Intent(getActivity().getApplicationContext(), LedianWechartActivity.class);
                startActivity(ledianWechatIntent);
                MobclickAgent.onEvent(getActivity(), "personSelf2WexinGZH");
                break;
            case R.id.ll_mine_ledian_qq://乐点QQ群
                // Without an account there is no QQ value to put in the link, so the account is
                // requested again and the user is told to retry.
                if (myAccount == null) {
                    presenter.getMyAccount(MyApp.getUser_2().getDiandiToken());
                    showMsg(2, "数据加载中，请稍后重试");
                    break;
                }
                // startActivity throws when no installed app handles this URI; the catch turns
                // that into a message asking the user to check that QQ is installed.
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + myAccount.getQq()));
                    startActivity(intent);
                    MobclickAgent.onEvent(getActivity(), "peresonSelf2GFqq");
                } catch (Exception e) {
                    e.printStackTrace();
                    showMsg(2, "请检查是否安装QQ");
                }
                break;
            case R.id.ll_mine_app_setting://设置
                Intent settingIntent = new Intent(getActivity().getApplicationContext(), AppSettingActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.ll_mine_ledian_help://帮助
                Intent helpIntent = new Intent(getActivity().getApplicationContext(), LedianHelpActivity.class);
                startActivity(helpIntent);
                break;
        }
    }

    /**
     * 构造广告条幅
     */
    BannerView bannerView;
    private String posId;
    /**
     * Returns the existing banner when one exists for the same position id. Otherwise it removes
     * and destroys any old banner, builds a new one, adds it to bannerContainer and returns it
     * without loading it, so the caller must call loadAD. posId is set together with bannerView,
     * so the equals check only runs once posId holds a value.
     */
    private BannerView getBanner() {
        String adPositionId = "YOUR_GDT_POS_ID";
        if (this.bannerView != null && posId.equals(adPositionId)) {
            return this.bannerView;
        }

        if (this.bannerView != null) {
            this.bannerContainer.removeView(this.bannerView);
            this.bannerView.destroy();
        }
        posId = adPositionId;
        this.bannerView = new BannerView(getActivity(), ADSize.BANNER, "YOUR_GDT_APP_ID", adPositionId);
        bannerView.setRefresh(2);
        this.bannerView.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.i(
                        "AD_DEMO",
                        String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(),
                                error.getErrorMsg()));
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }
        });
        bannerContainer.addView(this.bannerView);
        return this.bannerView;
    }


    /**
     * Runs before onDestroy: the banner is taken out of the container while the bound views still
     * exist, and only then does unbind clear the bound fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bannerView != null) {
            this.bannerContainer.removeView(this.bannerView);
            this.bannerView.destroy();
        }
        unbinder.unbind();
    }

    /**
     * Only the picker's RESULT_CODE_ITEMS is handled, and any other result code is ignored without
     * a message. Only the first picked image is used, which matches the limit of 1 set in
     * onCreateView. It is compressed and uploaded as a one-element list with type 1, and
     * uploadRedPacketOSSSuccess shows the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1004：图片选择器返回选中结果
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // A matching result code that comes with no data, or with another request code, only
            // shows the 'no data' toast.
            if (data != null && requestCode == SELECT_PHOTO) {
                ArrayList<ImageItem> imagesBack = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                File file = new File(imagesBack.get(0).path);
                List<File> files = new ArrayList<File>();
                File newFile = CompressHelper.getDefault(getActivity()).compressToFile(file);//输出压缩文件
                files.add(newFile);
                presenter.uploadRedPacketOSS(MyApp.getUser_2().getDiandiToken(), 1, files);
            } else {
                Toast.makeText(getActivity().getApplicationContext(), "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Callback from the input dialog: the entered text goes into the nickname view, then
     * openOrCloseInput is called for that view.
     */
    @Override
    public void input0(String s) {
        tvMineNickname.setText(s);
        openOrCloseInput(tvMineNickname);
    }

    /**
     * These three callbacks pass the presenter's loading and message requests on to BaseFragment's
     * dialog and message helpers.
     */
    @Override
    public void showLoading(String msg) {
        showDialog(msg);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
    }

    @Override
    public void msg(int type, String msg) {
        showMsg(type, msg);
    }

    /**
     * Head picture and nickname change only when non-empty, so an empty value keeps what is shown;
     * id and level are always written, with the level shown as 'V' plus its value, so level 3
     * shows V3. All five fields are copied into MyApp.getUser_2() even when empty, and advertType
     * is stored through MyApp.getShared() only when it is above zero.
     */
    @Override
    public void getUserInfoSuccess(UserInfo info) {
        if (!StringUtils.isEmpty(info.getHeadPic())) {
            Glide.with(this).load(info.getHeadPic()).placeholder(R.drawable.image_add_nor).dontAnimate().error(R.drawable.image_add_nor).diskCacheStrategy(DiskCacheStrategy.RESULT).into(frgMineUserHeadClv);
        }
        if (!StringUtils.isEmpty(info.getUsername())) {
            tvMineNickname.setText(info.getUsername());
        }
        tvMineLedianCode.setText(info.getUserId());
        tvMineLedianClass.setText("V" + info.getLevel());
        MyApp.getUser_2().setHeadPic(info.getHeadPic());
        MyApp.getUser_2().setUsername(info.getUsername());
        MyApp.getUser_2().setMobile(info.getMobile());
        MyApp.getUser_2().setRadius(info.getRadius());
        MyApp.getUser_2().setMailbox(info.getMailbox());
        if (info.getAdvertType() > 0) {
            MyApp.getShared().putInt("advertType", info.getAdvertType());
        }
    }

    @Override
    public void uploadRedPacketOSSSuccess(List<ImgOss> img) {
        // Only a reply with exactly one image updates the head picture; zero or several images
        // leave it as it was.
        if (img.size() == 1) {
            Glide.with(this).load(img.get(0).getUrl()).placeholder(R.drawable.image_add_nor).dontAnimate().error(R.drawable.image_add_nor).diskCacheStrategy(DiskCacheStrategy.RESULT).into(frgMineUserHeadClv);
        }
    }

    @Override
    public void getMyAccountSuccess(UserAccount obj) {
        // Cash is shown after a currency sign and a tab, so '12.50' becomes '¥\t12.50'; empty cash
        // or coin leaves the old text. The account is stored either way, which lets the QQ entry
        // proceed.
        if (!StringUtils.isEmpty(obj.getCash())) {
            tvMineLedianMoney.setText("¥\t" + obj.getCash());
        }
        if (!StringUtils.isEmpty(obj.getCoin())) {
            tvMineLedianCoin.setText(obj.getCoin());
        }
        myAccount = obj;
    }
}
