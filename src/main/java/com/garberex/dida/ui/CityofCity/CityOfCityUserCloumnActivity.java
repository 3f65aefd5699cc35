/*
 * Shows one city column passed in through the launching Intent: its notice text, an optional link,
 * up to nine picture thumbnails in three rows, and an expandable comment list. onCreate looks up
 * the views and creates the presenter, reads the column from the Intent, fills the header, and
 * then asks the presenter for the first page of comments. Results come back through the
 * view-interface callbacks, and each non-empty list rebuilds the expandable list. New comments and
 * replies are typed into bottom-sheet dialogs and sent through the same presenter;
 * addCommentSuccess then reloads the list. Tapping a thumbnail opens a preview screen over the
 * full picture list kept in imageItems.
 */
package com.garberex.dida.ui.CityofCity;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.garberex.dida.Adapter.CloumnCommentExpandAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.CityofCityCloumn;
import com.garberex.dida.entity.CloumnComment;
import com.garberex.dida.presenter.CityofCityUserCloumnPresenter;
import com.garberex.dida.presenter.viewInterface.ICityofCityUserCloumnView;
import com.garberex.dida.ui.activity.MyImagePreviewSaveDelActivity;
import com.garberex.dida.ui.view.CommentExpandableListView;
import com.garberex.dida.utils.GlideUrlImageLoader;
import com.garberex.dida.utils.ScreenUtils;
import com.garberex.dida.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the single click listener for the nine thumbnails and both comment triggers. It is
 * also the view side of ICityofCityUserCloumnView, whose callbacks drive the loading indicator,
 * messages and the comment list.
 */
public class CityOfCityUserCloumnActivity extends BaseActivity implements View.OnClickListener, ICityofCityUserCloumnView.View {

    private TextView cityUserContext;
    private TextView cityUserLinkUrl;
    /**
     * Filled by showAds with one ImageItem per picture URL, in list order, including any pictures
     * past the ninth that have no thumbnail. It stays null when the column has no pictures, and
     * onClick checks for that before opening the preview.
     */
    private ArrayList<ImageItem> imageItems;//广告图
    /**
     * llPic0 wraps the whole thumbnail block. llPic3 and llPic6 hold the second and third rows and
     * are hidden when the picture count does not reach them.
     */
    private LinearLayout llPic0, llPic3, llPic6;
    /**
     * Thumbnail slots in reading order: slot n shows picture n and, when tapped, opens the preview
     * at position n.
     */
    private ImageView ivAd0, ivAd1, ivAd2, ivAd3, ivAd4, ivAd5, ivAd6, ivAd7, ivAd8;
    private TextView tvUserComment, tvAddComment;
    private CommentExpandableListView expandableListView;
    private CloumnCommentExpandAdapter commentExpandAdapter;
    /**
     * Created in initView with this activity as its view, so it exists before initAdData triggers
     * the first comment request.
     */
    private ICityofCityUserCloumnView.ICityUserCloumnPresenter presenter;
    /**
     * Read from the Intent extra in onCreate. When the extra is absent it stays null: the header
     * keeps its layout state, no comments are requested, and the comment dialog refuses to open.
     */
    private CityofCityCloumn cityofCityCloumn;
    /**
     * Replaced only by a non-empty result in getCommentListSuccess. The adapter and
     * showReplyDialog both index into this list, so a group position in the list view is also an
     * index here.
     */
    private List<CloumnComment> commentList;
    /**
     * Shared by the comment and reply dialogs, and each show call overwrites it. A submit handler
     * dismisses whatever dialog this field holds at the moment of the click.
     */
    private BottomSheetDialog dialog;
    /**
     * Sent with pageSize on every comment request. Nothing in this class changes either value, so
     * every load, including the reload after a new comment, asks for page 1 with a size of 20.
     */
    private int currentPageNum = 1;
    private int pageSize = 20;

    @BindView(R.id.city_user_column)
    LinearLayout cityUserColumn;

    /**
     * The order matters: views and the presenter must exist before listeners are attached, and
     * before initAdData fills the views and requests comments.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because every findViewById there searches this layout.
        setContentView(R.layout.activity_cityofcity_user_cloumn);
        initView();
        // Depends on initView, since it attaches listeners to the views found there.
        initListener();
        setTitleText("城市公告栏");
        // The guard means a launch without the extra leaves cityofCityCloumn null instead of
        // reading a missing parcel.
        if (getIntent().hasExtra("cityofCityCloumn")) {
            cityofCityCloumn = getIntent().getParcelableExtra("cityofCityCloumn");
        }
        // Runs after the extra is read, because every part of it depends on cityofCityCloumn.
        initAdData();
        // Sets the shared ImagePicker for single selection without cropping, with a limit of one
        // image.
        initImagePicker(false, false, 1);
    }

    /**
     * Fills the header from cityofCityCloumn and then starts the comment request. Each part is
     * skipped on its own when its field is empty, and the method does nothing at all when no
     * column was passed.
     */
    private void initAdData() {
        if (cityofCityCloumn != null) {
            if (!StringUtils.isEmpty(cityofCityCloumn.getNotice())) {
                // Only non-empty notices are written, so an empty notice leaves whatever text the
                // view already held.
                cityUserContext.setText(cityofCityCloumn.getNotice().trim());
            }
            // With no pictures, showAds is not called, so llPic0 keeps its layout visibility and
            // imageItems stays null.
            if (cityofCityCloumn.getPicMap() != null && cityofCityCloumn.getPicMap().size() > 0) {
                showAds(cityofCityCloumn.getPicMap());
            }
            // With no URL the link view is removed from the layout rather than shown blank. With a
            // URL it is trimmed and made visible.
            if (!StringUtils.isEmpty(cityofCityCloumn.getUrl())) {
                cityUserLinkUrl.setText(cityofCityCloumn.getUrl().trim());
                cityUserLinkUrl.setVisibility(View.VISIBLE);
            } else {
                cityUserLinkUrl.setVisibility(View.GONE);
            }

            // Comments are fetched only once a column is known, because the request needs its id.
            initComment();

        }
    }

    /**
     * Also used by addCommentSuccess to reload the list.
     */
    private void initComment() {
        // Passes the token from MyApp.getUser_2(), the column id, and the fixed page values.
        // getCommentListSuccess is the callback that handles a returned list.
        presenter.getCommentList(MyApp.getUser_2().getDiandiToken(), cityofCityCloumn.getId(), currentPageNum, pageSize);
    }

    /**
     * @param isCrop  是否裁剪
     * @param isMulti 多选
     * @param max     最多选择
     */
    //初始化图片控件
    public void initImagePicker(boolean isCrop, boolean isMulti, int max) {
        // getInstance hands back a shared picker, so these settings stay in force for any later
        // use of it until something sets them again.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideUrlImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(isCrop);        //允许裁剪
        imagePicker.setMultiMode(isMulti);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(max);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // The integer division runs before the multiply. A 1080-pixel-wide screen gives 1080 / 8 =
        // 135, then 135 * 5 = 675 pixels, and any width from 1080 to 1087 gives the same 675. The
        // height uses the same width-based value, so the crop frame is square.
        imagePicker.setFocusWidth(ScreenUtils.getScreenWidth(getApplicationContext()) / 8 * 5);   //裁剪框的宽度
        imagePicker.setFocusHeight(ScreenUtils.getScreenWidth(getApplicationContext()) / 8 * 5);  //裁剪框的高度
        // The saved output is fixed at 1000 by 1000, whatever frame size was computed above.
        imagePicker.setOutPutX(1000);//保存文件的宽度
        imagePicker.setOutPutY(1000);//保存文件的高度
    }
    /**
     * Lays out up to nine pictures in a three-by-three grid and rebuilds imageItems from every
     * picture in the list. The switch on the count decides which rows and slots are visible and
     * loads one URL into each filled slot. Counts above eight fall to default, which fills all
     * nine slots.
     */
    private void showAds(List<CityofCityCloumn.PicObject> picObjectList) {
        // Callers already check this, but the method repeats the check and hides the whole block
        // on a null or empty list.
        if (picObjectList != null && picObjectList.size() > 0) {
            llPic0.setVisibility(View.VISIBLE);
            // A fresh list on each call, so a second call never keeps pictures from the first.
            imageItems = new ArrayList<>();
            for (CityofCityCloumn.PicObject picObject : picObjectList) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = picObject.getPicUrl();
                imageItems.add(imageItem);
            }
            // Example: five pictures take case 5, which shows the first two rows with slots 0 to 4
            // filled and slot 5 invisible, and removes the third row.
            switch (picObjectList.size()) {
                // With one to three pictures only the first row is used, so both lower rows are
                // removed from the layout.
                case 1:
                    llPic3.setVisibility(View.GONE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    // Unused slots in a visible row are INVISIBLE rather than GONE. They keep
                    // their space, so the filled thumbnails keep their size and position.
                    ivAd1.setVisibility(View.INVISIBLE);
                    ivAd2.setVisibility(View.INVISIBLE);
                    // Every load is bound to the application context rather than this activity, so
                    // onDestroy clears each view itself. Disk caching is off, and the same
                    // drawable serves as both placeholder and error image.
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(0).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    break;
                case 2:
                    llPic3.setVisibility(View.GONE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.INVISIBLE);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(0).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(1).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    break;
                case 3:
                    llPic3.setVisibility(View.GONE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(0).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(1).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(2).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    break;
                case 4:
                    // From four pictures on, the second row is shown. The third row stays removed
                    // until there are seven.
                    llPic3.setVisibility(View.VISIBLE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    ivAd3.setVisibility(View.VISIBLE);
                    ivAd4.setVisibility(View.INVISIBLE);
                    ivAd5.setVisibility(View.INVISIBLE);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(0).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(1).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(2).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(3).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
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
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(0).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(1).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(2).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(3).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd3);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(4).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd4);
                    break;
                // Six pictures exactly fill the first two rows, so no slot is left invisible.
                case 6:
                    llPic3.setVisibility(View.VISIBLE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    ivAd3.setVisibility(View.VISIBLE);
                    ivAd4.setVisibility(View.VISIBLE);
                    ivAd5.setVisibility(View.VISIBLE);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(0).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(1).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(2).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(3).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd3);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(4).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd4);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(5).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd5);
                    break;
                // Seven pictures use all three rows, leaving slots 7 and 8 invisible.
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
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(0).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(1).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(2).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);

                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(3).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd3);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(4).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd4);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(5).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd5);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(6).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd6);
                    break;
                // Eight pictures leave only slot 8 invisible.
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
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(0).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(1).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(2).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(3).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd3);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(4).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd4);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(5).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd5);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(6).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd6);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(7).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd7);
                    break;
                // Nine or more pictures: only indices 0 to 8 are loaded. With twelve pictures the
                // last three appear only in the preview, which receives all twelve through
                // imageItems.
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
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(0).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(1).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(2).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(3).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd3);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(4).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd4);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(5).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd5);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(6).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd6);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(7).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd7);
                    Glide
                            .with(this.getApplicationContext())
                            .load(picObjectList.get(8).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd8);
                    break;
            }
        } else {
            // Reached only with a null or empty list. The whole picture block is removed from the
            // layout.
            llPic0.setVisibility(View.GONE);
        }
    }

    /**
     * Relies on initView having run. All eleven listeners route to onClick, which tells the views
     * apart by id.
     */
    private void initListener() {
        ivAd0.setOnClickListener(this);
        ivAd1.setOnClickListener(this);
        ivAd2.setOnClickListener(this);
        ivAd3.setOnClickListener(this);
        ivAd4.setOnClickListener(this);
        ivAd5.setOnClickListener(this);
        ivAd6.setOnClickListener(this);
        ivAd7.setOnClickListener(this);
        ivAd8.setOnClickListener(this);
        tvUserComment.setOnClickListener(this);
        // The header comment text and the add-comment text share one handler path.
        tvAddComment.setOnClickListener(this);
    }

    /**
     * Looks up every view by id in the layout set in onCreate. Called before setContentView, each
     * lookup would return null.
     */
    private void initView() {
        cityUserContext = (TextView) findViewById(R.id.city_user_context);
        llPic0 = (LinearLayout) findViewById(R.id.ll_pic_0);
        ivAd0 = (ImageView) findViewById(R.id.iv_ad0);
        ivAd1 = (ImageView) findViewById(R.id.iv_ad1);
        ivAd2 = (ImageView) findViewById(R.id.iv_ad2);
        llPic3 = (LinearLayout) findViewById(R.id.ll_pic_3);
        ivAd3 = (ImageView) findViewById(R.id.iv_ad3);
        ivAd4 = (ImageView) findViewById(R.id.iv_ad4);
        ivAd5 = (ImageView) findViewById(R.id.iv_ad5);
        llPic6 = (LinearLayout) findViewById(R.id.ll_pic_6);
        ivAd6 = (ImageView) findViewById(R.id.iv_ad6);
        ivAd7 = (ImageView) findViewById(R.id.iv_ad7);
        ivAd8 = (ImageView) findViewById(R.id.iv_ad8);

        cityUserLinkUrl = (TextView) findViewById(R.id.city_user_linkUrl);

        // The comment list view has no adapter until the first non-empty result reaches
        // initExpandableListView.
        expandableListView = (CommentExpandableListView) findViewById(R.id.city_column_detail_lv_comment);

        tvUserComment = (TextView) findViewById(R.id.tv_user_comment);
        tvAddComment = (TextView) findViewById(R.id.tv_add_comment);

        // Created here, ahead of initAdData, because initComment calls into it.
        presenter = new CityofCityUserCloumnPresenter(this);
    }

    /**
     * Clears the pending or finished Glide load on each thumbnail. Those loads were started with
     * the application context, so the activity ending does not stop them.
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
        // The loads are cleared before the base class tears the activity down.
        super.onDestroy();
    }

    /**
     * Each thumbnail opens MyImagePreviewSaveDelActivity with the full imageItems list and its own
     * index as the start position, but only when that index exists in the list. Both comment
     * triggers open the same new-comment dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ad0:
                // The guard checks the slot's index against the list size, so a tap on a slot with
                // no picture does nothing. For example, slot 3 does nothing when there are only
                // two pictures.
                if (imageItems != null && imageItems.size() > 0) {
                    Intent intent = new Intent(this, MyImagePreviewSaveDelActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imageItems);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
                    // Every thumbnail case passes the same three extras and differs only in the
                    // start index.
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivity(intent);
                }
                break;
            case R.id.iv_ad1:
                if (imageItems != null && imageItems.size() > 1) {
                    Intent intent = new Intent(this, MyImagePreviewSaveDelActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imageItems);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 1);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivity(intent);
                }
                break;
            case R.id.iv_ad2:
                if (imageItems != null && imageItems.size() > 2) {
                    Intent intent = new Intent(this, MyImagePreviewSaveDelActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imageItems);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 2);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivity(intent);
                }
                break;
            case R.id.iv_ad3:
                if (imageItems != null && imageItems.size() > 3) {
                    Intent intent = new Intent(this, MyImagePreviewSaveDelActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imageItems);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 3);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivity(intent);
                }
                break;
            case R.id.iv_ad4:
                if (imageItems != null && imageItems.size() > 4) {
                    Intent intent = new Intent(this, MyImagePreviewSaveDelActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imageItems);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 4);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivity(intent);
                }
                break;
            case R.id.iv_ad5:
                if (imageItems != null && imageItems.size() > 5) {
                    Intent intent = new Intent(this, MyImagePreviewSaveDelActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imageItems);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 5);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivity(intent);
                }
                break;
            case R.id.iv_ad6:
                if (imageItems != null && imageItems.size() > 6) {
                    Intent intent = new Intent(this, MyImagePreviewSaveDelActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imageItems);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 6);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivity(intent);
                }
                break;
            case R.id.iv_ad7:
                if (imageItems != null && imageItems.size() > 7) {
                    Intent intent = new Intent(this, MyImagePreviewSaveDelActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imageItems);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 7);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivity(intent);
                }
                break;
            case R.id.iv_ad8:
                // Slot 8 is the last one; pictures past the ninth can be reached only by paging
                // inside the preview.
                if (imageItems != null && imageItems.size() > 8) {
                    Intent intent = new Intent(this, MyImagePreviewSaveDelActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imageItems);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 8);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivity(intent);
                }
                break;
            // Both triggers call showCommentDialog, which returns early when no column was passed.
            case R.id.tv_user_comment:
                showCommentDialog();
                break;
            case R.id.tv_add_comment:
                showCommentDialog();
                break;
        }
    }

    /**
     * Builds a new adapter over commentList each time a non-empty list arrives. Each reload
     * therefore replaces the previous adapter, and every group starts expanded again.
     */
    private void initExpandableListView() {
        // Passing null removes the default group indicator.
        expandableListView.setGroupIndicator(null);
        commentExpandAdapter = new CloumnCommentExpandAdapter(this, commentList);
        expandableListView.setAdapter(commentExpandAdapter);
        // Expands every group at once, so its child rows show without a tap.
        for (int i = 0; i < commentList.size(); i++) {
            expandableListView.expandGroup(i);
        }

        // A group tap toggles that group and also opens the reply dialog for it. Returning true
        // marks the tap as handled, so the list's own toggle does not run on top of this one.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                //展开和折叠效果
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition, true);
                }
                //回复
                showReplyDialog(groupPosition);
                return true;
            }
        });
        //二级item点击
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            // Only shows a toast. Returning false leaves the tap unconsumed, so the list's default
            // child handling still runs.
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Toast.makeText(getApplicationContext(), "点击了回复", Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        // Registered with an empty body, so expanding a group does nothing beyond the list's own
        // behaviour.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

    }

    /**
     * Opens a bottom-sheet editor for a new top-level comment on the column.
     */
    private void showCommentDialog() {
        // Comments are posted against the column id, so there is nothing to comment on without it.
        if (cityofCityCloumn == null) {
            return;
        }
        // Each call builds a fresh dialog and view, so text typed into an earlier sheet is not
        // carried over.
        dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);

        final EditText commentEdit = (EditText) view.findViewById(R.id.dialog_comment_et);
        final Button button = (Button) view.findViewById(R.id.dialog_comment_bt);
        // Must come before BottomSheetBehavior.from, because the view gets its parent only once it
        // is set as the dialog content.
        dialog.setContentView(view);
        // 初始化的时候让bottomSheet 的高度跟 view的高度一致
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
        // 通过 View 的 measure 方法，提前计算出 高度值
        view.measure(0, 0);// 两个0 代表不对宽高进行约束

        // 使用 measure 方法后，可以通过getMeasureHeight 获取到 view 的宽高
        mBehavior.setPeekHeight(view.getMeasuredHeight());
        //提交评论事件
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input made only of spaces counts as empty and
                // shows the toast instead of sending.
                String comment = commentEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(comment)) {
                    dialog.dismiss();
                    // Calls addComment with type 1 and the column id. The list refresh comes later
                    // from addCommentSuccess, not from here.
                    presenter.addComment(MyApp.getUser_2().getDiandiToken(),comment,1,cityofCityCloumn.getId());
                } else {
                    Toast.makeText(CityOfCityUserCloumnActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Only recolours the button. It never enables or disables it, so whether anything is sent
        // still depends on the check in the click handler.
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The colour follows the raw length, spaces included. One typed character keeps
                // the second colour and two switch to the first, yet a single non-space character
                // can still be sent.
                if (!TextUtils.isEmpty(s) && s.length() > 1) {
                    button.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {
                    button.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Shown last, once the content, peek height and listeners are all in place.
        dialog.show();
    }

    /**
     * Same editor as showCommentDialog, but as a reply to the comment at the given group position.
     * It sets no peek height, so the sheet opens at the behaviour's default.
     */
    private void showReplyDialog(final int position) {
        // Overwrites the shared dialog field, so the submit handler below dismisses this sheet.
        dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentEdit = (EditText) view.findViewById(R.id.dialog_comment_et);
        final Button button = (Button) view.findViewById(R.id.dialog_comment_bt);
        // 设置评论hint
        commentEdit.setHint("回复 " + commentList.get(position).getUserName() + " 的评论:");
        // The hint set just above reads the user name at this position, which exists because the
        // group came from the adapter built over the same commentList.
        dialog.setContentView(view);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the emptiness check, as in the comment dialog.
                String comment = commentEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(comment)) {
                    dialog.dismiss();
                    // Calls addComment with type 2 and the id of the comment being answered,
                    // instead of the column id. The reload then follows through addCommentSuccess.
                    presenter.addComment(MyApp.getUser_2().getDiandiToken(), comment, 2
                            , commentList.get(position).getId());
                } else {
                    Toast.makeText(CityOfCityUserCloumnActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same colour rule as the comment dialog: two or more characters switch the button to the
        // first colour.
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && s.length() > 1) {
                    button.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {
                    button.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The reply sheet is shown after its hint, content and listeners are set.
        dialog.show();
    }

    /**
     * Forwards the title to the inherited showDialog helper.
     */
    @Override
    public void showLoading(String title) {
        showDialog(title);
    }

    /**
     * Forwards to the inherited closeDialog helper.
     */
    @Override
    public void cancelLoading() {
        closeDialog();
    }

    /**
     * Passes the code and text unchanged to the inherited showMsg helper.
     */
    @Override
    public void msg(int msgCode, String str) {
        showMsg(msgCode, str);
    }

    /**
     * A null or empty result is ignored, so the previous list and adapter stay on screen. A
     * non-empty result becomes commentList and rebuilds the list view.
     */
    @Override
    public void getCommentListSuccess(List<CloumnComment> commentList) {
        if (commentList != null && commentList.size() > 0) {
            this.commentList = commentList;
            initExpandableListView();
        }
    }

    /**
     * Runs once a comment or reply has been added.
     */
    @Override
    public void addCommentSuccess() {
        // Requests the same page with the same size again, and the returned list replaces the
        // displayed one in full.
        initComment();
    }
}
