/*
 * Shows one user-posted red packet, filled in once the presenter delivers its detail: sender,
 * amounts, region, claimer avatars, text, location, link, and either a grid of up to nine pictures
 * or, for one user id, a native express ad. A countdown blocks leaving until its finish callback
 * sets isQuit and reveals the back arrow; the fromRedPacketRecord extra skips that wait. Comments
 * sit in an expandable list, and bottom sheet dialogs send new comments and replies through the
 * presenter, whose addCommentSuccess either reloads the detail or inserts a reply locally. The
 * presenter must exist before initData runs, and redPakcetDetail must be stored before the comment
 * list or dialogs read it.
 */
package com.garberex.dida.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.vise.log.ViseLog;
import com.garberex.dida.Adapter.CommentExpandAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.Comment;
import com.garberex.dida.entity.RedPakcetDetail;
import com.garberex.dida.presenter.RedPacketDetailUserPresenter;
import com.garberex.dida.presenter.viewInterface.IRedPacketDetailUserView;
import com.garberex.dida.ui.view.CommentExpandableListView;
import com.garberex.dida.ui.view.ScrollViewExtend;
import com.garberex.dida.utils.GlideUrlImageLoader;
import com.garberex.dida.utils.MyTimeCount;
import com.garberex.dida.utils.ScreenUtils;
import com.garberex.dida.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户红包详情页
 */

public class RedPacketDetailUserActivity extends BaseActivity implements View.OnClickListener, NativeExpressAD.NativeExpressADListener, IRedPacketDetailUserView.View {
    /**
     * Back arrow that closes the screen. It stays hidden while the countdown runs and is shown by
     * the countdown's finish, by a tap on the seconds label once isQuit is true, by msg with a
     * non-zero code, or at once when the screen opens with isQuit already true.
     */
    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    /**
     * Countdown label in the title bar. everySecond writes the remaining seconds into it, and it
     * is hidden whenever the back arrow is shown.
     */
    @BindView(R.id.tv_millis)
    TextView tvMillis;

    /**
     * Title-bar entry for the complaint screen, made visible only when id is non-empty; its text
     * view is the click target handled in onClick.
     */
    @BindView(R.id.rl_red_packet_right)
    RelativeLayout rlTitleRight;
    @BindView(R.id.tv_red_packet_right)
    TextView tvTitleRight;

    /**
     * Scroll container for the whole detail; onADExposure scrolls it to a fixed offset.
     */
    @BindView(R.id.scl_redpacket_detail)
    ScrollViewExtend sclRedpacketDetail;

    @BindView(R.id.send_user_head_clv)
    CircleImageView sendUserHeadClv;
    @BindView(R.id.send_user_name)
    TextView sendUserName;
    @BindView(R.id.send_area)
    TextView sendArea;
    @BindView(R.id.red_packet_amount)
    TextView redPacketAmount;
    @BindView(R.id.red_packet_coinAmount)
    TextView redPacketCoinAmount;

    /**
     * Four claimer avatar slots, filled in list order by setData. A slot is made visible only when
     * the avatar list has an entry for it.
     */
    @BindView(R.id.get_user_head_clv)
    CircleImageView getUserHeadClv;
    @BindView(R.id.get_user_head_clv1)
    CircleImageView getUserHeadClv1;
    @BindView(R.id.get_user_head_clv2)
    CircleImageView getUserHeadClv2;
    @BindView(R.id.get_user_head_clv3)
    CircleImageView getUserHeadClv3;

    /**
     * Page heading set to the fixed detail title in initData, as opposed to redPacketTitle below,
     * which shows the packet's own title and is hidden in ad mode.
     */
    @BindView(R.id.red_packet_title)
    TextView tvTitle;
    @BindView(R.id.redPacket_title)
    TextView redPacketTitle;
    @BindView(R.id.red_packet_context)
    TextView redPacketContext;

    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.red_packet_address)
    TextView redPacketAddress;

    /**
     * First picture row, holding ivAd0 to ivAd2. In ad mode onADLoaded removes these children and
     * puts the ad view in their place.
     */
    @BindView(R.id.ll_pic_0)
    LinearLayout llPic0;
    @BindView(R.id.iv_ad0)
    ImageView ivAd0;
    @BindView(R.id.iv_ad1)
    ImageView ivAd1;
    @BindView(R.id.iv_ad2)
    ImageView ivAd2;

    /**
     * Second picture row, holding ivAd3 to ivAd5; showAds shows it only for four or more pictures.
     */
    @BindView(R.id.ll_pic_3)
    LinearLayout llPic3;
    @BindView(R.id.iv_ad3)
    ImageView ivAd3;
    @BindView(R.id.iv_ad4)
    ImageView ivAd4;
    @BindView(R.id.iv_ad5)
    ImageView ivAd5;

    /**
     * Third picture row, holding ivAd6 to ivAd8; showAds shows it only for seven or more pictures.
     */
    @BindView(R.id.ll_pic_6)
    LinearLayout llPic6;
    @BindView(R.id.iv_ad6)
    ImageView ivAd6;
    @BindView(R.id.iv_ad7)
    ImageView ivAd7;
    @BindView(R.id.iv_ad8)
    ImageView ivAd8;

    @BindView(R.id.red_packet_linkUrl)
    TextView redPacketLinkUrl;

    @BindView(R.id.tv_add_comment)
    TextView tvAddComment;
    @BindView(R.id.tv_user_comment)
    TextView tvUserComment;
    /**
     * Comment list with one group per top-level comment and its replies as children; it gets a new
     * adapter each time initExpandableListView runs.
     */
    @BindView(R.id.red_packet_detail_lv_comment)
    CommentExpandableListView expandableListView;
    @BindView(R.id.rl_open_users)
    RelativeLayout rlOpenUsers;

    /**
     * Entry to the coin screen, hidden when the packet's coin count is zero or negative.
     */
    @BindView(R.id.ll_go_to_coin)
    LinearLayout llGoToCoin;
    @BindView(R.id.tv_redPacket_totalGrabCount)
    TextView tvRedPacketTotalGrabCount;

    /**
     * Shared by the comment and reply dialogs. Each show call replaces it, and the send handlers
     * dismiss whatever dialog the field holds at click time.
     */
    private BottomSheetDialog dialog;
    /**
     * Packet id from the redPacketDetailUserId extra, trimmed. It drives the detail request, the
     * complaint and claimer-list screens, and is the target of top-level comments. It stays null
     * when the extras are missing.
     */
    private String id;
    /**
     * Record id from the redPacketDetailUserRecordId extra; it is only passed to the detail
     * request.
     */
    private String recordId;

    /**
     * False until setData finishes its first full render. After that, a later detail with comments
     * rebuilds only the comment list. A later detail with no comments runs the full render again.
     */
    private boolean isRefresh = false;
    /**
     * Gate for leaving the screen, read by onBackPressed and the seconds-label tap. It is set from
     * the fromRedPacketRecord extra or by the countdown's finish, and nothing in this class sets
     * it back to false.
     */
    private boolean isQuit;
    /**
     * Rebuilt on every initExpandableListView call; addCommentSuccess with type 2 inserts replies
     * into it, so it must be non-null before a reply can succeed.
     */
    private CommentExpandAdapter commentExpandAdapter;

    private IRedPacketDetailUserView.IRedPacketDetailUserPresenter presenter;

    /**
     * Countdown created with 6000 and 1000 and started in onCreate only when isQuit is false. Its
     * callbacks touch views and the presenter, so onDestroy and the back paths cancel it.
     */
    final MyTimeCount countDownTimer = new MyTimeCount(6000, 1000, new MyTimeCount.TimeCountListener() {
        @Override
        public void everySecond(long currentMs) {
            // Integer division drops the fraction. For example, a currentMs of 5400 gives 5400 /
            // 1000 = 5 and the label reads "5秒".
            tvMillis.setText(currentMs / 1000 + "秒");
        }

        @Override
        public void finish() {
            // isQuit is set first, so both the back key and the seconds label let the user leave
            // from this point on. The views are then swapped and the completion is reported.
            isQuit = true;
            ivGoBack.setVisibility(View.VISIBLE);
            tvMillis.setVisibility(View.GONE);
            // This call passes 2, 2, 2, 2, 1 as its integer arguments. The image taps use 1, 2, 2,
            // 2, 1, the ad click uses 2, 2, 1, 2, 1 and the ad close uses 2, 2, 2, 1, 1, so each
            // event moves the 1 to a different position.
            presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), "1", "2", 2, 2, 2, 2, 1);
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket_detail_user);
        hintTitle();
        // Both extras are required together. If either is missing, only a message is shown and
        // onCreate carries on, so initData still sends the detail request with id and recordId
        // left null.
        if (getIntent().hasExtra("redPacketDetailUserId") && getIntent().hasExtra("redPacketDetailUserRecordId")) {
            id = getIntent().getStringExtra("redPacketDetailUserId").trim();
            recordId = getIntent().getStringExtra("redPacketDetailUserRecordId").trim();
        } else {
            showMsg(2, "红包信息加载失败，请退出重进！");
        }
        // A caller that passes fromRedPacketRecord as true opens the screen already allowed to
        // leave, so the countdown is never started.
        if (getIntent().hasExtra("fromRedPacketRecord")) {
            isQuit = getIntent().getBooleanExtra("fromRedPacketRecord", false);
        }

        // initView must come before initData, because initView creates the presenter that initData
        // immediately uses to request the detail; reversing them would dereference a null
        // presenter.
        initView();
        initData();
        initListener();
        // Configures the shared ImagePicker singleton for single selection without cropping and
        // with a one-image limit.
        initImagePicker(false, false, 1);

        // Chooses the title-bar state from isQuit: either the back arrow at once, or the seconds
        // label plus a running countdown.
        if (isQuit) {
            tvMillis.setVisibility(View.GONE);
            ivGoBack.setVisibility(View.VISIBLE);
        } else {
            tvMillis.setVisibility(View.VISIBLE);
            ivGoBack.setVisibility(View.GONE);
            countDownTimer.start();
        }
    }

    private void initListener() {

    }

    /**
     * Sets the heading, shows the complaint entry when an id exists and requests the detail.
     * addCommentSuccess calls it again after a top-level comment, and at that point isRefresh
     * makes setData rebuild only the comments.
     */
    private void initData() {
        tvTitle.setText("红包详情");
        // Nothing is changed when id is null or empty, so the complaint entry keeps the visibility
        // the layout gives it.
        if (id == null || StringUtils.isEmpty(id)) {
        } else {
            rlTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("投诉");
        }
        // The result comes back through getRedPacketDetailSuccess; errors and loading states
        // arrive through msg, showLoading and cancelLoading.
        presenter.getRedPacketDetail(MyApp.getUser_2().getDiandiToken(), id, recordId);
    }

    private void initView() {
        // The presenter receives this activity as its view, which is how the callbacks below are
        // reached.
        presenter = new RedPacketDetailUserPresenter(this);
    }

    /**
     * Preview list built in the same order as the picture URLs, so grid slot n matches preview
     * index n. It stays null in ad mode or when the packet has no pictures, and the image-tap
     * cases then open nothing.
     */
    private ArrayList<ImageItem> imageItems;

    /**
     * Sets up the shared picker: crop, multi-select and the selection limit come from the
     * arguments. The crop frame is a square sized from the screen width, and the saved output is
     * fixed at 1000 by 1000 pixels.
     */
    public void initImagePicker(boolean crop, boolean multiMode, int maxNum) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideUrlImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(crop);        //允许裁剪
        imagePicker.setMultiMode(multiMode);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxNum);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // Integer arithmetic: on a 1080-pixel-wide screen, 1080 / 8 = 135 and 135 * 5 = 675, so
        // the crop frame is 675 pixels wide. The height below uses the same width, so the frame is
        // square.
        imagePicker.setFocusWidth(ScreenUtils.getScreenWidth(getApplicationContext()) / 8 * 5);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(ScreenUtils.getScreenWidth(getApplicationContext()) / 8 * 5);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Last detail delivered by the presenter. The comment list, both dialogs and the comment-count
     * argument of addComment read it.
     */
    private RedPakcetDetail redPakcetDetail;

    @Override
    public void getRedPacketDetailSuccess(RedPakcetDetail redPakcetDetail) {
        // The field is assigned before setData because initExpandableListView and the dialogs read
        // the field, not the parameter.
        this.redPakcetDetail = redPakcetDetail;
        setData(redPakcetDetail);
    }

    private void setData(RedPakcetDetail redPakcetDetail) {
        // Trace: the first delivery has isRefresh false and takes the full render below. A later
        // delivery with three comments only rebuilds the list. A later delivery with zero comments
        // fails this test and renders everything again.
        if (isRefresh && (redPakcetDetail.getCommentList() != null && redPakcetDetail.getCommentList().size() > 0)) {
            initExpandableListView();
        } else {
            if (redPakcetDetail.getCommentList() != null && redPakcetDetail.getCommentList().size() > 0) {
                initExpandableListView();
            }
            // Zero or negative coin counts hide the coin entry; any positive count shows it.
            if (redPakcetDetail.getCoinCount() <= 0) {
                llGoToCoin.setVisibility(View.GONE);
            } else {
                llGoToCoin.setVisibility(View.VISIBLE);
            }
            // Region codes 0 to 4 map to one kilometre, district, city, province and nationwide.
            // Any other code hides the label, and no case here makes it visible again.
            switch (redPakcetDetail.getRegionType()) {
                case 0:
                    sendArea.setText("一公里");
                    break;
                case 1:
                    sendArea.setText("全区");
                    break;
                case 2:
                    sendArea.setText("全市");
                    break;
                case 3:
                    sendArea.setText("全省");
                    break;
                case 4:
                    sendArea.setText("全国");
                    break;
                default:
                    sendArea.setVisibility(View.GONE);
                    break;
            }
            // Every image in this class is loaded the same way: with the application context, the
            // same drawable as placeholder and error image, no fade, and no disk cache, so each
            // load fetches from the source again.
            Glide.with(getApplicationContext())
                    .load(redPakcetDetail.getSendUserHeadPic())
                    .placeholder(R.drawable.icon_circle_ledian)
                    .dontAnimate()
                    .error(R.drawable.icon_circle_ledian)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(sendUserHeadClv);
            // Appends the suffix meaning "'s red packet" to the sender name.
            sendUserName.setText(redPakcetDetail.getSendUserName() + "的红包");
            // Appending "" turns the number into text. An int passed straight to setText would be
            // taken as a string resource id.
            redPacketAmount.setText(redPakcetDetail.getAmount() + "");
            redPacketCoinAmount.setText(redPakcetDetail.getCoinCount() + "");
            // The avatar block runs only for a non-empty list. The count label shows
            // getTotalGrabCount, not the list size, so four avatars can sit beside a label such as
            // "...37人领取".
            if (redPakcetDetail.getUserHeadPicList() != null && redPakcetDetail.getUserHeadPicList().size() > 0) {
                tvRedPacketTotalGrabCount.setVisibility(View.VISIBLE);
                tvRedPacketTotalGrabCount.setText("..." + redPakcetDetail.getTotalGrabCount() + "人领取");
                List<String> userHeadPicList = redPakcetDetail.getUserHeadPicList();

                getUserHeadClv.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load(userHeadPicList.get(0))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(getUserHeadClv);
                // The nested size checks fill slots in order and stop at four. For example, a list
                // of six fills all four slots and ignores the last two, and a list of two fills
                // the first two slots.
                if (userHeadPicList.size() > 1) {
                    getUserHeadClv1.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext())
                            .load(userHeadPicList.get(1))
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(getUserHeadClv1);
                    if (userHeadPicList.size() > 2) {
                        getUserHeadClv2.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load(userHeadPicList.get(2))
                                .placeholder(R.drawable.icon_circle_ledian)
                                .dontAnimate()
                                .error(R.drawable.icon_circle_ledian)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(getUserHeadClv2);
                        if (userHeadPicList.size() > 3) {
                            getUserHeadClv3.setVisibility(View.VISIBLE);
                            Glide.with(getApplicationContext())
                                    .load(userHeadPicList.get(3))
                                    .placeholder(R.drawable.icon_circle_ledian)
                                    .dontAnimate()
                                    .error(R.drawable.icon_circle_ledian)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(getUserHeadClv3);
                        }
                    }
                }
            }
            redPacketTitle.setText(redPakcetDetail.getTitle());
            redPacketContext.setText(redPakcetDetail.getMessage());
            // When the position is shown, city and district are joined with no separator.
            // getPosition() is read without a null check on this branch.
            if (redPakcetDetail.isShowPosition()) {
                llAddress.setVisibility(View.VISIBLE);
                redPacketAddress.setText(redPakcetDetail.getPosition().getCity() + redPakcetDetail.getPosition().getDistrict());
            } else {
                llAddress.setVisibility(View.GONE);
            }
            // For the user id 22, the picture grid is replaced by a native express ad, and the
            // packet's title and message are hidden; every other id uses its pictures.
            if (redPakcetDetail.getUserId() == 22) {
                // Copies the row's current layout params so the width is kept, then switches the
                // height to wrap content so the row can grow to the ad view's height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(llPic0.getLayoutParams());
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                llPic0.setLayoutParams(layoutParams);
                redPacketTitle.setVisibility(View.GONE);
                redPacketContext.setVisibility(View.GONE);
                // This activity is the ad listener, so loading, exposure, click and close results
                // come back through the NativeExpressADListener methods below.
                nativeExpressAD = new NativeExpressAD(this, getMyADSize(), "YOUR_APP_ID", "YOUR_POS_ID", this);
                nativeExpressAD.setVideoOption(new VideoOption.Builder()
                        .setAutoPlayPolicy(0)
                        .setAutoPlayMuted(true)
                        .build());
                // Requests a single ad; onADLoaded then uses the first view of the returned list.
                nativeExpressAD.loadAD(1);
            } else if (redPakcetDetail.getPictureList() != null && redPakcetDetail.getPictureList().size() > 0) {
                llPic0.setVisibility(View.VISIBLE);
                List<String> picUrls = redPakcetDetail.getPictureList();
                imageItems = new ArrayList<>();
                // Each URL becomes an ImageItem whose path is that URL, which keeps the preview
                // list in the same order as the grid slots.
                for (String picUrl : picUrls) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = picUrl;
                    imageItems.add(imageItem);
                }
                showAds(picUrls);
            } else {
                llPic0.setVisibility(View.GONE);
            }
            if (StringUtils.isEmpty(redPakcetDetail.getLinkUrl())) {
                redPacketLinkUrl.setVisibility(View.GONE);
            } else {
                redPacketLinkUrl.setText("网址链接：" + redPakcetDetail.getLinkUrl());
            }

            // Set only at the end of a full render, so later deliveries can take the comment-only
            // branch.
            isRefresh = true;
        }
    }

    private ADSize getMyADSize() {
        return new ADSize(
                -1,
                -2); // 宽度填满，高度自适应
    }

    /**
     * Created only in ad mode; its loaded views arrive in onADLoaded.
     */
    private NativeExpressAD nativeExpressAD;
    /**
     * Ad view currently in the first row. It is destroyed when a newer ad replaces it and in
     * onDestroy.
     */
    private NativeExpressADView nativeExpressADView;

    /**
     * Builds a new adapter from redPakcetDetail's comment list and opens every group. Callers only
     * call it with a non-empty list.
     */
    private void initExpandableListView() {
        //去掉默认树形结构带的▶️
        expandableListView.setGroupIndicator(null);
        commentExpandAdapter = new CommentExpandAdapter(this, redPakcetDetail.getCommentList());
        expandableListView.setAdapter(commentExpandAdapter);
        // Expanding each index from 0 to size - 1 shows every reply on load; with three comments,
        // groups 0, 1 and 2 are expanded.
        for (int i = 0; i < redPakcetDetail.getCommentList().size(); i++) {
            expandableListView.expandGroup(i);//初始化时，将ExpandableListView以展开的方式呈现
        }
        // Handles group taps itself: it toggles the group and then opens the reply dialog for that
        // comment.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //解决ExpandableListView的自动伸缩特性
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition, true);
                }
                showReplyDialog(groupPosition);
                // Returning true consumes the tap, so the list does not run its own toggle on top
                // of the manual one above.
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A reply tap only shows a toast meaning "tapped reply".
                Toast.makeText(getApplicationContext(), "点击了回复", Toast.LENGTH_SHORT).show();
                // Returning false leaves the tap to the list's default handling.
                return false;
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                //暂时什么都不做
            }
        });
    }

    @Override
    @OnClick({R.id.iv_ad0, R.id.iv_ad1, R.id.iv_ad2, R.id.iv_ad3, R.id.iv_ad4, R.id.iv_ad5, R.id.iv_ad6, R.id.iv_ad7, R.id.iv_ad8, R.id.tv_user_comment, R.id.tv_add_comment, R.id.rl_open_users, R.id.ll_go_to_coin, R.id.tv_millis, R.id.iv_go_back, R.id.tv_red_packet_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad0:
                // Each of the nine image cases reports the tap first, even when imageItems is
                // null, and then opens the preview only if the list has an entry at that slot's
                // index.
                presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), "1", "2", 1, 2, 2, 2, 1);
                // Index check: with three pictures, a tap on ivAd0 to ivAd2 opens the preview, and
                // the later cases record the tap but open nothing.
                if (imageItems != null && imageItems.size() > 0) {
                    // The whole list is passed with the tapped index, so the preview starts at the
                    // tapped picture but can reach every picture.
                    Intent intent = new Intent(RedPacketDetailUserActivity.this, MyImagePreviewSaveDelActivity.class);
                    intent.putExtra("extra_image_items",
                            imageItems);
                    intent.putExtra("selected_image_position",
                            0);
                    intent.putExtra("extra_from_items", true);
                    startActivity(intent);
                }
                break;
            case R.id.iv_ad1:
                presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), "1", "2", 1, 2, 2, 2, 1);
                if (imageItems != null && imageItems.size() > 1) {
                    Intent intent1 = new Intent(RedPacketDetailUserActivity.this, MyImagePreviewSaveDelActivity.class);
                    intent1.putExtra("extra_image_items",
                            imageItems);
                    intent1.putExtra("selected_image_position",
                            1);
                    intent1.putExtra("extra_from_items", true);
                    startActivity(intent1);
                }
                break;
            case R.id.iv_ad2:
                presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), "1", "2", 1, 2, 2, 2, 1);
                if (imageItems != null && imageItems.size() > 2) {
                    Intent intent2 = new Intent(RedPacketDetailUserActivity.this, MyImagePreviewSaveDelActivity.class);
                    intent2.putExtra("extra_image_items",
                            imageItems);
                    intent2.putExtra("selected_image_position",
                            2);
                    intent2.putExtra("extra_from_items", true);
                    startActivity(intent2);
                }
                break;
            case R.id.iv_ad3:
                presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), "1", "2", 1, 2, 2, 2, 1);
                if (imageItems != null && imageItems.size() > 3) {
                    Intent intent3 = new Intent(RedPacketDetailUserActivity.this, MyImagePreviewSaveDelActivity.class);
                    intent3.putExtra("extra_image_items",
                            imageItems);
                    intent3.putExtra("selected_image_position",
                            3);
                    intent3.putExtra("extra_from_items", true);
                    startActivity(intent3);
                }
                break;
            case R.id.iv_ad4:
                presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), "1", "2", 1, 2, 2, 2, 1);
                if (imageItems != null && imageItems.size() > 4) {
                    Intent intent4 = new Intent(RedPacketDetailUserActivity.this, MyImagePreviewSaveDelActivity.class);
                    intent4.putExtra("extra_image_items",
                            imageItems);
                    intent4.putExtra("selected_image_position",
                            4);
                    intent4.putExtra("extra_from_items", true);
                    startActivity(intent4);
                }
                break;
            case R.id.iv_ad5:
                presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), "1", "2", 1, 2, 2, 2, 1);
                if (imageItems != null && imageItems.size() > 5) {
                    Intent intent5 = new Intent(RedPacketDetailUserActivity.this, MyImagePreviewSaveDelActivity.class);
                    intent5.putExtra("extra_image_items",
                            imageItems);
                    intent5.putExtra("selected_image_position",
                            5);
                    intent5.putExtra("extra_from_items", true);
                    startActivity(intent5);
                }
                break;
            case R.id.iv_ad6:
                presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), "1", "2", 1, 2, 2, 2, 1);
                if (imageItems != null && imageItems.size() > 6) {
                    Intent intent6 = new Intent(RedPacketDetailUserActivity.this, MyImagePreviewSaveDelActivity.class);
                    intent6.putExtra("extra_image_items",
                            imageItems);
                    intent6.putExtra("selected_image_position",
                            6);
                    intent6.putExtra("extra_from_items", true);
                    startActivity(intent6);
                }
                break;
            case R.id.iv_ad7:
                presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), "1", "2", 1, 2, 2, 2, 1);
                if (imageItems != null && imageItems.size() > 7) {
                    Intent intent7 = new Intent(RedPacketDetailUserActivity.this, MyImagePreviewSaveDelActivity.class);
                    intent7.putExtra("extra_image_items",
                            imageItems);
                    intent7.putExtra("selected_image_position",
                            7);
                    intent7.putExtra("extra_from_items", true);
                    startActivity(intent7);
                }
                break;
            case R.id.iv_ad8:
                presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), "1", "2", 1, 2, 2, 2, 1);
                if (imageItems != null && imageItems.size() > 8) {
                    Intent intent8 = new Intent(RedPacketDetailUserActivity.this, MyImagePreviewSaveDelActivity.class);
                    intent8.putExtra("extra_image_items",
                            imageItems);
                    intent8.putExtra("selected_image_position",
                            8);
                    intent8.putExtra("extra_from_items", true);
                    startActivity(intent8);
                }
                break;
            // Both comment entry points open the same top-level comment dialog.
            case R.id.tv_user_comment:
                showCommentDialog();
                break;
            case R.id.tv_add_comment:
                showCommentDialog();
                break;
            case R.id.rl_open_users:
                // Opens the claimer list for this packet; id is passed as is, so it can be null
                // when the extras were missing.
                Intent intent = new Intent(getApplicationContext(), RedPacketOpenListActivity.class);
                intent.putExtra("redPacket_id", id);
                startActivity(intent);
                break;
            case R.id.ll_go_to_coin:
                startActivity(new Intent(getApplicationContext(), UserLedianCoinActivity.class));
                break;
            // Before isQuit is set, a tap only shows the message asking the user to read the whole
            // text first. After that, the tap swaps the label for the back arrow.
            case R.id.tv_millis:
                if (isQuit) {
                    tvMillis.setVisibility(View.GONE);
                    ivGoBack.setVisibility(View.VISIBLE);
                } else {
                    showMsg(0, "阅读完全文后，获得此用户红包");
                }
                break;
            // The countdown is cancelled before finishing, so its finish callback cannot run and
            // report completion after the screen has closed.
            case R.id.iv_go_back:
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                finish();
                break;
            // The complaint screen is opened only with a non-empty id; otherwise the load-failure
            // message is shown again.
            case R.id.tv_red_packet_right:
                if (id == null || StringUtils.isEmpty(id)) {
                    showMsg(2, "红包信息加载失败，请退出重进！");
                } else {
                    Intent intent1 = new Intent(RedPacketDetailUserActivity.this, UserRedPacketComplaintActivity.class);
                    intent1.putExtra("redPacketDetailUserId", id);
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * Opens a bottom sheet for a top-level comment. The dialog is rebuilt on each call, so its
     * text and button state start fresh.
     */
    private void showCommentDialog() {
        dialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(commentView);
        // The view's parent is the dialog's sheet container, which only exists once setContentView
        // has run, so these steps must follow it.
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) commentView.getParent());
        // Measuring with a spec of 0, which is UNSPECIFIED mode, gives the layout's natural
        // height. Using it as the peek height opens the sheet showing the whole input row.
        commentView.measure(0, 0);
        mDialogBehavior.setPeekHeight(commentView.getMeasuredHeight());
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed before the empty check, so input made only of spaces counts
                // as empty and gets the "comment cannot be empty" toast.
                String comment = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(comment)) {
                    dialog.dismiss();
                    // With existing comments, the text goes through StringUtils.getTargetIntField
                    // with 25 and the current comment count is sent as the position. With none,
                    // the raw text is sent with position 0. Both pass type 1, so success triggers
                    // a full reload.
                    if (redPakcetDetail != null && redPakcetDetail.getCommentList() != null && redPakcetDetail.getCommentList().size() > 0) {
                        presenter.addComment(MyApp.getUser_2().getDiandiToken(), StringUtils.getTargetIntField(comment, 25), id, 1, 1, redPakcetDetail.getCommentList().size());
                    } else {
                        presenter.addComment(MyApp.getUser_2().getDiandiToken(), comment, id, 1, 1, 0);
                    }
                } else {
                    Toast.makeText(RedPacketDetailUserActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Colors the send button from the text length only; the click handler above decides
        // whether anything is actually sent.
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // Two or more characters give the first color, while zero or one give the
                    // second. For example, "a" keeps the second color, yet tapping send still
                    // submits it, because the handler only rejects empty text.
                    if (s.length() > 1) {
                        bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                    } else {
                        bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                    }
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();

    }

    /**
     * Opens a bottom sheet for a reply to the comment at the given group position. Unlike the
     * comment dialog, it sets no peek height.
     */
    private void showReplyDialog(final int position) {
        dialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        // The hint names the author of the comment being answered; position must be a valid index
        // into the current comment list.
        commentText.setHint("回复 " + redPakcetDetail.getCommentList().get(position).getUsername() + " 的评论:");
        dialog.setContentView(commentView);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(comment)) {
                    dialog.dismiss();
                    // Sends the reply with the target comment's id, type 2 and the group position,
                    // so addCommentSuccess can insert it locally under that group.
                    presenter.addComment(MyApp.getUser_2().getDiandiToken(), StringUtils.getTargetIntField(comment, 25), redPakcetDetail.getCommentList().get(position).getId(), 2, 1, position);
                } else {
                    Toast.makeText(RedPacketDetailUserActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() > 1) {
                        bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                    } else {
                        bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                    }
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();

    }

    /**
     * Lays out up to nine pictures in three rows of three. Rows that are not needed are GONE.
     * Unused slots in a visible row are INVISIBLE, so they keep their space and the filled slots
     * keep their width and place.
     */
    private void showAds(List<String> urlList) {
        // Cases 1 to 8 match the count exactly, and default handles nine or more: with twelve URLs
        // only the first nine are loaded. The caller never passes an empty list.
        switch (urlList.size()) {
            case 1://1个
                // With one to three pictures, only the first row shows, so the visibility of the
                // slots in the hidden rows is left unchanged.
                llPic3.setVisibility(View.GONE);
                llPic6.setVisibility(View.GONE);
                ivAd0.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the single picture at one third of the row
                // instead of letting the layout resize it.
                ivAd1.setVisibility(View.INVISIBLE);
                ivAd2.setVisibility(View.INVISIBLE);
                Glide.with(getApplicationContext())
                        .load(urlList.get(0))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd0);
                break;
            case 2://2个
                llPic3.setVisibility(View.GONE);
                llPic6.setVisibility(View.GONE);
                ivAd0.setVisibility(View.VISIBLE);
                ivAd1.setVisibility(View.VISIBLE);
                ivAd2.setVisibility(View.INVISIBLE);
                Glide.with(getApplicationContext())
                        .load(urlList.get(0))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd0);
                Glide.with(getApplicationContext())
                        .load(urlList.get(1))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd1);
                break;
            case 3://3个
                llPic3.setVisibility(View.GONE);
                llPic6.setVisibility(View.GONE);
                ivAd0.setVisibility(View.VISIBLE);
                ivAd1.setVisibility(View.VISIBLE);
                ivAd2.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load(urlList.get(0))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd0);
                Glide.with(getApplicationContext())
                        .load(urlList.get(1))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd1);
                Glide.with(getApplicationContext())
                        .load(urlList.get(2))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd2);
                break;
            // Four to six pictures show the second row and hide the third. For example, four
            // pictures fill ivAd0 to ivAd3 and leave ivAd4 and ivAd5 as blank space.
            case 4://4个
                llPic3.setVisibility(View.VISIBLE);
                llPic6.setVisibility(View.GONE);
                ivAd0.setVisibility(View.VISIBLE);
                ivAd1.setVisibility(View.VISIBLE);
                ivAd2.setVisibility(View.VISIBLE);
                ivAd3.setVisibility(View.VISIBLE);
                ivAd4.setVisibility(View.INVISIBLE);
                ivAd5.setVisibility(View.INVISIBLE);
                Glide.with(getApplicationContext())
                        .load(urlList.get(0))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd0);
                Glide.with(getApplicationContext())
                        .load(urlList.get(1))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd1);
                Glide.with(getApplicationContext())
                        .load(urlList.get(2))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd2);
                Glide.with(getApplicationContext())
                        .load(urlList.get(3))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd3);
                break;
            case 5://5个
                llPic3.setVisibility(View.VISIBLE);
                llPic6.setVisibility(View.GONE);
                ivAd0.setVisibility(View.VISIBLE);
                ivAd1.setVisibility(View.VISIBLE);
                ivAd2.setVisibility(View.VISIBLE);
                ivAd3.setVisibility(View.VISIBLE);
                ivAd4.setVisibility(View.VISIBLE);
                ivAd5.setVisibility(View.INVISIBLE);
                Glide.with(getApplicationContext())
                        .load(urlList.get(0))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd0);
                Glide.with(getApplicationContext())
                        .load(urlList.get(1))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd1);
                Glide.with(getApplicationContext())
                        .load(urlList.get(2))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd2);
                Glide.with(getApplicationContext())
                        .load(urlList.get(3))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd3);
                Glide.with(getApplicationContext())
                        .load(urlList.get(4))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd4);
                break;
            case 6://6个
                llPic3.setVisibility(View.VISIBLE);
                llPic6.setVisibility(View.GONE);
                ivAd0.setVisibility(View.VISIBLE);
                ivAd1.setVisibility(View.VISIBLE);
                ivAd2.setVisibility(View.VISIBLE);
                ivAd3.setVisibility(View.VISIBLE);
                ivAd4.setVisibility(View.VISIBLE);
                ivAd5.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load(urlList.get(0))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd0);
                Glide.with(getApplicationContext())
                        .load(urlList.get(1))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd1);
                Glide.with(getApplicationContext())
                        .load(urlList.get(2))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd2);
                Glide.with(getApplicationContext())
                        .load(urlList.get(3))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd3);
                Glide.with(getApplicationContext())
                        .load(urlList.get(4))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd4);
                Glide.with(getApplicationContext())
                        .load(urlList.get(5))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd5);
                break;
            // Seven or eight pictures show all three rows, with the unused slots of the last row
            // kept invisible.
            case 7://7个
                llPic3.setVisibility(View.VISIBLE);
                llPic6.setVisibility(View.VISIBLE);
                ivAd0.setVisibility(View.VISIBLE);
                ivAd1.setVisibility(View.VISIBLE);
                ivAd2.setVisibility(View.VISIBLE);
                ivAd3.setVisibility(View.VISIBLE);
                ivAd4.setVisibility(View.VISIBLE);
                ivAd5.setVisibility(View.VISIBLE);
                ivAd6.setVisibility(View.VISIBLE);
                ivAd7.setVisibility(View.INVISIBLE);
                ivAd8.setVisibility(View.INVISIBLE);
                Glide.with(getApplicationContext())
                        .load(urlList.get(0))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd0);
                Glide.with(getApplicationContext())
                        .load(urlList.get(1))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd1);
                Glide.with(getApplicationContext())
                        .load(urlList.get(2))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd2);
                Glide.with(getApplicationContext())
                        .load(urlList.get(3))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd3);
                Glide.with(getApplicationContext())
                        .load(urlList.get(4))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd4);
                Glide.with(getApplicationContext())
                        .load(urlList.get(5))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd5);
                Glide.with(getApplicationContext())
                        .load(urlList.get(6))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd6);
                break;
            case 8://8个
                llPic3.setVisibility(View.VISIBLE);
                llPic6.setVisibility(View.VISIBLE);
                ivAd0.setVisibility(View.VISIBLE);
                ivAd1.setVisibility(View.VISIBLE);
                ivAd2.setVisibility(View.VISIBLE);
                ivAd3.setVisibility(View.VISIBLE);
                ivAd4.setVisibility(View.VISIBLE);
                ivAd5.setVisibility(View.VISIBLE);
                ivAd6.setVisibility(View.VISIBLE);
                ivAd7.setVisibility(View.VISIBLE);
                ivAd8.setVisibility(View.INVISIBLE);
                Glide.with(getApplicationContext())
                        .load(urlList.get(0))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd0);
                Glide.with(getApplicationContext())
                        .load(urlList.get(1))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd1);
                Glide.with(getApplicationContext())
                        .load(urlList.get(2))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd2);
                Glide.with(getApplicationContext())
                        .load(urlList.get(3))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd3);
                Glide.with(getApplicationContext())
                        .load(urlList.get(4))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd4);
                Glide.with(getApplicationContext())
                        .load(urlList.get(5))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd5);
                Glide.with(getApplicationContext())
                        .load(urlList.get(6))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd6);
                Glide.with(getApplicationContext())
                        .load(urlList.get(7))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd7);
                break;
            // Nine or more pictures fill every slot in URL order from index 0 to 8.
            default://9个
                llPic3.setVisibility(View.VISIBLE);
                llPic6.setVisibility(View.VISIBLE);
                ivAd0.setVisibility(View.VISIBLE);
                ivAd1.setVisibility(View.VISIBLE);
                ivAd2.setVisibility(View.VISIBLE);
                ivAd3.setVisibility(View.VISIBLE);
                ivAd4.setVisibility(View.VISIBLE);
                ivAd5.setVisibility(View.VISIBLE);
                ivAd6.setVisibility(View.VISIBLE);
                ivAd7.setVisibility(View.VISIBLE);
                ivAd8.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load(urlList.get(0))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd0);
                Glide.with(getApplicationContext())
                        .load(urlList.get(1))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd1);
                Glide.with(getApplicationContext())
                        .load(urlList.get(2))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd2);
                Glide.with(getApplicationContext())
                        .load(urlList.get(3))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd3);
                Glide.with(getApplicationContext())
                        .load(urlList.get(4))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd4);
                Glide.with(getApplicationContext())
                        .load(urlList.get(5))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd5);
                Glide.with(getApplicationContext())
                        .load(urlList.get(6))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd6);
                Glide.with(getApplicationContext())
                        .load(urlList.get(7))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd7);
                Glide.with(getApplicationContext())
                        .load(urlList.get(8))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAd8);
                break;
        }
    }

    /**
     * Handles a successful post. Type 1, a top-level comment, reloads the detail from the server.
     * Type 2, a reply, is added to the list locally without a reload.
     */
    @Override
    public void addCommentSuccess(String comment, String userId, int type, int moneyType, int listPosition) {
        if (type == 1) {
            // isRefresh is already true at this point, so if the reloaded detail has comments,
            // only the comment list is rebuilt.
            initData();
        } else if (type == 2) {
            // The reply shown locally is built from the signed-in user's profile and the current
            // time, not from the server's response.
            Comment commentData = new Comment();
            commentData.setHeadPic(MyApp.getUser_2().getHeadPic());
            commentData.setUserId(MyApp.getUser_2().getUserId() + "");
            commentData.setUsername(MyApp.getUser_2().getUsername());
            commentData.setCreateTime(System.currentTimeMillis());
            commentData.setContent(comment);
            // The reply is added under the group it answers, and that group is then expanded so
            // the new reply is visible.
            commentExpandAdapter.addTheReplyData(commentData, listPosition);
            expandableListView.expandGroup(listPosition);
            Toast.makeText(RedPacketDetailUserActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears pending image loads on the nine grid views, cancels the countdown and destroys any ad
     * view before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        Glide.clear(ivAd0);
        Glide.clear(ivAd1);
        Glide.clear(ivAd2);
        Glide.clear(ivAd3);
        Glide.clear(ivAd4);
        Glide.clear(ivAd5);
        Glide.clear(ivAd6);
        Glide.clear(ivAd7);
        Glide.clear(ivAd8);
        // Stops the countdown so its callbacks cannot touch views or call the presenter after
        // destruction.
        countDownTimer.cancel();
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }
        super.onDestroy();
    }

    @Override
    public void showLoading(String loadingmsg) {
        showDialog(loadingmsg);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
    }

    /**
     * Any non-zero code also reveals the back arrow, so the user can leave through it. isQuit is
     * not changed, however, so the back key stays blocked until the countdown ends.
     */
    @Override
    public void msg(int cancel, String msg) {
        showMsg(cancel, msg);
        if (cancel != 0) {
            tvMillis.setVisibility(View.GONE);
            ivGoBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Until isQuit is true, the back key only repeats the message asking the user to read the full
     * text first.
     */
    @Override
    public void onBackPressed() {
        if (isQuit) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            finish();
        } else {
            showMsg(0, "阅读完全文后，获得此用户红包");
        }
    }

    /**
     * Only logs the error code. In ad mode the title and message are already hidden, so the first
     * row keeps its picture layout.
     */
    @Override
    public void onNoAD(AdError adError) {
        ViseLog.w("onNoAD():" + adError.getErrorCode());
    }

    /**
     * Places the returned ad in the first picture row.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        ViseLog.w("onADLoaded: " + list.size());
        // Destroys an ad view from an earlier load before it is replaced.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (llPic0.getVisibility() != View.VISIBLE) {
            llPic0.setVisibility(View.VISIBLE);
        }
        // Removes the row's picture views, or an older ad view, so the row holds only the new ad.
        if (llPic0.getChildCount() > 0) {
            llPic0.removeAllViews();
        }
        // Takes the first view, matching the single ad requested by loadAD(1).
        nativeExpressADView = list.get(0);
        llPic0.addView(nativeExpressADView);
        // The view is rendered after it is attached to the row; the outcome arrives through
        // onRenderSuccess or onRenderFail.
        nativeExpressADView.render();
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    /**
     * Runs the scroll immediately on the calling thread rather than posting it.
     */
    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        runnable.run();
    }

    /**
     * scrollTo sets an absolute position, so each exposure moves the detail to a 200-pixel offset
     * from the top rather than scrolling further down.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sclRedpacketDetail.scrollTo(0, 200);
        }
    };

    /**
     * Reports an ad click with the 1 in the third integer position.
     */
    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), "1", "2", 2, 2, 1, 2, 1);
    }

    /**
     * Reports an ad close with the 1 in the fourth integer position.
     */
    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), "1", "2", 2, 2, 2, 1, 1);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }
}
