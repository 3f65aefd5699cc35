/*
 * Shows one city column passed in by another screen: its notice text, an optional link, up to nine
 * pictures in a three-row grid, and a list of comments with replies that the user can add to. The
 * column arrives as the Parcelable extra "cityofAreaCloumn". onCreate builds the presenter before
 * it fills the views, because filling them also asks the presenter for the first comment page. The
 * presenter answers through the view callbacks at the bottom: getCommentListSuccess builds the
 * expandable list, and addCommentSuccess reloads it after a comment or reply is posted.
 * imageItems, commentList and dialog are shared between the grid, the click handler, the list and
 * the input sheets.
 */
package com.garberex.dida.ui.CityofArea;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.garberex.dida.Adapter.CloumnCommentExpandAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.CityofAreaCloumn;
import com.garberex.dida.entity.CloumnComment;
import com.garberex.dida.presenter.CityofAreaUserCloumnPresenter;
import com.garberex.dida.presenter.viewInterface.ICityofAreaUserCloumnView;
import com.garberex.dida.ui.activity.MyImagePreviewSaveDelActivity;
import com.garberex.dida.ui.view.CommentExpandableListView;
import com.garberex.dida.utils.GlideUrlImageLoader;
import com.garberex.dida.utils.ScreenUtils;
import com.garberex.dida.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CityOfAreaUserCloumnActivity extends BaseActivity implements View.OnClickListener, ICityofAreaUserCloumnView.View {


    /**
     * Created in initView, which must run before initAdData because initComment and both send
     * buttons call it.
     */
    private ICityofAreaUserCloumnView.ICityUserCloumnPresenter presenter;
    /**
     * Stays null when the intent has no "cityofAreaCloumn" extra; then initAdData fills nothing,
     * no comments are requested and showCommentDialog returns at once.
     */
    private CityofAreaCloumn cityofAreaCloumn;
    /**
     * Every comment request here sends currentPageNum and pageSize, which gives page 1 with 20
     * items unless these fields are changed.
     */
    private int currentPageNum = 1;
    private int pageSize = 20;
    /**
     * One ImageItem per picture, in list order, built by showAds; the whole list goes to the
     * preview screen along with the tapped index. It stays null until pictures are shown, and the
     * click handler checks for that.
     */
    private ArrayList<ImageItem> imageItems;

    /**
     * Replaced only by a non-empty result from getCommentListSuccess; the reply dialog uses a
     * group position as an index into it, so group order in the list must match this list's order.
     */
    private List<CloumnComment> commentList;
    /**
     * Rebuilt with the current commentList each time a non-empty page arrives.
     */
    private CloumnCommentExpandAdapter commentExpandAdapter;
    /**
     * Holds the bottom sheet opened most recently; the send handlers dismiss through this field,
     * so whichever sheet it holds at click time is the one that closes.
     */
    private BottomSheetDialog dialog;

    @BindView(R.id.city_user_column)
    LinearLayout cityUserColumn;
    @BindView(R.id.city_user_linkUrl)
    TextView cityUserLinkUrl;
    @BindView(R.id.city_user_context)
    TextView cityUserContext;
    /**
     * ivAd0 to ivAd8 form a grid of nine slots, three per row, filled in order with the column's
     * pictures.
     */
    @BindView(R.id.iv_ad0)
    ImageView ivAd0;
    @BindView(R.id.iv_ad1)
    ImageView ivAd1;
    @BindView(R.id.iv_ad2)
    ImageView ivAd2;
    @BindView(R.id.iv_ad3)
    ImageView ivAd3;
    @BindView(R.id.iv_ad4)
    ImageView ivAd4;
    @BindView(R.id.iv_ad5)
    ImageView ivAd5;
    @BindView(R.id.iv_ad6)
    ImageView ivAd6;
    @BindView(R.id.iv_ad7)
    ImageView ivAd7;
    @BindView(R.id.iv_ad8)
    ImageView ivAd8;
    /**
     * llPic0, llPic3 and llPic6 are the rows whose first slots are ivAd0, ivAd3 and ivAd6; showAds
     * shows the second row from four pictures on and the third from seven on.
     */
    @BindView(R.id.ll_pic_0)
    LinearLayout llPic0;
    @BindView(R.id.ll_pic_3)
    LinearLayout llPic3;
    @BindView(R.id.ll_pic_6)
    LinearLayout llPic6;
    @BindView(R.id.tv_user_comment)
    TextView tvUserComment;
    /**
     * Each group is one comment; tapping a group opens a reply sheet for that comment.
     */
    @BindView(R.id.city_column_detail_lv_comment)
    CommentExpandableListView expandableListView;
    /**
     * tvUserComment and tvAddComment open the same new-comment sheet.
     */
    @BindView(R.id.tv_add_comment)
    TextView tvAddComment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityofarea_user_cloumn);
        // initView must come before initAdData, since initAdData ends in initComment, which calls
        // the presenter; swapping the two would call a null presenter.
        initView();
        initListener();
        setTitleText("城市公告栏");
        //接收栏目对象
        if (getIntent().hasExtra("cityofAreaCloumn")) {
            // Without this extra the activity still opens but shows only its layout defaults.
            cityofAreaCloumn = getIntent().getParcelableExtra("cityofAreaCloumn");
        }

        initAdData();
        //设置图片选择器
        initImagePicker(false, false, 1);

    }

    //初始化广告数据
    private void initAdData() {
        // Everything, including the comment request, depends on the column being present, so the
        // presenter is never asked about a null column.
        if (cityofAreaCloumn != null) {
            // The notice is trimmed before display; when it is empty the layout's own text is left
            // as it is.
            if (!StringUtils.isEmpty(cityofAreaCloumn.getNotice())) {
                cityUserContext.setText(cityofAreaCloumn.getNotice().trim());
            }
            // Only a non-empty picture list reaches showAds; otherwise the grid keeps its layout
            // state.
            if (cityofAreaCloumn.getPicMap() != null && cityofAreaCloumn.getPicMap().size() > 0) {
                showAds(cityofAreaCloumn.getPicMap());
            }
            // The link row is shown only for a non-empty URL and hidden with GONE otherwise, so it
            // takes no space.
            if (!StringUtils.isEmpty(cityofAreaCloumn.getUrl())) {
                cityUserLinkUrl.setText(cityofAreaCloumn.getUrl().trim());
                cityUserLinkUrl.setVisibility(View.VISIBLE);
            } else {
                cityUserLinkUrl.setVisibility(View.GONE);
            }
            //加载评论
            initComment();
        }
    }

    //初始化评论
    private void initComment() {
        // Asks for one page of comments on this column using the token of the user from
        // MyApp.getUser_2(). The answer comes back through getCommentListSuccess, and
        // addCommentSuccess also calls this method to refresh after posting.
        presenter.getCommentList(MyApp.getUser_2().getDiandiToken(), cityofAreaCloumn.getId(), currentPageNum, pageSize);
    }

    // 图片选择器的设置
    public void initImagePicker(boolean crop, boolean multi, int selectLimit) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideUrlImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(crop);        //允许裁剪
        imagePicker.setMultiMode(multi);      //是否多选
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        //最多选
        imagePicker.setSelectLimit(selectLimit);
        //裁剪框的形状
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        //裁剪框的宽高
        imagePicker.setFocusWidth(ScreenUtils.getScreenWidth(getApplicationContext()) / 8 * 5);
        imagePicker.setFocusHeight(ScreenUtils.getScreenWidth(getApplicationContext()) / 8 * 5);
        //保存文件的宽高
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);

    }

    //加载图片
    private void showAds(List<CityofAreaCloumn.PicObject> picObjects) {
        if (picObjects != null && picObjects.size() > 0) {
            llPic0.setVisibility(View.VISIBLE);
            // Built before the switch so the preview gets every picture, including any past the
            // ninth, which has no slot in the grid.
            imageItems = new ArrayList<ImageItem>();
            for (CityofAreaCloumn.PicObject item : picObjects) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = item.getPicUrl();
                imageItems.add(imageItem);
            }
            // For example, 5 pictures: rows one and two are shown, ivAd0 to ivAd4 are loaded,
            // ivAd5 is INVISIBLE, and row three is GONE.
            switch (picObjects.size()) {
                // One picture: only the first row, with slots 1 and 2 kept as invisible space.
                case 1:
                    llPic3.setVisibility(View.GONE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.INVISIBLE);
                    ivAd2.setVisibility(View.INVISIBLE);
                    Glide.with(getApplicationContext()).load(picObjects.get(0).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    break;
                // Two pictures: first row, with slot 2 invisible.
                case 2:
                    llPic3.setVisibility(View.GONE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.INVISIBLE);
                    Glide.with(getApplicationContext()).load(picObjects.get(0).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide.with(getApplicationContext()).load(picObjects.get(1).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    break;
                // Three pictures fill the first row exactly, so both later rows are GONE.
                case 3:
                    llPic3.setVisibility(View.GONE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(picObjects.get(0).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide.with(getApplicationContext()).load(picObjects.get(1).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide.with(getApplicationContext()).load(picObjects.get(2).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    break;
                // Four to six pictures use the second row; slots after the last picture in that
                // row are INVISIBLE.
                case 4:
                    llPic3.setVisibility(View.VISIBLE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    ivAd3.setVisibility(View.VISIBLE);
                    ivAd4.setVisibility(View.INVISIBLE);
                    ivAd5.setVisibility(View.INVISIBLE);
                    Glide.with(getApplicationContext()).load(picObjects.get(0).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide.with(getApplicationContext()).load(picObjects.get(1).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide.with(getApplicationContext()).load(picObjects.get(2).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    Glide.with(getApplicationContext()).load(picObjects.get(3).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd3);
                    break;
                case 5:
                    llPic3.setVisibility(View.VISIBLE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    ivAd3.setVisibility(View.VISIBLE);
                    ivAd4.setVisibility(View.VISIBLE);
                    ivAd5.setVisibility(View.INVISIBLE);
                    Glide.with(getApplicationContext()).load(picObjects.get(0).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide.with(getApplicationContext()).load(picObjects.get(1).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide.with(getApplicationContext()).load(picObjects.get(2).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    Glide.with(getApplicationContext()).load(picObjects.get(3).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd3);
                    Glide.with(getApplicationContext()).load(picObjects.get(4).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd4);
                    break;
                // Six pictures fill two full rows; the third row is still GONE.
                case 6:
                    llPic3.setVisibility(View.VISIBLE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    ivAd3.setVisibility(View.VISIBLE);
                    ivAd4.setVisibility(View.VISIBLE);
                    ivAd5.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(picObjects.get(0).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide.with(getApplicationContext()).load(picObjects.get(1).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide.with(getApplicationContext()).load(picObjects.get(2).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    Glide.with(getApplicationContext()).load(picObjects.get(3).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd3);
                    Glide.with(getApplicationContext()).load(picObjects.get(4).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd4);
                    Glide.with(getApplicationContext()).load(picObjects.get(5).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd5);
                    break;
                // Seven and eight pictures open the third row, with unused slots 7 and 8
                // INVISIBLE.
                case 7:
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
                    Glide.with(getApplicationContext()).load(picObjects.get(0).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide.with(getApplicationContext()).load(picObjects.get(1).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide.with(getApplicationContext()).load(picObjects.get(2).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    Glide.with(getApplicationContext()).load(picObjects.get(3).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd3);
                    Glide.with(getApplicationContext()).load(picObjects.get(4).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd4);
                    Glide.with(getApplicationContext()).load(picObjects.get(5).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd5);
                    Glide.with(getApplicationContext()).load(picObjects.get(6).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd6);
                    break;
                case 8:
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
                    Glide.with(getApplicationContext()).load(picObjects.get(0).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide.with(getApplicationContext()).load(picObjects.get(1).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide.with(getApplicationContext()).load(picObjects.get(2).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    Glide.with(getApplicationContext()).load(picObjects.get(3).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd3);
                    Glide.with(getApplicationContext()).load(picObjects.get(4).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd4);
                    Glide.with(getApplicationContext()).load(picObjects.get(5).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd5);
                    Glide.with(getApplicationContext()).load(picObjects.get(6).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd6);
                    Glide.with(getApplicationContext()).load(picObjects.get(7).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd7);
                    break;

                // Nine or more pictures: every slot is shown and loaded with the first nine; later
                // pictures can be reached only by swiping in the preview.
                default:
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
                    Glide.with(getApplicationContext()).load(picObjects.get(0).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide.with(getApplicationContext()).load(picObjects.get(1).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide.with(getApplicationContext()).load(picObjects.get(2).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    Glide.with(getApplicationContext()).load(picObjects.get(3).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd3);
                    Glide.with(getApplicationContext()).load(picObjects.get(4).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd4);
                    Glide.with(getApplicationContext()).load(picObjects.get(5).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd5);
                    Glide.with(getApplicationContext()).load(picObjects.get(6).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd6);
                    Glide.with(getApplicationContext()).load(picObjects.get(7).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd7);
                    Glide.with(getApplicationContext()).load(picObjects.get(8).getPicUrl()).placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd8);
                    break;
            }
        } else {
            // Hides the whole grid, starting from its first row, when there is nothing to show.
            llPic0.setVisibility(View.GONE);
        }

    }

    private void initListener() {

    }

    /**
     * The presenter receives this activity as its view, which is how the callbacks below are
     * reached.
     */
    private void initView() {
        presenter = new CityofAreaUserCloumnPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // The pictures were loaded with the application context, so their requests are not stopped
        // with this activity; clearing each slot cancels pending loads before the activity is torn
        // down.
        Glide.clear(ivAd0);
        Glide.clear(ivAd1);
        Glide.clear(ivAd2);
        Glide.clear(ivAd3);
        Glide.clear(ivAd4);
        Glide.clear(ivAd5);
        Glide.clear(ivAd6);
        Glide.clear(ivAd7);
        Glide.clear(ivAd8);
        super.onDestroy();
    }

    @OnClick({R.id.iv_ad0, R.id.iv_ad1, R.id.iv_ad2, R.id.iv_ad3, R.id.iv_ad4, R.id.iv_ad5, R.id.iv_ad6, R.id.iv_ad7, R.id.iv_ad8, R.id.tv_user_comment, R.id.tv_add_comment})
    @Override
    public void onClick(View v) {
        // Each picture slot opens the preview at its own index, but only when imageItems holds an
        // item at that index, so a tap cannot point past the end of the list.
        switch (v.getId()) {
            case R.id.iv_ad0:
                if (imageItems != null && imageItems.size() > 0) {
                    Intent intent3 = new Intent(this, MyImagePreviewSaveDelActivity.class);
                    // The preview gets the full list under "extra_image_items", the start index
                    // under "selected_image_position" and the flag "extra_from_items" set to true.
                    intent3.putExtra("extra_image_items", imageItems);
                    intent3.putExtra("selected_image_position", 0);
                    intent3.putExtra("extra_from_items", true);
                    startActivity(intent3);

                }

                break;
            case R.id.iv_ad1:
                if (imageItems != null && imageItems.size() > 1) {
                    Intent intent1 = new Intent(this, MyImagePreviewSaveDelActivity.class);
                    intent1.putExtra("extra_image_items", imageItems);
                    intent1.putExtra("selected_image_position", 1);
                    intent1.putExtra("extra_from_items", true);
                    startActivity(intent1);
                }
                break;
            case R.id.iv_ad2:
                if (imageItems != null && imageItems.size() > 2) {
                    Intent intent2 = new Intent(this, MyImagePreviewSaveDelActivity.class);
                    intent2.putExtra("extra_image_items", imageItems);
                    intent2.putExtra("selected_image_position", 2);
                    intent2.putExtra("extra_from_items", true);
                    startActivity(intent2);
                }
                break;
            case R.id.iv_ad3:
                if (imageItems != null && imageItems.size() > 3) {
                    Intent intent3 = new Intent(this, MyImagePreviewSaveDelActivity.class);
                    intent3.putExtra("extra_image_items", imageItems);
                    intent3.putExtra("selected_image_position", 3);
                    intent3.putExtra("extra_from_items", true);
                    startActivity(intent3);
                }
                break;
            case R.id.iv_ad4:
                if (imageItems != null && imageItems.size() > 4) {
                    Intent intent4 = new Intent(this, MyImagePreviewSaveDelActivity.class);
                    intent4.putExtra("extra_image_items", imageItems);
                    intent4.putExtra("selected_image_position", 4);
                    intent4.putExtra("extra_from_items", true);
                    startActivity(intent4);
                }
                break;
            case R.id.iv_ad5:
                if (imageItems != null && imageItems.size() > 5) {
                    Intent intent5 = new Intent(this, MyImagePreviewSaveDelActivity.class);
                    intent5.putExtra("extra_image_items", imageItems);
                    intent5.putExtra("selected_image_position", 5);
                    intent5.putExtra("extra_from_items", true);
                    startActivity(intent5);
                }
                break;
            case R.id.iv_ad6:
                if (imageItems != null && imageItems.size() > 6) {
                    Intent intent6 = new Intent(this, MyImagePreviewSaveDelActivity.class);
                    intent6.putExtra("extra_image_items", imageItems);
                    intent6.putExtra("selected_image_position", 6);
                    intent6.putExtra("extra_from_items", true);
                    startActivity(intent6);
                }
                break;
            case R.id.iv_ad7:
                if (imageItems != null && imageItems.size() > 7) {
                    Intent intent7 = new Intent(this, MyImagePreviewSaveDelActivity.class);
                    intent7.putExtra("extra_image_items", imageItems);
                    intent7.putExtra("selected_image_position", 7);
                    intent7.putExtra("extra_from_items", true);
                    startActivity(intent7);
                }
                break;
            case R.id.iv_ad8:
                if (imageItems != null && imageItems.size() > 8) {
                    Intent intent8 = new Intent(this, MyImagePreviewSaveDelActivity.class);
                    intent8.putExtra("extra_image_items", imageItems);
                    intent8.putExtra("selected_image_position", 8);
                    intent8.putExtra("extra_from_items", true);
                    startActivity(intent8);
                }
                break;
            // Both comment entry points open the same new-comment sheet.
            case R.id.tv_user_comment:
                showCommentDialog();
                break;
            case R.id.tv_add_comment:
                showCommentDialog();
                break;
        }
    }

    //初始化可展开的列表
    private void initExpandableListView() {
        // Removing the default group indicator leaves expansion shown only by the adapter's own
        // views.
        expandableListView.setGroupIndicator(null);
        // A new adapter is built on every non-empty load instead of updating the old one, so the
        // list always matches the latest commentList.
        commentExpandAdapter = new CloumnCommentExpandAdapter(this, commentList);
        expandableListView.setAdapter(commentExpandAdapter);
        //默认展开
        for (int i = 0; i < commentList.size(); i++) {
            expandableListView.expandGroup(i);
        }

        // Toggles the group itself and then opens a reply sheet for that comment; returning true
        // marks the click handled, so the list does not toggle the group a second time and undo
        // this toggle.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition, true);
                }
                showReplyDialog(groupPosition);
                return true;
            }
        });

        // Returning false lets the list continue its normal child-click handling after the toast.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Toast.makeText(getApplicationContext(), "点击了回复", Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }

        });

    }

    //添加评论对话框
    private void showCommentDialog() {
        // Comments are posted against the column id, so there is nothing to comment on without it.
        if (cityofAreaCloumn == null) {
            return;
        }
        // A new sheet and view are made on each call, so no text from an earlier sheet carries
        // over.
        dialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        // Must come before the BottomSheetBehavior lookup, because only once the view is set as
        // content does it have the sheet container as its parent.
        dialog.setContentView(commentView);
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) commentView.getParent());
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's natural
        // height; using it as the peek height makes the sheet open showing the whole input and
        // button.
        commentView.measure(0, 0);
        mDialogBehavior.setPeekHeight(commentView.getMeasuredHeight());

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces counts as empty: the toast shows and the
                // sheet stays open for editing.
                String comment = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(comment)) {
                    dialog.dismiss();

                    // Type 1 with the column id posts a top-level comment; the sheet is dismissed
                    // first, and success is reported through addCommentSuccess.
                    presenter.addComment(MyApp.getUser_2().getDiandiToken(), comment, 1, cityofAreaCloumn.getId());

                } else {
                    Toast.makeText(CityOfAreaUserCloumnActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                }

            }
        });

        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Orange only after more than one character, grey otherwise; this colour is
                // separate from sending, which the click handler gates with its trimmed-empty
                // check.
                if (!TextUtils.isEmpty(s) && s.length() > 1) {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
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


    //回复评论对话框
    private void showReplyDialog(final int position) {
        // Same sheet layout as the new-comment sheet, but without the peek height setup.
        dialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        // position is the tapped group position, used as an index into commentList to name the
        // author in the hint.
        commentText.setHint("回复 " + commentList.get(position).getUserName() + " 的评论:");
        dialog.setContentView(commentView);

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(comment)) {
                    dialog.dismiss();
                    // Type 2 with the comment's own id posts a reply to that comment rather than
                    // to the column.
                    presenter.addComment(MyApp.getUser_2().getDiandiToken(), comment, 2, commentList.get(position).getId());

                } else {
                    Toast.makeText(CityOfAreaUserCloumnActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same colour rule as the comment sheet: orange after more than one character,
                // grey otherwise.
                if (!TextUtils.isEmpty(s) && s.length() > 1) {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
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

    @Override
    public void showLoading(String msg) {
        // Loading and message calls are forwarded to BaseActivity helpers.
        showDialog(msg);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
    }

    @Override
    public void msg(int what, String msg) {
        showMsg(what, msg);
    }

    @Override
    public void getCommentListSuccess(List<CloumnComment> commentList) {
        // A null or empty page leaves the previous list and adapter in place; only a non-empty
        // page replaces commentList and rebuilds the view.
        if (commentList != null && commentList.size() > 0) {
            this.commentList = commentList;
            initExpandableListView();
        }
    }

    @Override
    public void addCommentSuccess() {
        // Reloads the comment page after a successful post so the new comment or reply shows up,
        // going through getCommentListSuccess again.
        initComment();
    }

}
